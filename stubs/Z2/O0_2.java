// Stand-in for Google Mobile Ads' MobileAdsSettingManager (shrunk to Z2.O0_2). Initialization
// completes at once: the waiting listeners are told on the main thread.
package Z2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import R2.s_2;
import app.ixravan.listeners.ScreenRefresher;

public final class O0_2 {
    private static O0_2 instance;

    public final Object a = new Object();
    /** initialization running */
    public boolean b;
    /** initialization done */
    public boolean c;
    public final Object d = new Object();
    /** listeners waiting for initialization */
    public final ArrayList e = new ArrayList();
    /** the settings manager client */
    public d0_2 f;
    public s_2 g = new s_2(-1, null, new ArrayList(), -1);

    public static synchronized O0_2 f() {
        if (instance == null) {
            instance = new O0_2();
        }
        return instance;
    }

    /** getInitializationStatus */
    public void d() {
    }

    /** ensures the settings manager client */
    public void a(Context context) {
        if (f == null) {
            f = new d0_2();
        }
    }

    /** initializes and tells each waiting listener */
    public void p(Context context) {
        ArrayList listeners;
        synchronized (a) {
            b = false;
            c = true;
            listeners = new ArrayList(e);
            e.clear();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object listener : listeners) {
                ((ScreenRefresher) listener).onInitialized();
            }
        });
    }
}
