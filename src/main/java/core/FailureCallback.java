package core;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed task; kind names the job (12: the in-app review flow started from the ads page).
 */
public final class FailureCallback implements OnFailureListener {
    public final int kind;

    public FailureCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("*#*#*GS", "Task " + this.kind + " failed", e);
    }
}
