// Stand-in for the Facebook SDK's InAppPurchaseUtils: no billing class can be loaded here, so
// invoking a method by name returns null.
package billing;

import android.content.Context;

import java.util.HashMap;

public final class BillingHelper {
    /** Classes looked up by name: none. */
    public static final HashMap cache = new HashMap();

    /** invokeMethod */
    public static Object invokeMethod(Context context, String className, String methodName, Object target, Object[] args) {
        return null;
    }
}
