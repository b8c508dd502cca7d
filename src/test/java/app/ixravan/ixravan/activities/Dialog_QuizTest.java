package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ixravan.game.Proverb;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.listeners.Question;
import app.net.ApiClient;
import timing.TickTask;

/** The adults' bonus round after a level's result. */
@RunWith(RobolectricTestRunner.class)
public class Dialog_QuizTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		// Sets the server address property and a lasting network thread before any app is created.
		StartAppTest.startServer();
		SidePageDriver.keepNetworkThread();
	}

	@After
	public void keepNetworkThread()
	{
		// Restores the network thread after each test's end, as StartAppTest does at the class
		// start.
		SidePageDriver.keepNetworkThread();
	}

	/** The intent GameDialogClickListener builds for a level's result. */
	static Intent quizIntent(int level, int score)
	{
		// backside is empty and gamelabel is animals; level and score come from the test, e.g. 2
		// and 400.
		return new Intent(RuntimeEnvironment.getApplication(), Dialog_Quiz.class).putExtra("gamelabel", "animals")
				.putExtra("gamelevel", level).putExtra("gamescore", score).putExtra("backside", "");
	}

	/** Starts the quiz and waits for the server's questions and the first question's fade-in. */
	static Dialog_Quiz open(ActivityController<Dialog_Quiz> controller) throws Exception
	{
		Dialog_Quiz quiz = controller.setup().get();
		// setup returns before the server's questions arrive, so this waits for question 1, then
		// for the third answer to show as well.
		GamePlayDriver.waitFor(() -> quiz.currentQuestion == 1 && quiz.questionText.isShown());
		GamePlayDriver.waitFor(() -> quiz.answerThreeText.isShown());
		return quiz;
	}

	static TextView answer(Dialog_Quiz quiz, int slot)
	{
		// Slots 0 and 1 give the first two answers; any other value gives the third.
		return slot == 0 ? quiz.answerOneText : slot == 1 ? quiz.answerTwoText : quiz.answerThreeText;
	}

	static Question current(Dialog_Quiz quiz)
	{
		// currentQuestion counts from 1, so question 1 is list index 0.
		return (Question)quiz.questions.get(quiz.currentQuestion - 1);
	}

	/** Start: the next question, faded in. */
	static void next(Dialog_Quiz quiz) throws Exception
	{
		// Waiting for a number higher than before, not a fixed one, lets this helper serve any
		// question.
		int before = quiz.currentQuestion;
		quiz.startButton.performClick();
		GamePlayDriver.waitFor(() -> quiz.currentQuestion > before && quiz.answerThreeText.isShown());
	}

	@Test
	public void levelResultLeadsToTheQuizScoredToItsResults() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		GamePlayDriver.openSettings(main);
		Page_Game game = GamePlayDriver.startGame(GamePlayDriver.play(main)).get();
		game.findViewById(R.id.game_hints_close).performClick();
		// Turns the first remaining pair until none is left, which finishes the level and brings
		// up its result.
		while (!GamePlayDriver.pairs(game, true).isEmpty())
		{
			String[] pair = GamePlayDriver.pairs(game, true).get(0);
			GamePlayDriver.turn(game, pair[0], pair[1]);
		}
		GamePlayDriver.waitFor(() -> game.resultShown);
		// The adult age declaration is stored before proceeding; the assertions below expect
		// proceeding to start the quiz.
		IxravanApp.getPrefs().edit().putString("app.ixravan.ixravan.admob.agedeclaration", "overage").commit();
		// Clears the game's earlier starts, so getNextStartedActivity returns the one the proceed
		// button makes.
		shadowOf(game).clearNextStartedActivities();
		game.findViewById(R.id.game_result_proceed).performClick();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Dialog_Quiz.class.getName(), intent.getComponent().getClassName());
		int score = game.lastRound.score;
		// The intent carries the round's score, which is later the base of the bonus.
		assertEquals(score, intent.getIntExtra("gamescore", -1));

		ActivityController<Dialog_Quiz> controller = Robolectric.buildActivity(Dialog_Quiz.class, intent);
		Dialog_Quiz quiz = open(controller);
		// The played level gets 5 questions; level 5 and up gets 10, as
		// higherLevelsGetMoreQuestions checks.
		assertEquals(5, quiz.questions.size());
		assertEquals(current(quiz).question, quiz.questionText.getText().toString());
		// A right answer, then a wrong one
		answer(quiz, current(quiz).correctSlot).performClick();
		assertEquals(1, quiz.gameState.good);
		assertTrue(quiz.startButton.isEnabled());
		next(quiz);
		// (correctSlot + 1) % 3 is always another slot, e.g. 2 → 0, so the answer is wrong;
		// answering disables all three answers.
		answer(quiz, (current(quiz).correctSlot + 1) % 3).performClick();
		assertEquals(1, quiz.gameState.bad);
		assertFalse(quiz.answerOneText.isEnabled());
		// The third question's 30 seconds run out: a wrong answer
		next(quiz);
		// The next question enables the answers again, and the labels show the position and the
		// running right and wrong counts.
		assertTrue(quiz.answerOneText.isEnabled());
		assertEquals("Question 3 of 5", ((TextView)quiz.findViewById(R.id.success_label)).getText().toString());
		assertEquals("1", ((TextView)quiz.findViewById(R.id.correct_label)).getText().toString());
		assertEquals("1", ((TextView)quiz.findViewById(R.id.failure_label)).getText().toString());
		// Thirty runs of the timer's TickTask, one for each second of the question's 30, let the
		// time run out without real waiting.
		for (int second = 0; second < 30; second++)
			new TickTask(quiz.countdownTimer, 2).run();
		// The timeout is scored as a wrong answer, taking bad from 1 to 2, and it disables the
		// answers just as a click does.
		GamePlayDriver.waitFor(() -> quiz.gameState.bad == 2);
		assertEquals(2, quiz.gameState.bad);
		assertFalse(quiz.answerOneText.isEnabled());
		assertTrue(quiz.startButton.isEnabled());
		// Answering questions 4 and 5 right makes 3 right out of 5.
		for (int i = 0; i < 2; i++)
		{
			next(quiz);
			answer(quiz, current(quiz).correctSlot).performClick();
		}
		// Start after the last answer ends the round and the page is rebuilt, so the controller
		// then holds a new activity.
		quiz.startButton.performClick();
		GamePlayDriver.waitFor(() -> controller.get() != quiz);

		// The page is built again with the results: 3 right of 5 earn 3/20 of the level's score
		Dialog_Quiz results = controller.get();
		assertTrue(results.findViewById(R.id.quiz_results).isShown());
		assertTrue(results.continueButton.isShown());
		assertEquals(3, results.gameState.good);
		// The bonus is score × 3 / 20 in integer arithmetic: a score of 400 gives 60, and 410
		// gives 61 (1230 / 20, rounded down).
		assertEquals(score * 3 / 20, results.gameState.selectedLevel);
		// The review shows each question's option B beside B's mark and C beside C's
		ListView review = results.findViewById(R.id.quiz_wrong_options);
		// The first review row is built straight from the adapter, without a layout pass.
		View reviewed = review.getAdapter().getView(0, null, review);
		Question first = (Question)results.questions.get(0);
		assertEquals(first.optionB, ((TextView)reviewed.findViewById(R.id.quiz_answer_text3)).getText().toString());
		assertEquals(first.optionC, ((TextView)reviewed.findViewById(R.id.quiz_answer_text4)).getText().toString());
		// The proverb, then back to the video side with its "5 more questions" link
		results.findViewById(R.id.quiz_point_category).performClick();
		TextView proverb = results.findViewById(R.id.proverb_text);
		assertTrue(proverb.isShown());
		assertEquals(((Proverb)IxravanApp.proverbs.get(0)).proverb, proverb.getText().toString());
		// Back to the video side, where the link offers five more questions.
		results.findViewById(R.id.quiz_release_or_video).performClick();
		TextView fiveMore = results.findViewById(R.id.quiz_video_link);
		assertTrue(fiveMore.isShown());
		assertEquals("Five more questions", fiveMore.getText().toString());
		// The link starts a fresh round: question 1, five new questions, right answers reset to 0
		// and repeatCount at 1.
		fiveMore.performClick();
		GamePlayDriver.waitFor(() -> results.currentQuestion == 1 && results.answerThreeText.isShown());
		assertEquals(1, results.repeatCount);
		assertEquals(5, results.questions.size());
		assertEquals(0, results.gameState.good);
		assertTrue(results.questionText.isShown());
		// The used repeat holds when the page is built again
		assertEquals(1, Robolectric.buildActivity(Dialog_Quiz.class, intent).setup().get().repeatCount);
	}

	/** An answered question comes back answered when the page is opened again; it is not scored twice. */
	@Test
	public void reopenedRoundKeepsItsAnswersAndScores() throws Exception
	{
		StartAppTest.start();
		Dialog_Quiz quiz = open(Robolectric.buildActivity(Dialog_Quiz.class, quizIntent(2, 400)));
		Question first = current(quiz);
		// (correctSlot + 2) % 3 is also a wrong slot, e.g. 0 → 2.
		answer(quiz, (first.correctSlot + 2) % 3).performClick();
		assertEquals(1, quiz.gameState.bad);

		// A second activity built with the same intent models reopening the page.
		Dialog_Quiz again = Robolectric.buildActivity(Dialog_Quiz.class, quizIntent(2, 400)).setup().get();
		assertEquals(1, again.currentQuestion);
		assertEquals(0, again.gameState.good);
		// bad stays at 1: the restored answer is shown but not scored again.
		assertEquals(1, again.gameState.bad);
		assertEquals(first.question, again.questionText.getText().toString());
		assertFalse(again.answerOneText.isEnabled());
		assertTrue(again.startButton.isEnabled());
	}

	/** Turned sideways, the results page keeps the proverb it shows. */
	@Test
	public void turnedResultsKeepTheProverb() throws Exception
	{
		StartAppTest.start();
		ActivityController<Dialog_Quiz> controller = Robolectric.buildActivity(Dialog_Quiz.class, quizIntent(2, 400));
		Dialog_Quiz quiz = open(controller);
		// The first question is already showing, so Start is pressed only before questions 2 to 5.
		for (int i = 0; i < 5; i++)
		{
			if (i > 0)
				next(quiz);
			answer(quiz, current(quiz).correctSlot).performClick();
		}
		quiz.startButton.performClick();
		GamePlayDriver.waitFor(() -> controller.get() != quiz);
		controller.get().findViewById(R.id.quiz_point_category).performClick();
		// recreate runs the destroy-and-create cycle of a rotation; the proverb must still show
		// after it.
		controller.recreate();
		assertTrue(controller.get().findViewById(R.id.proverb_text).isShown());
	}

	/** Level 5 and up asks the server for ten questions. */
	@Test
	public void higherLevelsGetMoreQuestions() throws Exception
	{
		StartAppTest.start();
		Dialog_Quiz quiz = open(Robolectric.buildActivity(Dialog_Quiz.class, quizIntent(6, 400)));
		// Level 6 is at or above 5, so the round has ten questions.
		assertEquals(10, quiz.questions.size());
	}

	/** The server cannot be reached: the load's error shows in the quiz's place, on the main thread. */
	@Test
	public void unreachableServerShowsTheError() throws Exception
	{
		StartAppTest.start();
		// Port 0 picks a free port, and the socket closes at the end of the block, so nothing
		// listens there and the quiz's request cannot connect.
		try (ServerSocket closed = new ServerSocket(0))
		{
			ApiClient.port = closed.getLocalPort();
		}
		Dialog_Quiz quiz = Robolectric.buildActivity(Dialog_Quiz.class, quizIntent(2, 400)).setup().get();
		TextView message = quiz.findViewById(R.id.quiz_failure_message);
		// The error arrives asynchronously, hence the wait; it must be the server error text, with
		// no timer showing and no questions loaded.
		GamePlayDriver.waitFor(() -> message.isShown());
		assertEquals(IxravanApp.getStringRes(R.string.server_error_message), message.getText().toString());
		assertFalse(quiz.timerText.isShown());
		assertNull(quiz.questions);
	}

	/** Without a network no round is loaded: the network error shows in the quiz's place. */
	@Test
	public void withoutNetworkTheErrorShows() throws Exception
	{
		StartAppTest.start();
		ConnectivityManager connectivity = (ConnectivityManager)RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Dialog_Quiz quiz = Robolectric.buildActivity(Dialog_Quiz.class, quizIntent(2, 400)).setup().get();
		// There is no wait here: with no network, the error is already in place when setup
		// returns.
		assertNull(quiz.questions);
		TextView message = quiz.findViewById(R.id.quiz_failure_message);
		assertTrue(message.isShown());
		assertEquals(IxravanApp.getStringRes(R.string.general_network_error), message.getText().toString());
		assertFalse(quiz.findViewById(R.id.quiz_main_container).isShown());
		assertNotNull(quiz.startButton);
		// The start button exists but stays disabled, so no round can begin.
		assertFalse(quiz.startButton.isEnabled());
	}
}
