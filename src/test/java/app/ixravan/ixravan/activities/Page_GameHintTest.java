package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ixravan.billing.ProductListAdapter;
import app.ixravan.game.GameStateCopy;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.ixravan.host.ReturningPlayer;
import app.net.BackgroundThreads;

/** The first level's intro hints, the hint button and the auto-close delay of an answer. */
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

	/** See StartAppTest.keepNetworkThread: the next test's app posts to a running network thread. */
	@After
	public void keepNetworkThread()
	{
		StartAppTest.keepNetworkThread();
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

	@Test
	public void aHintSpendsOneOfThePlayersHintsAndWithNoneLeftOffersHints() throws Exception
	{
		// an adult player whose phone has the Play Store, with the ten hints of the first start
		PurchaseTest.playStoreInstalled();
		IxravanApp.billingClient = null;
		Page_Main main = ReturningPlayer.start();
		ReturningPlayer.await(() -> IxravanApp.billingClient != null && IxravanApp.billingClient.isReady());
		int hints = IxravanApp.getPrefs().getInt("app.ixravan.ixravan.userinfo.hints", 0);
		assertEquals(10, hints);
		Page_Game game = null;
		for (int picked : new int[] {0, 2})
		{
			GamePlayDriver.openSettings(main);
			((Spinner) main.dialog.findViewById(R.id.leftColumn).findViewById(R.id.gamesettings_row_spinner)).setSelection(picked);
			GamePlayDriver.idle(500);
			game = GamePlayDriver.startGame(GamePlayDriver.play(main)).get();
			game.findViewById(R.id.game_hints_close).performClick();
			for (int i = 0; i < 5; i++)
			{
				game.findViewById(R.id.gameHintButton).performClick();
				assertEquals(--hints, IxravanApp.getPrefs().getInt("app.ixravan.ixravan.userinfo.hints", -1));
			}
			assertEquals(5, game.hintsUsed);
		}
		// none left: the hint button opens the purchase list of hints, while the timer waits
		game.findViewById(R.id.gameHintButton).performClick();
		ReturningPlayer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
		assertEquals(3, ((ProductListAdapter) list.getAdapter()).purchaseMode);
		assertEquals(5, game.hintsUsed);
		assertTrue(game.gameManager.timer.paused);
	}
}
