package dialogs;

import android.view.View;

import app.spans.PayloadDialog;
import app.spans.ViewHelper;

/**
 * Closes the dialog held in holder[0] when one of its buttons is pressed, then hands the press on
 * to the caller's listener, if there is one. code tells the message dialog (0) from the confirm
 * dialog (1).
 */
public final class DialogResultListener extends ViewHelper {
    public final ViewHelper listener;
    public final PayloadDialog[] holder;
    public final int code;

    public DialogResultListener(ViewHelper listener, PayloadDialog[] holder, int code) {
        this.listener = listener;
        this.holder = holder;
        this.code = code;
    }

    private void close() {
        if (holder[0] != null) {
            holder[0].dismiss();
        }
    }

    @Override
    public final void onCreated() {
        close();
        if (listener != null) {
            listener.onCreated();
        }
    }

    @Override
    public final void onBind(View view) {
        close();
        if (listener != null) {
            listener.onBind(view);
        }
    }

    @Override
    public final void onRelease(View view) {
        close();
        if (listener != null) {
            listener.onRelease(view);
        }
    }
}
