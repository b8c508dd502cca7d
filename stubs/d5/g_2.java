// Stand-in for Firebase Crashlytics' CommonUtils (shrunk to d5.g_2).
package d5;

import android.content.Context;

public class g_2 {
    /** getResourcesIdentifier(context, name, type): 0 when there is none. */
    public static int e(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
