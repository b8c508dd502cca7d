// Stand-in for gRPC's internal ReadableBuffer (shrunk to M6.e).
package M6;

public interface e {
}
