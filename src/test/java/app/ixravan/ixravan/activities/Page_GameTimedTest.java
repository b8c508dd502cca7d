package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import app.ixravan.game.GameTimer;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.listeners.MultiTaskHandler;
import app.net.BackgroundThreads;
import timing.TickTask;

/** J16: a timed game counts down from the level's limit; at 0 the board takes no more turns. */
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

	/** The app's background threads end with the test; the next test's app starts its own. */
	@After
	public void forgetThreads()
	{
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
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
}
