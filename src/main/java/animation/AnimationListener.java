/*
 * Relays ViewPropertyAnimatorCompat callbacks in one of two ways, chosen by the constructor. For
 * an AnimationSet (kind 0), it reports the group's start once, on the first item start. It reports
 * the group's end only after every item has ended, then resets itself and clears the set's started
 * flag. For a VisibilityTarget (kind 1), it makes the view visible on start. On end it applies the
 * stored visibility, unless the animation was canceled.
 */
package animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import widget.VisibilityTarget;

public final class AnimationListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final Object owner;
    /**
     * Kind 1 uses this to skip the end visibility after a cancel. Kind 0 uses it to mark that the
     * group start was already forwarded, so later item starts are ignored.
     */
    public boolean canceled;
    /**
     * In kind 0 this counts ended items. In kind 1 it holds the visibility passed to setVisibility
     * at the end.
     */
    public int index;

    public AnimationListener(AnimationSet set) {
        super();
        this.kind = 0;
        this.owner = set;
        this.canceled = false;
        this.index = 0;
    }

    public AnimationListener(VisibilityTarget target, int visibility) {
        super();
        this.kind = 1;
        this.owner = target;
        this.index = visibility;
        this.canceled = false;
    }

    @Override
    public void onAnimationCancel(View view) {
        switch (this.kind) {
            case 1:
                this.canceled = true;
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationEnd(View view) {
        switch (this.kind) {
            case 1:
                if (!this.canceled) {
                    VisibilityTarget owner = (VisibilityTarget) this.owner;
                    owner.view.setVisibility(this.index);
                }
                break;
            default:
                // With three items the count goes 1, 2, 3. At 3 it equals the list size, so the
                // group end fires with a null view and the state resets for the next start.
                this.index++;
                AnimationSet set = (AnimationSet) this.owner;
                if (this.index == set.items.size()) {
                    ViewPropertyAnimatorListener listener = set.listener;
                    if (listener != null) {
                        listener.onAnimationEnd(null);
                    }
                    this.index = 0;
                    this.canceled = false;
                    set.started = false;
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(View view) {
        switch (this.kind) {
            case 0:
                if (!this.canceled) {
                    AnimationSet set = (AnimationSet) this.owner;
                    this.canceled = true;
                    ViewPropertyAnimatorListener listener = set.listener;
                    if (listener != null) {
                        listener.onAnimationStart(null);
                    }
                }
                break;
            default:
                VisibilityTarget owner = (VisibilityTarget) this.owner;
                owner.view.setVisibility(View.VISIBLE);
                break;
        }
    }
}
