// Stand-in for gRPC's internal Framer (shrunk to M6.h0_2): e=setCompressor,
// f=setMaxOutboundMessageSize, g=isClosed, h=writePayload.
package M6;

import io.grpc.Compressor;

import java.io.InputStream;

public interface h0_2 {
    void close();

    h0_2 e(Compressor compressor);

    void f(int numMessages);

    void flush();

    boolean g();

    void h(InputStream message);
}
