// Stand-in for Firebase components' Dependency (shrunk to X4.h).
package X4;

public class h {
    /** required(type) */
    public static h c(Class<?> type) {
        return new h();
    }
}
