/*
 * Robolectric tests that drive the main page's customize menu and check that each choice changes
 * the stored preferences, the app's live flags and what the menu or its dialogs then show. Each
 * test starts an answered main page through MainPageDriver. Helpers pick menu rows by tag, tap
 * seek bars with real touch events and pick spinner rows the way a player would. Night mode and
 * the chosen language change process-wide defaults, so the class records the starting locale once
 * and restores it, along with the night mode, after every test so later tests start from the same
 * state.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.time.Duration;
import java.util.Locale;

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

/** The settings in the hamburger menu change what is stored and what the page shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuSettingsTest
{
	/** The language the tests start in (a language chosen in the menu becomes the default). */
	private static Locale startLocale;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// Read before anything starts, so this is the locale the JVM began with and not one a menu
		// choice left behind.
		startLocale = Locale.getDefault();
		StartAppTest.startServer();
		MainPageDriver.keepNetworkThread();
	}

	@After
	public void keepNetworkThread()
	{
		MainPageDriver.keepNetworkThread();
		// The night-mode toggle sets this static default for the whole process, so it is reset
		// here or the next test would start in night mode.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
		Locale.setDefault(startLocale);
	}

	private static void pick(Page_Main page, String action)
	{
		// Every row these tests pick sits under the "customize" entry of the menu.
		MainPageDriver.pickMenu(page, "customize", action);
	}

	/** Whether the open menu has a row for action (the toggles name the current state). */
	private static boolean menuShows(Page_Main page, String action)
	{
		View menu = page.menuDialog.contentView;
		// The menu's content is laid out before the tag search. A toggle's row carries the tag of
		// the action it would do next, so "pic_off" showing means pictures are now off.
		MainPageDriver.layout(menu);
		return MainPageDriver.withTag(menu, action) != null;
	}

	/** A player's tap on a seek bar at the given fraction of its width. */
	private static void tap(SeekBar bar, float fraction)
	{
		// The track excludes the padding, so the fraction maps onto progress. For example, padding
		// 10 on each side, width 200 and fraction 0.9 give x = 10 + 0.9 × 180 = 172.
		float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
		// A down and an up at the same point, 50 ms apart and at half height, make one tap rather
		// than a drag.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
	}

	@Test
	public void theTogglesChangeTheirSettingAndTheirRow() throws Exception
	{
		Page_Main page = MainPageDriver.startAnswered();
		SharedPreferences prefs = IxravanApp.getPrefs();
		// The first start keeps the phone's day mode as the setting's day (1)
		assertEquals(1, prefs.getInt("app.ixravan.ixravan.theme.daynightflag", 0));

		// The row is named by the current state, so picking "pic_on" switches pictures off, both
		// in the preferences and in the live flag.
		pick(page, "pic_on");
		assertFalse(prefs.getBoolean("app.ixravan.ixravan.theme.pictures", true));
		assertFalse(IxravanApp.instance.picturesEnabled);
		assertTrue(menuShows(page, "pic_off"));
		pick(page, "small_pics_on");
		assertTrue(prefs.getBoolean("app.ixravan.ixravan.theme.small_pictures", false));
		assertTrue(menuShows(page, "small_pics_off"));
		pick(page, "anim_on");
		assertFalse(prefs.getBoolean("app.ixravan.ixravan.theme.animation", true));
		assertTrue(menuShows(page, "anim_off"));
		pick(page, "sound_on");
		assertFalse(prefs.getBoolean("app.ixravan.ixravan.theme.soundeffect", true));
		assertFalse(IxravanApp.isSoundEnabled());
		assertTrue(menuShows(page, "sound_off"));
		// And back
		pick(page, "pic_off");
		// Toggling back stores true again, which shows each pick flips its setting rather than
		// only clearing it.
		assertTrue(prefs.getBoolean("app.ixravan.ixravan.theme.pictures", false));
		assertTrue(menuShows(page, "pic_on"));

		pick(page, "nightmode");
		// Night mode closes the whole menu, so menuDialog is cleared, unlike the other toggles,
		// which leave it open.
		assertNull(page.menuDialog);
		// The flag goes from 1 (day) to 2, and the AppCompat default follows as MODE_NIGHT_YES.
		assertEquals(2, prefs.getInt("app.ixravan.ixravan.theme.daynightflag", 0));
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
	}

	@Test
	public void speechRateAndLanguageAreStored() throws Exception
	{
		Page_Main page = MainPageDriver.startAnswered();
		SharedPreferences prefs = IxravanApp.getPrefs();

		View menu = MainPageDriver.openMenu(page);
		SeekBar rate = menu.findViewById(R.id.menu_speech_rate_bar);
		// One left-arrow key press moves the bar one step down. The rate is stored as progress /
		// 100, so a progress of 90 is stored as 0.9.
		rate.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertTrue(rate.getProgress() < 100);
		assertEquals(rate.getProgress() / 100f, prefs.getFloat("app.ixravan.ixravan.saved_speech_rate", 1f), 0.001f);
		// The label beside the bar shows the same progress with a percent sign, for example "90%".
		assertEquals(rate.getProgress() + "%", ((TextView)menu.findViewById(R.id.menu_speech_rate_value)).getText().toString());

		// a US phone starts in English
		assertEquals("en", IxravanApp.getStringRes(R.string.app_language));
		// Row 1 of the language list stores "de" and switches both the page's configuration and
		// the app's string lookups to it.
		chooseLanguage(menu, 1);
		assertEquals("de", prefs.getString("Ixravan.Selected.Language", null));
		assertEquals("de", page.getResources().getConfiguration().getLocales().get(0).getLanguage());
		assertEquals("de", IxravanApp.getStringRes(R.string.app_language));

		// the reopened menu shows the chosen language; English (UK), then English, are stored in turn
		Spinner language = reopenMenu(page).findViewById(R.id.menu_language_spinner);
		assertEquals(1, language.getSelectedItemPosition());
		// The reopened menu's view went only to find the spinner, so the current dialog's content
		// view is passed instead.
		chooseLanguage(page.menuDialog.contentView, 9);
		assertEquals("uk", prefs.getString("Ixravan.Selected.Language", null));
		assertEquals("uk", IxravanApp.getStringRes(R.string.app_language));
		chooseLanguage(reopenMenu(page), 0);
		assertEquals("en", prefs.getString("Ixravan.Selected.Language", null));
		assertEquals("en", IxravanApp.getStringRes(R.string.app_language));
	}

	/** Closes the menu and opens it again. */
	private static View reopenMenu(Page_Main page)
	{
		page.menuDialog.dismiss();
		// Idling lets the dismissal finish before a new menu is opened.
		ShadowLooper.idleMainLooper();
		return MainPageDriver.openMenu(page);
	}

	/** Picks a row of the menu's language list, as the player does. */
	private static void chooseLanguage(View menu, int row)
	{
		Spinner language = menu.findViewById(R.id.menu_language_spinner);
		language.setSelection(row);
		// A spinner reports a new selection to its listener only after a layout pass, and that
		// report is posted, so it is measured, laid out and the looper idled.
		language.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		language.layout(0, 0, 600, 100);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void volumeAndBackgroundDialogsStoreTheChoice() throws Exception
	{
		Page_Main page = MainPageDriver.startAnswered();
		SharedPreferences prefs = IxravanApp.getPrefs();
		// The stream volume is read back from here to prove the bar moves the device volume as
		// well as the stored value.
		AudioManager audio = (AudioManager)page.getSystemService(AudioManager.class);

		pick(page, "sound_volume");
		// 100 ms on the main looper lets the volume dialog finish showing before its views are
		// looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		SeekBar volume = MainPageDriver.inWindows(R.id.volume_bar);
		int before = volume.getProgress();
		// The tap lands on the far side from the current value so the value surely changes. For
		// example, with a max of 15 and a progress of 10, 10 > 7 gives a tap at 0.1.
		tap(volume, before > volume.getMax() / 2 ? 0.1f : 0.9f);
		assertNotEquals(before, volume.getProgress());
		assertEquals(volume.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(volume.getProgress(), prefs.getInt("app.ixravan.ixravan.saved_sound_volume", -1));
		assertTrue(((TextView)MainPageDriver.inWindows(R.id.volume_current_text)).getText().toString().contains(String.valueOf(volume.getProgress())));
		MainPageDriver.inWindows(R.id.close_sound_dialog_button).performClick();

		pick(page, "background");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ListView themes = MainPageDriver.inWindows(R.id.background_list);
		// The second theme of the list (Garden, a light one)
		themes.getChildAt(1).findViewById(R.id.gameName).performClick();
		// The OK button is looked up only after a theme is chosen, in whatever window now holds
		// it.
		View ok = MainPageDriver.inWindows(R.id.background_ok_button);
		assertNotNull(ok);
		ok.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Garden", prefs.getString("app.ixravan.ixravan.background_name", null));
		// Picking a light theme leaves the day/night flag at day (1).
		assertEquals(1, prefs.getInt("app.ixravan.ixravan.theme.daynightflag", 0));
	}
}
