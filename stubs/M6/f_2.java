// Stand-in for gRPC ApplicationThreadDeframer's deframe runnable (shrunk to M6.f_2).
package M6;

public final class f_2 implements Runnable {
    public final int a;
    public final Object b;
    public final e c;

    public f_2(int kind, Object deframer, e buffer) {
        this.a = kind;
        this.b = deframer;
        this.c = buffer;
    }

    @Override
    public void run() {
    }
}
