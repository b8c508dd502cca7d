// Stand-in for gRPC's internal ClientCallImpl (shrunk to M6.z_2): a=method, b=tag, c=call
// executor, f=context, i=call options, j=stream.
package M6;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

import java.util.concurrent.Executor;

public final class z_2 {
    public MethodDescriptor a;
    public U6.c_2 b;
    public Executor c;
    public Object f;
    public CallOptions i;
    public c_2 j;
}
