package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ads.internal.MainScreen;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.host.OtherPlayer;
import app.ixravan.ixravan.host.ReturningPlayer;
import app.ixravan.ixravan.host.ShadowDeviceSettings;

/** The hamburger menu's scoreboard, its left tab the player's scores from the server, its right tab hints and lives. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ScoreboardTest
{
	static String previousId;

	@BeforeClass
	public static void playerScoredOnce() throws Exception
	{
		ReturningPlayer.startServer();
		previousId = ShadowDeviceSettings.deviceId;
		ShadowDeviceSettings.deviceId = "j2board01";
		// The player's own challenge: level 2 (8 pairs) in 8 attempts scores 800
		OtherPlayer.challengePlayed("j2board01", "friend78", "Friend");
	}

	@AfterClass
	public static void giveIdBack()
	{
		ShadowDeviceSettings.deviceId = previousId;
	}

	@After
	public void keepNetworkThread()
	{
		ReturningPlayer.keepNetworkThread();
	}

	private static View openBoard() throws Exception
	{
		Page_Main page = ReturningPlayer.start();
		ReturningPlayer.menu(page, "Board");
		return ShadowDialog.getLatestDialog().findViewById(2131363881).getRootView();
	}

	private static String text(View box, int row)
	{
		return ((TextView)((LinearLayout)box).getChildAt(row)).getText().toString();
	}

	@Test
	public void boardShowsScoresThenHintsAndLives() throws Exception
	{
		// The start's user-info sync (its message id comes last)
		ReturningPlayer.await(() -> IxravanApp.getPrefs().getInt("app.ixravan.ixravan.message.currentid", 0) == 2);
		View board = openBoard();
		View scores = board.findViewById(2131363892);
		ReturningPlayer.await(() -> ((LinearLayout)scores).getChildCount() > 0);
		assertEquals("animals: 800", text(scores, 0));
		assertEquals(View.GONE, board.findViewById(2131363888).getVisibility());

		board.findViewById(2131363896).performClick();
		assertEquals(View.GONE, scores.getVisibility());
		// A new phone starts with 10 hints and 5 lives
		assertEquals("10", text(board.findViewById(2131363884), 0));
		assertEquals("5", text(board.findViewById(2131363893), 0));
		board.findViewById(2131363894).performClick();
		assertEquals(View.VISIBLE, scores.getVisibility());
	}

	/** A level's result on the board: a level played from the main page is there once the next day's start has synced. */
	@Test
	public void aPlayedLevelIsOnTheBoardAfterTheNextSync() throws Exception
	{
		Page_Main main = ReturningPlayer.start();
		ReturningPlayer.await(() -> IxravanApp.getPrefs().getInt("app.ixravan.ixravan.message.currentid", 0) == 2);
		IxravanApp.instance.userId = "j7player01";
		Page_Game game = GamePlayDriver.playFromSettings(main);
		GamePlayDriver.finishBoard(game);
		ReturningPlayer.await(() -> game.scoreResult == 1);

		IxravanApp.getPrefs().edit().putString("app.ixravan.ixravan.initFromServer", "20000101 120000")
				.remove("app.ixravan.ixravan.message.currentid").commit();
		Page_Main page = ReturningPlayer.start();
		ReturningPlayer.await(() -> IxravanApp.getPrefs().getInt("app.ixravan.ixravan.message.currentid", 0) == 2);
		ReturningPlayer.menu(page, "Board");
		View scores = ShadowDialog.getLatestDialog().findViewById(2131363892);
		ReturningPlayer.await(() -> ((LinearLayout)scores).getChildCount() > 0);
		assertEquals(1, ((LinearLayout)scores).getChildCount());
		assertEquals("animals: " + game.lastRound.score, text(scores, 0));
	}

	/** A user-info reply without scores empties them: the board says so and hides its tabs. */
	@Test
	public void boardWithoutScoresShowsItsEmptyMessage() throws Exception
	{
		// The start's user-info sync (its message id comes last)
		ReturningPlayer.await(() -> IxravanApp.getPrefs().getInt("app.ixravan.ixravan.message.currentid", 0) == 2);
		new MainScreen().onResponse(new JSONObject("{\"result\":{\"pendingPlay\":0,\"userName\":\"Bo\",\"greenGames\":1,"
				+ "\"blueGames\":1,\"orangeGames\":1,\"redGames\":1,\"messageId\":2,\"challengeResults\":[]}}"));
		View board = openBoard();
		View left = board.findViewById(2131363894);
		ReturningPlayer.await(() -> left.getVisibility() == View.GONE);
		assertEquals(View.GONE, board.findViewById(2131363896).getVisibility());
		assertEquals(View.GONE, board.findViewById(2131363888).getVisibility());
		assertEquals(0, ((LinearLayout)board.findViewById(2131363892)).getChildCount());
		assertEquals("No results yet.", ((TextView)board.findViewById(2131363883)).getText().toString());
	}
}
