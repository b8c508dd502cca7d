/*
 * Robolectric tests for the ads page, which is started from an intent whose ad-type extra picks
 * the panel it shows. Helpers build and fully set up the activity, make intents with a type and
 * advance the main looper's clock so the page's countdown runs. The tests cover the rate panel
 * reached from the main menu, the app's own ad with its countdown and its stored index that cycles
 * through the messages, and the share panel that hands the app's link to the system chooser before
 * closing.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;

/** The app's own ad, share and rate page and its countdown. */
@RunWith(RobolectricTestRunner.class)
public class Page_AdsTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
		// The network thread is kept between tests, so each test reuses it rather than building a
		// new one.
		SidePageDriver.keepNetworkThread();
	}

	@After
	public void keepNetworkThread()
	{
		SidePageDriver.keepNetworkThread();
	}

	static Page_Ads open(Intent intent)
	{
		// setup() runs create, start and resume, so the returned page is already visible and its
		// countdown has started.
		return Robolectric.buildActivity(Page_Ads.class, intent).setup().get();
	}

	static Intent adIntent(String type)
	{
		// The type decides the panel: "problem" and "other" give the own ad, and "share" gives the
		// share panel.
		return new Intent(RuntimeEnvironment.getApplication(), Page_Ads.class).putExtra("app.ixravan.ixravan.ads.adtype", type);
	}

	static void seconds(int seconds)
	{
		// This advances the main looper's clock and runs every task that comes due, which is what
		// drives the countdown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The menu's "rate" opens the rate panel without a countdown; Rate asks for a review, then offers the store. */
	@Test
	public void menuOpensTheRatePage() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		SidePageDriver.pickMenu(main, null, "rate");
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Page_Ads.class.getName(), intent.getComponent().getClassName());

		Page_Ads page = open(intent);
		// A page reached from the menu has no countdown, so its stop button shows at once and its
		// countdown text does not.
		assertEquals(0, page.countdownMillis);
		assertTrue(page.findViewById(R.id.group_own_rate).isShown());
		assertFalse(page.findViewById(R.id.group_share).isShown());
		assertTrue(page.findViewById(R.id.stopbtn2).isShown());
		assertFalse(page.findViewById(R.id.stoptxt2).isShown());
		page.findViewById(R.id.button_rate).performClick();
		// The thanks button appears only after the review request, so the test waits for it.
		GamePlayDriver.waitFor(() -> page.findViewById(R.id.ads_rate_thanks_button).isShown());
		assertFalse(page.findViewById(R.id.button_rate).isShown());
		page.findViewById(R.id.ads_rate_thanks_button).performClick();
		Intent store = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(page.isFinishing());
	}

	/** The own ad counts 5 seconds down before its stop button shows; the next ad is the next message. */
	@Test
	public void ownAdCountsDownAndCycles() throws Exception
	{
		StartAppTest.start();
		String[] messages = IxravanApp.getAppResources().getStringArray(R.array.array_ads_message);
		Page_Ads page = open(adIntent("problem"));
		TextView count = page.findViewById(R.id.stoptxt0);
		assertTrue(page.findViewById(R.id.bar_group0).isShown());
		assertEquals(messages[0], ((TextView)page.findViewById(R.id.message)).getText().toString());
		// After 2 seconds the 5-second countdown is still running, so the stop button stays
		// hidden.
		seconds(2);
		assertTrue(count.isShown());
		assertFalse(page.findViewById(R.id.stopbtn0).isShown());
		// The total now reaches 6 seconds, past the countdown, so the stop button replaces the
		// count and the ad is stored as expired.
		seconds(4);
		assertFalse(count.isShown());
		assertTrue(page.findViewById(R.id.stopbtn0).isShown());
		assertEquals("expired", IxravanApp.getPrefs().getString("app.ixravan.ixravan.ad.expired", ""));
		page.findViewById(R.id.stopbtn0).performClick();
		assertTrue(page.isFinishing());

		// Past the last message the ads start again from the first
		assertEquals(messages[1], ((TextView)open(adIntent("other")).findViewById(R.id.message)).getText().toString());
		// Each opening moves to the next message. Setting the stored index to the array's length,
		// one past the last message, shows that the next opening wraps back to index 0.
		IxravanApp.getPrefs().edit().putInt("app.ixravan.ixravan.ad.own.next", messages.length).commit();
		assertEquals(messages[0], ((TextView)open(adIntent("problem")).findViewById(R.id.message)).getText().toString());
	}

	/** Share sends the app's link through the chooser and closes the page. */
	@Test
	public void shareSendsTheLink() throws Exception
	{
		StartAppTest.start();
		Page_Ads page = open(adIntent("share"));
		assertTrue(page.findViewById(R.id.group_share).isShown());
		page.findViewById(R.id.finishbtn2).performClick();
		// The share goes through the chooser, whose wrapped intent is the actual send carrying the
		// link.
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=app.ixravan.ixravan"));
		assertTrue(page.isFinishing());
	}
}
