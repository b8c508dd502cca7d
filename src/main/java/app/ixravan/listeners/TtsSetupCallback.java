/*
 * Restores a multi page's idle speech controls on the main thread. It finds two buttons, a frame
 * and a group on the page by resource id, then shows the first button and the group and hides the
 * second button and the frame. Both modes run identical code; TtsProgressListener posts mode 1
 * when speech completes and mode 0 on an error.
 */
package app.ixravan.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.net.MainThreadAction;
import app.ixravan.ixravan.activities.Page_Multi;

public final class TtsSetupCallback implements MainThreadAction {
    public final int mode;

    public final TtsProgressListener owner;

    public TtsSetupCallback(TtsProgressListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        switch(this.mode) {
            case 0: {
                Page_Multi multi = this.owner.multi;
                // The views are looked up on each run rather than held, so only the page is
                // needed. If an id is not in the current layout, findViewById returns null and the
                // calls below throw.
                Button button1 = multi.findViewById(2131363472);
                Button button2 = multi.findViewById(2131363471);
                FrameLayout frameLayout = multi.findViewById(2131363470);
                ViewGroup viewGroup = multi.findViewById(2131362273);
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                viewGroup.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                Page_Multi multi = this.owner.multi;
                Button button1 = multi.findViewById(2131363472);
                Button button2 = multi.findViewById(2131363471);
                FrameLayout frameLayout = multi.findViewById(2131363470);
                ViewGroup viewGroup = multi.findViewById(2131362273);
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                viewGroup.setVisibility(View.VISIBLE);
            }
        }

    }
}
