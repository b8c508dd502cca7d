// Stand-in for gRPC's ConnectionClientTransport (the transport a subchannel owns; getLogId) under an
// invented name.
package transport;

public interface Stream {
    Id getId();

    final class Id {
        public long value;
    }
}
