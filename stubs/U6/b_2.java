// Stand-in for PerfMark (shrunk to U6.b_2): a(), b(), c() are its task and link calls with their
// arguments removed, and a is its implementation; all of it does nothing here.
package U6;

public final class b_2 {
    public static final Object a = new Object();

    public static void a() {
    }

    public static void b() {
    }

    public static void c() {
    }
}
