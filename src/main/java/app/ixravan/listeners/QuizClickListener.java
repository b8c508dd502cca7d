/*
 * Handles three quiz buttons. Modes 0 and 1 do the same thing: they play a short sound when sound
 * is enabled, then flip proverbState and show the proverb or the video for the new value. Any
 * other mode uses up one repeat, saves the count to the saved-game preferences and resets the quiz
 * to its starting state before rebuilding the layout.
 */
package app.ixravan.listeners;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import app.spans.SoundCompletionListener;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;

public final class QuizClickListener implements View.OnClickListener {
    public final int mode;

    public final Dialog_Quiz quiz;

    public QuizClickListener(Dialog_Quiz quiz, int mode) {
        this.mode = mode;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        Dialog_Quiz quiz = this.quiz;
        switch(this.mode) {
            case 0:
                MultiTaskHandler handler = IxravanApp.getGameStateValue();
                if(IxravanApp.isSoundEnabled()) {
                    // A new MediaPlayer is created on each tap from the game state's target
                    // activity, and the completion listener built with 11 is attached before
                    // start.
                    MediaPlayer player = MediaPlayer.create((MenuBaseActivity)handler.target, 2131820561);
                    player.setOnCompletionListener(new SoundCompletionListener(11));
                    player.start();
                }

                // The compound assignment flips the field and passes the new value, so false
                // becomes true on the first tap and goes back to false on the next.
                quiz.showProverbOrVideo(quiz.proverbState ^= true);
                return;
            case 1:
                handler = IxravanApp.getGameStateValue();
                if(IxravanApp.isSoundEnabled()) {
                    MediaPlayer player = MediaPlayer.create((MenuBaseActivity)handler.target, 2131820561);
                    player.setOnCompletionListener(new SoundCompletionListener(11));
                    player.start();
                }

                quiz.showProverbOrVideo(quiz.proverbState ^= true);
                return;
            default:
                IxravanApp.getGameStateValue().playClickSound();
                // The count is decremented in memory first so that the value written below is the
                // new count; for example, 3 becomes 2 and 2 is stored.
                quiz.repeatCount--;
                SharedPreferences.Editor editor = IxravanApp.getSavedGamePrefs().edit();
                editor.putInt("app.ixravan.ixravan.quiz.repeatcount", quiz.repeatCount);
                // The count now holds across the page's rebuilds, until a new level's result
                editor.putBoolean("app.ixravan.ixravan.quiz.persiststatus", true);
                editor.apply();
                // The index, the question list, the started and footer flags are set before
                // updateLayoutForState, so the layout sees the reset state and the new round's
                // scores start from 0.
                quiz.currentQuestion = 0;
                quiz.started = false;
                quiz.questions = null;
                quiz.footerVisible = true;
                quiz.updateLayoutForState();
        }

    }
}
