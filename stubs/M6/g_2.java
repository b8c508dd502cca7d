// Stand-in for gRPC ApplicationThreadDeframer's buffer-closing step (shrunk to M6.g_2).
package M6;

import java.io.Closeable;

public final class g_2 implements Closeable {
    public final e a;

    public g_2(e buffer) {
        this.a = buffer;
    }

    @Override
    public void close() {
    }
}
