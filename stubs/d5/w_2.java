// Stand-in for Firebase Crashlytics' IdManager (shrunk to d5.w_2).
package d5;

public class w_2 {
    /** The installation ids. */
    public Ids c() {
        return new Ids();
    }

    public static class Ids {
        /** The Crashlytics installation id. */
        public String a;
    }
}
