// Stand-in for gRPC ApplicationThreadDeframer's close runnables (shrunk to M6.h): kind 0 closes
// when complete, kind 1 closes.
package M6;

public final class h implements Runnable {
    public final Object a;
    public final int b;

    public h(Object deframer, int kind) {
        this.a = deframer;
        this.b = kind;
    }

    @Override
    public void run() {
    }
}
