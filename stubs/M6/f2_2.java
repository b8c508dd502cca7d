// Stand-in for gRPC's internal StatsTraceContext (shrunk to M6.f2_2): a=the stream tracers.
package M6;

import io.grpc.StreamTracer;

public final class f2_2 {
    public final StreamTracer[] a;

    public f2_2(StreamTracer[] tracers) {
        this.a = tracers;
    }
}
