package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import java.time.Duration;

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
import app.ixravan.ixravan.utils.IxravanProgressBar;

/** The owl's happiness and wisdom from the launch history; open it, hear it, set its speed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OwlPanelTest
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

	/** The owl's history as the last launch left it. */
	private static void lastLaunch(int daysAgo, int happiness, int wisdom, String completed)
	{
		IxravanApp.getPrefs().edit()
				.putString("app.ixravan.ixravan.last_lauch_date", MainPageDriver.daysAgo(daysAgo))
				.putString("app.ixravan.ixravan.last_update_date", MainPageDriver.daysAgo(daysAgo))
				.putInt("app.ixravan.ixravan.owl_happiness", happiness)
				.putInt("app.ixravan.ixravan.owl_wisdom", wisdom)
				.putString("app.ixravan.ixravan.owl_completed", completed)
				.commit();
	}

	private static int bar(Page_Main page, int id)
	{
		return ((IxravanProgressBar)page.findViewById(id)).progress;
	}

	@Test
	public void theOwlShowsAndSpeaksItsStateAndKeepsItsSpeed() throws Exception
	{
		// Three days away: two steps down from 75; three A and two B of completed levels add a point each
		lastLaunch(3, 75, 10, "AAABB");
		Page_Main page = MainPageDriver.startAnswered();
		assertEquals(58, bar(page, R.id.owl_loadhap));
		assertEquals(12, bar(page, R.id.owl_loadknow));

		page.findViewById(R.id.owl_left).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(page.owlState);
		assertTrue(page.findViewById(R.id.owl_main).isShown());
		assertEquals(View.GONE, page.findViewById(R.id.owl_container).getVisibility());

		TextToSpeech tts = MainPageDriver.speechReady();
		page.findViewById(R.id.owl_do_eat).performClick();
		String spoken = shadowOf(tts).getLastSpokenText();
		assertTrue(spoken, spoken.contains("Happiness: 58%") && spoken.contains("Wisdom: 12%"));

		// While the owl speaks, its speed bar shows; one step slower is stored and the owl starts again
		for (int i = 0; i < 10 && !page.findViewById(R.id.owl_speed).isShown(); i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		SeekBar speed = page.findViewById(R.id.owl_speed);
		assertTrue(speed.isShown());
		speed.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertTrue(speed.getProgress() < 100);
		assertEquals(speed.getProgress() / 100f, IxravanApp.getPrefs().getFloat("app.ixravan.ixravan.saved_speech_rate", 1f), 0.001f);
		assertEquals(2, shadowOf(tts).getSpokenTextList().size());
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aLongAbsenceAcrossTheTurnOfTheYearEmptiesHappinessAndCostsWisdom() throws Exception
	{
		// 400 days: the last launch was always in an earlier year; 400 / 12 = 33 points of wisdom lost
		lastLaunch(400, 83, 40, "");
		Page_Main page = MainPageDriver.startAnswered();

		assertEquals(0, bar(page, R.id.owl_loadhap));
		assertEquals(7, bar(page, R.id.owl_loadknow));
	}

	/** Each level played to its end is an A for the owl: at the next start, two add a point each. */
	@Test
	public void playedLevelsMakeTheOwlWiser() throws Exception
	{
		lastLaunch(1, 50, 10, "");
		Page_Main page = MainPageDriver.startAnswered();
		assertEquals(10, bar(page, R.id.owl_loadknow));
		Page_Game game = GamePlayDriver.playFromSettings(page);
		GamePlayDriver.finishBoard(game);
		game.findViewById(R.id.game_result_replay).performClick();
		GamePlayDriver.waitFor(() -> game.gameManager.animator != null && game.gameManager.animator.textStyle == 1);
		GamePlayDriver.finishBoard(game);
		assertTrue(game.resultShown);

		page = MainPageDriver.page(StartAppTest.start());
		assertEquals(12, bar(page, R.id.owl_loadknow));
	}

	@Test
	public void aLaunchTheSameDayRaisesHappinessOnlyOnce() throws Exception
	{
		lastLaunch(0, 50, 0, "AA");
		IxravanApp.getPrefs().edit().remove("app.ixravan.ixravan.last_update_date").commit();
		Page_Main page = MainPageDriver.startAnswered();
		assertEquals(58, bar(page, R.id.owl_loadhap));
		// Fewer than three A: each adds one point
		assertEquals(2, bar(page, R.id.owl_loadknow));

		page = MainPageDriver.page(StartAppTest.start());
		SharedPreferences prefs = IxravanApp.getPrefs();
		assertEquals(58, bar(page, R.id.owl_loadhap));
		assertEquals(2, bar(page, R.id.owl_loadknow));
		assertEquals("", prefs.getString("app.ixravan.ixravan.owl_completed", null));
	}
}
