/*
 * Touch listener that hides the MainScreen hint layout on a touch; both modes do the same.
 */
package app.ixravan.game;

import android.view.MotionEvent;
import android.view.View;

import ui.SettingsHost;

public final class HideMenuTouchListener implements View.OnTouchListener {
    public final SettingsHost host;
    public final int mode;

    public HideMenuTouchListener(SettingsHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // Returns false so the touch is not consumed and the touched view still handles it.
            switch (mode) {
                case 0:
                    ((MainScreen) host.owner).hintLayout.setVisibility(View.GONE);
                    return false;
                default:
                    ((MainScreen) host.owner).hintLayout.setVisibility(View.GONE);
                    return false;
            }
        }
}
