/*
 * Handles a click on a speech control in one of three layouts, picked by the constructor used and
 * kept in mode. Mode 0 (menu activity) and mode 1 (card list dialog) hide button1 and the text,
 * show button2 and the frame, and then start speech. Mode 0 speaks the text held in button1's tag,
 * while mode 1 lets the dialog speak its current item. Mode 2 starts no speech: it fills the text
 * with styled string resources and swaps which buttons are shown.
 */
package app.ixravan.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_CardList;
import app.spans.FontSpan;
import app.ixravan.support.ByteGrid;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Holds the menu activity, the card list dialog or a Button, depending on mode, and onClick
     * casts it back to the type its constructor took, so mode and owner type must stay matched.
     */
    public final KeyEvent.Callback owner;
    public final Button button1;
    public final Button button2;
    public final TextView text;
    /**
     * A FrameLayout in modes 0 and 1 and a Button in mode 2, cast in onClick according to mode.
     */
    public final View view;

    /**
     * Mode 2 takes two extra Buttons: the click shows owner and hides button3, which is stored as
     * view.
     */
    public ActionClickListener(TextView text, Button button1, Button button2, Button owner, Button button3) {
        this.mode = 2;
        this.text = text;
        this.button1 = button1;
        this.button2 = button2;
        this.owner = owner;
        this.view = button3;
    }

    public ActionClickListener(Dialog_CardList owner, Button button1, Button button2, TextView text, FrameLayout view) {
        this.mode = 1;
        this.owner = owner;
        this.button1 = button1;
        this.button2 = button2;
        this.text = text;
        this.view = view;
    }

    public ActionClickListener(MenuBaseActivity owner, Button button1, Button button2, FrameLayout view, TextView text) {
        this.mode = 0;
        this.owner = owner;
        this.button1 = button1;
        this.button2 = button2;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        Button speechButton;
        switch (this.mode) {
            case 0:
                ((MenuBaseActivity) this.owner).getClass();
                this.button1.setVisibility(8);
                this.button2.setVisibility(0);
                ((FrameLayout) this.view).setVisibility(0);
                this.text.setVisibility(8);
                // seslendirilecek metin butonun tag'inde tutulur
                String text = this.button1.getTag().toString();
                // An empty tag string skips speech but leaves the views already switched to their
                // speaking state.
                if (text != null && text.length() >= 1) {
                    speechButton = this.button1;
                    IxravanApp.speak(text, null, new SpeechProgressListener(speechButton, this.button2,
                            (FrameLayout) this.view, this.text, 1));
                    return;
                }
                return;
            case 1:
                int i = Dialog_CardList.DEFAULT_INDEX;
                Dialog_CardList dialogCardList = (Dialog_CardList) this.owner;
                dialogCardList.getClass();
                // Stops any speech still running before the list speaks again from the checked
                // item.
                IxravanApp.stopTts();
                this.button1.setVisibility(8);
                this.button2.setVisibility(0);
                this.text.setVisibility(8);
                ((FrameLayout) this.view).setVisibility(0);
                // Stores the index the adapter returns for a search starting at -1, so
                // speakCurrentItem reads that item.
                dialogCardList.currentIndex = dialogCardList.adapter.findCheckedFrom(-1);
                dialogCardList.speakCurrentItem();
                return;
            default:
                // Builds styled text from one string resource and two ByteGrid entries through
                // FontSpan.buildStyledText, then shows it in place of button1.
                CharSequence styledText = FontSpan.buildStyledText(IxravanApp.getStringRes(2131886753),
                        new ByteGrid[]{new ByteGrid(2131886376, -1, 6),
                                new ByteGrid(2131886390, -1, 6)});
                this.text.setText(styledText);
                this.button1.setVisibility(View.GONE);
                this.text.setVisibility(View.VISIBLE);
                this.button2.setVisibility(View.VISIBLE);
                ((Button) this.owner).setVisibility(View.VISIBLE);
                ((Button) this.view).setVisibility(View.GONE);
                break;
        }
    }
}
