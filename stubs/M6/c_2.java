// Stand-in for gRPC's internal AbstractClientStream (shrunk to M6.c_2): n=appendTimeoutInsight.
package M6;

public class c_2 {
    public void n(q0_2 insight) {
    }
}
