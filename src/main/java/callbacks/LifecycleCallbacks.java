package callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.listeners.MenuBaseActivity;

import java.lang.ref.WeakReference;

/**
 * The app's activity lifecycle callbacks. Kind 2 tracks the page in front: a page becomes the
 * current activity when it is created (so its own onCreate can reach it), and the page that
 * resumed is kept for IxravanApp.onPageResumed, which makes it current again.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /** The page that resumed last; IxravanApp.onPageResumed makes it the current activity. */
    public static volatile WeakReference resumed;

    public final IxravanApp app;
    public final int kind;

    public LifecycleCallbacks(IxravanApp app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof MenuBaseActivity) {
            app.activityRef = new WeakReference(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof MenuBaseActivity) {
            Log.d("*#*#*APP", "Resumed: " + activity.getClass().getSimpleName());
            resumed = new WeakReference(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
