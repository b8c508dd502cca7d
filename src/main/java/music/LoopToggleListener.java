/*
 * Handles a click on the loop or renew control of the music list. It recolors the two buttons so
 * that the chosen mode's button gets theme attribute 2130968829 and the other gets 2130968891. It
 * then passes the mode to the adapter's setPlayMode, which stores it and may notify the service.
 */
package music;

import android.view.View;
import android.widget.Button;

import app.ixravan.ixravan.IxravanApp;

public final class LoopToggleListener implements View.OnClickListener {
    public final int mode;
    public final MusicListAdapter adapter;
    public final Button loopButton;
    public final Button renewButton;

    /**
     * Argument order picks the mode. Buttons first gives mode 1, which always selects "renew";
     * adapter first gives mode 0, which toggles.
     */
    public LoopToggleListener(Button loopButton, Button renewButton, MusicListAdapter adapter) {
        this.mode = 1;
        this.loopButton = loopButton;
        this.renewButton = renewButton;
        this.adapter = adapter;
    }

    public LoopToggleListener(MusicListAdapter adapter, Button loopButton, Button renewButton) {
        this.mode = 0;
        this.adapter = adapter;
        this.loopButton = loopButton;
        this.renewButton = renewButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Any mode other than "loop", including null or "none", falls through to select
                // "loop".
                if ("loop".equals(this.adapter.playMode)) {
                    this.loopButton.setTextColor(IxravanApp.resolveThemeAttr(2130968891));
                    this.renewButton.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                    this.adapter.setPlayMode("renew");
                    return;
                }
                this.loopButton.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                this.renewButton.setTextColor(IxravanApp.resolveThemeAttr(2130968891));
                this.adapter.setPlayMode("loop");
                return;
            default:
                this.loopButton.setTextColor(IxravanApp.resolveThemeAttr(2130968891));
                this.renewButton.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                this.adapter.setPlayMode("renew");
                return;
        }
    }
}
