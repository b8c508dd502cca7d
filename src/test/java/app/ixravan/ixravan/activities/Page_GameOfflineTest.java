package app.ixravan.ixravan.activities;

import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.click;
import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.ixravan.phonedatabase.LocalDatabase;
import app.net.server.GameServer;
import settings.SettingsHelper;

/**
 * A game pack downloaded on the offline page is played with the server stopped; its scores come from the
 * phone's own results.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Page_GameOfflineTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
	}

	/** The server is back for the tests that follow. */
	@After
	public void restartServer() throws Exception
	{
		StartAppTest.startServer();
	}

	/** The row of the offline list that names the game. */
	static View row(ListView list, String name)
	{
		for (int i = 0; i < list.getChildCount(); i++)
		{
			View row = list.getChildAt(i);
			TextView text = row.findViewById(R.id.txt_gameDescO);
			if (text != null && name.contentEquals(text.getText()))
				return row;
		}
		return null;
	}

	@Test
	public void aDownloadedPackIsPlayedWithTheServerStopped() throws Exception
	{
		// a new process: the phone's results open anew in this test's app data, not an earlier test's
		LocalDatabase.instance = null;
		Page_Main main = GamePlayDriver.mainPage();
		// a bought pack of the orange/red band, which also takes the free games
		IxravanApp.getOfflinePrefs().edit().putInt("app.ixravan.ixravan.red.pending", 1).commit();
		Page_Offline offline = Robolectric.buildActivity(Page_Offline.class).setup().get();
		ListView list = offline.findViewById(R.id.offline_table_list);
		waitFor(() -> row(list, "Animals") != null);
		click(row(list, "Animals").findViewById(R.id.chk_enable));
		click(offline.findViewById(R.id.offline_game_button));
		View close = ShadowDialog.getLatestDialog().findViewById(R.id.com_info_dismiss_id);
		waitFor(() -> close.isShown());
		click(close);
		assertTrue(IxravanApp.hasDownloadedGames());

		// the player picks Offline in the settings' Source row while the server does not answer
		GameServer.stop();
		GamePlayDriver.openSettings(main);
		GamePlayDriver.spinnerOf("Online").setSelection(1);
		waitFor(() -> SettingsHelper.isOffline() && GamePlayDriver.findText("Offline") != null);
		GamePlayDriver.idle(500);
		Page_Game game = GamePlayDriver.startGame(GamePlayDriver.play(main)).get();
		assertTrue(game.gameParams.isSpecial());
		assertEquals("animals", game.gameParams.gameLabel);
		assertEquals(8, game.gameManager.cards.size());
		assertNotNull(game.gameManager.backBitmap);
		assertTrue(game.findViewById(R.id.activity_game_board).isShown());

		// the scores of an offline game: the phone's results, none yet
		click(game.findViewById(R.id.leaderboard_button));
		TextView message = game.findViewById(R.id.cardmessage);
		waitFor(() -> message.isShown());
		assertEquals("No results on this phone yet.", message.getText().toString());
		click(game.findViewById(R.id.game_stats_close));

		// the level played to its end is listed with its tries and time
		click(game.findViewById(R.id.game_hints_close));
		Page_GameReadAloudTest.playToResult(game);
		int seconds = game.gameManager.timer.totalSeconds;
		click(game.findViewById(R.id.leaderboard_button));
		ListView levels = game.findViewById(R.id.tournymode_gamelist_gameinfo);
		waitFor(() -> levels.getAdapter() != null);
		assertEquals(2, levels.getAdapter().getCount());
		View row = levels.getAdapter().getView(1, null, levels);
		assertEquals("1", ((TextView) row.findViewById(R.id.listLevel)).getText().toString());
		assertEquals(game.gameManager.moveCount + "\n" + String.format(game.getString(R.string.daily_best_time),
				seconds / 3600, seconds % 3600 / 60, seconds % 60), ((TextView) row.findViewById(R.id.listUser)).getText().toString());
	}

	/** Offline picked while the packs count a game that the phone's offline database no longer holds. */
	@Test
	public void offlineWithNoGameOnThePhoneSaysSo() throws Exception
	{
		OfflineDatabase.instance = null;
		Page_Main main = GamePlayDriver.mainPage();
		IxravanApp.getOfflinePrefs().edit().putInt("app.ixravan.ixravan.red.downloaded", 1).commit();
		GamePlayDriver.openSettings(main);
		for (int button : new int[] {R.id.challenge_close_button, R.id.challenge_result_button})
		{
			GamePlayDriver.spinnerOf("Online").setSelection(1);
			waitFor(() -> GamePlayDriver.findText("No offline games") != null);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("There is no offline game on this phone. Tap ☰ to open the menu and get one.",
					((TextView) dialog.findViewById(R.id.challenge_invite_text)).getText().toString());
			assertEquals("OK", ((TextView) dialog.findViewById(R.id.challenge_close_button)).getText().toString());
			assertEquals("☰", ((TextView) dialog.findViewById(R.id.challenge_result_button)).getText().toString());
			assertTrue(dialog.findViewById(R.id.challenge_result_button).isShown());
			assertTrue(dialog.findViewById(R.id.challenge_invite_text).isShown());
			for (int shared : new int[] {R.id.dia_btnone, R.id.dia_btntwo, R.id.dia_btnthree})
				assertFalse(dialog.findViewById(shared).isShown());
			assertEquals(null, main.menuDialog);
			click(dialog.findViewById(button));
			assertFalse(dialog.isShowing());
			assertFalse(SettingsHelper.isOffline());
		}
		// ☰ opens the menu, OK did not
		assertNotNull(main.menuDialog);
	}
}
