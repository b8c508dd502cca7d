/*
 * Handles three clicks on the menu screens, chosen by mode, and each one first stops
 * text-to-speech. Mode 0 hides both buttons, shows the view as a Button and lets the activity
 * toggle its menu details. Modes 1 and 2 cast owner to Page_Main and change its owlSpeaks or
 * owlInfo flag along with the views. The four-argument constructor fixes mode 2 with a TextView,
 * while the other takes the mode from the caller, who must pass a view of the type that mode casts
 * to.
 */
package app.ixravan.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Main;

public final class ViewToggleClickListener implements View.OnClickListener {
    public final MenuBaseActivity owner;
    public final Button firstButton;
    public final Button secondButton;
    /**
     * A Button in mode 0, a ViewGroup in mode 1 and a TextView in mode 2.
     */
    public final View view;
    public final int mode;

    public ViewToggleClickListener(Page_Main owner, TextView view, Button button, Button button2) {
        this.mode = 2;
        this.owner = owner;
        this.view = view;
        this.firstButton = button;
        this.secondButton = button2;
    }

    public ViewToggleClickListener(MenuBaseActivity owner, Button firstButton, Button secondButton, View view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                owner.getClass();
                IxravanApp.stopTts();
                this.firstButton.setVisibility(8);
                this.secondButton.setVisibility(8);
                Button button = (Button) this.view;
                button.setVisibility(0);
                owner.toggleMenuDetails(button);
                break;
            case 1:
                int defaultFlag = Page_Main.DEFAULT_FLAG;
                Page_Main main = (Page_Main) owner;
                main.getClass();
                IxravanApp.stopTts();
                // Clears owlSpeaks, then shows firstButton again and hides secondButton and the
                // view group.
                main.owlSpeaks = false;
                this.firstButton.setVisibility(View.VISIBLE);
                this.secondButton.setVisibility(View.GONE);
                ((ViewGroup) this.view).setVisibility(View.GONE);
                break;
            default: // bilgi metnini değiştirir
                int defaultFlag2 = Page_Main.DEFAULT_FLAG;
                Page_Main main2 = (Page_Main) owner;
                main2.getClass();
                IxravanApp.stopTts();
                boolean owlInfo = main2.owlInfo;
                TextView textView = (TextView) this.view;
                // owlInfo flips on each click. Each state sets one of two string resources and one
                // of two theme colors, and the next click swaps them back.
                if (owlInfo) {
                    main2.owlInfo = false;
                    textView.setText(IxravanApp.getStringRes(2131886793));
                    this.firstButton.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                } else {
                    main2.owlInfo = true;
                    textView.setText(IxravanApp.getStringRes(2131886792));
                    this.firstButton.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
                }
                // The page's owl info dialog is shown only while secondButton is VISIBLE, after
                // the flag and text are already updated.
                if (this.secondButton.getVisibility() == View.VISIBLE) main2.showOwlInfoDialog();
                break;
        }
    }
}
