// Stand-in for gRPC OkHttp's OutboundFlowController.Transport (internal; named transport.Connection
// here): the flow states of the connection's active streams.
package transport;

public interface Connection {
    FlowWindow[] getStreams();
}
