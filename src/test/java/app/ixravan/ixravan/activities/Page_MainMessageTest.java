/*
 * Tests the main page's message button against the server that ReturningPlayer starts.
 * startAfterSync stores a last-seen message id, waits until the stored current id is 2, and only
 * then starts the main page. With last-seen 1 the message is unseen: the button shows, a tap opens
 * the article and stores 2 as seen, and a second tap hides it. With last-seen 5 the stored value
 * is brought down to 2, and neither the button nor any text shows.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.host.ReturningPlayer;
import app.ixravan.ixravan.host.ShadowDeviceSettings;

/** The main page's message: a message newer than the last one seen is fetched from the server and shown on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
public class Page_MainMessageTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		ReturningPlayer.startServer();
	}

	private static Page_Main startAfterSync(int lastSeen) throws Exception
	{
		SharedPreferences prefs = IxravanApp.getPrefs();
		// commit writes the value at once, so it is stored before the wait and the page start that
		// read it.
		prefs.edit().putInt("app.ixravan.ixravan.message.lastseen", lastSeen).commit();
		// The page starts only after the stored current id reaches 2, so it reads the synced id
		// and not a stale one.
		ReturningPlayer.await(() -> prefs.getInt("app.ixravan.ixravan.message.currentid", 0) == 2);
		return ReturningPlayer.start();
	}

	@After
	public void keepNetworkThread()
	{
		ReturningPlayer.keepNetworkThread();
	}

	@Test
	public void newMessageOpensAndIsMarkedSeen() throws Exception
	{
		Page_Main page = startAfterSync(1);
		// infoText is filled after the page starts; waiting for it keeps the button check from
		// running before the message arrives.
		ReturningPlayer.await(() -> page.infoText.length() > 0);
		View button = page.findViewById(R.id.game_challenge);
		assertTrue(button.isShown());
		button.performClick();
		View article = page.findViewById(R.id.ixravan_challenge_article_view);
		assertEquals(View.VISIBLE, article.getVisibility());
		String text = ((TextView)page.findViewById(R.id.ixravan_challenge_article)).getText().toString();
		// The failure message is the article text, so a failed check shows what was shown.
		assertTrue(text, text.contains("Challenge your friends") && text.contains("compare your results"));
		// Opening the article marks message 2 as seen.
		assertEquals(2, IxravanApp.getPrefs().getInt("app.ixravan.ixravan.message.lastseen", 0));
		button.performClick();
		assertEquals(View.GONE, article.getVisibility());
	}

	/** A last-seen id past the server's newest is brought back to it: nothing unseen, no button. */
	@Test
	public void lastSeenPastNewestShowsNoButton() throws Exception
	{
		Page_Main page = startAfterSync(5);
		assertEquals(View.GONE, page.findViewById(R.id.game_challenge).getVisibility());
		assertEquals(2, IxravanApp.getPrefs().getInt("app.ixravan.ixravan.message.lastseen", 0));
		// With nothing unseen, no message text is loaded.
		assertEquals("", page.infoText);
	}
}
