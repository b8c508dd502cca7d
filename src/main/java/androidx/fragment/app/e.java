package androidx.fragment.app;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ixravan.ixravan.activities.Dialog_Series;

/**
 * Ends the flight of a picked card in the series puzzle: the flying card is hidden, the pick is
 * counted as right when it is the row's solution (index 5) and as wrong otherwise, the score is
 * saved, and the answered row shows its result while the next row (or the results) comes up.
 */
public final class e implements Animation.AnimationListener {
    public final Dialog_Series series;
    public final ImageView movingImage;
    public final FrameLayout movingFrame;
    public final String pickedCode;

    public e(Dialog_Series series, ImageView movingImage, FrameLayout movingFrame, String pickedCode) {
        this.series = series;
        this.movingImage = movingImage;
        this.movingFrame = movingFrame;
        this.pickedCode = pickedCode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        movingImage.setVisibility(View.GONE);
        movingFrame.setVisibility(View.GONE);
        Dialog_Series dialog = series;
        int row = dialog.currentRow - 1;
        if (pickedCode.equals(dialog.itemArray[row][5])) {
            dialog.gameState.rightAnswers++;
        } else {
            dialog.gameState.wrongAnswers++;
        }
        dialog.saveProgress();
        dialog.currentRow++;
        dialog.storeSelection();
        dialog.updateRowVisibility(row);
        dialog.setupQuestion();
    }
}
