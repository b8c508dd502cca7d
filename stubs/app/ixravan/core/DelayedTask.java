// Stand-in for Firebase Analytics measurement's delayed task (internal), here the registrar's
// retry: there is no measurement service to run it, so a scheduled retry never runs.
package app.ixravan.core;

public class DelayedTask {
    public final Object target;
    public final Object host;
    public final int kind;

    public DelayedTask(Object target, Object host, int kind) {
        this.target = target;
        this.host = host;
        this.kind = kind;
    }

    public void schedule(long delayMs) {
    }
}
