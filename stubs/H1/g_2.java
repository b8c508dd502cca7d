// Stands in for Material Components' ViewUtils.RelativePadding (Material is not served):
// a = start, b = end, c = bottom.
package H1;

public class g_2 {
    public int a;
    public int b;
    public int c;
}
