// Stands in for RecyclerView's package-private ViewBoundsCheck.BoundFlags: a = the flags to test,
// b/c = parent start/end, d/e = child start/end, a() = boundsMatch.
package y0;

public class b0 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;

    // 1 when x > y, 2 when equal, 4 when x < y.
    static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        return x == y ? 2 : 4;
    }

    // Each 4-bit group of a names the accepted results of one comparison: child start against
    // parent start (bits 0-3), against parent end (4-7), child end against parent start (8-11),
    // against parent end (12-15). An empty group is not checked.
    public boolean a() {
        int[] results = {compare(d, b), compare(d, c), compare(e, b), compare(e, c)};
        for (int i = 0; i < 4; i++) {
            int group = (a >> (i * 4)) & 15;
            if (group != 0 && (group & results[i]) == 0) {
                return false;
            }
        }
        return true;
    }
}
