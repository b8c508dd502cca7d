// Stand-in for Play services cloud messaging's connection to its IPC service (internal; the client
// is kept in the tree as MessengerIpcClient). There is no service to bind here: a request is taken
// and never answered.
package app.ixravan.support;

public class MessageQueue {
    public final MessengerIpcClient client;

    public MessageQueue(MessengerIpcClient client) {
        this.client = client;
    }

    public boolean add(Object request) {
        return true;
    }
}
