// Stand-in for gRPC's OkHttpReadableBuffer (shrunk to N6.r_2).
package N6;

public class r_2 implements M6.e {
}
