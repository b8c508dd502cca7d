package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.ixravan.game.GameStateCopy;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.net.BackgroundThreads;
import settings.SettingsHelper;

/**
 * The level's words read aloud from the word list, and their details in Dialog_CardList.
 * Also holds the small helpers the other Page_Game tests share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
// The app is created by the first use, after the threads are released
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Page_GameReadAloudTest
{
	/** The word-pair game of the server stand-in, English to Hungarian, first level (as the settings' startGame passes it). */
	static final String WORDS = "V7###3###false###diff###normal###false###wordmemory###Word Memory###0###0###hints"
			+ "###0###1###15###2###0###uk###hu###-9###0###-9###0";

	@BeforeClass
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
	}

	/** Starts the app (Robolectric quits the app's threads after each test, so this app starts its own). */
	static void startApp() throws Exception
	{
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
		StartAppTest.start();
	}

	/** Idles the main looper until the condition holds, while the app's network thread works (bounded). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
		{
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
		ShadowLooper.idleMainLooper();
	}

	/** The device's speech engine: ready, with a voice and the given languages. */
	static void speechReady(Locale... languages)
	{
		for (Locale language : languages)
			ShadowTextToSpeech.addLanguageAvailability(language);
		IxravanApp.instance.tts.setVoice(new Voice("voice", Locale.UK, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, null));
		IxravanApp.instance.onInit(TextToSpeech.SUCCESS);
	}

	/** Starts Page_Game with the extras of the settings' online start and waits for the board. */
	static Page_Game startGame(String params) throws Exception
	{
		Intent intent = new Intent();
		intent.putExtra("app.ixravan.ixravan.force_new", 1);
		intent.putExtra("app.ixravan.ixravan.game_params", params);
		Page_Game game = Robolectric.buildActivity(Page_Game.class, intent).setup().get();
		waitFor(() -> game.gameManager.animator != null && game.gameManager.animator.textStyle == 1);
		assertTrue(game.findViewById(R.id.activity_game_board).isShown());
		return game;
	}

	static void click(View view)
	{
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Turns the two cards of the next pair and taps the answer closed. */
	static void playPair(Page_Game game)
	{
		for (String key : game.gameManager.nextHintPair())
		{
			click(card(game.findViewById(R.id.page_root), game.gameManager.cards.get(key)));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		View answer = game.findViewById(R.id.first_slot_image);
		click(answer.isShown() ? answer : game.findViewById(R.id.first_slot_text));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Plays the board to its end, pair by pair; the result shows. */
	static void playToResult(Page_Game game) throws Exception
	{
		for (int n = 0; n < 40 && !game.resultShown; n++)
			playPair(game);
		waitFor(() -> game.resultShown);
		assertTrue(game.findViewById(R.id.game_result_panel).isShown());
	}

	/** The board's button of a card (its tag). */
	static View card(View view, Object tag)
	{
		if (view instanceof ImageButton && view.getTag() == tag)
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = card(((ViewGroup) view).getChildAt(i), tag);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The target words of the board's pairs, one card of each pair, in the list's order. */
	static List<String> targetWords(Page_Game game)
	{
		List<String> words = new ArrayList<>();
		for (GameStateCopy card : game.gameManager.cards.values())
			if (!card.completed)
				words.add(card.wordPair.trgWord);
		return words;
	}

	@Test
	public void wordsAreReadAloudAndShownWithTheirDetails() throws Exception
	{
		startApp();
		speechReady(new Locale("hu"), Locale.UK);
		Page_Game game = startGame(WORDS);
		// the first level's hints show first; the word list opens once a pair is found
		click(game.findViewById(R.id.game_hints_close));
		assertFalse(game.findViewById(R.id.new_words_button).isEnabled());
		for (int n = 0; n < 8 && game.gameManager.foundIds.isEmpty(); n++)
			playPair(game);
		assertTrue(game.findViewById(R.id.new_words_button).isEnabled());

		click(game.findViewById(R.id.new_words_button));
		assertTrue(game.findViewById(R.id.game_history_panel).isShown());
		click(game.findViewById(R.id.game_history_speak));
		List<String> words = targetWords(game);
		assertEquals(4, words.size());
		assertEquals(String.join(". ", words) + ". ", shadowOf(IxravanApp.instance.tts).getLastSpokenText());

		// the details of the words: each pair's two words, read in the target language
		click(game.findViewById(R.id.game_result_info_button));
		Intent intent = shadowOf(game).getNextStartedActivity();
		while (intent != null && !Dialog_CardList.class.getName().equals(intent.getComponent().getClassName()))
			intent = shadowOf(game).getNextStartedActivity();
		assertEquals("hu", intent.getStringExtra("language"));
		ArrayList<String> titles = intent.getStringArrayListExtra("titles");
		assertEquals(4, titles.size());
		assertTrue(titles.get(0).endsWith(" - " + words.get(0)));
		Dialog_CardList list = Robolectric.buildActivity(Dialog_CardList.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		click(list.findViewById(R.id.startbtn2));
		List<String> spoken = shadowOf(IxravanApp.instance.tts).getSpokenTextList();
		for (String title : titles)
			assertTrue(spoken + " lacks " + title, spoken.contains(title + "\n\n"));
	}

	@Test
	public void aLanguageTheDeviceCannotSpeakIsRefused() throws Exception
	{
		startApp();
		// the device speaks English only
		speechReady(Locale.UK, Locale.ENGLISH);
		Page_Game game = startGame(WORDS);
		click(game.findViewById(R.id.game_hints_close));
		for (int n = 0; n < 8 && game.gameManager.foundIds.isEmpty(); n++)
			playPair(game);
		click(game.findViewById(R.id.new_words_button));
		click(game.findViewById(R.id.game_history_speak));
		assertNull(shadowOf(IxravanApp.instance.tts).getLastSpokenText());
		// the player is told, and the speak button is back
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(game.findViewById(R.id.game_history_speak).isShown());
	}

	@Test
	public void aGameOfOneLanguageIsReadAloudInItsLanguage() throws Exception
	{
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
		Page_Main main = GamePlayDriver.mainPage();
		// Capitals in French, Traffic Signs in German (the game row's and the language row's places)
		String[] languages = {"fr", "de"};
		int[][] rows = {{2, 3}, {3, 2}};
		for (int n = 0; n < 2; n++)
		{
			String language = languages[n];
			GamePlayDriver.openSettings(main);
			((Spinner) main.dialog.findViewById(R.id.leftColumn).findViewById(R.id.gamesettings_row_spinner)).setSelection(rows[n][0]);
			GamePlayDriver.waitFor(() -> GamePlayDriver.findText("English (UK)") != null);
			GamePlayDriver.spinnerOf("English (UK)").setSelection(rows[n][1]);
			assertTrue(GamePlayDriver.waitFor(() -> language.equals(SettingsHelper.getCurrentGame().srcLangCode)));
			Page_Game game = GamePlayDriver.startGame(GamePlayDriver.play(main)).get();
			game.findViewById(R.id.game_hints_close).performClick();
			String[] pair = GamePlayDriver.pairs(game, true).get(0);
			GamePlayDriver.turn(game, pair[0], pair[1]);

			// the device speaks English, French and German
			speechReady(Locale.UK, Locale.FRENCH, Locale.GERMAN);
			shadowOf(IxravanApp.instance.tts).clearLastSpokenText();
			click(game.findViewById(R.id.new_words_button));
			click(game.findViewById(R.id.game_history_speak));
			assertNotNull(shadowOf(IxravanApp.instance.tts).getLastSpokenText());
			click(game.findViewById(R.id.game_result_info_button));
			Intent intent = shadowOf(game).getNextStartedActivity();
			while (!Dialog_CardList.class.getName().equals(intent.getComponent().getClassName()))
				intent = shadowOf(game).getNextStartedActivity();
			assertEquals(language, intent.getStringExtra("language"));
			game.finish();
		}
	}
}
