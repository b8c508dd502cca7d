package app.ixravan.ixravan.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ixravan.game.GameStateCopy;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.net.BackgroundThreads;

/**
 * The way through the game as a player goes: the main page's play button, the settings dialog's
 * play button, then Page_Game's cards. Time moves with the main looper; the server's replies come on
 * real threads, so waits idle the looper in a bounded loop.
 */
final class GamePlayDriver
{
	private GamePlayDriver()
	{
	}

	/** Idles the main looper (advancing its clock) until the condition holds; false after 200 rounds (~6 s). */
	static boolean waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 200; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(30);
		}
		return false;
	}

	/** Lets the main looper's clock run on (animations, delayed posts). */
	static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// What the page hands to the app's network thread (a list to load, a choice to save) ends there, and
		// what that posts back runs too, before the test goes on
		for (int i = 0; i < 3; i++)
		{
			shadowOf(BackgroundThreads.getNetworkThread().getLooper()).idle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static View findText(String text)
	{
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames())
		{
			View found = findText(windows.getRootView(name), text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static View findText(View view, String text)
	{
		if (!view.isShown())
			return null;
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The settings row's spinner that shows the text. */
	static Spinner spinnerOf(String text)
	{
		return spinnerOf(findText(text));
	}

	static Spinner spinnerOf(View view)
	{
		while (!(view instanceof Spinner))
			view = (View) view.getParent();
		return (Spinner) view;
	}

	/** The shown views of the window's tree with the text, in tree order. */
	static void findAll(View view, String text, List<View> out)
	{
		if (!view.isShown())
			return;
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			out.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				findAll(((ViewGroup) view).getChildAt(i), text, out);
	}

	/** The main page after the age dialog and the main page's tour. */
	static Page_Main mainPage() throws Exception
	{
		StartAppTest.start();
		View confirm = findText("Confirm");
		if (confirm != null)
			confirm.performClick();
		waitFor(() -> findText("Skip tour") != null);
		View skip = findText("Skip tour");
		if (skip != null)
			skip.performClick();
		waitFor(() -> false);
		return (Page_Main) IxravanApp.getCurrentActivity();
	}

	/** Opens the settings dialog with the main page's play button; waits for its rows. */
	static void openSettings(Page_Main main) throws Exception
	{
		main.findViewById(R.id.game_play).performClick();
		waitFor(() -> main.dialog != null && main.dialog.findViewById(R.id.settings_primary_button) != null
				&& IxravanApp.getPrefs().contains("app.ixravan.ixravan.settings.gamepreferences"));
		waitFor(() -> false);
	}

	/** The settings dialog's play button; gives the intent it starts. */
	static Intent play(Page_Main main)
	{
		main.dialog.findViewById(R.id.settings_primary_button).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** Starts Page_Game with the intent and waits for its board. */
	static ActivityController<Page_Game> startGame(Intent intent) throws Exception
	{
		ActivityController<Page_Game> controller = Robolectric.buildActivity(Page_Game.class, intent).setup();
		Page_Game game = controller.get();
		waitFor(() -> game.gameManager.cards != null && game.gameManager.animator != null
				&& game.gameManager.animator.textStyle == 1);
		return controller;
	}

	/** The card buttons of the board, by their keys, in pairs [first, second, first, second...]. */
	static List<String[]> pairs(Page_Game game, boolean matching)
	{
		List<String[]> out = new ArrayList<>();
		List<String> keys = new ArrayList<>(game.gameManager.cards.keySet());
		for (int i = 0; i < keys.size(); i++)
			for (int j = i + 1; j < keys.size(); j++)
			{
				GameStateCopy a = game.gameManager.cards.get(keys.get(i));
				GameStateCopy b = game.gameManager.cards.get(keys.get(j));
				if (a.active && b.active && (a.levelNo == b.levelNo) == matching)
					out.add(new String[] {keys.get(i), keys.get(j)});
			}
		return out;
	}

	static ImageButton card(Page_Game game, String key)
	{
		ViewGroup root = game.findViewById(R.id.page_root);
		return findTag(root, game.gameManager.cards.get(key));
	}

	private static ImageButton findTag(View view, Object tag)
	{
		if (view instanceof ImageButton && view.getTag() == tag)
			return (ImageButton) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				ImageButton found = findTag(((ViewGroup) view).getChildAt(i), tag);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Turns every remaining pair of the board. */
	static void finishBoard(Page_Game game) throws Exception
	{
		while (!pairs(game, true).isEmpty())
		{
			String[] pair = pairs(game, true).get(0);
			turn(game, pair[0], pair[1]);
		}
	}

	/** Settings, play, and the board of the picked level with its intro hints closed. */
	static Page_Game playFromSettings(Page_Main main) throws Exception
	{
		openSettings(main);
		Page_Game game = startGame(play(main)).get();
		View close = game.findViewById(R.id.game_hints_close);
		if (close.isShown())
			close.performClick();
		return game;
	}

	/** Turns two cards and closes the answer by tapping it (no auto-close delay set). */
	static void turn(Page_Game game, String first, String second) throws Exception
	{
		// taps within 150 ms of the last one are dropped
		idle(500);
		card(game, first).performClick();
		// the second card is taken once the first card's flight ends
		idle(1000);
		card(game, second).performClick();
		idle(1000);
		View answer = game.findViewById(R.id.first_slot_image);
		if (!answer.isShown())
			answer = game.findViewById(R.id.first_slot_text);
		answer.performClick();
		idle(1000);
		idle(500);
	}
}
