// Stand-in for androidx.core.graphics.ColorUtils.TEMP_ARRAY (private): the per-thread
// three-slot buffer that the inlined colour-to-XYZ conversion reuses.
package G;

public final class a_2 {
    public static final ThreadLocal a = new ThreadLocal();
}
