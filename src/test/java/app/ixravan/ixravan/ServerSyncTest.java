package app.ixravan.ixravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.internal.MainScreen;
import app.ixravan.ixravan.host.ReturningPlayer;
import app.ixravan.ixravan.host.ShadowDeviceSettings;
import app.ixravan.ixravan.storage.database.IxravanDatabase;

/** The sync with the game server at the app's start fills the databases and the preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ServerSyncTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		ReturningPlayer.startServer();
	}

	private static int count(String sql)
	{
		// The answer is the first column of the first row; a COUNT(*) query always yields exactly
		// one row, and try-with-resources closes the cursor even when getInt throws.
		try (Cursor cursor = IxravanDatabase.getInstance().getOpenHelper().getReadableDatabase().query(sql))
		{
			cursor.moveToFirst();
			return cursor.getInt(0);
		}
	}

	@After
	public void keepNetworkThread()
	{
		// Runs after every test, before the next one starts the app again.
		ReturningPlayer.keepNetworkThread();
	}

	@Test
	public void startFillsDatabasesAndPreferences() throws Exception
	{
		ReturningPlayer.start();
		SharedPreferences prefs = IxravanApp.getPrefs();
		// The server's 2 messages, 5 games with 15 levels each
		ReturningPlayer.await(() -> prefs.getInt("app.ixravan.ixravan.message.currentid", 0) == 2
				&& count("SELECT COUNT(*) FROM gametimestable") == 75 && count("SELECT COUNT(*) FROM filterupdatetable") > 0);
		// Plays is 0, not the -1 default, so the sync wrote the key.
		assertEquals(0, prefs.getInt("app.ixravan.ixravan.userinfo.plays", -1));
		assertEquals(3, IxravanApp.getOfflinePrefs().getInt("app.ixravan.ixravan.green.maxcount", 0));
		assertEquals(2, IxravanApp.getOfflinePrefs().getInt("app.ixravan.ixravan.red.maxcount", 0));
		// One language row for each of the 5 games.
		assertEquals(5, count("SELECT COUNT(*) FROM gamelangupdatetable"));
		// The game list's update stamp must equal the server's timestamp exactly.
		assertTrue(count("SELECT COUNT(*) FROM generalupdatetable WHERE service = 'gamelist' AND value = '2024-05-01 12:00:00'") > 0);
		// Level 2 has 8 pairs; the times are 8 x (30, 20, 12, 15) s
		assertEquals(1, count("SELECT COUNT(*) FROM gametimestable WHERE gameLabel = 'animals' AND gameLevel = 2 AND gameEasy = 240"));
		assertNotNull(IxravanApp.instance.levelTable);
		assertTrue(prefs.getString("app.ixravan.ixravan.initFromServer", "").length() > 0);
	}

	/** A user-info reply without its challenge results changes no stored result and keeps the player's id as nickname. */
	@Test
	public void userInfoWithoutResultsKeepsStoredResults() throws Exception
	{
		// The start's own sync first
		ReturningPlayer.await(() -> IxravanApp.getPrefs().getInt("app.ixravan.ixravan.message.currentid", 0) == 2);
		// commit writes synchronously, so the results are stored before onResponse runs; the await
		// above keeps the start's own sync from writing after this point.
		IxravanApp.getPrefs().edit().putString("app.ixravan.ixravan.challenge.results", "[{\"resultId\":4}]").commit();
		MainScreen callback = new MainScreen();
		// The callback's own userName, not the reply's Bo, must end up as the nickname.
		callback.userName = "someone";
		callback.onResponse(new JSONObject("{\"success\":true,\"result\":{\"pendingPlay\":3,\"userName\":\"Bo\",\"greenGames\":1,"
				+ "\"blueGames\":1,\"orangeGames\":1,\"redGames\":1,\"messageId\":9}}"));
		assertEquals("[{\"resultId\":4}]", IxravanApp.getPrefs().getString("app.ixravan.ixravan.challenge.results", ""));
		assertEquals("someone", IxravanApp.instance.nickname);
		// The reply's pendingPlay of 3 is not stored: plays stays 0.
		assertEquals(0, IxravanApp.getPrefs().getInt("app.ixravan.ixravan.userinfo.plays", -1));
	}
}
