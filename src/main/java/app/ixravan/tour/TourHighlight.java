/*
 * Holds one origin point and two card rectangles until a tour message is dismissed. It then calls
 * the tour's moveToFirstCard unless the tour has been stopped. The mode picks both the step number
 * passed on and the constant stored in messageResId. TourStepAnimationListener builds instances
 * with modes 0, 1 and 2 and schedules them after 100 ms. Each rectangle's four ints are stored in
 * separate fields and packed back into new arrays on dismissal.
 */
package app.ixravan.tour;

import android.widget.ImageButton;

public final class TourHighlight implements DismissListener {
    public final int         mode;
    public final GameTour    owner;
    /**
     * The origin pair is passed as the first array to moveToFirstCard. In
     * TourStepAnimationListener it is the pointer frame's X and its height.
     */
    public final int         originX;
    public final int         originY;
    public final ImageButton firstButton;
    /**
     * The first card's x and y are centre coordinates when built by TourStepAnimationListener, and
     * the width and height are the button's size.
     */
    public final int         firstX;
    public final int         firstY;
    public final int         firstWidth;
    public final int         firstHeight;
    public final ImageButton secondButton;
    /**
     * The second card uses the same layout of centre x and y followed by width and height.
     */
    public final int         secondX;
    public final int         secondY;
    public final int         secondWidth;
    public final int         secondHeight;
    /**
     * This value depends only on the mode: mode 1 and mode 2 each get their own constant, and
     * every other mode gets the default one.
     */
    public final int         messageResId;

    public TourHighlight(GameTour gameTour,
                         int originX,
                         int originY,
                         ImageButton firstButton,
                         int firstX,
                         int firstY,
                         int firstWidth,
                         int firstHeight,
                         ImageButton secondButton,
                         int secondX,
                         int secondY,
                         int secondWidth,
                         int secondHeight,
                         int mode) {
        this.mode = mode;
        // Mode 0 has no case of its own, so it falls to the default branch and takes the default
        // messageResId while keeping mode 0.
        switch (mode) {
            case 1:
                this.owner = gameTour;
                this.originX = originX;
                this.originY = originY;
                this.firstButton = firstButton;
                this.firstX = firstX;
                this.firstY = firstY;
                this.firstWidth = firstWidth;
                this.firstHeight = firstHeight;
                this.secondButton = secondButton;
                this.secondX = secondX;
                this.secondY = secondY;
                this.secondWidth = secondWidth;
                this.secondHeight = secondHeight;
                this.messageResId = 2131886873;
                return;
            case 2:
                this.owner = gameTour;
                this.originX = originX;
                this.originY = originY;
                this.firstButton = firstButton;
                this.firstX = firstX;
                this.firstY = firstY;
                this.firstWidth = firstWidth;
                this.firstHeight = firstHeight;
                this.secondButton = secondButton;
                this.secondX = secondX;
                this.secondY = secondY;
                this.secondWidth = secondWidth;
                this.secondHeight = secondHeight;
                this.messageResId = 2131886864;
                return;
            default:
                this.owner = gameTour;
                this.originX = originX;
                this.originY = originY;
                this.firstButton = firstButton;
                this.firstX = firstX;
                this.firstY = firstY;
                this.firstWidth = firstWidth;
                this.firstHeight = firstHeight;
                this.secondButton = secondButton;
                this.secondX = secondX;
                this.secondY = secondY;
                this.secondWidth = secondWidth;
                this.secondHeight = secondHeight;
                this.messageResId = 2131886872;
                return;
        }
    }

    @Override
    public final void onDismiss() {
        // The step number depends on the mode: mode 0 passes 4, mode 1 passes 5, and any other
        // mode passes 6. For example, the mode 2 instance from TourStepAnimationListener leads to
        // step 6 with its mode 2 constant.
        switch (this.mode) {
            case 0:
                GameTour gameTour = this.owner;
                // The tour may have been skipped while the message was shown, so the stopped flag
                // is checked again here.
                if (!gameTour.stopped) {
                    gameTour.moveToFirstCard(
                            4,
                            new int[]{this.originX, this.originY},
                            this.firstButton,
                            new int[]{this.firstX, this.firstY, this.firstWidth, this.firstHeight},
                            this.secondButton,
                            new int[]{this.secondX, this.secondY, this.secondWidth, this.secondHeight},
                            this.messageResId,
                            2131886870);
                    return;
                }
                return;
            case 1:
                GameTour gameTour2 = this.owner;
                if (!gameTour2.stopped) {
                    gameTour2.moveToFirstCard(
                            5,
                            new int[]{this.originX, this.originY},
                            this.firstButton,
                            new int[]{this.firstX, this.firstY, this.firstWidth, this.firstHeight},
                            this.secondButton,
                            new int[]{this.secondX, this.secondY, this.secondWidth, this.secondHeight},
                            this.messageResId,
                            2131886870);
                    return;
                }
                return;
            default:
                GameTour gameTour3 = this.owner;
                if (!gameTour3.stopped) {
                    gameTour3.moveToFirstCard(
                            6,
                            new int[]{this.originX, this.originY},
                            this.firstButton,
                            new int[]{this.firstX, this.firstY, this.firstWidth, this.firstHeight},
                            this.secondButton,
                            new int[]{this.secondX, this.secondY, this.secondWidth, this.secondHeight},
                            this.messageResId,
                            2131886870);
                    return;
                }
                return;
        }
    }
}
