// Stand-in for Guava's MoreObjects.ToStringHelper.UnconditionalValueHolder (shrunk to F4.f_2): a
// holder that is printed even when its value is null.
package F4;

public final class f_2 extends v1.c_2 {
}
