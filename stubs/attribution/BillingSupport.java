// Stand-in for the Facebook SDK's Validate.sdkInitialized and AttributionIdentifiers lookup
// (merged under this name): the SDK always counts as initialized, and no attribution
// identifiers are available.
package attribution;

import android.content.Context;

public final class BillingSupport {
    /** Validate.sdkInitialized */
    public static void ensureInitialized() {
    }

    /** AttributionIdentifiers.getAttributionIdentifiers */
    public static AttributionInfo fetchAttribution(Context context) {
        return null;
    }
}
