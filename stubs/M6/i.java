// Stand-in for gRPC ApplicationThreadDeframer's runnable that deframes and then closes the
// buffer (shrunk to M6.i).
package M6;

import java.io.Closeable;

public final class i implements Runnable {
    public final Object a;
    public final Runnable b;
    public final Closeable c;

    public i(Object deframer, Runnable deframe, Closeable closer) {
        this.a = deframer;
        this.b = deframe;
        this.c = closer;
    }

    @Override
    public void run() {
    }
}
