// Stand-in for gRPC ApplicationThreadDeframer's request runnable (shrunk into L.a_2, kind 2):
// holds the message count and the deframer.
package L;

public final class a_2 implements Runnable {
    public final int a;
    public final int b;
    public final Object c;

    public a_2(int count, int kind, Object deframer) {
        this.a = count;
        this.b = kind;
        this.c = deframer;
    }

    @Override
    public void run() {
    }
}
