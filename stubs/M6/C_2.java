// Stand-in for gRPC's internal ClientStreamListener (shrunk to M6.C_2): c=messagesAvailable,
// d=closed, g=onReady, i=headersRead.
package M6;

import io.grpc.Metadata;
import io.grpc.Status;

public interface C_2 {
    void c(h2 messages);

    void d(Status status, B_2 progress, Metadata metadata);

    void g();

    void i(Metadata metadata);
}
