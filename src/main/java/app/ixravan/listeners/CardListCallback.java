/*
 * Reacts to rate changes and main-thread resets for the card list dialog, using the same view ids
 * as the adapter's header refresh.
 */
package app.ixravan.listeners;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.net.MainThreadAction;
import app.spans.RateUpdateCallback;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_CardList;

/**
 * Dialog_CardList callbacks: reload restarts speech of the current item, execute resets the
 * player header.
 */
public final class CardListCallback implements RateUpdateCallback, MainThreadAction {
    public final Dialog_CardList dialog;

    public CardListCallback(Dialog_CardList dialog) {
        this.dialog = dialog;
    }

    @Override // app.spans.RateUpdateCallback
    public final void onRateUpdated() {
        int index = Dialog_CardList.DEFAULT_INDEX;
        Dialog_CardList dialog = this.dialog;
        // getClass only forces an early NullPointerException if dialog is null.
        dialog.getClass();
        // Stopping first means the current item is read again from its start.
        IxravanApp.stopTts();
        dialog.speakCurrentItem();
    }

    @Override // app.net.MainThreadAction
    public final void execute() {
        int index = Dialog_CardList.DEFAULT_INDEX;
        Button playButton = (Button) this.dialog.findViewById(2131362012);
        Button stopButton = (Button) this.dialog.findViewById(2131362011);
        FrameLayout playerControls = (FrameLayout) this.dialog.findViewById(2131362006);
        TextView statusText = (TextView) this.dialog.findViewById(2131362020);
        // This matches the idle branch of the adapter's header refresh, with play and status
        // visible and stop and controls gone; speakOn is left unchanged here.
        playButton.setVisibility(0);
        stopButton.setVisibility(8);
        playerControls.setVisibility(8);
        statusText.setVisibility(0);
    }
}
