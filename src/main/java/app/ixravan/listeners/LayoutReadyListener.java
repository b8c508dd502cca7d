/*
 * Runs one-off work once a view tree has been laid out, and mode decides which: 0 taps a quiz's
 * start button, 1 prepares a game page, and 2 passes a laid-out view's width and height to a size
 * listener on another layout. Each branch first unregisters this listener, so it fires once per
 * registration even though global layout events repeat.
 */
package app.ixravan.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.net.BackgroundThreads;
import app.ixravan.callbacks.LayoutCallback;
import app.ixravan.game.LayoutSizeListener;
import app.ixravan.tasks.DelayedTask;
import app.ixravan.ixravan.activities.Dialog_Quiz;
import app.ixravan.ixravan.activities.Page_Game;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;

    /**
     * The field is typed as KeyEvent.Callback because both Activity and View implement it. It can
     * therefore hold the owning page in modes 0 and 1 and a LinearLayout in mode 2.
     */
    public final KeyEvent.Callback owner;

    public final ViewGroup view;

    public LayoutReadyListener(MenuBaseActivity owner, ViewGroup view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    /**
     * This constructor always builds mode 2. Here view is the layout that is measured and owner is
     * the layout that receives the sizes.
     */
    public LayoutReadyListener(LinearLayout view, LinearLayout owner) {
        this.mode = 2;
        this.view = (ViewGroup)view;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        switch(this.mode) {
            case 0: {
                this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((Dialog_Quiz)this.owner).startButton.performClick();
                return;
            }
            case 1: {
                RelativeLayout layout = (RelativeLayout)this.view;
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Page_Game game = (Page_Game)this.owner;
                // The screen is kept on for the game page before either path below runs.
                game.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if(game.gameData.content != null) {
                    Page_Game.buildLayout(game, layout);
                } else {
                    // game data not loaded yet: schedule a delayed retry
                    LayoutCallback callback = new LayoutCallback(this, 23);
                    BackgroundThreads.postToNetwork(new DelayedTask(callback, 4, 1000L));
                }
                return;
            }
            default: {
                View layout = (LinearLayout)this.view;
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // These are read inside the layout callback, after the view has been measured;
                // before its first layout they would be 0.
                int width = layout.getWidth();
                int height = layout.getHeight();
                LinearLayout target = (LinearLayout)this.owner;
                if(target != null) {
                    target.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(target, width, height));
                }
                return;
            }
        }
    }
}
