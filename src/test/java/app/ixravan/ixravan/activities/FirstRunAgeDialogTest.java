/*
 * Covers the first-run age dialog on a small xhdpi screen: typing a birth date, what it enables
 * and stores, and the menu row that opens the dialog again. Dates are typed through
 * MainPageDriver.typeBirthDate, which idles the looper so the confirm button's state is current
 * when it is checked. Each test reads the stored age group and first-run flag from the app's
 * preferences, with "notyet" as the default that tells a missing value apart from a stored one.
 * The network thread is kept before the class and after each test.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import java.time.LocalDate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.listeners.MenuBaseActivity;
import Z2.O0_2;

/** The first run's age dialog, then consent and the ads' set-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FirstRunAgeDialogTest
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

	@Test
	public void aValidBirthDateStoresTheAgeGroupAndSetsUpTheAds() throws Exception
	{
		// A fresh start, so the age dialog is open over the main page.
		Page_Main page = MainPageDriver.page(StartAppTest.start());
		View dialog = page.firstRunDialog.contentView;
		View confirm = dialog.findViewById(R.id.age_confirm_button);

		// 30 February does not exist, so confirm must stay disabled even though each field on its
		// own is in range.
		MainPageDriver.typeBirthDate(dialog, "2023", "02", "30");
		assertFalse(confirm.isEnabled());
		MainPageDriver.typeBirthDate(dialog, "1990", "02", "28");
		assertTrue(confirm.isEnabled());
		confirm.performClick();
		// Lets the work posted by the confirm tap run before the preferences are read.
		ShadowLooper.idleMainLooper();

		SharedPreferences prefs = IxravanApp.getPrefs();
		assertEquals("overage", prefs.getString("app.ixravan.ixravan.admob.agedeclaration", "notyet"));
		// The first-run flag is stored only together with a confirmed age.
		assertTrue(prefs.getBoolean("app.ixravan.ixravan.main.firstrun", false));
		// Consent needs no form; the ads are set up for an adult and the banner is built, but nothing loads
		assertEquals(0, O0_2.f().g.a);
		assertNotNull(IxravanApp.instance.worker);
		assertNull(IxravanApp.instance.appStore);
	}

	@Test
	public void aChildGetsChildDirectedAds() throws Exception
	{
		Page_Main page = MainPageDriver.page(StartAppTest.start());
		View dialog = page.firstRunDialog.contentView;

		// Today's year minus 6 with 1 June makes the player 5 or 6 depending on today's date,
		// under fourteen either way.
		MainPageDriver.typeBirthDate(dialog, String.valueOf(LocalDate.now().getYear() - 6), "06", "01");
		dialog.findViewById(R.id.age_confirm_button).performClick();
		ShadowLooper.idleMainLooper();

		assertEquals("underage", IxravanApp.getPrefs().getString("app.ixravan.ixravan.admob.agedeclaration", "notyet"));
		assertEquals(1, O0_2.f().g.a);
	}

	/** A player who has turned 13 is under fourteen; one who has turned 14 is not. */
	@Test
	public void thirteenIsUnderFourteen()
	{
		// A 1 January birthday has always passed by the time any day of the current year comes, so
		// year − 13 is exactly 13 and year − 14 exactly 14, whatever today is.
		int year = LocalDate.now().getYear();
		assertTrue(MenuBaseActivity.isUnderFourteen(String.valueOf(year - 13), "01", "01"));
		assertFalse(MenuBaseActivity.isUnderFourteen(String.valueOf(year - 14), "01", "01"));
	}

	@Test
	public void impossibleDatesKeepConfirmDisabled() throws Exception
	{
		Page_Main page = MainPageDriver.page(StartAppTest.start());
		View dialog = page.firstRunDialog.contentView;
		View confirm = dialog.findViewById(R.id.age_confirm_button);

		// A year too far back, a 13th month and 31 April; none may enable confirm.
		for (String[] date : new String[][] {{"1800", "01", "01"}, {"1990", "13", "01"}, {"2001", "04", "31"}})
		{
			MainPageDriver.typeBirthDate(dialog, date[0], date[1], date[2]);
			// The assertion message joins the date with hyphens, so a failure names it, as in
			// 2001-04-31.
			assertFalse(String.join("-", date), confirm.isEnabled());
		}
		// Nothing is stored until an age is confirmed
		assertFalse(IxravanApp.getPrefs().contains("app.ixravan.ixravan.main.firstrun"));
	}

	@Test
	public void theMenuReopensTheAgeDialogWhichCanBeCancelledOrAnsweredAgain() throws Exception
	{
		// Starts as a returning player, so the dialog is opened only from the menu.
		Page_Main page = MainPageDriver.startAnswered();

		MainPageDriver.pickMenu(page, "customize", "age");
		View cancel = page.firstRunDialog.contentView.findViewById(R.id.age_cancel_button);
		assertTrue(cancel.isShown());
		// The owl panel is hidden while the dialog is open and shown again once the dialog goes
		// away.
		assertFalse(page.findViewById(R.id.owl_container).isShown());
		cancel.performClick();
		ShadowLooper.idleMainLooper();
		// Cancelling clears the page's dialog reference as well as closing it.
		assertNull(page.firstRunDialog);
		assertTrue(page.findViewById(R.id.owl_container).isShown());

		// The same age group again: nothing to set up anew, the owl comes back
		MainPageDriver.pickMenu(page, "customize", "age");
		View dialog = page.firstRunDialog.contentView;
		// An adult date gives the same overage group startAnswered stored.
		MainPageDriver.typeBirthDate(dialog, "1985", "11", "03");
		dialog.findViewById(R.id.age_confirm_button).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("overage", IxravanApp.getPrefs().getString("app.ixravan.ixravan.admob.agedeclaration", "notyet"));
		assertTrue(page.findViewById(R.id.owl_container).isShown());
	}
}
