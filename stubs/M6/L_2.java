// Stand-in for gRPC's internal Deframer (shrunk to M6.L_2): B=closeWhenComplete,
// C=setDecompressor, a=request, b=setMaxInboundMessageSize, p=deframe.
package M6;

import io.grpc.Decompressor;

public interface L_2 {
    void B();

    void C(Decompressor decompressor);

    void a(int count);

    void b(int size);

    void close();

    void p(e buffer);
}
