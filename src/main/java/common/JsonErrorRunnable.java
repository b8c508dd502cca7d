package common;

import android.util.Log;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.listeners.DialogHost;
import app.net.MainThreadAction;

/**
 * Tells the player on the main thread that the server's answer could not be read. kind names
 * the job that failed (18: a level's cards).
 */
public final class JsonErrorRunnable implements MainThreadAction {
    public final int kind;

    public JsonErrorRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute() {
        Log.e("*#*#*LOAD", "Unreadable answer, job " + kind);
        DialogHost.showMessageDialog(IxravanApp.getStringRes(R.string.error_player), null, null, null);
    }
}
