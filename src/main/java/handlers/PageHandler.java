package handlers;

import android.app.Activity;

/**
 * Told how an ad that a page asked for went. kind 18: the own-ad page's follow-up ad; when none
 * can be shown, the page closes as its other buttons do.
 */
public final class PageHandler {
    public final Activity page;
    public final int kind;

    public PageHandler(Activity page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    public final void onAdFailedToLoad() {
        this.page.finish();
    }
}
