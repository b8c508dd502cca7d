package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ixravan.handlers.MultiCallback;
import app.spans.Refreshable;

/**
 * The end of MultiCallback.animateToView's zoom (kind 6): the animator is forgotten, so the next
 * call has nothing to cancel, and the listener is told the view is in place. A cancelled zoom
 * only forgets the animator.
 */
public final class AnimatorCallbacks extends AnimatorListenerAdapter {
    public final int kind;
    public final MultiCallback owner;
    public final Refreshable listener;
    public boolean cancelled;

    public AnimatorCallbacks(int kind, MultiCallback owner, Refreshable listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.owner.state == animation) {
            this.owner.state = null;
        }
        if (this.listener != null && !this.cancelled) {
            this.listener.refresh();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
        this.owner.state = null;
    }
}
