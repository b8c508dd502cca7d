package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ixravan.game.GameState2;
import app.ixravan.game.GameTimer;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.listeners.MultiTaskHandler;
import app.net.BackgroundThreads;
import timing.TickTask;

/** A timed game counts down from the level's limit; at 0 the board takes no more turns. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Page_GameTimedTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
		StartAppTest.startServer();
	}

	/** See StartAppTest.keepNetworkThread: the next test's app posts to a running network thread. */
	@After
	public void keepNetworkThread()
	{
		StartAppTest.keepNetworkThread();
	}

	/** One second of the game's timer, as its thread hands the tick to the main thread. */
	private static void tick(GameTimer timer)
	{
		new MultiTaskHandler(new TickTask(timer, 1), 9).execute();
	}

	@Test
	public void countdownRunsToZeroAndEndsTheLevel() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		GamePlayDriver.openSettings(main);
		// the game type row: "Timed"
		Spinner type = GamePlayDriver.spinnerOf("Normal");
		type.setSelection(1);
		GamePlayDriver.idle(500);
		Page_Game game = GamePlayDriver.startGame(GamePlayDriver.play(main)).get();
		game.findViewById(R.id.game_hints_close).performClick();
		assertEquals("timed", game.gameParams.gameType);
		GameTimer timer = game.gameManager.timer;
		int limit = IxravanApp.getLevelStats(0, "animals")[3];
		assertEquals(-1, timer.multiplier);
		assertEquals(limit, timer.totalSeconds);
		// the header fits the phone: the countdown, the score, Scores, New game and Quit show in full
		int width = game.getWindow().getDecorView().getWidth();
		for (int id : new int[] {R.id.gameTimerText, R.id.gameScoreText, R.id.leaderboard_button, R.id.settings_button, R.id.quit_button})
		{
			View view = game.findViewById(id);
			Rect shown = new Rect();
			assertTrue(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.right <= width);
		}

		tick(timer);
		assertEquals(limit - 1, timer.totalSeconds);
		assertEquals(limit - 1, IxravanApp.getPrefs().getInt(timer.prefKey, -1));
		// paused (a dialog or the menu is open): the clock stands
		game.gameManager.enableTimer();
		tick(timer);
		assertEquals(limit - 1, timer.totalSeconds);
		game.gameManager.resumeTimer();
		while (timer.totalSeconds > 0)
			tick(timer);
		GamePlayDriver.idle(500);
		assertEquals("0:00:00", ((TextView) game.findViewById(R.id.gameTimerText)).getText().toString());
		assertTrue(game.findViewById(R.id.game_input_blocker).isShown());
		assertNotNull(game.dialog2);
		assertTrue(game.dialog2.isShowing());
		// no more turns on the board
		String[] pair = GamePlayDriver.pairs(game, true).get(0);
		GamePlayDriver.card(game, pair[0]).performClick();
		tick(timer);
		assertEquals(0, timer.totalSeconds);
	}

	@Test
	public void aTimeOutPlaysTheLevelAgainOrLeaves() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		for (int picked : new int[] {0, 2})
		{
			GamePlayDriver.openSettings(main);
			((Spinner) main.dialog.findViewById(R.id.leftColumn).findViewById(R.id.gamesettings_row_spinner)).setSelection(picked);
			GamePlayDriver.idle(500);
			((Spinner) main.dialog.findViewById(R.id.settings_item9).findViewById(R.id.gamesettings_row_spinner)).setSelection(1);
			GamePlayDriver.idle(500);
			Page_Game game = GamePlayDriver.startGame(GamePlayDriver.play(main)).get();
			game.findViewById(R.id.game_hints_close).performClick();
			assertEquals(picked == 0 ? "animals" : "capitals", game.gameParams.gameLabel);
			int limit = game.gameManager.timer.totalSeconds;
			while (game.gameManager.timer.totalSeconds > 0)
				tick(game.gameManager.timer);
			assertTrue(game.dialog2.isShowing());

			// again: a fresh board of the level with the whole time, which takes turns
			GameState2 timedOut = game.gameManager;
			game.dialog2.findViewById(R.id.dia_btnone).performClick();
			GamePlayDriver.waitFor(() -> game.gameManager != timedOut && game.gameManager.animator != null
					&& game.gameManager.animator.textStyle == 1);
			assertNull(game.dialog2);
			assertEquals(0, (int) game.gameParams.level);
			assertEquals(limit, game.gameManager.timer.totalSeconds);
			assertFalse(game.findViewById(R.id.game_input_blocker).isShown());
			String[] pair = GamePlayDriver.pairs(game, true).get(0);
			GamePlayDriver.turn(game, pair[0], pair[1]);
			assertEquals(1, game.gameManager.foundIds.size());

			// leave: the dialog closes with the page
			while (game.gameManager.timer.totalSeconds > 0)
				tick(game.gameManager.timer);
			game.dialog2.findViewById(R.id.dia_btntwo).performClick();
			assertFalse(game.dialog2.isShowing());
			assertTrue(game.isFinishing());
		}
	}
}
