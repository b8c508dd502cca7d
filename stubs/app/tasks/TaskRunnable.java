// Stand-in for Google Mobile Ads' runnable that installs an overlay's blurred background
// (kind 7: owner the ads.overlay.BackgroundTask, value the drawable) on the overlay's window.
package app.tasks;

import android.graphics.drawable.Drawable;

import ads.overlay.BackgroundTask;
import ads.overlay.OverlayBase;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public TaskRunnable(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        OverlayBase overlay = (OverlayBase) ((BackgroundTask) this.owner).owner;
        overlay.activity.getWindow().setBackgroundDrawable((Drawable) this.value);
    }
}
