// Stand-in for gRPC's internal StreamListener.MessageProducer (shrunk to M6.h2).
package M6;

public interface h2 {
}
