/*
 * Handles a tap on one of a quiz's three answers. It plays a cue if the tapped slot is the
 * question's correctSlot and an alert otherwise, then stops the countdown, locks the answers,
 * records the pick, shows the result icons and re-enables start. The mode decides the slot: 0
 * tests correctSlot 1 and records 2, 1 tests 2 and records 3, and any other mode tests 0 and
 * records 1, so the recorded value is always the tested slot plus one.
 */
package app.ixravan.listeners;

import android.view.View;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;

public final class AnswerClickListener implements View.OnClickListener {
    public final int mode;

    public final Question answer;

    public final Dialog_Quiz quiz;

    /**
     * mode is fixed at construction and decides which answer slot this listener stands for.
     */
    public AnswerClickListener(Dialog_Quiz quiz, Question answer, int mode) {
        this.mode = mode;
        this.quiz = quiz;
        this.answer = answer;
    }

    @Override
    public final void onClick(View view) {
        Question question = this.answer;
        Dialog_Quiz quiz;
        switch(this.mode) {
            case 0:
                if(question.correctSlot == 1) {
                    IxravanApp.getGameStateValue().playCueSound();
                } else {
                    IxravanApp.getGameStateValue().playAlertSound();
                }

                quiz = this.quiz;
                // The countdown is stopped first. Negating tickSeconds keeps its size but flips the
                // sign: 12 becomes -12.
                quiz.countdownTimer.cancel();
                quiz.tickSeconds = -quiz.tickSeconds;
                quiz.setAnswersEnabled(false);
                // With mode 0 and correctSlot 1, the cue plays and 2 is passed here. That is the
                // same 1-based form the adapter reads as status, where status - 1 == correctSlot
                // means a correct pick.
                quiz.applyAnswer(2, question, true);
                quiz.showResultIcons(question);
                quiz.setStartEnabled(true);
                return;
            case 1:
                if(question.correctSlot == 2) {
                    IxravanApp.getGameStateValue().playCueSound();
                } else {
                    IxravanApp.getGameStateValue().playAlertSound();
                }

                quiz = this.quiz;
                quiz.countdownTimer.cancel();
                quiz.tickSeconds = -quiz.tickSeconds;
                quiz.setAnswersEnabled(false);
                quiz.applyAnswer(3, question, true);
                quiz.showResultIcons(question);
                quiz.setStartEnabled(true);
                return;
            default:
                if(question.correctSlot == 0) {
                    IxravanApp.getGameStateValue().playCueSound();
                } else {
                    IxravanApp.getGameStateValue().playAlertSound();
                }

                quiz = this.quiz;
                quiz.countdownTimer.cancel();
                quiz.tickSeconds = -quiz.tickSeconds;
                quiz.setAnswersEnabled(false);
                quiz.applyAnswer(1, question, true);
                quiz.showResultIcons(question);
                quiz.setStartEnabled(true);
                return;
        }
    }
}
