/*
 * Button handlers for a challenge dialog on a multi page. Both handlers play a click and dismiss
 * the first dialog in dialogs. After that, onBind cancels the challenge, while onRelease passes
 * the stored JSON and word to storeChallenge.
 */
package app.ixravan.listeners;

import android.view.View;

import app.spans.PayloadDialog;
import app.spans.ViewHelper;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Multi;

import org.json.JSONObject;

public final class MultiDialogListener extends ViewHelper {
    public final String word;

    public final JSONObject json;

    public final Page_Multi page;

    /**
     * Only element 0 is used, so the array must hold at least one dialog or either handler throws.
     */
    public final PayloadDialog[] dialogs;

    public MultiDialogListener(Page_Multi page, PayloadDialog[] dialogs, JSONObject json, String word) {
        this.page = page;
        this.dialogs = dialogs;
        this.json = json;
        this.word = word;
    }

    @Override
    public final void onBind(View view) {
        IxravanApp.getGameStateValue().playClickSound();
        this.dialogs[0].dismiss();
        this.page.cancelChallenge();
    }

    @Override
    public final void onRelease(View view) {
        IxravanApp.getGameStateValue().playClickSound();
        this.dialogs[0].dismiss();
        Page_Multi page = this.page;
        JSONObject data = this.json;
        String word = this.word;
        Page_Multi.storeChallenge(page, data, word);
    }
}
