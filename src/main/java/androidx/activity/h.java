package androidx.activity;

import android.view.View;

import app.ixravan.billing.PurchaseListener;
import app.ixravan.listeners.PageSwitchTimer;
import app.net.MainThreadAction;

/**
 * One Runnable for several posted jobs; kind selects the job and b holds what it works on.
 */
public final class h implements Runnable {
    public final int a;
    public final Object b;

    public h(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 10: {
                // The help page's 2 s are over: the menu container hides and the owl shows again.
                PageSwitchTimer timer = (PageSwitchTimer) this.b;
                timer.firstContainer.setVisibility(View.GONE);
                timer.secondContainer.setVisibility(View.VISIBLE);
                break;
            }
            case 19:
                // The extra purchase ended without a product dialog.
                ((PurchaseListener) this.b).onPurchaseDismissed();
                break;
            case 20:
                // Facebook's event tracking start for the application id in b: the SDK stand-in
                // tracks nothing, so there is nothing to start.
                break;
            default:
                // Kind 25: BackgroundThreads.postToMain.
                ((MainThreadAction) this.b).execute();
                break;
        }
    }
}
