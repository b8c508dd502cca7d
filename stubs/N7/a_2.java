// Stand-in for the class-init marker of kotlin.time.Duration that R8 left behind (read, never used).
package N7;

public final class a_2 {
    public static int d;
}
