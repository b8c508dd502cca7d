package app.ixravan.ixravan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.HandlerThread;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.listeners.MenuBaseActivity;
import app.net.BackgroundThreads;
import utils.PrefsWriter;

/**
 * What a player does on the main page, for the main page's tests: start the app, answer
 * the age dialog, find a button by its text, pick a row of the hamburger menu.
 */
final class MainPageDriver
{
	private MainPageDriver()
	{
	}

	/** The app's network thread, kept for the next test: its quit() does nothing. */
	private static HandlerThread keptNetworkThread;

	/**
	 * After a test: Robolectric ends each test with Application.onTerminate (which a device never
	 * calls), and IxravanApp.onTerminate quits the network thread, so the next test's IxravanApp
	 * would post to a dead thread. The app gets a network thread that outlives that quit (before a
	 * class's first test too, as a test of another class may have left a quit one).
	 */
	static void keepNetworkThread()
	{
		if (keptNetworkThread == null)
		{
			keptNetworkThread = new HandlerThread("IxravanNetwork")
			{
				@Override
				public boolean quit()
				{
					return false;
				}
			};
			keptNetworkThread.start();
		}
		BackgroundThreads.networkThread = keptNetworkThread;
	}

	/** Starts the app as a player who answered the age dialog and took the tour before. */
	static Page_Main startAnswered() throws Exception
	{
		IxravanApp.getPrefs().edit()
				.putBoolean("app.ixravan.ixravan.main.firstrun", true)
				.putBoolean("app.ixravan.ixravan.tourstatus", true)
				.putString("app.ixravan.ixravan.admob.agedeclaration", "overage")
				.commit();
		return page(StartAppTest.start());
	}

	/** The device's speech engine finishes starting, with a voice for the app's language. */
	static TextToSpeech speechReady()
	{
		ShadowTextToSpeech.addLanguageAvailability(PrefsWriter.languageTag(IxravanApp.getStringRes(R.string.hu_language_tag)));
		IxravanApp.instance.onInit(TextToSpeech.SUCCESS);
		return IxravanApp.instance.tts;
	}

	/** The date key (yyyyMMdd) of the day daysAgo days before today. */
	static String daysAgo(int daysAgo)
	{
		return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	/** The main page behind the windows StartAppTest.start() gives. */
	static Page_Main page(List<View> roots)
	{
		Context context = roots.get(0).findViewById(R.id.game_play).getContext();
		while (!(context instanceof Activity))
			context = ((ContextWrapper)context).getBaseContext();
		return (Page_Main)context;
	}

	/** Types a birth date into the age dialog (year first, as the dialog leads). */
	static void typeBirthDate(View dialog, String year, String month, String day)
	{
		((EditText)dialog.findViewById(R.id.age_year)).setText(year);
		((EditText)dialog.findViewById(R.id.age_month)).setText(month);
		((EditText)dialog.findViewById(R.id.age_day)).setText(day);
		ShadowLooper.idleMainLooper();
	}

	/** The first shown view under root whose text is text, or null. */
	static TextView withText(View root, String text)
	{
		if (!root.isShown())
			return null;
		if (root instanceof TextView && text.contentEquals(((TextView)root).getText()))
			return (TextView)root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)root).getChildCount(); i++)
			{
				TextView found = withText(((ViewGroup)root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The shown view with the id in the windows on the screen, the topmost window first. */
	@SuppressWarnings("unchecked")
	static <T extends View> T inWindows(int id)
	{
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		String[] names = windows.getViewRootNames();
		for (int i = names.length - 1; i >= 0; i--)
		{
			View found = windows.getRootView(names[i]).findViewById(id);
			if (found != null && found.isShown())
				return (T)found;
		}
		return null;
	}

	/** The first view under root tagged with tag (a menu row carries its action as its tag). */
	static View withTag(View root, Object tag)
	{
		if (tag.equals(root.getTag()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)root).getChildCount(); i++)
			{
				View found = withTag(((ViewGroup)root).getChildAt(i), tag);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Opens the hamburger menu with the header's Menu button and gives the menu's view. */
	static View openMenu(MenuBaseActivity page)
	{
		withText(page.getWindow().getDecorView(), "Menu").performClick();
		ShadowLooper.idleMainLooper();
		return page.menuDialog.contentView;
	}

	/** Opens the menu (and the group, when the action's row is in a closed group) and taps the action's row. */
	static void pickMenu(MenuBaseActivity page, String group, String action)
	{
		// A row that opened another page left the menu open: the player comes back to this page first
		if (page.menuDialog != null)
			comeBack(page);
		View menu = openMenu(page);
		layout(menu);
		if (withTag(menu, action) == null)
		{
			withTag(menu, group).performClick();
			ShadowLooper.idleMainLooper();
			layout(menu);
		}
		withTag(menu, action).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The player leaves the page for another one and comes back (pause, then resume). */
	static void comeBack(MenuBaseActivity page)
	{
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(page);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(page);
		ShadowLooper.idleMainLooper();
	}

	/** Lays the menu's list out again, so rows past the first screen exist as views. */
	static void layout(View menu)
	{
		View list = menu.findViewById(R.id.menu_list);
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 20000);
	}
}
