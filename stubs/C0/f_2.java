// Stand-in for a gRPC deframer runnable (shrunk into C0.f_2, kind 2): holds the deframer and the
// step to run on the transport thread.
package C0;

public final class f_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Runnable c;

    public f_2(int kind, Object deframer, Runnable step) {
        this.a = kind;
        this.b = deframer;
        this.c = step;
    }

    @Override
    public void run() {
    }
}
