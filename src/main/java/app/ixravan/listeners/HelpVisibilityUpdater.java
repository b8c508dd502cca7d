/*
 * A main-thread action that switches the help page between its idle look and its reading look.
 * Modes 0 and 1 do the same thing: show the play button, hide the stop button, hide the given
 * layout and show the group. Any other mode reverses all four. Each run looks both buttons up
 * again and stores them on the page, so the page's fields always point at the current views.
 */
package app.ixravan.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.net.MainThreadAction;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.activities.Page_Help;

public final class HelpVisibilityUpdater implements MainThreadAction {

    public final SpeechProgressListener2 holder;
    public final FrameLayout layout;
    public final ViewGroup group;
    public final int mode;

    public HelpVisibilityUpdater(SpeechProgressListener2 holder, FrameLayout layout, ViewGroup group, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.layout = layout;
        this.group = group;
    }

    @Override
    public void execute() {

        // The page is reached through the speech listener's page field, not held directly.
        Page_Help page = holder.page;
        switch (mode) {
        case 0:
            {
                page.buttonSpeechPlay = (Button) page.findViewById(R.id.btn_options_help);
                page.buttonSpeechStop = (Button) page.findViewById(R.id.btn_stop_help);
                page.buttonSpeechPlay.setVisibility(View.VISIBLE);
                page.buttonSpeechStop.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                group.setVisibility(View.VISIBLE);
            }
            break;
        case 1:
            {
                page.buttonSpeechPlay = (Button) page.findViewById(R.id.btn_options_help);
                page.buttonSpeechStop = (Button) page.findViewById(R.id.btn_stop_help);
                page.buttonSpeechPlay.setVisibility(View.VISIBLE);
                page.buttonSpeechStop.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                group.setVisibility(View.VISIBLE);

            }
            break;
        default:
            {
                page.buttonSpeechPlay = (Button) page.findViewById(R.id.btn_options_help);
                page.buttonSpeechStop = (Button) page.findViewById(R.id.btn_stop_help);
                page.buttonSpeechPlay.setVisibility(View.GONE);
                page.buttonSpeechStop.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the group's space, so content does not shift
                // while the overlay layout is shown.
                group.setVisibility(View.INVISIBLE);
            }
            break;
        }
    }
}
