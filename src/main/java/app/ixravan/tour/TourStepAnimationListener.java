/*
 * Runs one of five tour steps when an animation ends, selected by the index given to the
 * constructor. Modes 0 to 3 look up two card buttons by id names taken from the tour's upperTexts,
 * lowerTexts or otherTexts arrays. They compute each button's centre and size from the button and
 * its LinearLayout cell, and read the pointer frame's X and height as an origin. Mode 0 calls
 * moveToFirstCard directly as step 3. Modes 1, 2 and 3 schedule a TourHighlight after 100 ms,
 * which later calls moveToFirstCard when its message is dismissed. Any other mode moves
 * hintPointer to an edge of the message frame and starts a color transition toward rightHintBtn.
 */
package app.ixravan.tour;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.spans.ViewHelper;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

public final class TourStepAnimationListener extends NoOpAnimationListener {
    /**
     * The constructor's index is stored unchanged as the mode, so callers choose the step by this
     * number.
     */
    public final int mode;
    public final GameTour owner;

    public TourStepAnimationListener(GameTour owner, int index) {
        this.mode = index;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                GameTour gameTour = this.owner;
                Resources appResources = IxravanApp.getAppResources();
                // The id names are resolved at run time in the game's package. Each name must
                // exist as an id there, because getIdentifier returns 0 for an unknown name.
                int l1Id = appResources.getIdentifier(gameTour.upperTexts[0], "id",
                        gameTour.game.getPackageName());
                // Mode 0 pairs the first upper name with the second lower name.
                int l2Id = IxravanApp.getAppResources().getIdentifier(gameTour.lowerTexts[1], "id",
                        gameTour.game.getPackageName());
                ImageButton w1Button = (ImageButton) gameTour.root.findViewById(l1Id);
                ImageButton w2Button = (ImageButton) gameTour.root.findViewById(l2Id);

                // Each button's parent must be a LinearLayout, or this cast throws.
                ViewGroup w1ParentCell = (LinearLayout) w1Button.getParent();
                ViewGroup w2ParentCell = (LinearLayout) w2Button.getParent();
                int w1CellX = (int) w1ParentCell.getX();
                int w1CellY = (int) w1ParentCell.getY();
                int w2CellX = (int) w2ParentCell.getX();
                int w2CellY = (int) w2ParentCell.getY();
                // A button's X is relative to its cell, so the cell's X is added. For example, a
                // cell at x 100, a button at x 8 and width 64 give a centre x of 100 + 32 + 8 =
                // 140.
                int w1ButtonCenterX = w1CellX + (w1Button.getWidth() / 2) + (int) w1Button.getX();
                int w1ButtonCenterY = w1CellY + (w1Button.getHeight() / 2) + (int) w1Button.getY();
                int w1ButtonWidth = w1Button.getWidth();
                int w1ButtonHeight = w1Button.getHeight();
                int w2ButtonCenterX = w2CellX + (w2Button.getWidth() / 2) + (int) w2Button.getX();
                int w2ButtonCenterY = w2CellY + (w2Button.getHeight() / 2) + (int) w2Button.getY();
                // Despite their names, these two values hold the second button's width and height,
                // the last two slots of its rectangle.
                int w2ButtonCenterX2 = w2Button.getWidth();
                int w2ButtonCenterY2 = w2Button.getHeight();

                ViewGroup gameFrameLayout = (FrameLayout) gameTour.firstPointer.getParent();
                int gameFrameX = (int) gameFrameLayout.getX();
                // The origin's second value is the frame's height, not its Y position.
                int gameFrameY = gameFrameLayout.getHeight();

                if (!gameTour.stopped) {
                    // In mode 0 the lower-text button goes first and the upper-text button second,
                    // and the step is 3, with no TourHighlight in between.
                    gameTour.moveToFirstCard(
                            3,
                            new int[]{gameFrameX, gameFrameY},
                            w2Button,
                            new int[]{w2ButtonCenterX, w2ButtonCenterY, w2ButtonCenterX2, w2ButtonCenterY2},
                            w1Button,
                            new int[]{w1ButtonCenterX, w1ButtonCenterY, w1ButtonWidth, w1ButtonHeight},
                            2131886871,
                            2131886870);
                }
                return;
            case 1:
                GameTour gameTour2 = this.owner;
                Resources appResources2 = IxravanApp.getAppResources();
                int l1Id2 = appResources2.getIdentifier(gameTour2.upperTexts[0], "id",
                        gameTour2.game.getPackageName());
                // Mode 1 takes both names from upperTexts.
                int l2Id2 = IxravanApp.getAppResources().getIdentifier(gameTour2.upperTexts[1], "id",
                        gameTour2.game.getPackageName());
                ImageButton w1Button2 = (ImageButton) gameTour2.root.findViewById(l1Id2);
                ImageButton w2Button2 = (ImageButton) gameTour2.root.findViewById(l2Id2);

                ViewGroup w1ParentCell2 = (LinearLayout) w1Button2.getParent();
                ViewGroup w2ParentCell2 = (LinearLayout) w2Button2.getParent();
                int w1CellX2 = (int) w1ParentCell2.getX();
                int w1CellY2 = (int) w1ParentCell2.getY();
                int w2CellX2 = (int) w2ParentCell2.getX();
                int w2CellY2 = (int) w2ParentCell2.getY();
                int w1ButtonCenterX2 = w1CellX2 + (w1Button2.getWidth() / 2) + (int) w1Button2.getX();
                int w1ButtonCenterY2 = w1CellY2 + (w1Button2.getHeight() / 2) + (int) w1Button2.getY();
                int w1ButtonWidth2 = w1Button2.getWidth();
                int w1ButtonHeight2 = w1Button2.getHeight();
                int w2ButtonCenterX3 = w2CellX2 + (w2Button2.getWidth() / 2) + (int) w2Button2.getX();
                int w2ButtonCenterY3 = w2CellY2 + (w2Button2.getHeight() / 2) + (int) w2Button2.getY();
                int w2ButtonCenterX4 = w2Button2.getWidth();
                int w2ButtonCenterY4 = w2Button2.getHeight();

                ViewGroup gameFrameLayout2 = (FrameLayout) gameTour2.firstPointer.getParent();
                int gameFrameX2 = (int) gameFrameLayout2.getX();
                int gameFrameY2 = gameFrameLayout2.getHeight();

                // The 100 ms delay schedules a mode 0 TourHighlight, which moves on to step 4 when
                // its message is dismissed.
                TourSpeechListener.runDelayed(100L, new TourHighlight(
                        gameTour2,
                        gameFrameX2,
                        gameFrameY2,
                        w1Button2,
                        w1ButtonCenterX2,
                        w1ButtonCenterY2,
                        w1ButtonWidth2,
                        w1ButtonHeight2,
                        w2Button2,
                        w2ButtonCenterX3,
                        w2ButtonCenterY3,
                        w2ButtonCenterX4,
                        w2ButtonCenterY4, 0));
                return;
            case 2:
                GameTour gameTour3 = this.owner;
                Resources appResources3 = IxravanApp.getAppResources();
                // Mode 2 takes both names from lowerTexts.
                int l1Id3 = appResources3.getIdentifier(gameTour3.lowerTexts[0], "id",
                        gameTour3.game.getPackageName());
                int l2Id3 = IxravanApp.getAppResources().getIdentifier(gameTour3.lowerTexts[1], "id",
                        gameTour3.game.getPackageName());
                ImageButton w1Button3 = (ImageButton) gameTour3.root.findViewById(l1Id3);
                ImageButton w2Button3 = (ImageButton) gameTour3.root.findViewById(l2Id3);

                ViewGroup w1ParentCell3 = (LinearLayout) w1Button3.getParent();
                ViewGroup w2ParentCell3 = (LinearLayout) w2Button3.getParent();
                int w1CellX3 = (int) w1ParentCell3.getX();
                int w1CellY3 = (int) w1ParentCell3.getY();
                int w2CellX3 = (int) w2ParentCell3.getX();
                int w2CellY3 = (int) w2ParentCell3.getY();
                int w1ButtonCenterX3 = w1CellX3 + (w1Button3.getWidth() / 2) + (int) w1Button3.getX();
                int w1ButtonCenterY3 = w1CellY3 + (w1Button3.getHeight() / 2) + (int) w1Button3.getY();
                int w1ButtonWidth3 = w1Button3.getWidth();
                int w1ButtonHeight3 = w1Button3.getHeight();
                int w2ButtonCenterX5 = w2CellX3 + (w2Button3.getWidth() / 2) + (int) w2Button3.getX();
                int w2ButtonCenterY5 = w2CellY3 + (w2Button3.getHeight() / 2) + (int) w2Button3.getY();
                int w2ButtonCenterX6 = w2Button3.getWidth();
                int w2ButtonCenterY6 = w2Button3.getHeight();

                ViewGroup gameFrameLayout3 = (FrameLayout) gameTour3.firstPointer.getParent();
                int gameFrameX3 = (int) gameFrameLayout3.getX();
                int gameFrameY3 = gameFrameLayout3.getHeight();

                // Mode 2 puts the second looked-up button first and builds a mode 1 highlight,
                // which leads to step 5 with the mode 1 constant.
                TourSpeechListener.runDelayed(100L, new TourHighlight(
                        gameTour3,
                        gameFrameX3,
                        gameFrameY3,
                        w2Button3,
                        w2ButtonCenterX5,
                        w2ButtonCenterY5,
                        w2ButtonCenterX6,
                        w2ButtonCenterY6,
                        w1Button3,
                        w1ButtonCenterX3,
                        w1ButtonCenterY3,
                        w1ButtonWidth3,
                        w1ButtonHeight3, 1));
                return;
            case 3:
                // Mode 3 sets only the tip text and the speech state before it looks up the cards
                // from otherTexts.
                String stringRes = IxravanApp.getStringRes(2131886864);
                GameTour gameTour4 = this.owner;
                gameTour4.currentSpeech = stringRes;
                gameTour4.tipText.setText(IxravanApp.getStringRes(2131886864));
                if (gameTour4.speakAloud) {
                    gameTour4.onSpeechStart();
                } else {
                    gameTour4.onSpeechEnd();
                }
                Resources appResources4 = IxravanApp.getAppResources();
                int l1Id4 = appResources4.getIdentifier(gameTour4.otherTexts[0], "id",
                        gameTour4.game.getPackageName());
                int l2Id4 = IxravanApp.getAppResources().getIdentifier(gameTour4.otherTexts[1], "id",
                        gameTour4.game.getPackageName());
                ImageButton w1Button4 = (ImageButton) gameTour4.root.findViewById(l1Id4);
                ImageButton w2Button4 = (ImageButton) gameTour4.root.findViewById(l2Id4);

                ViewGroup w1ParentCell4 = (LinearLayout) w1Button4.getParent();
                ViewGroup w2ParentCell4 = (LinearLayout) w2Button4.getParent();
                int w1CellX4 = (int) w1ParentCell4.getX();
                int w1CellY4 = (int) w1ParentCell4.getY();
                int w2CellX4 = (int) w2ParentCell4.getX();
                int w2CellY4 = (int) w2ParentCell4.getY();
                int w1ButtonCenterX4 = w1CellX4 + (w1Button4.getWidth() / 2) + (int) w1Button4.getX();
                int w1ButtonCenterY4 = w1CellY4 + (w1Button4.getHeight() / 2) + (int) w1Button4.getY();
                int w1ButtonWidth4 = w1Button4.getWidth();
                int w1ButtonHeight4 = w1Button4.getHeight();
                int w2ButtonCenterX7 = w2CellX4 + (w2Button4.getWidth() / 2) + (int) w2Button4.getX();
                int w2ButtonCenterY7 = w2CellY4 + (w2Button4.getHeight() / 2) + (int) w2Button4.getY();
                int w2ButtonCenterX8 = w2Button4.getWidth();
                int w2ButtonCenterY8 = w2Button4.getHeight();

                ViewGroup gameFrameLayout4 = (FrameLayout) gameTour4.firstPointer.getParent();
                int gameFrameX4 = (int) gameFrameLayout4.getX();
                int gameFrameY4 = gameFrameLayout4.getHeight();

                // The mode 2 highlight leads to step 6 and carries the mode 2 constant.
                TourSpeechListener.runDelayed(100L, new TourHighlight(
                        gameTour4,
                        gameFrameX4,
                        gameFrameY4,
                        w1Button4,
                        w1ButtonCenterX4,
                        w1ButtonCenterY4,
                        w1ButtonWidth4,
                        w1ButtonHeight4,
                        w2Button4,
                        w2ButtonCenterX7,
                        w2ButtonCenterY7,
                        w2ButtonCenterX8,
                        w2ButtonCenterY8, 2));
                return;
            default:
                GameTour gameTour5 = this.owner;
                // The pointer is placed relative to the tour message frame. It is hidden while its
                // margins change and shown again after setLayoutParams.
                FrameLayout frameLayout5 = (FrameLayout) gameTour5.root.findViewById(R.id.tourMessageFrame);
                gameTour5.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gameTour5.hintPointer.getLayoutParams();
                // In portrait the pointer starts at the frame's bottom-left, and in landscape at
                // its top-right. For example, a frame 400 wide and 300 high gives (0, 300) in
                // portrait and (400, 0) in landscape.
                if (gameTour5.game.isPortrait()) {
                    Log.d("*#*#*TOUR", "Portrait delay button");
                    params.leftMargin = 0;
                    params.topMargin = frameLayout5.getHeight();
                } else {
                    Log.d("*#*#*TOUR", "Landscape delay button");
                    params.leftMargin = frameLayout5.getWidth();
                    params.topMargin = 0;
                }
                gameTour5.hintPointer.setLayoutParams(params);
                gameTour5.hintPointer.setVisibility(View.VISIBLE);
                // The start point matches the margins set for the current orientation.
                int[] from = new int[]{params.leftMargin, params.topMargin};
                int[] to = new int[4];
                // The target is rightHintBtn, whose FrameLayout cell and row positions are added
                // to reach the same coordinate space as the card centres.
                Button delayButton = (Button) gameTour5.root.findViewById(R.id.rightHintBtn);
                ViewGroup cellParent = (FrameLayout) delayButton.getParent();
                ViewGroup rowParent = (ViewGroup) cellParent.getParent();
                float cellX = cellParent.getX() + rowParent.getX();
                // For example, a button at x 10 in a cell at 50 on a row at 200, with width 80,
                // gives a centre x of 260 + 40 = 300.
                to[0] = (int) (delayButton.getX() + cellX) + (delayButton.getWidth() / 2);
                float cellY = cellParent.getY() + rowParent.getY();
                to[1] = (int) (delayButton.getY() + cellY) + (delayButton.getHeight() / 2);
                // The target array uses the same {centre x, centre y, width, height} layout as the
                // card rectangles.
                to[2] = delayButton.getWidth();
                to[3] = delayButton.getHeight();

                // The returned animation is kept on the tour, so the skip listener can cancel it.
                gameTour5.animation = ViewHelper.startColorTransition(
                        gameTour5.hintPointer,
                        from,
                        to,
                        new RevealCallback(gameTour5, frameLayout5, to, 1));
                return;
        }
    }
}
