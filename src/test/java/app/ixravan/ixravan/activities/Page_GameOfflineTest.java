package app.ixravan.ixravan.activities;

import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.click;
import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.startApp;
import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

import app.ixravan.game2.GameInfo;
import app.ixravan.game2.GameState;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.offline.ProgressRow;
import app.net.BackgroundThreads;
import app.net.server.GameServer;
import settings.SettingsHelper;

/**
 * J22: a game pack downloaded on the offline page is played with the server stopped; its scores come from the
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
		startApp();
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

		// offline play of the downloaded game, as the settings pick it
		SettingsHelper.setConnectionType(true);
		GameState[] picked = new GameState[1];
		BackgroundThreads.postToNetwork(() -> {
			OfflineDatabase database = OfflineDatabase.getInstance();
			for (ProgressRow game : database.gameDao().loadAll())
				picked[0] = new GameState(GameInfo.fromOffline(game, database.textDao(), database.filterDao()), true);
		});
		waitFor(() -> picked[0] != null);
		SettingsHelper.saveGame(picked[0]);

		GameServer.stop();
		// the settings' offline start passes no extras
		Page_Game game = Robolectric.buildActivity(Page_Game.class).setup().get();
		waitFor(() -> game.findViewById(R.id.game_loading_frame).getVisibility() != View.VISIBLE);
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
	}
}
