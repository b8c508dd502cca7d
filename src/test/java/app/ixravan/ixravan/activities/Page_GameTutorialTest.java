package app.ixravan.ixravan.activities;

import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.click;
import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.speechReady;
import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.startApp;
import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ixravan.data.TaggedDispatcher;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.tour.TourSpeechListener;
import app.net.BackgroundThreads;
import app.net.server.GameServer;
import settings.SettingsHelper;

/**
 * The first-run tutorial game that the main page's tour starts at its end: a board of the animals game with
 * the tour over it, spoken on request, and its skip, which puts the player's delays back and leaves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Page_GameTutorialTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
	}

	@Test
	public void theTourEndStartsTheTutorialWhichSpeaksAndIsSkipped() throws Exception
	{
		startApp();
		Page_Main main = (Page_Main) IxravanApp.getCurrentActivity();
		speechReady(Locale.UK, Locale.ENGLISH);
		// the player's own delay, which the tutorial sets aside
		IxravanApp.setAutoDelay(3000L, true, true);
		// the main page tour's last step
		BackgroundThreads.postToNetwork(new TaggedDispatcher(main, 21));
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("app.ixravan.ixravan.play_firstgame", 0));

		Page_Game game = Robolectric.buildActivity(Page_Game.class, intent).setup().get();
		TextView message = game.findViewById(R.id.message_text);
		waitFor(() -> message.isShown() && message.getText().length() > 0);
		assertTrue(game.tutorialMode);
		assertEquals("animals", game.gameParams.gameLabel);
		assertEquals(0L, IxravanApp.autoDelaySuccess);

		// speak: the tour's current text is read aloud, and the choice is kept
		click(game.findViewById(R.id.game_tour_stop_button));
		String spoken = shadowOf(IxravanApp.instance.tts).getLastSpokenText();
		assertEquals(message.getText().toString(), spoken);
		assertTrue(IxravanApp.getPrefs().getBoolean("app.ixravan.ixravan.tour.speak", false));
		// a new speech rate reads it again at that rate
		shadowOf(IxravanApp.instance.tts).clearLastSpokenText();
		SeekBar rate = game.findViewById(R.id.tour_rate_bar);
		rate.setProgress(150);
		shadowOf(rate).getOnSeekBarChangeListener().onProgressChanged(rate, 150, true);
		assertEquals(1.5f, IxravanApp.getSpeechRate(), 0.001f);
		assertEquals(spoken, shadowOf(IxravanApp.instance.tts).getLastSpokenText());

		// a tap goes on to the header's menu button, where the hand points next
		TourSpeechListener.overlay.performClick();
		TextView tip = game.findViewById(R.id.activity_game_tiptext);
		waitFor(() -> tip.isShown());
		assertEquals(IxravanApp.getStringRes(R.string.tour_speext4), tip.getText().toString());

		click(game.findViewById(R.id.tour_skip_button));
		assertTrue(game.isFinishing());
		assertEquals(3000L, IxravanApp.autoDelaySuccess);
	}

	@Test
	public void withoutTheGamesTextsTheTutorialDoesNotStart() throws Exception
	{
		startApp();
		Page_Main main = (Page_Main) IxravanApp.getCurrentActivity();
		GameServer.stop();
		try
		{
			View owl = main.findViewById(R.id.owl_container);
			// the menu shows while the tour ends
			main.prepareDialogs();
			assertFalse(owl.isShown());
			BackgroundThreads.postToNetwork(new TaggedDispatcher(main, 21));
			// the main page's content comes back, and no game starts
			waitFor(() -> owl.isShown());
			assertTrue(owl.isShown());
			assertNull(shadowOf(main).getNextStartedActivity());
		}
		finally
		{
			StartAppTest.startServer();
		}
	}

	@Test
	public void theSkippedTutorialLeavesThePlayersGame() throws Exception
	{
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
		Page_Main main = GamePlayDriver.mainPage();
		// the player's game: Word Memory, then Capitals, picked in the settings
		for (int picked : new int[] {1, 2})
		{
			GamePlayDriver.openSettings(main);
			((Spinner) main.dialog.findViewById(R.id.leftColumn).findViewById(R.id.gamesettings_row_spinner)).setSelection(picked);
			GamePlayDriver.idle(500);
			click(main.dialog.findViewById(R.id.settings_secondary_button));
			String players = SettingsHelper.getCurrentGame().serialize("###");
			assertNotEquals("animals", SettingsHelper.getCurrentGame().gameLabel);

			// the tutorial (the main page tour's last step) plays the animals game; skipped, the player's game is back
			BackgroundThreads.postToNetwork(new TaggedDispatcher(main, 21));
			waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
			Page_Game game = Robolectric.buildActivity(Page_Game.class, shadowOf(main).getNextStartedActivity()).setup().get();
			TextView message = game.findViewById(R.id.message_text);
			waitFor(() -> message.isShown() && message.getText().length() > 0);
			assertEquals("animals", SettingsHelper.getCurrentGame().gameLabel);
			click(game.findViewById(R.id.tour_skip_button));
			assertTrue(game.isFinishing());
			assertEquals(players, SettingsHelper.getCurrentGame().serialize("###"));
		}
	}
}
