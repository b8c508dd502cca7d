/*
 * Loops a video: when playback completes, it starts the video view again on the target page. The
 * mode picks the view: 0 for a quiz dialog, 1 for a series dialog and any other value for a game
 * page's background video.
 */
package app.ixravan.listeners;

import android.media.MediaPlayer;

import app.ixravan.ixravan.activities.Dialog_Quiz;
import app.ixravan.ixravan.activities.Dialog_Series;
import app.ixravan.ixravan.activities.Page_Game;

public final class VideoLoopListener implements MediaPlayer.OnCompletionListener {
    public final int mode;

    /**
     * The target must be an instance of the class its mode expects, or the cast in onCompletion
     * throws ClassCastException.
     */
    public final MenuBaseActivity target;

    public VideoLoopListener(MenuBaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        switch(this.mode) {
            case 0:
                ((Dialog_Quiz)this.target).videoView.start();
                return;
            case 1:
                ((Dialog_Series)this.target).videoView.start();
                return;
            default:
                ((Page_Game)this.target).backgroundVideo.start();
                return;
        }
    }
}
