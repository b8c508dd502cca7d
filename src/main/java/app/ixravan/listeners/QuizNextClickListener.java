/*
 * Handles the quiz's close and next buttons. Modes 0 and 1 both cancel any running countdown and
 * finish the quiz. Other modes move to the next question; past the last one, they score and save
 * the game state and then either call onQuizFinished(false) or recreate the page, depending on
 * shouldShowAds.
 */
package app.ixravan.listeners;

import android.view.View;

import app.spans.CountdownTimer;
import app.ixravan.data.ReceiverHelper;
import state.GameState;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;

public final class QuizNextClickListener implements View.OnClickListener {
    public final int mode;

    public final Dialog_Quiz quiz;

    public QuizNextClickListener(Dialog_Quiz quiz, int mode) {
        this.mode = mode;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                IxravanApp.getGameStateValue().playClickSound();
                Dialog_Quiz quiz = this.quiz;
                CountdownTimer timer = quiz.countdownTimer;
                if(timer != null) {
                    timer.cancel();
                }

                quiz.finish();
                return;
            }
            case 1: {
                IxravanApp.getGameStateValue().playClickSound();
                Dialog_Quiz quiz = this.quiz;
                CountdownTimer timer = quiz.countdownTimer;
                if(timer != null) {
                    timer.cancel();
                }

                quiz.finish();
                return;
            }
            default: {
                IxravanApp.getGameStateValue().playClickSound();
                Dialog_Quiz quiz = this.quiz;
                quiz.currentQuestion++;
                // Progress is saved with the incremented index before the code decides whether
                // another question remains.
                Dialog_Quiz.saveProgress(quiz, true);
                // With 10 questions, an index of 10 still shows a question and 11 ends the round.
                if(quiz.currentQuestion <= quiz.questions.size()) {
                    // Each new question starts its countdown value at 30, replacing the negated
                    // value left behind by an answer tap.
                    quiz.tickSeconds = 30;
                    CountdownTimer timer = quiz.countdownTimer;
                    if(timer != null) {
                        timer.cancel();
                    }

                    quiz.setStartEnabled(false);
                    quiz.resetAnswerBackgrounds();
                    quiz.showQuestion();
                } else {
                    quiz.footerVisible = false;
                    GameState state = quiz.gameState;
                    // The score is computed from the state before saveState writes it.
                    state.score = ReceiverHelper.calculate(state);
                    ReceiverHelper.saveState(quiz.gameState);
                    if(IxravanApp.shouldShowAds()) {
                        quiz.onQuizFinished(false);
                    } else {
                        quiz.recreate();
                    }
                }
            }
        }

    }
}
