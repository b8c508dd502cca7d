/*
 * Puts a multi page's speech controls back in the idle state on the main thread. It finds the four
 * views by resource id, shows the first button and the group, and hides the second button and the
 * frame. Both modes run identical code; TtsProgressListener in mode 0 posts mode 0 when speech
 * completes and mode 1 on an error.
 */
package app.ixravan.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.net.MainThreadAction;
import app.ixravan.ixravan.activities.Page_Multi;

public final class TtsUiResetCallback implements MainThreadAction {
    public final int mode;

    public final TtsProgressListener owner;

    public TtsUiResetCallback(TtsProgressListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        switch(this.mode) {
            case 0: {
                Page_Multi multi = this.owner.multi;
                // Each run looks the views up again on the page. If any id is missing from the
                // current layout, findViewById returns null and the visibility calls throw.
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
