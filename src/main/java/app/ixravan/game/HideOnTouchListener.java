/*
 * Hides the owner's hint layout on any touch, since every mode takes the default branch. It
 * returns false, so the touch is not consumed and still reaches the view's other handling.
 */
package app.ixravan.game;

import android.view.MotionEvent;
import android.view.View;

public final class HideOnTouchListener implements View.OnTouchListener {
    public final int mode;
    public final MainScreen owner;

    public HideOnTouchListener(MainScreen owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            default: owner.hintLayout.setVisibility(View.GONE); break;
        }
        return false;
    }
}
