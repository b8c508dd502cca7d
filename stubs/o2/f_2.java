// Stand-in for the Facebook SDK's InstallReferrerUtil (shrunk to o2.f_2): marking the referrer
// as read does nothing here.
package o2;

public final class f_2 {
    /** updateReferrer */
    public static void a() {
    }
}
