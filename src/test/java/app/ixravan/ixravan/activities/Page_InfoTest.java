/*
 * Tests Page_Info, which shows the licence or the privacy text in html_text. The page is opened
 * from the main menu's legal entry, or directly with a "tabvalue" extra: 1 is the licence, 2 is
 * privacy, and 7 falls back to tab 1. The last test shows that applyLayout sets a language with no
 * text of its own ("de") back to "en" and shows the English text again. SidePageDriver keeps the
 * network thread after the class setup and after each test.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;

/** The licence and the privacy text, in the app's language or in English. */
@RunWith(RobolectricTestRunner.class)
public class Page_InfoTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
		// The thread is also kept once after the server starts, before any test runs.
		SidePageDriver.keepNetworkThread();
	}

	@After
	public void keepNetworkThread()
	{
		SidePageDriver.keepNetworkThread();
	}

	static Page_Info open(Intent intent)
	{
		// setup creates, starts and resumes the page, so its layout is ready when the checks run.
		return Robolectric.buildActivity(Page_Info.class, intent).setup().get();
	}

	static String text(Page_Info page)
	{
		TextView html = page.findViewById(R.id.html_text);
		// text fails the test unless the text view is shown, then returns its text.
		assertTrue(html.isShown());
		return html.getText().toString();
	}

	@Test
	public void menuOpensTheLicence() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		SidePageDriver.pickMenu(main, "legal", "eula");
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Page_Info.class.getName(), intent.getComponent().getClassName());

		Page_Info page = open(intent);
		// The menu's "eula" entry opens tab 1, the licence.
		assertEquals(1, page.tabIndex);
		assertTrue(text(page).startsWith("Licence"));
		// English needs no "read in English" link
		assertFalse(page.findViewById(R.id.txt_exit_info).isShown());
	}

	@Test
	public void privacyTabShowsThePrivacyText() throws Exception
	{
		// This test and the next start the app directly and build the page without going through
		// the main page.
		StartAppTest.start();
		Page_Info page = open(new Intent(RuntimeEnvironment.getApplication(), Page_Info.class).putExtra("tabvalue", 2));
		assertEquals(2, page.tabIndex);
		assertTrue(text(page).startsWith("Privacy"));
	}

	/** A language without its own text falls back to English; an unknown tab is the licence. */
	@Test
	public void missingLanguageFallsBackToEnglish() throws Exception
	{
		StartAppTest.start();
		Page_Info page = open(new Intent(RuntimeEnvironment.getApplication(), Page_Info.class).putExtra("tabvalue", 7));
		assertEquals(1, page.tabIndex);
		String english = text(page);
		// Setting "de" and applying the layout again must leave "en" and the same text as before.
		page.languageCode = "de";
		page.applyLayout();
		assertEquals("en", page.languageCode);
		assertEquals(english, text(page));
	}
}
