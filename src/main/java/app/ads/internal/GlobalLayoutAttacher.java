/*
 * Registers a single global-layout listener once, in two places. It goes on the activity's decor
 * view when an activity, window and decor view are all present, and on the target view through
 * zzcce. The attached flag turns later attachListener calls into no-ops.
 */
package app.ads.internal;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.google.android.gms.internal.ads.zzcce;

public final class GlobalLayoutAttacher {
    public Activity activity;
    public boolean attached;
    public boolean dirty;
    public boolean layoutReady;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public final View targetView;

    public GlobalLayoutAttacher(Activity activity, View targetView,
                                 ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.activity = activity;
        this.targetView = targetView;
        this.layoutListener = listener;
    }

    public final void attachListener() {
        if (attached) return;
        Activity act = activity;
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = this.layoutListener;
        {

            // A null activity skips only the window registration; the target view is still
            // registered below.
            if (act != null) {
                Window window = act.getWindow();
                ViewTreeObserver vto = null;
                View decorView;
                if (window != null && (decorView = window.getDecorView()) != null) {
                    vto = decorView.getViewTreeObserver();
                }

                if (vto != null) {
                    vto.addOnGlobalLayoutListener(layoutListener);
                }
            }
            zzcce helper = adsruntime.AppGlobals.instance.viewTreeHelper;
            zzcce.zza(targetView, layoutListener);

        }
        // Set even when no decor-view observer was found, so a later call will not retry the
        // window registration.
        attached = true;
    }
}
