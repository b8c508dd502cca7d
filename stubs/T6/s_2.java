// Stand-in for gRPC-util's RoundRobinLoadBalancer (shrunk to T6.s_2): c=helper, d=subchannels by
// address group, f(subchannel)=the holder of that subchannel's state, g=update the balancing
// state.
package T6;

import io.grpc.ConnectivityState;
import io.grpc.ConnectivityStateInfo;
import io.grpc.LoadBalancer;

import java.util.HashMap;
import java.util.Map;

public final class s_2 {
    static final Map states = new HashMap();

    public LoadBalancer.Helper c;
    public final Map d = new HashMap();

    public static synchronized q_2 f(LoadBalancer.Subchannel subchannel) {
        q_2 ref = (q_2) states.get(subchannel);
        if (ref == null) {
            ref = new q_2(ConnectivityStateInfo.forNonError(ConnectivityState.IDLE));
            states.put(subchannel, ref);
        }
        return ref;
    }

    public void g() {
    }
}
