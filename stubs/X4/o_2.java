// Stand-in for Firebase components' Deferred (shrunk to X4.o_2). Nothing ever becomes available,
// so the handler is never called.
package X4;

public interface o_2 {
    /** whenAvailable(handler) */
    void a(Object handler);
}
