/*
 * All six branches call stopTts and leave onClickButton and textView visible with offClickButton
 * and viewGroup gone. They differ only in call order. Mode 2 also plays the click sound and stops
 * speech last, after the views are reset. The four-argument constructor fixes mode 1. The
 * five-argument one takes any int, and values other than 0 to 4 fall to the default branch, which
 * does the same as mode 0.
 */
package app.ixravan.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_CardList;
import app.ixravan.ixravan.activities.Page_Game;

// Konuşmayı durdurup butonları ve görünümleri ilk durumuna döndürür.
public final class VisibilityClickListener2 implements View.OnClickListener {
    public final int mode;
    /**
     * Made visible on every click, whatever the mode.
     */
    public final Button onClickButton;
    /**
     * Hidden on every click, whatever the mode.
     */
    public final Button offClickButton;
    public final FrameLayout viewGroup;
    public final TextView textView;

    /**
     * Builds the mode 1 listener. In both constructors viewGroup comes third and textView fourth.
     */
    public VisibilityClickListener2(Button button, Button button2, FrameLayout viewGroup, TextView textView) {
        this.mode = 1;
        this.onClickButton = button;
        this.offClickButton = button2;
        this.textView = textView;
        this.viewGroup = viewGroup;
    }

    public VisibilityClickListener2(Button onClickButton, Button offClickButton, FrameLayout viewGroup, TextView textView, int mode) {
        this.mode = mode;
        this.onClickButton = onClickButton;
        this.offClickButton = offClickButton;
        this.viewGroup = viewGroup;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                IxravanApp.stopTts();
                this.onClickButton.setVisibility(0);
                this.offClickButton.setVisibility(8);
                this.viewGroup.setVisibility(8);
                this.textView.setVisibility(0);
                break;
            case 1:
                int defaultIndex = Dialog_CardList.DEFAULT_INDEX;
                IxravanApp.stopTts();
                this.onClickButton.setVisibility(0);
                this.offClickButton.setVisibility(8);
                this.textView.setVisibility(0);
                this.viewGroup.setVisibility(8);
                break;
            case 2:
                int zeroValue = Page_Game.zeroValue;
                // Only this mode plays the click sound, and it stops speech after the views are
                // reset rather than before.
                IxravanApp.getGameStateValue().playClickSound();
                this.onClickButton.setVisibility(0);
                this.offClickButton.setVisibility(8);
                this.viewGroup.setVisibility(8);
                this.textView.setVisibility(0);
                IxravanApp.stopTts();
                break;
            case 3:
                int zeroValue2 = Page_Game.zeroValue;
                IxravanApp.stopTts();
                this.onClickButton.setVisibility(0);
                this.offClickButton.setVisibility(8);
                this.viewGroup.setVisibility(8);
                this.textView.setVisibility(0);
                break;
            case 4:
                int zeroValue3 = Page_Game.zeroValue;
                IxravanApp.stopTts();
                this.onClickButton.setVisibility(0);
                this.offClickButton.setVisibility(8);
                this.viewGroup.setVisibility(8);
                this.textView.setVisibility(0);
                break;
            // Any mode value not listed lands here and does the same as modes 0, 3 and 4.
            default:
                IxravanApp.stopTts();
                this.onClickButton.setVisibility(0);
                this.offClickButton.setVisibility(8);
                this.viewGroup.setVisibility(8);
                this.textView.setVisibility(0);
                break;
        }
    }
}
