/*
 * Handles a failed consent form load by logging the error code and message when one is given, then
 * loading the menu content anyway, so the menu still appears when the form fails.
 */
package app.ixravan.listeners;

import android.util.Log;

// Listener for handling errors when loading the consent form
public final class ConsentErrorListener implements E4.b_2 {
    public final MenuBaseActivity activity;

    public ConsentErrorListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(E4.i formError) {
        MenuBaseActivity view2 = this.activity;
        if (formError != null) {
            String c = "*#*#*GDPR";
            Log.e(c, "GDPR Form error " + formError.a + ":" + formError.b);
        }
        view2.loadContent();
    }
}
