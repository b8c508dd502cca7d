package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.host.OtherPlayer;
import app.ixravan.ixravan.host.ReturningPlayer;
import app.ixravan.ixravan.host.ShadowDeviceSettings;

/** The main page's challenge results: a friend played the player's challenge; the main page's button opens the results. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
public class Page_MainResultsTest
{
	static final String OWNER = "j2owner01";
	static String previousId;

	@BeforeClass
	public static void friendPlayedMyChallenge() throws Exception
	{
		ReturningPlayer.startServer();
		previousId = ShadowDeviceSettings.deviceId;
		ShadowDeviceSettings.deviceId = OWNER;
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

	@Test
	public void resultsButtonOpensThePanelAndMarksThemSeen() throws Exception
	{
		// The app's start synced with the server; a day later a friend has played the player's challenge
		ReturningPlayer.await(() -> IxravanApp.getPrefs().getInt("app.ixravan.ixravan.message.currentid", 0) == 2);
		OtherPlayer.challengePlayed(OWNER, "friend77", "Friend");
		IxravanApp.getPrefs().edit().putString("app.ixravan.ixravan.initFromServer", "20000101 120000").commit();
		// The main page syncs again and shows the results once the player comes back to it
		Page_Main page = ReturningPlayer.start();
		ReturningPlayer.await(() -> IxravanApp.getPrefs().getString("app.ixravan.ixravan.challenge.results", "").length() > 0);
		new Instrumentation().callActivityOnPause(page);
		new Instrumentation().callActivityOnResume(page);
		ShadowLooper.idleMainLooper();
		View button = page.findViewById(R.id.game_challenge);
		assertTrue(button.isShown());
		button.performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.ixravan_challenge_container).getVisibility());
		ListView list = page.findViewById(R.id.ixravan_challenge_list);
		// A header and the friend's result: the game, the friend's place (behind the player's 800)
		assertEquals(2, list.getAdapter().getCount());
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("Player", ((TextView)header.findViewById(R.id.rank)).getText().toString());
		assertEquals("Game", ((TextView)header.findViewById(R.id.user)).getText().toString());
		assertEquals("Rank", ((TextView)header.findViewById(R.id.score)).getText().toString());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Animals", ((TextView)row.findViewById(R.id.user)).getText().toString());
		assertEquals("2", ((TextView)row.findViewById(R.id.score)).getText().toString());
		// The header's view, recycled for the friend's row, shows the row's discuss button again
		View recycled = list.getAdapter().getView(1, header, list);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.discuss_bun).getVisibility());
		// The first opening tells the server they were seen
		ReturningPlayer.await(() -> {
			try
			{
				return OtherPlayer.post("/free/games/userinfosincechg", "{\"userId\":\"" + OWNER + "\"}").contains("\"challengeResults\":[]");
			}
			catch (Exception e)
			{
				throw new AssertionError(e);
			}
		});
		button.performClick();
		assertEquals(View.GONE, page.findViewById(R.id.ixravan_challenge_container).getVisibility());
	}
}
