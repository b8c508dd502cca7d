/*
 * Switches the main page's playback controls on the main thread. In one layout a single button
 * shows while a second button and a control group are hidden, and the other layout reverses this.
 * The page comes from the listener's host field, so that host must be a Page_Main. Modes 0 and 1
 * give the same idle layout, and any other mode gives the active one.
 */
package app.ixravan.listeners;

import android.view.ViewGroup;
import android.widget.Button;

import app.net.MainThreadAction;
import ui.SpeechEventListener;
import app.ixravan.ixravan.activities.Page_Main;

public final class ButtonStateCallback implements MainThreadAction {
    public final int mode;
    public final SpeechEventListener listener;

    public ButtonStateCallback(SpeechEventListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override // app.net.MainThreadAction
    public final void execute() {
        int mode = this.mode;
        SpeechEventListener listener = this.listener;
        switch (mode) {
            case 0: {
                // Views are looked up on every call rather than cached; findViewById returns null
                // for an id that is not in the page, and the setVisibility call then fails.
                Page_Main page = (Page_Main) listener.host;
                Button playButton = (Button) page.findViewById(2131363358);
                Button stopButton = (Button) page.findViewById(2131363357);
                ViewGroup controls = (ViewGroup) page.findViewById(2131363377);
                // 0 is View.VISIBLE and 8 is View.GONE, so the hidden views also give up their
                // layout space.
                playButton.setVisibility(0);
                stopButton.setVisibility(8);
                controls.setVisibility(8);
                return;
            }
            case 1: {
                Page_Main page = (Page_Main) listener.host;
                Button playButton = (Button) page.findViewById(2131363358);
                Button stopButton = (Button) page.findViewById(2131363357);
                ViewGroup controls = (ViewGroup) page.findViewById(2131363377);
                playButton.setVisibility(0);
                stopButton.setVisibility(8);
                controls.setVisibility(8);
                return;
            }
            default: {
                Page_Main page = (Page_Main) listener.host;
                Button playButton = (Button) page.findViewById(2131363358);
                Button stopButton = (Button) page.findViewById(2131363357);
                ViewGroup controls = (ViewGroup) page.findViewById(2131363377);
                // This is the reverse of the idle layout: the first button goes away while the
                // second button and the control group appear.
                playButton.setVisibility(8);
                stopButton.setVisibility(0);
                controls.setVisibility(0);
                return;
            }
        }
    }
}
