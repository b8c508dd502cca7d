// Stand-in for gRPC's InternalSubchannel (its channel logger, synchronization context and transport
// table) under an invented name.
package transport;

import io.grpc.Status;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class TransportCore {
    public io.grpc.ChannelLogger logger;
    public Executor executor;
    public final Table streamTable = new Table();

    public static String describe(Status status) {
        return String.valueOf(status);
    }

    public static final class Table {
        public final Map<Long, channel.StreamRecord> streams = new HashMap<>();
    }
}
