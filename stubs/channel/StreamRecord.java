// Stand-in for the entry gRPC's subchannel keeps per transport in its table (invented name).
package channel;

public class StreamRecord {
}
