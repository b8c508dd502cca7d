/*
 * Drives the header menu of Page_Main on a started app through ReturningPlayer. Items keyed with a
 * dbg_ prefix appear only while IxravanApp.isDebuggable is set. Each item, chosen by its key,
 * changes saved-game, main or offline preferences, starts Page_Ads or opens the owl dialog. Each
 * test seeds preferences with values the item must change or keep, so the assertions can tell the
 * item's work from defaults.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.host.ReturningPlayer;
import app.ixravan.ixravan.host.ShadowDeviceSettings;
import app.ixravan.listeners.MenuItem2;

/** The hamburger menu's debug items, there only in a debuggable build. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
public class DebugMenuTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		ReturningPlayer.startServer();
	}

	@After
	public void keepNetworkThread()
	{
		// isDebuggable is static and outlives the test, so it is cleared here; otherwise the next
		// test would start with debug items.
		IxravanApp.isDebuggable = false;
		ReturningPlayer.keepNetworkThread();
	}

	private static boolean hasDebugItems(Page_Main page)
	{
		// The menu is opened afresh on each call, so menuItems reflects isDebuggable at that
		// moment; this lets the same page be checked before and after the flag flips.
		page.onClickHeaderMenu(null);
		for (MenuItem2 item : page.menuItems)
			if (item.key.startsWith("dbg_"))
				return true;
		return false;
	}

	@Test
	public void debugItemsResetJumpAndOpenPages() throws Exception
	{
		Page_Main page = ReturningPlayer.start();
		assertFalse(hasDebugItems(page));
		IxravanApp.isDebuggable = true;
		assertTrue(hasDebugItems(page));

		SharedPreferences saved = IxravanApp.getSavedGamePrefs();
		// Non-default values, so the reset's 0 and true show that it wrote both keys.
		saved.edit().putInt("app.ixravan.ixravan.wmeplay.adSharePageShown", 7).putBoolean("app.ixravan.ixravan.wmeplay.adFirstFullPage", false).commit();
		ReturningPlayer.menu(page, "dbg_Reset Ad values");
		assertEquals(0, saved.getInt("app.ixravan.ixravan.wmeplay.adSharePageShown", -1));
		assertTrue(saved.getBoolean("app.ixravan.ixravan.wmeplay.adFirstFullPage", false));

		ReturningPlayer.menu(page, "dbg_Reset lives and hints");
		// The -1 default makes the check fail if the reset removed the key instead of writing 0.
		assertEquals(0, IxravanApp.getPrefs().getInt("app.ixravan.ixravan.userinfo.hints", -1));
		assertEquals(0, IxravanApp.getPrefs().getInt("app.ixravan.ixravan.userinfo.lives", -1));

		// The level jumps: every game to its last level, then back to the first
		ReturningPlayer.menu(page, "dbg_maxlevel");
		// Each game has its own last level: capitals 12, colors 15.
		assertEquals(12, saved.getInt("game_last_level_capitals", 0));
		assertEquals(15, saved.getInt("game_last_level_colors", 0));
		ReturningPlayer.menu(page, "dbg_firstlevel");
		// The -1 default means each key must have been written as 0.
		for (String game : new String[] {"capitals", "animals", "colors", "clock"})
			assertEquals(game, 0, saved.getInt("game_last_level_" + game, -1));

		ReturningPlayer.menu(page, "dbg_Share page");
		// getNextStartedActivity gives the intent the menu item started, with the page's ad type
		// as an extra.
		Intent ads = Shadows.shadowOf(page).getNextStartedActivity();
		assertEquals(Page_Ads.class.getName(), ads.getComponent().getClassName());
		assertEquals("share", ads.getStringExtra("app.ixravan.ixravan.ads.adtype"));

		// The owl's last launch three days back
		ReturningPlayer.menu(page, "dbg_owl");
		// The dialog shows only once the main looper runs its queued work.
		ShadowLooper.idleMainLooper();
		Dialog owl = ShadowDialog.getLatestDialog();
		// Play with the day field empty leaves the dialog open.
		owl.findViewById(R.id.dialog_owl_play).performClick();
		assertTrue(owl.isShowing());
		((EditText)owl.findViewById(R.id.view_modify_dialog_txt)).setText("3");
		owl.findViewById(R.id.dialog_owl_play).performClick();
		// The stored day is today minus the entered 3, written as yyyyMMdd.
		assertEquals(LocalDate.now().minusDays(3).format(DateTimeFormatter.BASIC_ISO_DATE),
				IxravanApp.getPrefs().getString("app.ixravan.ixravan.last_lauch_date", ""));
		// A valid entry closes the dialog.
		assertFalse(owl.isShowing());
	}

	@Test
	public void purgesWipePreferencesAndOfflineCounts() throws Exception
	{
		Page_Main page = ReturningPlayer.start();
		IxravanApp.isDebuggable = true;
		// Two counts the offline purge must drop and one maximum it must keep.
		IxravanApp.getOfflinePrefs().edit().putInt("app.ixravan.ixravan.red.pending", 2).putInt("app.ixravan.ixravan.green.downloaded", 3)
				.putInt("app.ixravan.ixravan.red.maxcount", 2).commit();
		ReturningPlayer.menu(page, "dbg_Purge Offline Games");
		assertFalse(IxravanApp.getOfflinePrefs().contains("app.ixravan.ixravan.red.pending"));
		assertFalse(IxravanApp.getOfflinePrefs().contains("app.ixravan.ixravan.green.downloaded"));
		// Only the two counts go; the red maximum of 2 stays.
		assertEquals(2, IxravanApp.getOfflinePrefs().getInt("app.ixravan.ixravan.red.maxcount", 0));

		ReturningPlayer.menu(page, "dbg_purge");
		// The full purge goes further: the main prefs lose the first-run key, and the offline and
		// saved-game prefs are left empty.
		assertFalse(IxravanApp.getPrefs().contains("app.ixravan.ixravan.main.firstrun"));
		assertTrue(IxravanApp.getOfflinePrefs().getAll().isEmpty());
		assertTrue(IxravanApp.getSavedGamePrefs().getAll().isEmpty());
	}
}
