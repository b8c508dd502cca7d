/*
 * Handles clicks in one of two layouts, chosen by constructor. The main-page form flies an image
 * onto a target view's spot inside a container while the container fades in over 500 ms. After the
 * same delay it hands off to a runnable that resets the page and returns the image to where it
 * started. The button form stops speech and changes which of seven views are shown.
 */
package app.ixravan.listeners;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Main;

public final class ResultAnimationClickListener implements View.OnClickListener {
    /**
     * 0 comes from the main-page constructor and 1 from the button constructor; onClick treats any
     * non-zero value like 1.
     */
    public final int mode;
    /**
     * Typed as KeyEvent.Callback so that both a Page_Main and a Button fit; each branch casts it
     * back.
     */
    public final KeyEvent.Callback owner;
    public final View container;
    public final View targetView;
    public final TextView label;
    public final View movingView;
    public final TextView titleText;
    public final TextView actionText;

    public ResultAnimationClickListener(Page_Main mainPage, ConstraintLayout container, ImageView targetView, ImageView movingView, TextView label, TextView titleText, TextView actionText) {
        this.mode = 0;
        this.owner = mainPage;
        this.container = container;
        this.targetView = targetView;
        this.movingView = movingView;
        this.label = label;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    /**
     * The parameter names reuse the main-page roles, but in this form they are seven views whose
     * visibility the click switches.
     */
    public ResultAnimationClickListener(Button owner, Button container, FrameLayout targetView, TextView label, Button movingView, TextView titleText, Button actionText) {
        this.mode = 1;
        this.owner = owner;
        this.container = container;
        this.targetView = targetView;
        this.label = label;
        this.movingView = movingView;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TextView actionText = this.actionText;
        TextView titleText = this.titleText;
        View movingView = this.movingView;
        View label = this.label;
        View targetView = this.targetView;
        View container = this.container;
        KeyEvent.Callback owner = this.owner;
        switch (mode) {
            case 0:
                Page_Main mainPage = (Page_Main) owner;
                mainPage.owlState = true;
                ConstraintLayout constraintLayout = (ConstraintLayout) container;
                float containerX = constraintLayout.getX();
                ImageView target = (ImageView) targetView;
                // Adds the container's offset to the target's position inside it; for example,
                // target x 40 in a container at x 100 gives 140.
                float x = target.getX() + containerX;
                float containerY = constraintLayout.getY();
                float y = target.getY() + containerY;
                int width = target.getWidth();
                int height = target.getHeight();
                ImageView imageView = (ImageView) movingView;
                // The start position is saved so the delayed runnable can send the image back
                // here.
                float startX = imageView.getX();
                float startY = imageView.getY();
                int movingWidth = imageView.getWidth();
                int movingHeight = imageView.getHeight();
                // With the pivot at the top-left corner, scaling keeps the image's x and y on the
                // target's corner instead of shrinking it around its center.
                imageView.setPivotX(0.0f);
                imageView.setPivotY(0.0f);
                // Target and label become invisible (4) but keep their space, so the layout does
                // not shift while the image covers that spot.
                target.setVisibility(4);
                ((TextView) label).setVisibility(4);
                // Setting alpha 0 before making the container visible keeps it from appearing at
                // full opacity before the fade starts.
                constraintLayout.setAlpha(0.0f);
                constraintLayout.setVisibility(0);
                titleText.setText(IxravanApp.getStringRes(2131886467));
                actionText.setText(IxravanApp.getStringRes(2131887090));
                ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
                fadeIn.setDuration(500L);
                fadeIn.addUpdateListener(new AlphaUpdateListener(constraintLayout, 0));
                // Moves and scales the image onto the target while the layout fades in
                ViewPropertyAnimator moveAnimator = imageView.animate().x(x).y(y).scaleX((float) width / movingWidth).scaleY((float) height / movingHeight).setDuration(500L);
                Handler handler = new Handler(Looper.getMainLooper());
                moveAnimator.start();
                fadeIn.start();
                // Posted on the main looper with the same 500 ms as both animations, so the reset
                // runs as they finish.
                handler.postDelayed(new DelayedAnimationRunnable(mainPage, imageView, startX, startY), 500L);
                return;
            default:
                // Speech stops before the views switch: the first three views given and the last
                // two are hidden, while the label and the fifth view appear.
                IxravanApp.stopTts();
                ((Button) owner).setVisibility(8);
                ((Button) container).setVisibility(8);
                ((FrameLayout) targetView).setVisibility(8);
                ((TextView) label).setVisibility(0);
                ((Button) movingView).setVisibility(0);
                ((TextView) titleText).setVisibility(8);
                ((Button) actionText).setVisibility(8);
                return;
        }
    }
}
