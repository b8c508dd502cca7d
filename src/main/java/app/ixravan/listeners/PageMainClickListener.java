/*
 * Click handler bound to one Page_Main, whose action is fixed by the kind given at construction.
 */
package app.ixravan.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Main;

/**
 * Kind 0 opens the info dialog. Any other kind registers a click, hides the article view and sets
 * infoShown back to 0.
 */
public final class PageMainClickListener implements View.OnClickListener {
    public final int kind;
    public final Page_Main page;

    public PageMainClickListener(Page_Main page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    public final void onClick(View view) {
        Page_Main page = this.page;

        switch (this.kind) {
            case 0: {
                page.showOwlInfoDialog();
                break;
            }
            default: {
                IxravanApp.getGameStateValue().playClickSound();
                // The article view must be a LinearLayout for this cast. GONE removes it from
                // layout instead of only hiding it.
                LinearLayout linearLayoutO = (LinearLayout) page.findViewById(R.id.ixravan_challenge_article_view);
                linearLayoutO.setVisibility(View.GONE);
                // Resetting infoShown keeps the page's flag in line with the article view, which
                // is now hidden.
                page.infoShown = 0;
                break;
            }
        }
    }
}
