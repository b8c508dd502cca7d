// Stand-in for Google Mobile Ads' crash reporter (named crash.CrashReporter here): a report is
// dropped.
package crash;

import android.content.Context;

public final class CrashReporter {
    public static void report(Context context, Throwable error) {
    }
}
