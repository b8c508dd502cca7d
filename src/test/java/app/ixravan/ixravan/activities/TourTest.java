package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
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
import utils.PrefsWriter;

/** J9: the guided tour of the main page, read aloud once the player turns speech on. */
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
		ShadowTextToSpeech.addLanguageAvailability(PrefsWriter.languageTag(IxravanApp.getStringRes(R.string.hu_language_tag)));
		IxravanApp.instance.onInit(TextToSpeech.SUCCESS);
		IxravanApp.setAutoDelay(1500L, true, true);
		ReturningPlayer.menu(page, "tour");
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
		assertNotNull(TourSpeechListener.overlay);
		String first = tour.speech;
		TourSpeechListener.overlay.performClick();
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
		ShadowTextToSpeech.addLanguageAvailability(PrefsWriter.languageTag(IxravanApp.getStringRes(R.string.hu_language_tag)));
		IxravanApp.instance.onInit(TextToSpeech.SUCCESS);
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
		TourSpeechListener.overlay.performClick();
		assertFalse(first.equals(tour.speechText.getText().toString()));
		assertNull(tts.getLastSpokenText());
		assertEquals(View.VISIBLE, page.findViewById(2131363387).getVisibility());

		// Each next step is tapped where the hand points, over the game settings to the tour's end,
		// which opens the first-run tutorial
		Intent tutorial = null;
		FrameLayout tapped = TourSpeechListener.overlay;
		for (int i = 0; i < 300 && tutorial == null; i++)
		{
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(10);
			if (TourSpeechListener.overlay != null && TourSpeechListener.overlay != tapped)
				(tapped = TourSpeechListener.overlay).performClick();
			tutorial = Shadows.shadowOf(page).getNextStartedActivity();
		}
		assertNotNull(tutorial);
		assertEquals(1, tutorial.getIntExtra("app.ixravan.ixravan.play_firstgame", 0));
	}
}
