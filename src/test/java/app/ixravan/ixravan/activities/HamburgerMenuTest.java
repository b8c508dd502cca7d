/*
 * Opens each row of the hamburger menu on a small xhdpi screen and checks what the row starts: a
 * dialog, another page, a chooser or a finish. MainPageDriver.pickMenu comes back to the page
 * first when a row that opened a page left the menu open, so the rows can be tapped one after
 * another in a single test. The started intents are read from the page's shadow in the order they
 * were started.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;

/** Each navigation row of the hamburger menu does what its action names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HamburgerMenuTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
		MainPageDriver.keepNetworkThread();
	}

	@After
	public void keepNetworkThread()
	{
		MainPageDriver.keepNetworkThread();
	}

	/**
	 * The null check makes a row that started nothing fail here, not at a later dereference.
	 */
	private static Intent next(Page_Main page)
	{
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	private static String page(Intent intent)
	{
		// Keeps what follows the last dot, so ".activities.Page_Help" and a fully qualified name
		// both give "Page_Help".
		return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	/** What a chooser offers: the intent inside it. */
	private static Intent chosen(Intent chooser)
	{
		// The share and feedback rows start a chooser, and the offered intent is checked only once
		// the action is confirmed to be a chooser.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
	}

	@Test
	public void eachRowDoesWhatItsActionNames() throws Exception
	{
		Page_Main page = MainPageDriver.startAnswered();

		// The play row opens the settings dialog on this page instead of starting another one.
		MainPageDriver.pickMenu(page, null, "play");
		assertTrue(page.dialog.isShowing());
		assertNotNull(page.dialog.findViewById(R.id.settings_primary_button));
		// Dismissed so the next row opens on a bare page.
		page.dialog.dismiss();
		MainPageDriver.pickMenu(page, null, "multi");
		assertEquals("Page_Multi", page(next(page)));
		MainPageDriver.pickMenu(page, null, "help");
		assertEquals("Page_Help", page(next(page)));
		MainPageDriver.pickMenu(page, null, "offline");
		assertEquals("Page_Offline", page(next(page)));
		MainPageDriver.pickMenu(page, "legal", "eula");
		Intent eula = next(page);
		assertEquals("Page_Info", page(eula));
		// The default of 0 keeps a missing extra from passing as tab 1.
		assertEquals(1, eula.getIntExtra("tabvalue", 0));
		MainPageDriver.pickMenu(page, "legal", "privacy");
		Intent privacy = next(page);
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		// The privacy row opens a web address with a view intent.
		assertTrue(privacy.getDataString().startsWith("https://"));
		MainPageDriver.pickMenu(page, null, "rate");
		Intent rate = next(page);
		assertEquals("Page_Ads", page(rate));
		assertEquals("rate", rate.getStringExtra("app.ixravan.ixravan.ads.adtype"));
		MainPageDriver.pickMenu(page, null, "share");
		Intent share = chosen(next(page));
		// The shared text must carry the app's package id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=app.ixravan.ixravan"));
		MainPageDriver.pickMenu(page, null, "feedback");
		Intent mail = chosen(next(page));
		assertEquals("message/rfc822", mail.getType());
		// Exactly one recipient address.
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
		// The main page stays under the pages it opened
		assertFalse(page.isFinishing());

		MainPageDriver.pickMenu(page, null, "tour");
		// The tour row closes the menu before the tour starts.
		assertNull(page.menuDialog);
		assertNotNull(page.tourController);
		assertTrue(IxravanApp.getPrefs().getBoolean("app.ixravan.ixravan.tourstatus", false));

		MainPageDriver.pickMenu(page, null, "exit");
		// Exit comes last, as it finishes the main page.
		assertTrue(page.isFinishing());
	}

	@Test
	public void homeClosesAPageOpenedOverTheMainPage() throws Exception
	{
		Page_Main main = MainPageDriver.startAnswered();
		MainPageDriver.pickMenu(main, null, "help");
		// The help page is built from the intent the main page started, as a page opened over it.
		Page_Help help = Robolectric.buildActivity(Page_Help.class, next(main)).setup().get();
		ShadowLooper.idleMainLooper();

		// pickMenu works on any MenuBaseActivity, here the help page's own menu.
		MainPageDriver.pickMenu(help, null, "home");
		assertTrue(help.isFinishing());
		// Home ends only the page it is picked on.
		assertFalse(main.isFinishing());
	}
}
