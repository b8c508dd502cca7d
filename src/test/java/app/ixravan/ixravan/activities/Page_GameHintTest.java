package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ixravan.game.GameStateCopy;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.net.BackgroundThreads;

/** J15: the first level's intro hints, the hint button and the auto-close delay of an answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Page_GameHintTest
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
	public void introHintsThenHintThenAnAnswerClosesByItself() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		GamePlayDriver.openSettings(main);
		Page_Game game = GamePlayDriver.startGame(GamePlayDriver.play(main)).get();
		// level 1 of a game opens with its hints; the timer waits meanwhile
		assertTrue(game.findViewById(R.id.game_hints_panel).isShown());
		assertEquals("Find the matching animal pictures. Tap two cards!",
				((TextView) game.findViewById(R.id.game_hints_text)).getText().toString());
		assertTrue(game.gameManager.timer.paused);
		game.findViewById(R.id.game_hints_close).performClick();
		assertFalse(game.findViewById(R.id.game_hints_panel).isShown());
		assertFalse(game.gameManager.timer.paused);

		// a hint blinks the two cards of one pair
		game.findViewById(R.id.gameHintButton).performClick();
		assertEquals(1, game.hintsUsed);
		assertEquals(1, game.gameManager.skippedIds.size());
		int hinted = game.gameManager.skippedIds.get(0);
		int cards = 0;
		for (GameStateCopy card : game.gameManager.cards.values())
			if (card.levelNo == hinted)
				cards++;
		assertEquals(2, cards);

		// a tap on the delay button: answers close by themselves after 1 s (the wait runs on the
		// network thread)
		Button delay = game.findViewById(R.id.rightHintBtn);
		delay.performClick();
		assertEquals(1000L, IxravanApp.autoDelaySuccess);
		assertEquals("Next in 1 s", delay.getText().toString());
		String[] pair = GamePlayDriver.pairs(game, true).get(0);
		GamePlayDriver.idle(500);
		GamePlayDriver.card(game, pair[0]).performClick();
		GamePlayDriver.idle(1000);
		// no hint while a card is open
		game.findViewById(R.id.gameHintButton).performClick();
		assertEquals(1, game.hintsUsed);
		GamePlayDriver.card(game, pair[1]).performClick();
		assertTrue(GamePlayDriver.waitFor(() -> game.gameManager.foundIds.size() == 1));
		assertEquals(1, game.gameManager.animator.textStyle);
	}
}
