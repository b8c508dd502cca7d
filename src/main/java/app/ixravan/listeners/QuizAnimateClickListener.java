/*
 * Switches a quiz between two panel states. Mode 0 shows panels A and B, starts a wobble on the
 * image and hides C; other modes hide A and B, end that animation and show C. The AnimatorSet is
 * stored on the quiz's pulseAnimator so that the listener for the other mode, a separate instance,
 * can stop it.
 */
package app.ixravan.listeners;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.spans.ViewHelper;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;

public final class QuizAnimateClickListener implements View.OnClickListener {
    public final int mode;

    public final ViewGroup panelC;

    public final ViewGroup panelA;

    /**
     * The same field is cast to ImageView in mode 0 and to FrameLayout in other modes. Each
     * instance must therefore be built with a view of the type its mode expects, or the cast
     * throws ClassCastException.
     */
    public final View imageView;

    public final Dialog_Quiz quiz;

    public final ViewGroup panelB;

    public QuizAnimateClickListener(Dialog_Quiz quiz, ViewGroup panelA, ViewGroup panelB, View imageView, ViewGroup panelC, int mode) {
        this.mode = mode;
        this.quiz = quiz;
        this.panelA = panelA;
        this.panelB = panelB;
        this.imageView = imageView;
        this.panelC = panelC;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                IxravanApp.getGameStateValue().playClickSound();
                this.panelA.setVisibility(View.VISIBLE);
                this.panelB.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = ViewHelper.startWobble((ImageView)this.imageView);
                this.quiz.pulseAnimator = animatorSet;
                this.panelC.setVisibility(View.GONE);
                return;
            }
            default: {
                IxravanApp.getGameStateValue().playClickSound();
                this.panelA.setVisibility(View.GONE);
                this.panelB.setVisibility(View.GONE);
                Dialog_Quiz quiz = this.quiz;
                AnimatorSet animatorSet = quiz.pulseAnimator;
                if(animatorSet != null) {
                    animatorSet.end();
                    // The field is cleared after end, so a repeated tap finds null and skips this
                    // step.
                    quiz.pulseAnimator = null;
                }

                View frameView = (FrameLayout)this.imageView;
                if(frameView != null) {
                    frameView.setVisibility(View.GONE);
                }

                this.panelC.setVisibility(View.VISIBLE);
            }
        }

    }
}
