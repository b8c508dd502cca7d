/*
 * Drives the series round that follows a level's result, with Robolectric activities and the main
 * looper. pick() reads each option card's click listener, taps the first card whose word does or
 * does not match the row's answer, and waits until currentRow moves on. One test plays a full
 * board to reach the round, and the others open it straight from seriesIntent. The same intent
 * opened again within a test brings back the saved puzzle or its results, and the network thread
 * is kept before the first test and after each one.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.listeners.OptionClickListener;

/** The children's "what comes next" round after a level's result. */
@RunWith(RobolectricTestRunner.class)
public class Dialog_SeriesTest
{
	/**
	 * The three option cards of a row, in the order pick() tries them, so the first suitable one
	 * in this order is the one tapped.
	 */
	static final int[] OPTIONS = {R.id.IV_miniCardLeft, R.id.IV_miniCardRight, R.id.IV_miniCardRight2};

	/**
	 * Runs once for the class: the server is started and the network thread kept before any test
	 * builds an activity.
	 */
	@BeforeClass
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
		SidePageDriver.keepNetworkThread();
	}

	/**
	 * Runs after every test, so each next test finds the network thread kept again.
	 */
	@After
	public void keepNetworkThread()
	{
		SidePageDriver.keepNetworkThread();
	}

	/**
	 * The label, level, score and empty backside extras are the same on each call with one score,
	 * and the reopening tests rely on that to get their saved round back.
	 */
	static Intent seriesIntent(int score)
	{
		return new Intent(RuntimeEnvironment.getApplication(), Dialog_Series.class).putExtra("gamelabel", "animals")
				.putExtra("gamelevel", 1).putExtra("gamescore", score).putExtra("backside", "");
	}

	/** Taps the row's right card (or a wrong one) and lets it fly to its place. */
	static void pick(Dialog_Series series, boolean right) throws Exception
	{
		// The row is read before the tap, since the wait below compares against it.
		int row = series.currentRow;
		for (int id : OPTIONS)
		{
			View card = series.findViewById(id);
			// The listener holds the card's words and indexes, so the test can tell a right card
			// from a wrong one without reading the images.
			OptionClickListener option = (OptionClickListener)shadowOf(card).getOnClickListener();
			// Index 5 of words is compared with the card's entry at its mode index plus 5; with
			// right true the first equal card is tapped, with right false the first unequal one.
			if (option.words[option.indexes[option.mode] + 5].equals(option.words[5]) == right)
			{
				// Only one card per row is tapped; the break stops a second tap landing on the
				// next row.
				card.performClick();
				break;
			}
		}
		// The card flies to its place before the row counts as answered, so the test waits for
		// currentRow rather than checking right after the click.
		GamePlayDriver.waitFor(() -> series.currentRow > row);
	}

	@Test
	public void levelResultLeadsToTheSeriesScoredToItsResults() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		GamePlayDriver.openSettings(main);
		Page_Game game = GamePlayDriver.startGame(GamePlayDriver.play(main)).get();
		game.findViewById(R.id.game_hints_close).performClick();
		while (!GamePlayDriver.pairs(game, true).isEmpty())
		{
			String[] pair = GamePlayDriver.pairs(game, true).get(0);
			GamePlayDriver.turn(game, pair[0], pair[1]);
		}
		GamePlayDriver.waitFor(() -> game.resultShown);
		// The age declaration is set to underage just before the proceed tap, and the started
		// activity checked next is Dialog_Series.
		IxravanApp.getPrefs().edit().putString("app.ixravan.ixravan.admob.agedeclaration", "underage").commit();
		// Clears the activities queued earlier in the game, so getNextStartedActivity gives the
		// one started by the proceed tap.
		shadowOf(game).clearNextStartedActivities();
		game.findViewById(R.id.game_result_proceed).performClick();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Dialog_Series.class.getName(), intent.getComponent().getClassName());
		// The last round's score is kept to work out the expected series score below.
		int score = game.lastRound.score;

		ActivityController<Dialog_Series> controller = Robolectric.buildActivity(Dialog_Series.class, intent).setup();
		Dialog_Series series = controller.get();
		// Rows count from 1, not 0.
		assertEquals(1, series.currentRow);
		// Three rights and two wrongs: row 1 is right and row 2 wrong, which the tick and
		// original-card checks below rely on.
		boolean[] picks = {true, false, true, true, false};
		for (boolean right : picks)
			pick(series, right);
		assertEquals(3, series.gameState.rightAnswers);
		assertEquals(2, series.gameState.wrongAnswers);
		// the right count (green) and the wrong count (red)
		assertEquals("3", ((TextView)series.findViewById(R.id.TV_score_less)).getText().toString());
		assertEquals("2", ((TextView)series.findViewById(R.id.TV_score_best)).getText().toString());
		// A right row shows its tick, a wrong one the right card beside the pick
		assertTrue(series.findViewById(R.id.RL_0row1_check).isShown());
		assertFalse(series.findViewById(R.id.FL_0row1_orig).isShown());
		assertTrue(series.findViewById(R.id.FL_0row2_orig).isShown());
		assertFalse(series.findViewById(R.id.RL_0row2_check).isShown());

		// After a short count in the background the round is scored and shown again with its results
		GamePlayDriver.waitFor(() -> controller.get() != series);
		// The controller now holds a new instance, the one recreated with the results.
		Dialog_Series results = controller.get();
		assertTrue(results.alreadyScored);
		// Integer division: with a round score of 400 the expected value is 400 × 3 / 20 = 60; a
		// score of 410 would give 1230 / 20 = 61.
		assertEquals(score * 3 / 20, results.gameState.calculatedScore);
		assertTrue(results.findViewById(R.id.RL_series_Buttoncontainer).isShown());
		assertTrue(((ListView)results.findViewById(R.id.quiz_answerlist)).getAdapter().getCount() > 0);
		// Three right of five earn the praise between the fewest and the most
		String praise = ((TextView)results.findViewById(R.id.quiz_winText)).getText().toString();
		// Either of the two middle praise strings is accepted; the failure message shows the text
		// actually found.
		assertTrue(praise, praise.equals(IxravanApp.getStringRes(R.string.learningitems_text_severalrights1))
				|| praise.equals(IxravanApp.getStringRes(R.string.learningitems_text_severalrights2)));
		results.findViewById(R.id.quiz_Restart).performClick();
		// Restart ends the dialog instead of leaving it open over the game.
		assertTrue(results.isFinishing());

		// The next result (the board completed again) brings a new puzzle, scored afresh
		game.setPage(game.gameManager.moveCount);
		// Lets the game page settle for a second before its result is proceeded again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		shadowOf(game).clearNextStartedActivities();
		game.findViewById(R.id.game_result_proceed).performClick();
		// Built from the new intent the proceed tap started, not from the earlier one.
		Dialog_Series next = Robolectric.buildActivity(Dialog_Series.class, shadowOf(game).getNextStartedActivity()).setup().get();
		assertEquals(1, next.currentRow);
		assertEquals(0, next.gameState.rightAnswers);
		assertFalse(next.alreadyScored);
		// The first row shows again, so the finished puzzle was not carried over.
		assertTrue(next.findViewById(R.id.LL_series_1).isShown());
	}

	/** Reopened halfway, the puzzle keeps its rows, picks and counts. */
	@Test
	public void reopenedPuzzleKeepsItsRowsAndPicks() throws Exception
	{
		StartAppTest.start();
		Dialog_Series series = Robolectric.buildActivity(Dialog_Series.class, seriesIntent(400)).setup().get();
		// Row 1 wrong, then row 2 right, so the reopened round expects row 3 with one of each.
		pick(series, false);
		pick(series, true);

		// A second instance with an equal intent while the first is still open mid-round.
		Dialog_Series again = Robolectric.buildActivity(Dialog_Series.class, seriesIntent(400)).setup().get();
		assertEquals(3, again.currentRow);
		assertEquals(1, again.gameState.rightAnswers);
		assertEquals(1, again.gameState.wrongAnswers);
		// Row 1's entry at index 5 must be the same, so the rows were restored rather than drawn
		// again.
		assertEquals(series.itemArray[1][5], again.itemArray[1][5]);
		assertEquals(series.itemSelections[0], again.itemSelections[0]);
		// The second row is shown and the fourth not yet, which matches currentRow 3.
		assertTrue(again.findViewById(R.id.LL_series_2).isShown());
		assertFalse(again.findViewById(R.id.LL_series_4).isShown());
	}

	/** A scored round opened again shows its results and is not scored a second time. */
	@Test
	public void scoredRoundIsNotScoredTwice() throws Exception
	{
		StartAppTest.start();
		ActivityController<Dialog_Series> controller = Robolectric.buildActivity(Dialog_Series.class, seriesIntent(400)).setup();
		Dialog_Series series = controller.get();
		// Five right picks end the round, and scoring starts in the background.
		for (int row = 0; row < 5; row++)
			pick(series, true);
		GamePlayDriver.waitFor(() -> controller.get() != series);
		// 400 × 5 / 20 = 100, the same rule as the 3-of-5 case in the first test.
		assertEquals(100, controller.get().gameState.calculatedScore);

		// Reopening a scored round goes straight to its results.
		Dialog_Series again = Robolectric.buildActivity(Dialog_Series.class, seriesIntent(400)).setup().get();
		assertTrue(again.alreadyScored);
		assertTrue(again.findViewById(R.id.RL_series_Buttoncontainer).isShown());
		// The start button stays hidden, so the results cannot start the same round again.
		assertFalse(again.findViewById(R.id.quiz_button_start).isShown());
	}
}
