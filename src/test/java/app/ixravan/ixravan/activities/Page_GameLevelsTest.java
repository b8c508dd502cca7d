/*
 * Drives the memory game under Robolectric through GamePlayDriver and ReturningPlayer to check
 * what the result panel's replay and next buttons load, and how a level that is not unlocked is
 * held behind a popup. The server starts once for the class after the static thread references are
 * cleared, and after each test the network thread is kept for the next test's app. The first test
 * plays boards to their result and steers levels by writing gameParams.level directly. The second
 * picks a locked level in the settings for two games, then feeds a product list to
 * PurchaseResultHandler to see what the popup's buy offers.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.billing.ProductListAdapter;
import app.ixravan.billing.PurchaseResultHandler;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.ixravan.host.ReturningPlayer;
import app.net.BackgroundThreads;
import store.StoreProduct;

/** Replay and next level from the result; a level that must be bought shows its popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Page_GameLevelsTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		// Nulling both references lets this class's first app create its own network and logger
		// threads rather than reuse ones from earlier tests.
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
	public void replayNextAndALockedLevel() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		Page_Game game = GamePlayDriver.playFromSettings(main);
		GamePlayDriver.finishBoard(game);
		// finishBoard plays every pair, so the result panel with its replay and next buttons is
		// up.
		assertTrue(game.resultShown);

		// replay: the same level, fresh
		game.findViewById(R.id.game_result_replay).performClick();
		// The same condition the shared startGame helper waits on for a ready board; the animator
		// is checked for null first.
		GamePlayDriver.waitFor(() -> game.gameManager.animator != null && game.gameManager.animator.textStyle == 1);
		// Level indices start at 0, so replay keeps index 0 and starts over with no moves and no
		// found pairs.
		assertEquals(0, (int) game.gameParams.level);
		assertEquals(0, game.gameManager.moveCount);
		assertTrue(game.gameManager.foundIds.isEmpty());
		assertFalse(game.findViewById(R.id.game_result_panel).isShown());
		GamePlayDriver.finishBoard(game);

		// next: level 2, six pairs
		game.findViewById(R.id.game_result_next).performClick();
		// The level test is part of the condition because the previous board's animator could
		// already meet textStyle == 1 before index 1 loads.
		GamePlayDriver.waitFor(() -> game.gameManager.animator != null && game.gameManager.animator.textStyle == 1
				&& game.gameParams.level == 1);
		assertEquals(1, (int) game.gameParams.level);
		// Index 1 is level 2: six pairs give 12 cards, against 8 on the first level.
		assertEquals(12, game.gameManager.cards.size());

		// level 6 must be bought: next from level 5 shows the popup; "previous" plays level 5
		game.gameParams.level = 4;
		// With the index set to 4, next moves it to 5, which is level 6 in the unbought 6-10 pack.
		game.findViewById(R.id.game_result_next).performClick();
		GamePlayDriver.idle(500);
		// The index already reads 5 while the popup is up, although no board of that level is
		// dealt.
		assertEquals(5, (int) game.gameParams.level);
		assertNotNull(game.popupDialog);
		assertEquals("Level", ((TextView) game.popupDialog.findViewById(R.id.dia_title)).getText().toString());
		// the challenge dialog's Hide and Close are not this popup's
		assertFalse(game.popupDialog.findViewById(R.id.challenge_hide_box).isShown());
		assertFalse(game.popupDialog.findViewById(R.id.challenge_close_button).isShown());
		// Tapping dia_btnone clears popupDialog and reloads index 4.
		game.popupDialog.findViewById(R.id.dia_btnone).performClick();
		assertNull(game.popupDialog);
		GamePlayDriver.waitFor(() -> game.gameManager.animator != null && game.gameManager.animator.textStyle == 1
				&& game.gameParams.level == 4);
		assertEquals(4, (int) game.gameParams.level);
		// Index 4 deals 24 cards, twelve pairs.
		assertEquals(24, game.gameManager.cards.size());
	}

	/** The store's product (the billing stand-in lists none). */
	private static StoreProduct product(String id) throws Exception
	{
		// A product in the JSON shape StoreProduct parses, with a one-time offer; only the id
		// varies, and it doubles as the title.
		return new StoreProduct("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"" + id + "\",\"description\":\"d\","
				+ "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"1,99 €\",\"offerIdToken\":\"t\"}}");
	}

	@Test
	public void aLockedLevelPickedInTheSettingsShowsItsPopupWhoseBuyOffersTheLevelPacks() throws Exception
	{
		// an adult player, whose phone has the Play Store: the popup offers to buy
		PurchaseTest.playStoreInstalled();
		// Cleared so the started app creates a fresh billing client, whose readiness the next line
		// waits for.
		IxravanApp.billingClient = null;
		Page_Main main = ReturningPlayer.start();
		ReturningPlayer.await(() -> IxravanApp.billingClient != null && IxravanApp.billingClient.isReady());
		// Positions 0 and 2 of the games row pick animals and capitals, as asserted below.
		for (int picked : new int[] {0, 2})
		{
			GamePlayDriver.openSettings(main);
			Spinner games = main.dialog.findViewById(R.id.leftColumn).findViewById(R.id.gamesettings_row_spinner);
			games.setSelection(picked);
			GamePlayDriver.idle(500);
			// level 6: in the 6-10 pack, not bought
			Spinner levels = main.dialog.findViewById(R.id.settings_item2).findViewById(R.id.gamesettings_row_spinner);
			// The level spinner fills after the game pick, so position 5 (level 6) exists only
			// once its count passes 5.
			GamePlayDriver.waitFor(() -> levels.getAdapter() != null && levels.getAdapter().getCount() > 5);
			levels.setSelection(5);
			GamePlayDriver.idle(500);
			// Built directly and then waited on for the popup, since a locked level deals no
			// board.
			Page_Game game = Robolectric.buildActivity(Page_Game.class, GamePlayDriver.play(main)).setup().get();
			GamePlayDriver.waitFor(() -> game.popupDialog != null);
			assertEquals(picked == 0 ? "animals" : "capitals", game.gameParams.gameLabel);
			assertEquals(5, (int) game.gameParams.level);
			assertTrue(game.popupDialog.isShowing());
			GamePlayDriver.idle(1000);
			// A null cards map after a second shows no board was dealt.
			assertNull(game.gameManager.cards);
			assertFalse(game.findViewById(R.id.activity_game_board).isShown());

			// buy: the store's list offers the level packs only; billing answers unpaid, the level stays locked
			game.popupDialog.findViewById(R.id.dia_btnthree).performClick();
			ReturningPlayer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
			// launchPending is true while the purchase list is open.
			assertTrue(game.launchPending);
			ArrayList<StoreProduct> products = new ArrayList<>();
			for (String id : new String[] {"wmeapp_live25", "wmeapp_hint50", "wmeapp_l06..10", "wmeapp_l11..15"})
				products.add(product(id));
			// handleResult gets an OK code and four products; the list then holds two, so the life
			// and hint products are left out.
			new PurchaseResultHandler(0, game, null).handleResult(billing.ErrorMessages.OK, products);
			GamePlayDriver.idle(500);
			ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
			ProductListAdapter adapter = (ProductListAdapter) list.getAdapter();
			assertEquals(2, adapter.getCount());
			// The first item is the 6-10 pack, the one holding level 6.
			assertEquals("wmeapp_l06..10", adapter.items.get(0).getProductId());
			adapter.getView(0, null, list).findViewById(R.id.product_buy).performClick();
			// Waits until no thread named BillingClient is alive, so the purchase answer has come
			// back.
			ReturningPlayer.await(() -> !Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "BillingClient".equals(t.getName())));
			// The unpaid answer leaves index 5 locked.
			assertFalse(IxravanApp.isLevelUnlocked(5));
			// Dismissing the list and finishing the game lets the second pass open the settings
			// again from the main page.
			ShadowDialog.getLatestDialog().dismiss();
			game.finish();
		}
	}
}
