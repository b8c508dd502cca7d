/*
 * Runs a quiz screen where each question has three answers and one is correct. onCreate reads the
 * game label, level and score from the intent extras. applyLayout binds the views, restores an
 * interrupted round from shared preferences, then calls updateLayoutForState, which does one of
 * three things: posts a RequestHelper to the network thread, builds the results page, or resumes
 * play through startQuiz and showQuestion. showQuestion fills the current question, wires the
 * answer listeners and drives a CountdownTimer. applyAnswer colours the chosen answer and updates
 * the counts. Progress lives in shared fields (currentQuestion, questions, gameState.good and bad,
 * tickSeconds) and is mirrored both in preferences, using string separators, and in the
 * instance-state bundle.
 */
package app.ixravan.ixravan.activities;

import messaging.DelayedAction;

import state.GameState;

import app.ixravan.work.RequestHelper;
import app.ixravan.work.ApiCallbackHandler;

import android.animation.AnimatorSet;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.QuizClickListener;
import app.ixravan.listeners.AnswerClickListener;
import app.ixravan.listeners.QuizAnimateClickListener;
import app.ixravan.listeners.VideoLoopListener;
import app.ixravan.listeners.QuizNextClickListener;
import app.ixravan.listeners.QuizTimerTask;
import app.ixravan.listeners.Question;
import app.ixravan.listeners.MultiTaskHandler;
import app.ixravan.listeners.QuizAnswerAdapter;

import app.spans.CountdownTimer;
import app.spans.ActionHolder;
import app.spans.SoundCompletionListener;
import app.spans.ViewHelper;

import timing.TickTask;

import app.ixravan.game.Proverb;

import app.game.Backgrounds;

import app.ixravan.data.ReceiverHelper;

import app.net.ApiClient;
import app.net.BackgroundThreads;

import app.ixravan.handlers.LanguageRepository;
import app.ixravan.handlers.MultiCallback;

import adapters.AnswerListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Quiz Game.
 * There you see 3 answers, only 1 is right.
 */
@SuppressWarnings("unused")
public class Dialog_Quiz extends MenuBaseActivity
{

    /**
     * Zero is used both as the index meaning no question has been reached yet and as the starting
     * value for counters and for the hour, minute and second arguments of the timer format.
     */
    public static final int START_INDEX = 0;
    /**
     * Holds the label, level and score taken from the intent, plus the good and bad answer counts
     * that the results page and preferences read.
     */
    public GameState gameState;
    /**
     * Raw list of Question objects, cast on every read. onSaveInstanceState casts it to
     * ArrayList<Question>, so every assignment here supplies an ArrayList.
     */
    public List questions;
    public Button startButton, continueButton;
    public TextView questionCounter, correctCounter, wrongCounter, timerText;
    public CountdownTimer countdownTimer;
    public FrameLayout answerOneFrame, answerTwoFrame, answerThreeFrame;
    public TextView answerOneText, answerTwoText, answerThreeText, questionText;
    public TextView correctMarkOne, resultIconOne, resultIconTwo;
    public TextView wrongIconOne, wrongIconTwo, wrongIconThree;
    public TextView categoryText;
    /**
     * One-based while playing, because showQuestion reads index currentQuestion - 1. Zero means
     * not started, and a value above 4 selects the results page in updateLayoutForState.
     */
    public int currentQuestion;
    public boolean started;
    /**
     * Seconds allowed for the current question. A value of zero or less makes showQuestion show
     * the solution instead of accepting answers. It is restored from the quiz timer preference,
     * defaulting to 30.
     */
    public int tickSeconds = 30;
    /**
     * True only when the quiz-shown preference was explicitly stored as false before this launch;
     * see onCreate.
     */
    public boolean firstPlay = false;
    /**
     * Chooses between the start button (true) and the continue button (false) in
     * updateLayoutForState; it is cleared once the results page is built.
     */
    public boolean footerVisible = true;
    /**
     * Cached proverb text. An empty or null value makes showProverbOrVideo pick one from the
     * application's proverb list.
     */
    public String proverb = "";
    /**
     * Passed to showProverbOrVideo when the results page is built, choosing the proverb branch
     * over the answer-message branch.
     */
    public boolean proverbState = false;
    public AnimatorSet pulseAnimator;
    public VideoView videoView;
    /**
     * While above zero, showProverbOrVideo shows the HTML link instead of the video or picture.
     * applyLayout resets it to 2 unless the persiststatus preference is true.
     */
    public int repeatCount = 2;
    /**
     * String-resource pools for the closing message; randomAnswerMessageId picks a pool by the
     * number of correct answers.
     */
    public final int[] answerIdsBasic = {
        R.string.navi_answer_9,
        R.string.navi_answer_10
    };
    public final int[] answerIdsLevelThree = {
        R.string.navi_answer_11,
        R.string.navi_answer_12
    };
    public final int[] answerIdsLevelFour = {
        R.string.navi_answer_13,
        R.string.navi_answer_14
    };
    public final int[] answerIdsLevelFive = {
        R.string.navi_answer_15,
        R.string.navi_answer_16,
        R.string.navi_answer_17
    };
    /**
     * Built around the root layout in applyLayout; showQuestion uses it to animate the question
     * text into view.
     */
    public MultiCallback fader;

    @Override
    public final void inflatePortraitLayout(LayoutInflater inflater) {
        setContentView(R.layout.layout_quiz_portrait);
    }

    @Override
    public final void inflateLandscapeLayout(LayoutInflater inflater) {
        setContentView(R.layout.layout_quiz_landscape);
    }

    /**
     * Creates Quiz Object.
     *
     * @param bundle Bundle
     */
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        gameState = new GameState();
        Bundle extras = getIntent().getExtras();

        // The "gamescore" extra is stored in gameState.speed, and the same key is used again when
        // saving instance state.
        gameState.label = extras.getString("gamelabel");
        gameState.level = extras.getInt("gamelevel");
        gameState.speed = extras.getInt("gamescore");
        gameState.backside = extras.getString("backside");
        proverb = "";
        SharedPreferences savedGamePrefs = IxravanApp.getSavedGamePrefs();
        // The default is true, so firstPlay becomes true only if the key was previously stored as
        // false. The key is then overwritten with true, so the next launch gets false.
        firstPlay = !savedGamePrefs.getBoolean("app.ixravan.ixravan.wmeplay.quizIsShown", true);
        SharedPreferences.Editor editor = savedGamePrefs.edit();
        editor.putBoolean("app.ixravan.ixravan.wmeplay.quizIsShown", true);
        editor.apply();

        Log.e("*#*#*QUIZ", "Playing for " + gameState.label +
            ", level " + gameState.level +
            ", to earn 25% of score " + gameState.speed + ", will score: " + firstPlay);
    }

    @Override
    public final void prepareDialogs() {

    }

    @Override
    public final void loadContent() {
    }

    @Override
    public final void applyLayout() {
        // Keeps this dialog-styled activity open when the user touches outside its window.
        setFinishOnTouchOutside(false);
        LinearLayout adView = findViewById(R.id.adView);
        updateAdBanner(adView);
        SharedPreferences savedGamePrefs = IxravanApp.getSavedGamePrefs();
        // Unless the persiststatus flag is set, the repeat count is forced back to 2 and stored;
        // otherwise the stored value is read, with 0 as the fallback.
        if (!savedGamePrefs.getBoolean("app.ixravan.ixravan.quiz.persiststatus", false)) {
            SharedPreferences.Editor diamonds = savedGamePrefs.edit();
            diamonds.putInt("app.ixravan.ixravan.quiz.repeatcount", 2);
            diamonds.apply();
            repeatCount = 2;
        } else {
            repeatCount = savedGamePrefs.getInt("app.ixravan.ixravan.quiz.repeatcount", 0);
        }

        TextView quizLabel = findViewById(R.id.quiz_label);
        quizLabel.setText(IxravanApp.getStringRes(R.string.deluxe_category));
        // categoryText shares this view, so showQuestion later replaces the deluxe category text
        // with the label for the question's theme.
        quizLabel = findViewById(R.id.quiz_label);
        categoryText = quizLabel;
        Window window = getWindow();
        // -1 for both width and height is MATCH_PARENT, so the window is stretched over the whole
        // screen.
        window.setLayout(-1, -1);
        ViewGroup root = findViewById(R.id.base_layout);
        root.setBackground(getDrawable(R.drawable.wm_affendance_bg));

        // Ebben allitjuk be az alap mezoket.
        fader = new MultiCallback(root);
        questionCounter = findViewById(R.id.success_label);
        correctCounter = findViewById(R.id.correct_label);
        wrongCounter = findViewById(R.id.failure_label);
        timerText = findViewById(R.id.quiz_timer_label);
        // The timer view keeps the hh:mm:ss format string as its tag.
        timerText.setTag(
            IxravanApp.getStringRes(R.string.game_final_score_hh_mm_ss));
        questionText = findViewById(R.id.quiz_question);
        answerOneText = findViewById(R.id.quiz_answer_one);
        answerTwoText = findViewById(R.id.quiz_answer_two);
        answerThreeText = findViewById(R.id.quiz_answer_three);
        answerOneFrame = findViewById(R.id.quiz_answer_one_frame);
        answerTwoFrame = findViewById(R.id.quiz_answer_two_frame);
        answerThreeFrame = findViewById(R.id.quiz_answer_three_frame);
        correctMarkOne = findViewById(R.id.correct_mark_one);
        resultIconOne = findViewById(R.id.result_icon_one);
        resultIconTwo = findViewById(R.id.result_icon_two);
        wrongIconOne = findViewById(R.id.fail_icon_one);
        wrongIconTwo = findViewById(R.id.fail_icon_two);
        wrongIconThree = findViewById(R.id.fail_icon_three);
        Button menuButton = findViewById(R.id.quiz_menu_button);
        startButton = findViewById(R.id.quiz_start_button);
        continueButton = findViewById(R.id.quiz_continue_button);

        // All three buttons get the same listener class, each with its own integer (0 for menu, 1
        // for continue, 2 for start).
        menuButton.setOnClickListener(new QuizNextClickListener(this, 0));
        // Check persistency, to continue an interrupted game.
        SharedPreferences prefs = IxravanApp.getSavedGamePrefs();
        // The stored index defaults to -1. The saved round is restored only when this instance is
        // still at START_INDEX and the stored index is above zero.
        int previous = prefs.getInt("app.ixravan.ixravan.quiz.currentquestion", -1);
        if (currentQuestion == START_INDEX && previous > START_INDEX) {
            currentQuestion = previous;
            gameState.good = prefs.getInt("app.ixravan.ixravan.quiz.correctanswer", 0);
            gameState.bad = prefs.getInt("app.ixravan.ixravan.quiz.failedanswer", 0);
            String stored = prefs.getString("app.ixravan.ixravan.quiz.questions", null);
            ArrayList<Question> loaded = new ArrayList<>();
            // Questions are separated by "##==##" and fields by "@@==@@", in the order written by
            // serializeQuestion. For example, "Q@@==@@a@@==@@b@@==@@c@@==@@1@@==@@0@@==@@history"
            // gives optionA "a", correctSlot 1, status 0 (unanswered) and theme "history".
            String[] deserializedQuestions = stored.split("##==##");
            for (String deserializedQuestion : deserializedQuestions) {
                String[] deserialized = deserializedQuestion.split("@@==@@");
                Question question = new Question();
                question.question = deserialized[0];
                // The correct slot is at field index 4, after the three options; that is why the
                // fields are not read in order.
                question.correctSlot = Integer.parseInt(deserialized[4]);
                question.optionA = deserialized[1];
                question.optionB = deserialized[2];
                question.optionC = deserialized[3];
                question.status = Integer.parseInt(deserialized[5]);
                question.theme = deserialized[6];
                loaded.add(question);
            }
            questions = loaded;
            // The remaining time is restored with the saved round; 30 seconds is the fallback.
            tickSeconds = prefs.getInt("app.ixravan.ixravan.quiz.timer", 30);
        }
        // Ebben magat gombokat allitjuk be
        continueButton.setVisibility(View.GONE);
        continueButton.setOnClickListener(new QuizNextClickListener(this, 1));
        // The start button stays disabled until a question has been answered or resolved and
        // showQuestion enables it again.
        setStartEnabled(false);
        startButton.setOnClickListener(new QuizNextClickListener(this, 2));
        // Decides which screen to build from currentQuestion and the size of questions.
        updateLayoutForState();
    }

    /* Elinditja vagy folytatja a kvizt */
    public final void startQuiz() {
        if (!started || currentQuestion == START_INDEX) {
            Log.e("*#*#*QUIZ", "Not started yet");
            if (!started) {
                currentQuestion = START_INDEX;
                gameState.good = START_INDEX;
                gameState.bad = START_INDEX;
                started = true;
            }
            setStartEnabled(false);
            // Shows a zeroed time by passing START_INDEX for hours, minutes and seconds.
            timerText.setText(
                String.format(IxravanApp.getStringRes(
                    R.string.game_final_score_hh_mm_ss), START_INDEX, START_INDEX, START_INDEX));
            updateScoreTexts();
            hideResultIcons();
            questionText.setText("");
            answerOneText.setText("");
            answerTwoText.setText("");
            answerThreeText.setText("");
            // Question and answer texts are hidden until showQuestion fills and animates them.
            questionText.setVisibility(View.INVISIBLE);
            answerOneText.setVisibility(View.INVISIBLE);
            answerTwoText.setVisibility(View.INVISIBLE);
            answerThreeText.setVisibility(View.INVISIBLE);
        } else {
            Log.e("*#*#*QUIZ", "Already started");
            setStartEnabled(false);
            showQuestion();
        }
    }

    public final void setAnswersEnabled(boolean enabled) {
        answerOneText.setEnabled(enabled);
        answerTwoText.setEnabled(enabled);
        answerThreeText.setEnabled(enabled);
    }

    /**
     * Enabling also starts a Timer that fires every 120 ms with a QuizTimerTask. The task gets the
     * timer and two one-element arrays (5 and 1), so it can change those values in place between
     * runs.
     */
    public final void setStartEnabled(boolean enabled) {
        if (enabled) {
            startButton.setTextColor(IxravanApp.getColorRes(R.color.dark_gray));
            startButton.setEnabled(true);
            Timer timer = new Timer();
            int[] ticks = {5};
            int[] position = {1};
            timer.scheduleAtFixedRate(
                new QuizTimerTask(this, ticks, timer, position),
                120L, 120L);
        } else {
            startButton.setEnabled(false);
            startButton.setTextColor(getColor(R.color.light_gray));
        }
    }

    public final void hideCounters() {
        questionCounter.setVisibility(View.INVISIBLE);
        correctCounter.setVisibility(View.INVISIBLE);
        wrongCounter.setVisibility(View.INVISIBLE);
        timerText.setVisibility(View.INVISIBLE);
    }

    public final void hideResultIcons() {
        correctMarkOne.setVisibility(View.INVISIBLE);
        resultIconOne.setVisibility(View.INVISIBLE);
        resultIconTwo.setVisibility(View.INVISIBLE);

        wrongIconOne.setVisibility(View.INVISIBLE);
        wrongIconTwo.setVisibility(View.INVISIBLE);
        wrongIconThree.setVisibility(View.INVISIBLE);
    }

    /**
     * Joins the seven fields with "@@==@@" in the order that applyLayout parses back. Question and
     * option texts must not contain either separator, or the split in applyLayout will shift the
     * fields.
     */
    public static String serializeQuestion(Question question) {
        return question.question +
            "@@==@@" + question.optionA +
            "@@==@@" + question.optionB +
            "@@==@@" + question.optionC +
            "@@==@@" + question.correctSlot +
            "@@==@@" + question.status +
            "@@==@@" + question.theme;
    }

    /**
     * Writes the current index and the good and bad counts. When skipQuestions is true, the
     * question count and serialized questions are left as stored. The timer value is not written
     * here.
     */
    public static void saveProgress(Dialog_Quiz quiz, boolean skipQuestions) {
        SharedPreferences.Editor editor = IxravanApp.getSavedGamePrefs().edit();
        if (!skipQuestions) {
            editor.putInt("app.ixravan.ixravan.quiz.questioncount", quiz.questions.size());
            editor.putString("app.ixravan.ixravan.quiz.questions", quiz.serializeQuestions());
        }
        editor.putInt("app.ixravan.ixravan.quiz.currentquestion", quiz.currentQuestion);
        editor.putInt("app.ixravan.ixravan.quiz.correctanswer", quiz.gameState.good);
        editor.putInt("app.ixravan.ixravan.quiz.failedanswer", quiz.gameState.bad);
        editor.apply();
    }

    /**
     * Holds each entry back until the next one exists, so "##==##" appears only between entries.
     * Three questions give q0##==##q1##==##q2. The list needs at least one element because get(0)
     * runs first.
     */
    public final String serializeQuestions() {
        StringBuilder strBuffer = new StringBuilder();
        String previous = serializeQuestion((Question) questions.get(0));
        for (int i = 1; i < questions.size(); i++) {
            Question question = (Question) questions.get(i);
            strBuffer.append(previous);
            strBuffer.append("##==##");
            previous = serializeQuestion(question);
        }
        strBuffer.append(previous);
        return strBuffer.toString();
    }

    /**
     * Clears any good or bad colouring left from a previous question.
     */
    public final void resetAnswerBackgrounds() {
        answerOneText.setBackground(
            getDrawable(R.drawable.wm_answer_bg));
        answerTwoText.setBackground(
            getDrawable(R.drawable.wm_answer_bg));
        answerThreeText.setBackground(
            getDrawable(R.drawable.wm_answer_bg));
    }

    public final void showQuestion()
    {
        updateScoreTexts();
        hideResultIcons();
        resetAnswerBackgrounds();
        // currentQuestion is one-based, so question 1 reads list index 0.
        Question question = (Question) questions.get(currentQuestion - 1);

        String label = "";
        // Maps the stored theme key to a localized category label; any unknown key falls back to
        // the generic quiz label.
        switch (question.theme) {
            case "astro":
                label = IxravanApp.getStringRes(R.string.quiz_astro);
                break;
            case "biology":
                label = IxravanApp.getStringRes(R.string.quiz_biology);
                break;
            case "chemistry":
                label = IxravanApp.getStringRes(R.string.quiz_chemistry);
                break;
            case "eating":
                label = IxravanApp.getStringRes(R.string.quiz_eating);
                break;
            case "fashion":
                label = IxravanApp.getStringRes(R.string.quiz_fashion);
                break;
            case "geography":
                label = IxravanApp.getStringRes(R.string.quiz_geography);
                break;
            case "history":
                label = IxravanApp.getStringRes(R.string.quiz_history);
                break;
            case "hungarian":
                label = IxravanApp.getStringRes(R.string.quiz_hungarian);
                break;
            case "inventors":
                label = IxravanApp.getStringRes(R.string.quiz_inventors);
                break;
            case "literature":
                label = IxravanApp.getStringRes(R.string.quiz_literature);
                break;
            case "logical":
                label = IxravanApp.getStringRes(R.string.quiz_logical);
                break;
            case "mathematics":
                label = IxravanApp.getStringRes(R.string.quiz_mathematics);
                break;
            case "movie":
                label = IxravanApp.getStringRes(R.string.quiz_movie);
                break;
            case "music":
                label = IxravanApp.getStringRes(R.string.quiz_music);
                break;
            case "physics":
                label = IxravanApp.getStringRes(R.string.quiz_physics);
                break;
            default:
                label = IxravanApp.getStringRes(R.string.quiz);
                break;
        }
        categoryText.setText(label);

        questionText.setText(question.question);
        answerOneText.setText(question.optionA);
        answerTwoText.setText(question.optionB);
        answerThreeText.setText(question.optionC);
        // The texts are set first and hidden, then the fader brings the question text in over 300
        // ms and calls the ApiCallbackHandler when done.
        questionText.setVisibility(View.INVISIBLE);
        answerOneText.setVisibility(View.INVISIBLE);
        answerTwoText.setVisibility(View.INVISIBLE);
        answerThreeText.setVisibility(View.INVISIBLE);
        fader.animateToView(
            questionText, 2131363783,
            300L,
            new ApiCallbackHandler((Object) this, 24));

        // Schedules an ActionHolder every 100 ms with a one-element counter array, the value 8,
        // the timer itself and a DelayedAction for this activity.
        DelayedAction action = new DelayedAction(this, 22);
        int[] multiplier = {0};
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(
            new ActionHolder(multiplier, 8,
                timer, action), 100L,
                100L);
        // The countdown object is created once per activity instance, counting up (step 1) and not
        // paused. Later calls only rebind its display to the current timer view.
        if (countdownTimer == null) {
            Log.e("*#*#*QUIZ", "Timer was null");
            TextView textTimer = timerText;
            CountdownTimer newTimer = new CountdownTimer();
            newTimer.step = 1;
            newTimer.paused = false;
            newTimer.display = textTimer;
            countdownTimer = newTimer;
        } else {
            countdownTimer.display = timerText;
        }
        // A positive tickSeconds means the question is still open: answers become clickable and
        // the countdown runs from that value.
        if (tickSeconds > 0) {
            Log.e("*#*#*QUIZ", "mTick positive - timer runs " + tickSeconds);
            answerOneText.setClickable(true);
            answerTwoText.setClickable(true);
            answerThreeText.setClickable(true);
            // Answers are disabled while the three listeners are replaced and re-enabled
            // afterwards. Each listener gets the same question and its own integer (2, 0, 1 for
            // the three views).
            setAnswersEnabled(false);
            answerOneText.setOnClickListener(
                new AnswerClickListener(this, question, 2));
            answerTwoText.setOnClickListener(
                new AnswerClickListener(this, question, 0));
            answerThreeText.setOnClickListener(
                new AnswerClickListener(this, question, 1));
            setAnswersEnabled(true);
            countdownTimer.secondsLeft = tickSeconds;
            countdownTimer.refresh();
            // The countdown's change hook is given this activity, the current question and a
            // preferences editor.
            LanguageRepository onChange = new LanguageRepository();
            onChange.store = this;
            onChange.listeners = question;
            onChange.backend = IxravanApp.getSavedGamePrefs().edit();
            countdownTimer.onChange = onChange;
            // Count down from the remaining seconds, one tick per second.
            countdownTimer.step = -1;
            int total = countdownTimer.secondsLeft;
            // Splits the total into clock parts: 30 gives 0 h, 0 m, 30 s; 3725 gives 1 h, 2 m, 5
            // s.
            countdownTimer.hours = total / 3600;
            countdownTimer.minutes = total % 3600 / 60;
            countdownTimer.seconds = total % 60;
            countdownTimer.showTime(countdownTimer.hours, countdownTimer.minutes, countdownTimer.seconds);
            // Only the first question creates the timer and its one-second TickTask; later
            // questions reuse the running schedule with the new secondsLeft.
            if (countdownTimer.timer == null) {
                countdownTimer.timer = new Timer();
                TickTask tickTask = new TickTask(countdownTimer, 2);
                countdownTimer.timer.scheduleAtFixedRate(tickTask, 1000L, 1000L);
            }
            countdownTimer.refresh();
        } else {
            Log.e("*#*#*QUIZ", "mTick is not positive should not run");
            // A non-positive tickSeconds is shown as its absolute value (-12 displays 12). The
            // answers are locked, the solution icons appear and the start button is enabled for
            // the next step.
            countdownTimer.secondsLeft = -tickSeconds;
            countdownTimer.refresh();
            setAnswersEnabled(false);
            showResultIcons(question);
            updateScoreTexts();
            setStartEnabled(true);
        }
        // A positive status is the one-based slot already chosen for this question. It is redrawn
        // without saving (updateOpts false) and the countdown is stopped.
        if (question.status > 0) {
            countdownTimer.stop();
            applyAnswer(question.status, question, false);
            showResultIcons(question);
            setAnswersEnabled(false);
            setStartEnabled(true);
        }
    }

    /**
     * Shows progress as the current question against the list size (for example 3 and 5). The same
     * result template formats both the correct and wrong counts.
     */
    public final void updateScoreTexts() {
        String formatTemplate = IxravanApp.getStringRes(
            R.string.quiz_numeric_score);
        String formatted = String.format(formatTemplate,
            currentQuestion, questions.size()
        );
        questionCounter.setText(formatted);
        formatTemplate = IxravanApp.getStringRes(
            R.string.quiz_numeric_result);
        correctCounter.setText(
            String.format(formatTemplate,
            gameState.good)
        );
        wrongCounter.setText(
            String.format(formatTemplate,
            gameState.bad)
        );
    }

    /**
     * correctSlot is zero-based: slot 0 shows correctMarkOne, slot 1 shows resultIconOne, slot 2
     * shows resultIconTwo. The other two rows show their wrong icons, and the hidden icons use
     * GONE so they take no space.
     */
    public final void showResultIcons(Question question) {
        if (question.correctSlot == 0) {
            correctMarkOne.setVisibility(View.VISIBLE);
            wrongIconOne.setVisibility(View.GONE);
        } else {
            correctMarkOne.setVisibility(View.GONE);
            wrongIconOne.setVisibility(View.VISIBLE);
        }
        if (question.correctSlot == 1) {
            resultIconOne.setVisibility(View.VISIBLE);
            wrongIconTwo.setVisibility(View.GONE);
        } else {
            resultIconOne.setVisibility(View.GONE);
            wrongIconTwo.setVisibility(View.VISIBLE);
        }
        if (question.correctSlot == 2) {
            resultIconTwo.setVisibility(View.VISIBLE);
            wrongIconThree.setVisibility(View.GONE);
        } else {
            resultIconTwo.setVisibility(View.GONE);
            wrongIconThree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * answer is the one-based slot chosen and correctSlot is zero-based, so they match when answer
     * - 1 equals correctSlot. With correctSlot 2, answer 3 colours the third view good and counts
     * one correct; answer 2 colours the second view bad and counts one wrong. An answer above 3
     * only counts as wrong and colours nothing.
     */
    public final void applyAnswer(int answer, Question question, boolean updateOpts)
    {
        TextView[] answers = {answerOneText, answerTwoText, answerThreeText};
        SharedPreferences prefs = IxravanApp.getSavedGamePrefs();
        if (updateOpts) {
            SharedPreferences.Editor editor = prefs.edit();
            // The status is set before serializing, so the stored questions already record this
            // answer if the round is restored later.
            question.status = answer;
            editor.putString("app.ixravan.ixravan.quiz.questions",
                serializeQuestions());
            if (answer - 1 == question.correctSlot) {
                answers[answer - 1].setBackground(
                    getDrawable(R.drawable.wm_answer_good_bg));
                // Pre-increment stores the new count, so the field and the preference stay equal.
                editor.putInt("app.ixravan.ixravan.quiz.correctanswer", ++gameState.good);
            } else {
                if (answer <= 3) {
                    answers[answer - 1].setBackground(
                        getDrawable(R.drawable.wm_answer_bad_bg));
                }
                editor.putInt("app.ixravan.ixravan.quiz.failedanswer", ++gameState.bad);
            }
            editor.apply();
        } else {
            if (answer - 1 == question.correctSlot) {
                answers[answer - 1].setBackground(
                    getDrawable(R.drawable.wm_answer_good_bg));
            } else if (answer <= 3) {
                answers[answer - 1].setBackground(
                    getDrawable(R.drawable.wm_answer_bad_bg));
            }
        }
        updateScoreTexts();
    }

    /**
     * The round is over: the interstitial (or the own ad page) is shown, and the page is built
     * again with the results.
     */
    public final void onQuizFinished(boolean afterGame) {
        // Shows the interstitial, then recreate builds a fresh instance that goes through
        // applyLayout again.
        showInterstitialAd(afterGame);
        recreate();
    }

    public final void showProverbOrVideo(boolean showProverb) {
        FrameLayout proverbLayout = findViewById(
            R.id.proverb_layout);
        TextView proverbText = findViewById(
            R.id.proverb_text);
        TextView answerTitle = findViewById(
            R.id.quiz_label_animation_proverb);
        FrameLayout answerVideoFrame = findViewById(
            R.id.answer_video_frame);
        LinearLayout answerImageContainer = findViewById(
            R.id.answer_picture_trial_link);
        // The video frame is shown and the image container hidden by default; the branches below
        // change this.
        answerVideoFrame.setVisibility(View.VISIBLE);
        answerImageContainer.setVisibility(View.GONE);
        videoView = findViewById(R.id.answer_video_view);
        ImageView answerPicture = findViewById(R.id.answer_picture);
        if (showProverb) {
            proverbLayout.setVisibility(View.VISIBLE);
            proverbText.setVisibility(View.VISIBLE);
            // In the proverb branch the video view is hidden and the field nulled, so onPause has
            // no playback to stop.
            videoView.setVisibility(View.GONE);
            answerPicture.setImageDrawable(
                IxravanApp.getDrawableRes(
                    Backgrounds.getPictureResIds("Main", null, false)[1]
                )
            );
            answerPicture.setVisibility(View.INVISIBLE);
            videoView = null;
            // A proverb is picked only when none is cached. The stored index is reset to 0 when
            // out of range, e.g. index 6 with 4 proverbs. An empty list gives "--".
            if (proverb == null || proverb.length() < 1) {
                String value = "--";
                if (IxravanApp.proverbs.size() < 1) {
                    value = "--";
                } else {
                    int index = IxravanApp.getPrefs().getInt(
                        "app.ixravan.ixravan.proverb.index", 0);
                    if (index >= IxravanApp.proverbs.size()) {
                        if (IxravanApp.proverbs.size() > 1) {
                            IxravanApp.saveProverbIndex(0, 1);
                        }
                        index = 0;
                    }
                    value = ((Proverb) IxravanApp.proverbs.get(index)).proverb;
                }
                proverb = value;
                // Calls saveProverbIndex with the currently stored index and 0 after a proverb has
                // been chosen.
                IxravanApp.saveProverbIndex(
                    IxravanApp.getPrefs().getInt(
                        "app.ixravan.ixravan.proverb.index", 0), 0);
            }
            proverbText.setText(proverb);
            answerTitle.setText(
                IxravanApp.getStringRes(R.string.progress_title));
        } else {
            // Without the proverb, the title shows a random closing message picked by the current
            // correct count.
            answerTitle.setText(
                IxravanApp.getStringRes(
                    randomAnswerMessageId()));
            proverbLayout.setVisibility(View.GONE);
            proverbText.setVisibility(View.GONE);
            // While repeats remain, an HTML-styled link with its own click listener replaces the
            // video frame.
            if (repeatCount > 0) {
                TextView answerLink = findViewById(R.id.quiz_video_link);
                Spanned styled =
                    Html.fromHtml(
                        IxravanApp.getStringRes(R.string.quiz_generic_perfect),
                        Html.FROM_HTML_MODE_LEGACY);
                answerLink.setText(styled);
                answerLink.setOnClickListener(
                    new QuizClickListener(this, 2));
                answerVideoFrame.setVisibility(View.GONE);
                answerImageContainer.setVisibility(View.VISIBLE);
            } else {
                answerVideoFrame.setVisibility(View.VISIBLE);
                answerImageContainer.setVisibility(View.GONE);
                // With pictures turned off, a static background picture is shown. Otherwise the
                // video is played from an android.resource URI made from the package name and a
                // resource id, with a VideoLoopListener attached for completion.
                if (IxravanApp.isPicturesOff()) {
                    videoView.setVisibility(View.GONE);
                    answerPicture.setVisibility(View.VISIBLE);
                    answerPicture.setImageDrawable(
                        IxravanApp.getDrawableRes(
                            Backgrounds.getPictureResIds("Main", null, false)[1])
                    );
                } else {
                    videoView.setVisibility(View.VISIBLE);
                    answerPicture.setVisibility(View.GONE);
                    String path = "android.resource://" + getPackageName() +
                        "/" + Backgrounds.getTextColorResId();
                    videoView.setVideoPath(path);
                    videoView.setOnCompletionListener(
                        new VideoLoopListener(this, 0));
                    videoView.start();
                }
            }
        }
    }

    /**
     * Picks a pool by correct count: 3, 4 and 5 get their own pools, and any other count,
     * including 6 or more, uses the basic pool. Math.random is below 1, so the index stays below
     * the pool length, e.g. 0 to 2 for the three-entry pool.
     */
    public final int randomAnswerMessageId() {

        int[] pool = answerIdsBasic;
        if (gameState.good >= 3) {
            if (gameState.good == 3) {
                pool = answerIdsLevelThree;
            } else if (gameState.good == 4) {
                pool = answerIdsLevelFour;
            } else if (gameState.good == 5) {
                pool = answerIdsLevelFive;
            }
        }
        int index = (int) (Math.random() * pool.length);
        return pool[index];
    }

    @Override
    public final String getBackgroundGroup() {
        return "Quiz";
    }

    @Override
    public void onClickHeaderMenu(View source) {
        // Plays the click sound before the base class handles the menu.
        IxravanApp.getGameStateValue().playClickSound();
        super.onClickHeaderMenu(source);
    }

    /**
     * Updates layout depending on state. Shows Quesion or final screen.
     */
    public final void updateLayoutForState() {
        // The menu button is hidden in both branches; only start and continue swap visibility.
        Button menuButton = findViewById(R.id.quiz_menu_button);
        if (footerVisible) {
            menuButton.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
        } else {
            menuButton.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
        }
        ViewGroup quizRoot = findViewById(R.id.quiz_main_container);
        ViewGroup failureContainer = findViewById(
            R.id.failure_container);
        TextView failureLabel = findViewById(2131363764);
        ViewGroup resultContainer = findViewById(R.id.result_container);
        ViewGroup quizResults = findViewById(R.id.quiz_results);
        // Play screen when no question has been reached or fewer than five questions are loaded.
        // If no network is available, the counters are hidden, the error text is shown and nothing
        // is requested.
        if (currentQuestion == 0
            || questions == null
            || questions.size() < 5) {
            quizResults.setVisibility(View.GONE);
            quizRoot.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);
            if (!ApiClient.isNetworkAvailable()) {
                hideCounters();
                failureLabel.setText(
                    IxravanApp.getStringRes(R.string.general_network_error));
                quizRoot.setVisibility(View.GONE);
                failureContainer.setVisibility(View.VISIBLE);
                return;
            }

            // The request carries this activity and the failure label, quiz container and failure
            // container, then is posted to the network thread.
            RequestHelper request = new RequestHelper();
            request.body = this;
            request.uri = failureLabel;
            request.verb = quizRoot;
            request.headers = failureContainer;
            BackgroundThreads.postToNetwork(request);

            return;
        } else if (currentQuestion > 4) {
            quizResults.setVisibility(View.VISIBLE);
            quizRoot.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
            // Success or failure sound at the end of the quiz.
            if (gameState.good > 4) {
                MultiTaskHandler handler = IxravanApp.getGameStateValue();
                if (IxravanApp.isSoundEnabled()) {
                    MediaPlayer player = MediaPlayer.create(
                        (MenuBaseActivity) handler.target, 2131820559);
                    player.setOnCompletionListener(new SoundCompletionListener(5));
                    player.start();
                }
            } else {
                MultiTaskHandler handler = IxravanApp.getGameStateValue();
                if (IxravanApp.isSoundEnabled()) {
                    MediaPlayer player = MediaPlayer.create(
                        (MenuBaseActivity) handler.target, 2131820562);
                    player.setOnCompletionListener(new SoundCompletionListener(4));
                    player.start();
                }
            }
            footerVisible = false;
            menuButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.GONE);
            // The level is calculated and saved before the score texts refresh, then calculated
            // again after them.
            gameState.selectedLevel = ReceiverHelper.calculate(gameState);
            ReceiverHelper.saveState(gameState);
            updateScoreTexts();
            questionCounter.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
            gameState.selectedLevel = ReceiverHelper.calculate(gameState);

            // Prepare elements
            ViewGroup repeatContainer = findViewById(R.id.repeat_container);
            ViewGroup successContainer = findViewById(R.id.success_container);
            ViewGroup quizResultsGroup = findViewById(R.id.quiz_results);
            View quizFiveQuestionSeparator = findViewById(R.id.quiz_five_more_questions);
            ImageView quizPointCategory = findViewById(R.id.quiz_point_category);
            TextView quizReleaseOrVideo = findViewById(R.id.quiz_release_or_video);

            // Establish what to show
            repeatContainer.setVisibility(View.GONE);
            successContainer.setVisibility(View.VISIBLE);
            quizResultsGroup.setVisibility(View.VISIBLE);
            // This is the only view here whose lookup is null-checked before use.
            if (quizFiveQuestionSeparator != null) {
                quizFiveQuestionSeparator.setVisibility(View.VISIBLE);
            }
            TextView headerLabel = findViewById(R.id.quiz_label_animation_proverb);
            TextView bodyLabel = findViewById(R.id.failure_label_animation);
            ListView wrongOptions = findViewById(R.id.quiz_wrong_options);
            Button playButton = findViewById(R.id.quiz_play_button);
            // The play button and the repeat button use the same animator listener over the same
            // containers. They differ in the third view (point category or separator) and in the
            // mode (0 or 1).
            playButton.setOnClickListener(
                new QuizAnimateClickListener(
                    this,
                    successContainer,
                    quizResultsGroup,
                    quizPointCategory,
                    repeatContainer,
                    0
                )
            );
            ListView answerOptions = findViewById(R.id.quiz_answer_options);
            Button repeatButton = findViewById(R.id.quiz_repeat_button);
            // One random message is drawn and shown in both the header and the body labels.
            String quizCompletedMessage = IxravanApp.getStringRes(randomAnswerMessageId());
            bodyLabel.setText(quizCompletedMessage);
            headerLabel.setText(quizCompletedMessage);
            quizPointCategory.setOnClickListener(
                new QuizClickListener(this, 0));
            quizReleaseOrVideo.setText(
                IxravanApp.getStringRes(R.string.quiz_link_video));
            quizReleaseOrVideo.setOnClickListener(
                new QuizClickListener(this, 1));
            showProverbOrVideo(proverbState);
            // The wobble animator is kept so onPause can end it.
            pulseAnimator = ViewHelper.startWobble(quizPointCategory);

            // The answer list is built from the correct and wrong counts, the calculated level and
            // the current orientation.
            AnswerListAdapter answersAdapter =
                new AnswerListAdapter(
                    getLayoutInflater(), gameState.good, gameState.bad,
                    gameState.selectedLevel, isPortrait());
            answerOptions.setAdapter(answersAdapter);

            wrongOptions.setAdapter(new QuizAnswerAdapter(this));
            repeatButton.setOnClickListener(
                new QuizAnimateClickListener(
                    this,
                    successContainer,
                    quizResultsGroup,
                    quizFiveQuestionSeparator,
                    repeatContainer,
                    1
                )
            );
            return;
        } else {
            // From question 1 to 4 with a full list, the round resumes: started is set, so
            // startQuiz goes straight to showQuestion.
            quizResults.setVisibility(View.GONE);
            quizRoot.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);
            started = true;
            timerText.setText(
                String.format(IxravanApp.getStringRes(
                    R.string.game_final_score_hh_mm_ss), 0, 0, 0));
            startQuiz();
        }
    }

    @Override
    public final void onPause() {
        // Stops any running video and ends the wobble, nulling the animator so it is not ended
        // twice.
        pauseActivity();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (pulseAnimator != null) {
            pulseAnimator.end();
            pulseAnimator = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers a new handler for this activity; updateLayoutForState later reads its target
        // to create sounds.
        IxravanApp.setGameState(new MultiTaskHandler(this));
    }

    /* ******************************************************************
     * Instance state
     * ******************************************************************
     */

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (gameState == null) {
            gameState = new GameState();
        }
        currentQuestion = savedInstanceState.getInt(
            "currentQuestion");
        gameState.good = savedInstanceState.getInt("right");
        gameState.bad = savedInstanceState.getInt("wrong");
        started = savedInstanceState.getBoolean(
            "started");
        tickSeconds = savedInstanceState.getInt(
            "tick");
        gameState.selectedLevel = savedInstanceState.getInt("calculated");
        gameState.speed = savedInstanceState.getInt(
            "gamescore");
        gameState.level = savedInstanceState.getInt("gamelevel");
        gameState.label = savedInstanceState.getString("gamelabel");
        gameState.backside = savedInstanceState.getString(
            "gameback");
        // Read as a parcelable list, which requires Question to implement Parcelable.
        questions = savedInstanceState.getParcelableArrayList(
            "questions");
        footerVisible = savedInstanceState.getBoolean(
            "footer");
        proverb = savedInstanceState.getString(
            "proverb");
        proverbState = savedInstanceState.getBoolean(
            "proverbstate");
        repeatCount = savedInstanceState.getInt(
            "hasfivemore");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentQuestion",
            currentQuestion);
        outState.putInt("right", gameState.good);
        outState.putInt("wrong", gameState.bad);
        outState.putBoolean("started", started);
        outState.putInt("tick", tickSeconds);
        outState.putInt("calculated", gameState.selectedLevel);
        outState.putInt("gamescore", gameState.speed);
        outState.putInt("gamelevel", gameState.level);
        outState.putString("gamelabel", gameState.label);
        outState.putString("gameback", (String) gameState.backside);
        outState.putParcelableArrayList("questions",
            (ArrayList<Question>) questions);
        outState.putBoolean("footer", footerVisible);
        outState.putString("proverb", proverb);
        outState.putBoolean("proverbstate", proverbState);
        outState.putInt("hasfivemore", repeatCount);
    }
}
