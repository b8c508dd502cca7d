// Stand-in for Guava's MoreObjects.ToStringHelper.ValueHolder (shrunk to v1.c_2): a=the name,
// b=the value, c=the next holder.
package v1;

public class c_2 {
    public Object a;
    public Object b;
    public c_2 c;
}
