// Stand-in for gRPC's subchannel state listener wrapper (shrunk to T6.l_2): c=stop forwarding,
// d=the latest state.
package T6;

public final class l_2 {
    public boolean c;
    public Object d;
}
