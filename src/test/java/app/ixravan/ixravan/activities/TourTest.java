package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.host.ReturningPlayer;
import app.ixravan.ixravan.host.ShadowDeviceSettings;
import app.ixravan.tour.MainTour;
import app.ixravan.tour.TourSpeechListener;

/** The guided tour of the main page, read aloud once the player turns speech on, on through the game settings into its tutorial. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
public class TourTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		ReturningPlayer.startServer();
	}

	@After
	public void keepNetworkThread()
	{
		ReturningPlayer.keepNetworkThread();
	}

	@Test
	public void tourSpeaksItsStepsAndSkipRestoresTheDelays() throws Exception
	{
		Page_Main page = ReturningPlayer.start();
		// The phone's speech engine has a voice for the app's language
		MainPageDriver.speechReady();
		IxravanApp.setAutoDelay(1500L, true, true);
		MainPageDriver.withText(page.getWindow().getDecorView(), "Tour").performClick();
		MainTour tour = page.tourController;
		assertEquals(IxravanApp.getStringRes(2131886618), tour.speechText.getText().toString());
		assertEquals(0L, IxravanApp.autoDelaySuccess);

		// Speech on: the first step is read out
		assertEquals("Speak", ((Button)page.findViewById(2131363387)).getText().toString());
		page.findViewById(2131363387).performClick();
		assertEquals("Stop", ((Button)page.findViewById(2131363386)).getText().toString());
		ShadowTextToSpeech tts = Shadows.shadowOf(IxravanApp.instance.tts);
		assertEquals(tour.speech, tts.getLastSpokenText());
		assertTrue(IxravanApp.getPrefs().getBoolean("app.ixravan.ixravan.tour.speak", false));

		// The hand reaches the owl; a tap there goes on to the next step, read out too
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		View owl = page.findViewById(R.id.tour_animal);
		int[] spot = new int[2];
		int[] at = new int[2];
		TourSpeechListener.overlay.getLocationInWindow(spot);
		owl.getLocationInWindow(at);
		assertEquals(at[0], spot[0]);
		assertEquals(at[1], spot[1]);
		String first = tour.speech;
		tap(TourSpeechListener.overlay);
		assertFalse(first.equals(tour.speech));
		assertEquals(tour.speech, tts.getLastSpokenText());

		page.findViewById(2131363383).performClick();
		assertTrue(tour.finished);
		assertNull(page.tourController);
		assertNull(TourSpeechListener.overlay);
		assertEquals(1500L, IxravanApp.autoDelaySuccess);
		assertEquals(View.GONE, tour.speechText.getVisibility());
	}

	/** Without speech the steps go on in writing only; turning speech off again stops it. */
	@Test
	public void silentTourWritesItsStepsWithoutSpeaking() throws Exception
	{
		Page_Main page = ReturningPlayer.start();
		MainPageDriver.speechReady();
		ReturningPlayer.menu(page, "tour");
		MainTour tour = page.tourController;
		page.findViewById(2131363387).performClick();
		page.findViewById(2131363386).performClick();
		ShadowTextToSpeech tts = Shadows.shadowOf(IxravanApp.instance.tts);
		assertTrue(tts.isStopped());
		assertFalse(IxravanApp.getPrefs().getBoolean("app.ixravan.ixravan.tour.speak", true));
		tts.clearLastSpokenText();

		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		String first = tour.speechText.getText().toString();
		tap(TourSpeechListener.overlay);
		assertFalse(first.equals(tour.speechText.getText().toString()));
		assertNull(tts.getLastSpokenText());
		assertEquals(View.VISIBLE, page.findViewById(2131363387).getVisibility());
	}

	/** Taps a step's spot, which must be a place of the window, not empty and not past its edges. */
	static void tap(FrameLayout spot)
	{
		int[] at = new int[2];
		spot.getLocationInWindow(at);
		View window = spot.getRootView();
		assertTrue("empty spot", spot.getWidth() > 0 && spot.getHeight() > 0);
		assertTrue("spot outside the window", at[0] >= 0 && at[1] >= 0
				&& at[0] + spot.getWidth() <= window.getWidth() && at[1] + spot.getHeight() <= window.getHeight());
		spot.performClick();
	}

	/**
	 * From the menu's Tour row, read aloud: each step's spot is tapped, over the main page and the game settings,
	 * into the tutorial and through it until its page finishes; each step shows the text it speaks (a text with
	 * icons speaks their names), and the player's delays and game come back.
	 */
	@Test
	public void tourWalksThroughTheSettingsAndTheTutorialToItsEnd() throws Exception
	{
		Page_Main page = ReturningPlayer.start();
		MainPageDriver.speechReady();
		IxravanApp.setAutoDelay(1500L, true, true);
		String game = IxravanApp.getPrefs().getString("app.ixravan.ixravan.settings.gamepreferences", "");
		ReturningPlayer.menu(page, "tour");
		page.findViewById(2131363387).performClick();
		ShadowTextToSpeech tts = Shadows.shadowOf(IxravanApp.instance.tts);

		Page_Game tutorial = null;
		FrameLayout tapped = null;
		int steps = 0;
		for (int i = 0; i < 400 && (tutorial == null || !tutorial.isFinishing()); i++)
		{
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(10);
			Intent started = tutorial == null ? Shadows.shadowOf(page).getNextStartedActivity() : null;
			if (started != null)
			{
				assertEquals(1, started.getIntExtra("app.ixravan.ixravan.play_firstgame", 0));
				tutorial = Robolectric.buildActivity(Page_Game.class, started).setup().get();
			}
			if (TourSpeechListener.overlay != null && TourSpeechListener.overlay != tapped)
			{
				// the step's text: the tutorial's message or tip, the settings' panel or the main page's bar
				TextView shown = tutorial != null ? tutorial.findViewById(tutorial.findViewById(R.id.message_box).isShown()
						? R.id.message_text : R.id.activity_game_tiptext)
						: page.dialog != null ? page.dialog.findViewById(R.id.tour_panel_text_portrait) : page.tourController.speechText;
				String spoken = tts.getLastSpokenText();
				String text = shown.getText().toString();
				assertTrue(spoken + " / " + text, shown.isShown() && (text.equals(spoken) || !text.matches("\\p{ASCII}*")));
				tap(tapped = TourSpeechListener.overlay);
				steps++;
			}
		}
		assertNotNull(tutorial);
		assertTrue(tutorial.isFinishing());
		assertTrue(String.valueOf(steps), steps > 25);
		assertEquals(1500L, IxravanApp.autoDelaySuccess);
		assertEquals(game, IxravanApp.getPrefs().getString("app.ixravan.ixravan.settings.gamepreferences", ""));
	}
}
