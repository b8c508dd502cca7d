// Stand-in for the listener AppCompatDelegateImpl's action-mode callback sets on the fade-out of
// the action mode view (an internal anonymous class; built with its owner and a kind); it does
// nothing when the fade ends.
package compat;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class FadeOutListener extends ViewPropertyAnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public FadeOutListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
