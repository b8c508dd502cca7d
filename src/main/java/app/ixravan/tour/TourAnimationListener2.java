package app.ixravan.tour;

import android.view.animation.Animation;

import app.spans.ViewHelper;

public final class TourAnimationListener2 extends NoOpAnimationListener {
    public final   int       mode;
    public final     TourSpeechListener owner;
    public final   int[] args;

    public TourAnimationListener2(TourSpeechListener owner, int[] args, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.args = args;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                GameTour gameTour = (GameTour) owner;
                gameTour.animation = null;
                if (!gameTour.stopped) {
                    ViewHelper.startDefaultFlip(gameTour.hintPointer, new TourAnimationListener(this));
                    return;
                }
                return;
            case 1:
                GameTour gameTour2 = (GameTour) owner;
                gameTour2.animation = null;
                if (!gameTour2.stopped) {
                    ViewHelper.startDefaultFlip(gameTour2.hintPointer, new TourAnimationListener(this, (byte)0));
                    return;
                }
                return;
            case 2:
                GameTour gameTour3 = (GameTour) owner;
                gameTour3.animation = null;
                if (!gameTour3.stopped) {
                    ViewHelper.startDefaultFlip(gameTour3.hintPointer, new TourAnimationListener(this, '\u0000'));
                    return;
                }
                return;
            case 3:
                GameTour gameTour4 = (GameTour) owner;
                gameTour4.animation = null;
                if (!gameTour4.stopped) {
                    ViewHelper.startDefaultFlip(gameTour4.hintPointer, new TourAnimationListener(this, 0));
                    return;
                }
                return;
            case 4:
                GameTour gameTour5 = (GameTour) owner;
                gameTour5.animation = null;
                if (!gameTour5.stopped) {
                    ViewHelper.startDefaultFlip(gameTour5.hintPointer, new TourAnimationListener(this, (short)0));
                    return;
                }
                return;
            default:
                TourScreenAlt tourScreenAlt = (TourScreenAlt) owner;
                if (!tourScreenAlt.stopped) {
                    ViewHelper.startRotateFlip(
                            tourScreenAlt.handPointer,
                            25,
                            new TourAnimationListener(this, (byte) 0, false));
                    return;
                }
                return;
        }
    }
}
