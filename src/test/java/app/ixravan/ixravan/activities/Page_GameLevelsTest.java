package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.net.BackgroundThreads;

/** J17: replay and next level from the result; a level that must be bought shows its popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Page_GameLevelsTest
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
	public void replayNextAndALockedLevel() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		Page_Game game = GamePlayDriver.playFromSettings(main);
		GamePlayDriver.finishBoard(game);
		assertTrue(game.resultShown);

		// replay: the same level, fresh
		game.findViewById(R.id.game_result_replay).performClick();
		GamePlayDriver.waitFor(() -> game.gameManager.animator != null && game.gameManager.animator.textStyle == 1);
		assertEquals(0, (int) game.gameParams.level);
		assertEquals(0, game.gameManager.moveCount);
		assertTrue(game.gameManager.foundIds.isEmpty());
		assertFalse(game.findViewById(R.id.game_result_panel).isShown());
		GamePlayDriver.finishBoard(game);

		// next: level 2, six pairs
		game.findViewById(R.id.game_result_next).performClick();
		GamePlayDriver.waitFor(() -> game.gameManager.animator != null && game.gameManager.animator.textStyle == 1
				&& game.gameParams.level == 1);
		assertEquals(1, (int) game.gameParams.level);
		assertEquals(12, game.gameManager.cards.size());

		// level 6 must be bought: next from level 5 shows the popup; "previous" plays level 5
		game.gameParams.level = 4;
		game.findViewById(R.id.game_result_next).performClick();
		GamePlayDriver.idle(500);
		assertEquals(5, (int) game.gameParams.level);
		assertNotNull(game.popupDialog);
		assertEquals("Locked level", ((TextView) game.popupDialog.findViewById(R.id.dia_title)).getText().toString());
		// the challenge dialog's Hide and Close are not this popup's
		assertFalse(game.popupDialog.findViewById(R.id.challenge_hide_box).isShown());
		assertFalse(game.popupDialog.findViewById(R.id.challenge_close_button).isShown());
		game.popupDialog.findViewById(R.id.dia_btnone).performClick();
		assertNull(game.popupDialog);
		GamePlayDriver.waitFor(() -> game.gameManager.animator != null && game.gameManager.animator.textStyle == 1
				&& game.gameParams.level == 4);
		assertEquals(4, (int) game.gameParams.level);
		assertEquals(24, game.gameManager.cards.size());

		// buy: billing answers unpaid, the level stays locked and does not start
		game.gameParams.level = 5;
		game.playLevel(null);
		assertNotNull(game.popupDialog);
		game.popupDialog.findViewById(R.id.dia_btnthree).performClick();
		GamePlayDriver.idle(1000);
		assertNull(game.popupDialog);
		assertTrue(game.launchPending);
		assertFalse(IxravanApp.isLevelUnlocked(5));
		assertEquals(24, game.gameManager.cards.size());
	}
}
