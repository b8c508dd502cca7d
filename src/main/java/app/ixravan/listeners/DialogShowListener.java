package app.ixravan.listeners;

import android.content.DialogInterface;
import android.view.View;

/**
 * Runs the holder's show action once the settings dialog is on screen.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ActivityHolder holder;
    public final View dialogView;
    public final Object settings;

    public DialogShowListener(ActivityHolder holder, View dialogView, Object settings) {
        this.holder = holder;
        this.dialogView = dialogView;
        this.settings = settings;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        holder.onShowAction.run();
    }
}
