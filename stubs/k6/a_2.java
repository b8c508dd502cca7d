// Stand-in for Firebase's LibraryVersion (shrunk to k6.a_2): a library name and version.
package k6;

public class a_2 {
    public a_2(String name, String version) {
    }
}
