// Stand-in for Firebase components' Component (shrunk to X4.b_2).
package X4;

public class b_2 {
    /** builder(type) */
    public static a_2 b(Class<?> type) {
        return new a_2();
    }
}
