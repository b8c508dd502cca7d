package app.ixravan.tour;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;

import app.spans.ViewHelper;

public final class RevealCallback extends NoOpAnimationListener {

    public final int kind;
    public final GameTour scene;

    public final View view;

    public final int[] bounds;


    public RevealCallback(GameTour scene, FrameLayout view, int[] bounds, int kind) {
        this.kind = kind;
        this.scene = scene;
        this.view = view;
        this.bounds = bounds;
    }

    public RevealCallback(GameTour scene, int[] bounds, Button view) {
        this.kind = 4;
        this.scene = scene;
        this.bounds = bounds;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                scene.animation = null;

                if (!scene.stopped) {
                    ViewHelper.startDefaultFlip(scene.hintPointer, new TourAnimationListener(this));
                }
                return;


            case 1:
                scene.animation = null;

                if (!scene.stopped) {
                    ViewHelper.startDefaultFlip(scene.hintPointer, new TourAnimationListener(this, (byte) 0));
                }
                return;


            case 2:
                scene.animation = null;

                if (!scene.stopped) {
                    ViewHelper.startDefaultFlip(scene.hintPointer, new TourAnimationListener(this, '\u0000'));
                }
                return;


            case 3:
                scene.animation = null;

                if (!scene.stopped) {
                    ViewHelper.startDefaultFlip(scene.hintPointer, new TourAnimationListener(this, (short) 0));
                }
                return;


            default:
                scene.animation = null;

                if (!scene.stopped) {
                    ViewHelper.startDefaultFlip(scene.hintPointer, new TourAnimationListener(this, 0));
                }
        }
    }
}
