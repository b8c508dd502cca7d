package messaging;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.ixravan.adapters.Invite;
import app.ixravan.game.CardFlipRunnable;
import app.ixravan.game.MainScreen;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;
import app.ixravan.ixravan.activities.Page_Help;
import app.ixravan.ixravan.activities.Page_Main;
import app.ixravan.tour.DismissListener;
import app.ixravan.tour.GameTour;
import app.ixravan.tour.TourAnimationListener2;
import app.net.BackgroundTask;
import app.net.MainThreadAction;
import app.spans.RateUpdateCallback;
import app.spans.Refreshable;
import app.spans.ViewHelper;

import container.FormData;
import components.InstanceFactory;

/**
 * Small jobs handed on to run later; kind selects the job and first to third hold what it works
 * on.
 * Speech-rate bar callbacks (RateUpdateCallback), each reading its text again at the new rate:
 * 9 the help page's open chapter (Page_Help, its stop frame and play line), 11 the music dialog's
 * sample (speak and stop buttons: the speech stops and the speak button shows again), 23 the owl's
 * state on the main page, 27 the settings screen's search query (MainScreen).
 * 3 the handler given to a Firebase deferred provider (first the holder of the provider).
 * 10 on the main thread after the answer delay (CardFlipRunnable, overlay, answer text): unless
 * another flip came since, the answer closes as a tap on its text does.
 * 15 after the tour's 200 ms pause (GameTour, start point, target bounds): the pointer moves from
 * the start point to the quit button.
 * 17 the Firebase component factory of a library version (first the version).
 * 22 the quiz's answers become clickable once the question has faded in, unless it is already
 * answered (Dialog_Quiz); 25 the same once the last answer has faded in (as the Refreshable ending
 * the quiz's fade chain).
 * 24 on the network thread, the invites just read for the challenge page are logged.
 */
public final class DelayedAction implements RateUpdateCallback, MainThreadAction, DismissListener, Runnable,
        BackgroundTask, InstanceFactory, Refreshable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DelayedAction(Object first, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = null;
        this.third = null;
    }

    public DelayedAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onRateUpdated() {
        switch (this.kind) {
            case 9: {
                Page_Help page = (Page_Help) this.first;
                if (page.speakOn) {
                    IxravanApp.stopTts();
                    page.speakLastText((FrameLayout) this.second, (ViewGroup) this.third);
                }
                return;
            }
            case 11:
                IxravanApp.stopTts();
                ((Button) this.second).setVisibility(View.VISIBLE);
                ((Button) this.third).setVisibility(View.GONE);
                return;
            case 23: {
                Page_Main page = (Page_Main) this.first;
                if (page.owlSpeaks) {
                    IxravanApp.stopTts();
                    page.showOwlInfoDialog();
                }
                return;
            }
            default: {
                // Kind 27.
                MainScreen screen = (MainScreen) this.first;
                if (screen.searchActive && screen.savedQuery != null && screen.savedQuery.length() > 0) {
                    IxravanApp.stopTts();
                    screen.runSearch(screen.savedQuery);
                }
                return;
            }
        }
    }

    @Override
    public void execute() {
        // Kind 10: the answer of a turn still open closes as a tap on it (its ChoiceClickListener) closes it.
        CardFlipRunnable flip = (CardFlipRunnable) this.first;
        if (flip.flipTime == flip.flipState.fontWeight) {
            ((View) this.third).performClick();
        }
    }

    @Override
    public void onDismiss() {
        // Kind 15.
        GameTour tour = (GameTour) this.first;
        int[] bounds = (int[]) this.third;
        if (tour.stopped) return;
        tour.hintPointer.setVisibility(View.VISIBLE);
        tour.animation = ViewHelper.startColorTransition(tour.hintPointer, (int[]) this.second, bounds, new TourAnimationListener2(tour, bounds, 0));
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 25:
                // Kind 22's second step, on the UI thread.
                enableOpenAnswers((Dialog_Quiz) this.first);
                return;
            default:
                // Kind 22: the timer thread hands the step to the UI thread.
                ((Dialog_Quiz) this.first).runOnUiThread(new DelayedAction(this.first, 25));
                return;
        }
    }

    @Override
    public void runTask() {
        // Kind 24.
        for (Object item : (ArrayList) this.first) {
            Invite invite = (Invite) item;
            Log.d("*#*#*INVITE", "Invite " + invite.inviteId + " from " + invite.nickname + " for " + invite.gameName);
        }
    }

    @Override
    public Object create(FormData container) {
        // Kind 17.
        return this.first;
    }

    @Override
    public void refresh() {
        // Kind 25.
        enableOpenAnswers((Dialog_Quiz) this.first);
    }

    /**
     * The answers open only while the shown question is unanswered: an answer, a time-out or an
     * answer restored on a resume keeps them closed.
     */
    private static void enableOpenAnswers(Dialog_Quiz quiz) {
        java.util.List questions = quiz.questions;
        int shown = quiz.currentQuestion;
        if (questions != null && shown >= 1 && shown <= questions.size()
                && ((app.ixravan.listeners.Question) questions.get(shown - 1)).status == 0) {
            quiz.setAnswersEnabled(true);
        }
    }
}
