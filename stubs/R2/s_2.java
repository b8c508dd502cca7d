// Stand-in for Google Mobile Ads' RequestConfiguration (shrunk to R2.s_2).
package R2;

import java.util.List;

public final class s_2 {
    /** tagForChildDirectedTreatment; -1 when unspecified */
    public final int a;

    public s_2(int a, String maxAdContentRating, List testDeviceIds, int tagForUnderAgeOfConsent) {
        this.a = a;
    }
}
