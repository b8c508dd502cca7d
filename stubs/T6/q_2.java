// Stand-in for gRPC-util's Ref (shrunk to T6.q_2): a=the held value.
package T6;

public final class q_2 {
    public Object a;

    public q_2(Object value) {
        this.a = value;
    }
}
