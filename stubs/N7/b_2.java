// Stand-in for the class-init marker of kotlin.time.DurationKt that R8 left behind (read, never used).
package N7;

public final class b_2 {
    public static int a;
}
