package common;

import android.util.Log;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.listeners.DialogHost;
import app.net.MainThreadAction;

/**
 * Tells the player on the main thread that the server could not be reached. kind names the job
 * that failed (18: a level's cards).
 */
public final class IoErrorRunnable implements MainThreadAction {
    public final int kind;

    public IoErrorRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute() {
        Log.e("*#*#*LOAD", "Server not reached, job " + kind);
        DialogHost.showMessageDialog(IxravanApp.getStringRes(R.string.general_network_error), null, null, null);
    }
}
