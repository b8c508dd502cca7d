// Stand-in for Firebase Auth's user info (shrunk to W4.y_2).
package W4;

public class y_2 {
    /** fromJson(json) */
    public static y_2 j(String json) {
        return new y_2();
    }
}
