// Stand-in for the androidx.privacysandbox.ads (ads-adservices) helper whose request
// conversions always throw in this build.
package u0;

public final class b_2 {
    public static void m() {
        throw new UnsupportedOperationException("deleteRegistrations");
    }

    public static void t() {
        throw new UnsupportedOperationException("registerWebSource");
    }

    public static void u() {
        throw new UnsupportedOperationException("registerWebTrigger");
    }
}
