/*
 * Checks the main page right after the age dialog is answered and on later starts, on a small
 * xhdpi screen. A fresh start shows the age dialog over a hidden owl panel, and startAnswered
 * stores the first-run flag, tour status and age group so the panel shows at once. The button
 * checks read the activities started from the page's shadow and move the main looper's clock to
 * see the owl panel return.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;

/** The main page, its buttons and the owl panel once the age dialog is answered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainPageStartTest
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
	public void answeringTheAgeDialogShowsTheOwlPanel() throws Exception
	{
		// No answers are stored, so the first-run dialog is open.
		Page_Main page = MainPageDriver.page(StartAppTest.start());
		View dialog = page.firstRunDialog.contentView;
		// The first-run dialog covers the owl panel
		assertEquals(View.GONE, page.findViewById(R.id.owl_container).getVisibility());

		// A 1990 date, valid and adult.
		MainPageDriver.typeBirthDate(dialog, "1990", "05", "17");
		dialog.findViewById(R.id.age_confirm_button).performClick();
		ShadowLooper.idleMainLooper();

		// Confirming clears the page's dialog reference and hides its view.
		assertNull(page.firstRunDialog);
		assertFalse(dialog.isShown());
		assertTrue(page.findViewById(R.id.owl_container).isShown());
		assertTrue(page.findViewById(R.id.game_play).isShown());
		assertTrue(page.findViewById(R.id.game_group).isShown());
		// withText gives null when no shown view has the text, so a missing Help button fails here
		// with a NullPointerException.
		assertTrue(MainPageDriver.withText(page.getWindow().getDecorView(), "Help").isShown());
	}

	@Test
	public void aLaterStartShowsTheOwlPanelWithoutTheAgeDialog() throws Exception
	{
		// The stored answers skip the age dialog.
		Page_Main page = MainPageDriver.startAnswered();

		assertNull(page.firstRunDialog);
		assertTrue(page.findViewById(R.id.owl_container).isShown());
		// The menu container stays gone until the Menu button opens it.
		assertEquals(View.GONE, page.findViewById(R.id.ixravan_menu_container).getVisibility());
	}

	@Test
	public void theButtonsLeadToAGameChallengesAndHelp() throws Exception
	{
		Page_Main page = MainPageDriver.startAnswered();

		// The play button opens the settings dialog on the page itself.
		page.findViewById(R.id.game_play).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(page.dialog.isShowing());
		assertNotNull(page.dialog.findViewById(R.id.settings_primary_button));
		// Dismissed so the next button is tapped on the bare page.
		page.dialog.dismiss();

		page.findViewById(R.id.game_group).performClick();
		// The group button starts Page_Multi.
		assertEquals(Page_Multi.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		// Help: the owl steps aside while the help page opens, and is back after 2 s
		MainPageDriver.withText(page.getWindow().getDecorView(), "Help").performClick();
		assertEquals(Page_Help.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, page.findViewById(R.id.owl_container).getVisibility());
		// Three seconds of looper time, past the 2 s the owl stays away.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(page.findViewById(R.id.owl_container).isShown());
	}
}
