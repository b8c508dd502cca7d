// Stand-in for gRPC's ManagedClientTransport.Listener (transportShutdown, transportReady,
// transportTerminated) under an invented name.
package channel;

import io.grpc.Status;

public interface TransportListener {
    void onShutdown(Status status);

    void onReady();

    void onTerminated();
}
