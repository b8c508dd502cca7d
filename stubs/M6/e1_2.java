// Stand-in for gRPC's internal MessageDeframer (shrunk to M6.e1_2): b=max inbound message size,
// I=close when complete, C=setDecompressor.
package M6;

import io.grpc.Decompressor;

public class e1_2 {
    public int b;
    public boolean I;

    public void C(Decompressor decompressor) {
    }
}
