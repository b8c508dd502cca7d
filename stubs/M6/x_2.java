// Stand-in for gRPC ClientCallImpl's on-ready runnable (shrunk to M6.x_2).
package M6;

public final class x_2 implements Runnable {
    public final Object a;

    public x_2(Object listener) {
        this.a = listener;
    }

    @Override
    public void run() {
    }
}
