package app.spans;

import android.media.MediaPlayer;

/**
 * Frees a one-shot sound effect's player once it has played. Every caller creates a new
 * MediaPlayer per sound, so each finished player is released here; kind only tells the callers
 * apart.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;

    public SoundCompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.release();
    }
}
