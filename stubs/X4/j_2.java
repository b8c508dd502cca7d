// Stand-in for Firebase components' EventBus (shrunk to X4.j_2). Handlers are never called.
package X4;

import java.util.concurrent.Executor;

public class j_2 implements v5.c_2 {
    /** The default executor. */
    public Executor c;

    /** subscribe(executor, handler) */
    public void a(Executor executor, F2.r_2 handler) {
    }
}
