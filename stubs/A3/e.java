// Stand-in for Glide ActiveResources' reference-queue cleanup runnable (shrunk into A3.e, kind 2):
// holds the active-resources owner; the cleanup loop is not run here.
package A3;

public final class e implements Runnable {
    public final Object a;
    public final int b;

    public e(Object owner, int kind) {
        this.a = owner;
        this.b = kind;
    }

    @Override
    public void run() {
    }
}
