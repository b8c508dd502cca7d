package dialogs;

import android.view.View;

import app.spans.ViewHelper;

/**
 * One button of DialogHost's dialog. Button one (index 0) runs onCreated, button two (1) onBind
 * and button three (2) onRelease of the dialog's click listener. Index 3 is the "do not show
 * again" box, which the dialog always hides.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final ViewHelper listener;
    public final int index;

    public DialogButtonListener(ViewHelper listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                listener.onCreated();
                break;
            case 1:
                listener.onBind(view);
                break;
            case 2:
                listener.onRelease(view);
                break;
            default:
                break;
        }
    }
}
