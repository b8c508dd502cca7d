// Stand-in for gRPC's internal ClientStreamListener.RpcProgress (shrunk to M6.B_2).
package M6;

public enum B_2 {
    PROCESSED
}
