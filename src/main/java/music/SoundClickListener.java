/*
 * Plays a sound on click even when sound effects are turned off: it saves the current setting,
 * forces it on, plays, then restores the saved value. Mode 0 plays the game state's click sound.
 * Modes 1, 2 and any other value each play their own raw resource through a new MediaPlayer, with
 * a SoundCompletionListener code of 10, 16 or 15.
 */
package music;

import android.media.MediaPlayer;
import android.view.View;

import app.ixravan.ixravan.IxravanApp;

import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;

import app.spans.SoundCompletionListener;

public final class SoundClickListener implements View.OnClickListener {
    public final int mode;

    public SoundClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                boolean isSoundEffectsEnabled = IxravanApp.isSoundEnabled();
                // The forced value holds only between the two setSoundEffectsEnabled calls, and
                // the saved one comes back right after the sound call.
                IxravanApp.setSoundEffectsEnabled(true);
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp.setSoundEffectsEnabled(isSoundEffectsEnabled);
                return;
            case 1:
                boolean isSoundEffectsEnabled2 = IxravanApp.isSoundEnabled();
                IxravanApp.setSoundEffectsEnabled(true);
                MultiTaskHandler gameStateValue = IxravanApp.getGameStateValue();
                if (IxravanApp.isSoundEnabled()) {
                    // MediaPlayer.create receives the game state's target, cast to
                    // MenuBaseActivity, as its Context.
                    MediaPlayer player = MediaPlayer.create((MenuBaseActivity) gameStateValue.target, 2131820546);
                    player.setOnCompletionListener(new SoundCompletionListener(10));
                    // start begins playback without blocking, so restoring the setting just below
                    // does not cut off a sound already started.
                    player.start();
                }
                IxravanApp.setSoundEffectsEnabled(isSoundEffectsEnabled2);
                return;
            case 2:
                boolean isSoundEffectsEnabled3 = IxravanApp.isSoundEnabled();
                IxravanApp.setSoundEffectsEnabled(true);
                MultiTaskHandler gameStateValue2 = IxravanApp.getGameStateValue();
                if (IxravanApp.isSoundEnabled()) {
                    MediaPlayer player = MediaPlayer.create((MenuBaseActivity) gameStateValue2.target, 2131820565);
                    player.setOnCompletionListener(new SoundCompletionListener(16));
                    player.start();
                }
                IxravanApp.setSoundEffectsEnabled(isSoundEffectsEnabled3);
                return;
            // Every mode other than 0, 1 or 2 lands here.
            default:
                boolean isSoundEffectsEnabled4 = IxravanApp.isSoundEnabled();
                IxravanApp.setSoundEffectsEnabled(true);
                MultiTaskHandler gameStateValue3 = IxravanApp.getGameStateValue();
                if (IxravanApp.isSoundEnabled()) {
                    MediaPlayer player = MediaPlayer.create((MenuBaseActivity) gameStateValue3.target, 2131820550);
                    player.setOnCompletionListener(new SoundCompletionListener(15));
                    player.start();
                }
                IxravanApp.setSoundEffectsEnabled(isSoundEffectsEnabled4);
                return;
        }
    }
}
