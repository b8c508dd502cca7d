// Stand-in for Firebase core's FirebaseApp (shrunk to N4.h). Nothing is initialized and nothing
// leaves the process; an app is made on demand per name, without a context.
package N4;

import android.content.Context;

import java.util.HashMap;

public class h {
    private static final HashMap<String, h> apps = new HashMap<>();

    /** The application context (null in this stand-in). */
    public Context a;

    /** getInstance(name) */
    public static synchronized h e(String name) {
        h app = apps.get(name);
        if (app == null) {
            app = new h();
            apps.put(name, app);
        }
        return app;
    }

    /** checkNotDeleted() */
    public void a() {
    }

    /** isDataCollectionDefaultEnabled() */
    public boolean j() {
        return false;
    }
}
