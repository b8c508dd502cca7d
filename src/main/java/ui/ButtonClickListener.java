/*
 * Click handler whose behaviour depends on mode. Modes 0, 1 and 2 each broadcast the same
 * speech-download intent from the application. Any other mode plays the click sound and finishes
 * the current activity.
 */
package ui;

import android.content.Intent;
import android.view.View;

import app.ixravan.ixravan.IxravanApp;

import app.spans.ViewHelper;

public final class ButtonClickListener extends ViewHelper
{
    public final int mode;
    
    public ButtonClickListener(final int mode) {
        this.mode = mode;
    }
    
    @Override
    public void onRelease(final View view) {
        switch (this.mode) {
            // All three numbered modes send the same action, so choosing among them changes
            // nothing here.
            case 2: {
                final Intent intent = new Intent("app.ixravan.ixravan.speech.download");
                IxravanApp.instance.sendBroadcast(intent);
                return;
            }
            case 1: {
                final Intent intent = new Intent("app.ixravan.ixravan.speech.download");
                IxravanApp.instance.sendBroadcast(intent);
                return;
            }
            case 0: {
                final Intent intent = new Intent("app.ixravan.ixravan.speech.download");
                IxravanApp.instance.sendBroadcast(intent);
                return;
            }
            // Used for every mode value other than 0, 1 and 2.
            default: {
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp.getCurrentActivity().finish();
            }
        }
    }
}
