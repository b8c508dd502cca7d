// Stand-in for Google Mobile Ads' close-button fade listener (kind 3, owner the overlay's
// CloseButtonLayout). Ads never load here, so no overlay shows and the fade needs no follow-up.
package app.anim;

import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public AnimatorCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
