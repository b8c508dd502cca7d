/*
 * Drives the challenges page end to end against a test server that is started once for the class.
 * Before each test the app starts, three challenges are posted to the server (two by other players
 * and one by the app's own user), and the page is opened through the main page's button; setup
 * then waits until the invite list has an adapter. The helpers pump the network thread's looper
 * and the main looper until a condition holds, collect the texts of a view tree, and find an
 * invite row by its nickname. The tests cover filtering, the results dialog, accepting with and
 * without a nickname, deleting the player's own invite, nickname checks and reading the
 * instructions aloud.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.ixravan.adapters.Invite;
import app.ixravan.adapters.InviteAdapter;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.ixravan.host.ShadowDeviceSettings;
import app.net.ApiClient;
import app.net.BackgroundThreads;

/** The challenges page lists the server's invites, filters them and acts on them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
// The app is created by the first use, after freshThreads (Robolectric quits each test's loopers)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Page_MultiTest
{
	/**
	 * Rebuilt by openFromMain before every test, so adapter and row always read the current page's
	 * list.
	 */
	Page_Multi page;
	ListView list;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// Invites posted by earlier tests stay on this shared server, which is why the tests
		// compare counts with the count taken at their start and never use fixed totals.
		StartAppTest.startServer();
	}

	/** The app's network and logger threads of an earlier test were quit with its loopers. */
	static void freshThreads()
	{
		// Must run before StartAppTest.start in openFromMain, because the app is created lazily on
		// its first use after this point.
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
	}

	/** Runs the app's threads until the condition holds (the server's answers come on OkHttp's threads). */
	static void until(BooleanSupplier done) throws InterruptedException
	{
		// At most 2000 rounds with a 5 ms sleep in each caps the sleeping at about 10 seconds; a
		// condition that already holds skips the loop entirely.
		for (int i = 0; i < 2000 && !done.getAsBoolean(); i++)
		{
			// The network looper is idled before the main looper, so anything it posts back to the
			// main thread runs in the same round.
			shadowOf(BackgroundThreads.getNetworkThread().getLooper()).idle();
			ShadowLooper.idleMainLooper();
			if (!done.getAsBoolean())
				Thread.sleep(5);
		}
		// Fails the test once the rounds are used up, instead of letting it go on with the
		// condition still false.
		assertTrue(done.getAsBoolean());
	}

	/**
	 * The nickname is the user id plus "Nick", so "Zoltan" is listed as "ZoltanNick"; the method
	 * returns the challengeId from the reply's result object.
	 */
	static String challenge(String userId, String game, int level) throws Exception
	{
		JSONObject body = new JSONObject().put("userId", userId).put("nickname", userId + "Nick")
				.put("gameLabel", game).put("gameLevel", level);
		return ApiClient.postJson("/free/multi/challenge", body.toString()).getJSONObject("result").getString("challengeId");
	}

	/** The player taps the challenges button of the main page. */
	@Before
	public void openFromMain() throws Exception
	{
		// Runs first so that the app created by start() does not get the threads an earlier test's
		// loopers quit.
		freshThreads();
		List<View> roots = StartAppTest.start();
		Activity main = mainPage(roots);
		// Posted before the page opens, so the page's first load already holds them; the third one
		// belongs to the app's own user and gives ownInviteDeleted a removable row.
		challenge("Zoltan", "animals", 1);
		challenge("Anna", "capitals", 4);
		challenge(IxravanApp.getAppUserId(), "cats", 2);
		main.findViewById(R.id.game_group).performClick();
		// Robolectric records a started activity instead of launching it, so the intent is checked
		// here and the page is built from it by hand.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Page_Multi.class.getName(), intent.getComponent().getClassName());
		page = Robolectric.buildActivity(Page_Multi.class, intent).setup().get();
		list = page.findViewById(R.id.multi_invite_list);
		// The adapter is set only once the server's invite list has arrived.
		until(() -> list.getAdapter() != null);
	}

	/**
	 * Collects texts depth first; an AdapterView's own children are skipped and each adapter
	 * position is inflated with getView, so rows that are off screen are read too.
	 */
	static void texts(View view, List<String> out)
	{
		if (view instanceof TextView)
			out.add(((TextView) view).getText().toString());
		if (view instanceof android.widget.AdapterView)
		{
			android.widget.Adapter rows = ((android.widget.AdapterView<?>) view).getAdapter();
			// An AdapterView without an adapter adds nothing.
			for (int i = 0; rows != null && i < rows.getCount(); i++)
				texts(rows.getView(i, null, (ViewGroup) view), out);
		}
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
	}

	/** The main page StartAppTest started (its buttons' context). */
	static Page_Main mainPage(List<View> roots)
	{
		// Unwraps ContextWrapper base contexts until the Page_Main is found; if the chain never
		// reaches one, the cast to ContextWrapper throws.
		android.content.Context context = roots.get(0).findViewById(R.id.game_play).getContext();
		while (!(context instanceof Page_Main))
			context = ((android.content.ContextWrapper) context).getBaseContext();
		return (Page_Main) context;
	}

	/** The device's speech engine has started (as OwlPanelTest's host does). */
	static TextToSpeech speechReady()
	{
		// Makes the language from hu_language_tag available in the shadow engine, then reports a
		// successful init to the app the way a real engine would.
		ShadowTextToSpeech.addLanguageAvailability(utils.PrefsWriter.languageTag(IxravanApp.getStringRes(R.string.hu_language_tag)));
		IxravanApp.instance.onInit(TextToSpeech.SUCCESS);
		return IxravanApp.instance.tts;
	}

	InviteAdapter adapter()
	{
		return (InviteAdapter) list.getAdapter();
	}

	View row(String nickname)
	{
		// Position 0 is the header that holds the filter button, so the search starts at 1; it
		// returns a freshly inflated view of the first match, or null when no row matches.
		for (int i = 1; i < adapter().getCount(); i++)
			if (nickname.equals(((Invite) adapter().getItem(i)).nickname))
				return adapter().getView(i, null, list);
		return null;
	}

	@Test
	public void invitesListedAndFiltered() throws Exception
	{
		// The server keeps the invites of earlier tests too
		int all = adapter().getCount();
		// At least the header plus the three invites posted in openFromMain.
		assertTrue(all >= 4);
		assertNotNull(row("ZoltanNick"));
		// The header's filter button opens the filter dialog; a nickname narrows the list
		adapter().getView(0, null, list).findViewById(R.id.filter_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.invite_filter_nickname)).setText("ann");
		dialog.findViewById(R.id.invite_filter_apply).performClick();
		// The filter narrowed the list but did not empty it: more than the header alone, yet fewer
		// rows than before.
		assertTrue(adapter().getCount() > 1 && adapter().getCount() < all);
		// The lower-case "ann" must still keep "AnnaNick", and every row except the header must
		// belong to Anna.
		for (int i = 1; i < adapter().getCount(); i++)
			assertEquals("AnnaNick", ((Invite) adapter().getItem(i)).nickname);
	}

	@Test
	public void challengeResultsShown() throws Exception
	{
		// Remembered so the wait below can tell the new results dialog from any dialog that was
		// already open.
		Dialog before = ShadowDialog.getLatestDialog();
		View row = row("AnnaNick");
		// On another player's row, accept_button reads "Results" and decline_button reads "Play",
		// which is why the play tests below press decline_button.
		assertEquals("Results", ((TextView) row.findViewById(R.id.accept_button)).getText().toString());
		assertEquals("Play", ((TextView) row.findViewById(R.id.decline_button)).getText().toString());
		assertEquals("Expires:", ((TextView) row.findViewById(R.id.invite_status)).getText().toString());
		row.findViewById(R.id.accept_button).performClick();
		// The results dialog appears only after the server answers, so the test waits for a newer
		// dialog that is showing.
		until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		List<String> text = new ArrayList<>();
		texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		// text.toString() serves as the failure message, printing every collected text.
		assertTrue(text.toString(), text.contains("AnnaNick"));
		// the challenge's game and level (the fifth, 0-based 4)
		assertTrue(text.toString(), text.contains("Capitals, level 5"));
	}

	@Test
	public void acceptAndPlayChallenge() throws Exception
	{
		// With a nickname set, accepting goes straight on to the game;
		// acceptWithoutNicknameAsksForOne covers the null case.
		IxravanApp.instance.nickname = "Player";
		row("ZoltanNick").findViewById(R.id.decline_button).performClick();
		until(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent toGame = shadowOf(page).getNextStartedActivity();
		assertEquals(Page_Game.class.getName(), toGame.getComponent().getClassName());
		// Read with a default of 0, so a missing extra fails this check.
		assertEquals(1, toGame.getIntExtra("app.ixravan.ixravan.play_challenge", 0));
		assertTrue(IxravanApp.getSavedGamePrefs().getString("app.ixravan.ixravan.Challenge", "").contains("animals"));
		// create() alone is enough to read the game's parameters from the intent.
		Page_Game game = Robolectric.buildActivity(Page_Game.class, toGame).create().get();
		assertEquals("animals", game.gameParams.gameLabel);

		// A challenge in a language game: its language is asked first
		openFromMain();
		IxravanApp.instance.nickname = "Player";
		row("AnnaNick").findViewById(R.id.decline_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The language dialog must offer at least one entry before its button is pressed.
		assertTrue(((android.widget.AdapterView<?>) dialog.findViewById(R.id.com_dictionary_spinner_1_id)).getAdapter().getCount() > 0);
		dialog.findViewById(R.id.com_dictionary_btn_id).performClick();
		until(() -> shadowOf(page).peekNextStartedActivity() != null);
		game = Robolectric.buildActivity(Page_Game.class, shadowOf(page).getNextStartedActivity()).create().get();
		assertEquals("capitals", game.gameParams.gameLabel);
	}

	@Test
	public void acceptWithoutNicknameAsksForOne() throws Exception
	{
		// A null nickname makes accepting open the login dialog first.
		IxravanApp.instance.nickname = null;
		row("ZoltanNick").findViewById(R.id.decline_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.txt_dlgur)).setText("Newcomer");
		dialog.findViewById(R.id.btn_modal_login).performClick();
		until(() -> shadowOf(page).peekNextStartedActivity() != null);
		// The typed nickname is stored before the game page starts.
		assertEquals("Newcomer", IxravanApp.instance.nickname);
		assertEquals(Page_Game.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ownInviteDeleted() throws Exception
	{
		int all = adapter().getCount();
		View ownRow = row(IxravanApp.getAppUserId() + "Nick");
		// Only the player's own invite shows the remove button.
		assertEquals(View.VISIBLE, ownRow.findViewById(R.id.remove_button).getVisibility());
		// Others' invites can't be removed
		assertEquals(View.GONE, row("ZoltanNick").findViewById(R.id.remove_button).getVisibility());
		ownRow.findViewById(R.id.remove_button).performClick();
		// The server's delete ends on the network thread; the list the page shows changes only on the main thread
		shadowOf(BackgroundThreads.getNetworkThread().getLooper()).idle();
		assertEquals(all, adapter().getCount());
		// Exactly one row fewer after the delete: the player's own invite.
		until(() -> adapter().getCount() == all - 1);
	}

	@Test
	public void nicknameChangedOnlyWhenLongEnough() throws Exception
	{
		EditText input = page.findViewById(R.id.multi_nickname_input);
		View save = page.findViewById(R.id.sendInviteButton);
		// Two characters are rejected and seven are accepted, so the minimum length lies in
		// between.
		input.setText("ab");
		assertNotNull(input.getError());
		assertFalse(save.isEnabled());
		input.setText("Gamer42");
		assertNull(input.getError());
		assertTrue(save.isEnabled());
		save.performClick();
		// The save goes through the server, so the test waits for the nickname to be stored.
		until(() -> "Gamer42".equals(IxravanApp.instance.nickname));
		assertEquals("Gamer42", page.lastMessage);
	}

	@Test
	public void instructionsReadAloud() throws Exception
	{
		// The toggle shows the waiting holder and hides the program contents.
		page.findViewById(R.id.header_toggle_button).performClick();
		assertTrue(page.infoShown);
		assertEquals(View.VISIBLE, page.findViewById(R.id.com_waiting_holder).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.program_contents).getVisibility());
		assertTrue(page.infoText.length() > 20);
		// The engine is readied after the info is shown and before the speak button is pressed.
		TextToSpeech tts = speechReady();
		page.findViewById(R.id.main_speak_info).performClick();
		ShadowLooper.idleMainLooper();
		String spoken = shadowOf(tts).getLastSpokenText();
		assertNotNull(spoken);
		// The spoken text is infoText with every "(_)" removed, and it begins with the
		// instructions title.
		assertEquals(page.infoText.replace("(_)", ""), spoken);
		String title = ((TextView) page.findViewById(R.id.main_instructions_title)).getText().toString();
		assertTrue(title.length() > 0 && spoken.startsWith(title));
	}
}
