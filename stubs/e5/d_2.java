// Stand-in for Firebase Crashlytics' KeysMap (shrunk to e5.d_2), sized by its capacity.
package e5;

public class d_2 {
    public d_2(int maxEntries) {
    }
}
