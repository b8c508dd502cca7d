package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ixravan.game.GameTimer;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.net.BackgroundThreads;
import app.ixravan.listeners.MultiTaskHandler;
import timing.TickTask;

/** A game left in progress is resumed from the settings dialog's row with its cards, pairs, moves and time. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Page_GameResumeTest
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

	@Test
	public void leavingAndReopeningRestoresTheBoard() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		GamePlayDriver.openSettings(main);
		ActivityController<Page_Game> first = GamePlayDriver.startGame(GamePlayDriver.play(main));
		Page_Game game = first.get();
		game.findViewById(R.id.game_hints_close).performClick();
		String[] miss = GamePlayDriver.pairs(game, false).get(0);
		GamePlayDriver.turn(game, miss[0], miss[1]);
		String[] pair = GamePlayDriver.pairs(game, true).get(0);
		GamePlayDriver.turn(game, pair[0], pair[1]);
		// three seconds of play, ticked as the timer's thread hands each second to the main thread
		GameTimer timer = game.gameManager.timer;
		for (int i = 0; i < 3; i++)
			new MultiTaskHandler(new TickTask(timer, 1), 9).execute();
		ArrayList<String> keys = new ArrayList<>(game.gameManager.cards.keySet());
		ArrayList<Integer> found = new ArrayList<>(game.gameManager.foundIds);
		int seconds = timer.totalSeconds;
		first.pause().stop().destroy();

		GamePlayDriver.openSettings(main);
		// the row of the game in progress shows its name
		View resume = GamePlayDriver.findText("Animals");
		while (!resume.hasOnClickListeners())
			resume = (View) resume.getParent();
		resume.performClick();
		Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
		assertNull(intent.getExtras());
		Page_Game again = GamePlayDriver.startGame(intent).get();
		assertEquals(keys, new ArrayList<>(again.gameManager.cards.keySet()));
		assertEquals(found, again.gameManager.foundIds);
		assertEquals(2, again.gameManager.moveCount);
		assertEquals(View.INVISIBLE, GamePlayDriver.card(again, pair[0]).getVisibility());
		assertTrue(again.gameManager.timer.totalSeconds >= seconds);
	}
}
