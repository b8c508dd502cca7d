// Stand-in for gRPC SynchronizationContext's ManagedRunnable (shrunk to L6.x0_2): b=cancelled.
package L6;

public final class x0_2 {
    public boolean b;
}
