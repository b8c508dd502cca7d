/*
 * Tests the help page as the main page's help menu opens it: before each test the app is started,
 * menuHelp is called on the main page, and the page is built from the intent Robolectric recorded.
 * Tapping a chapter title opens or closes its detail and sets lastChapter and lastText, the text
 * the chapter speaks. The tests check speech play and stop through the TextToSpeech shadow, that
 * every chapter's spoken text begins with its title and a blank line, and the values in the
 * glossary and level table.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.ixravan.host.ShadowDeviceSettings;
import app.net.BackgroundThreads;

/** The help page's chapters, glossary and level table, and a chapter read aloud. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceSettings.class, qualifiers = "w360dp-h640dp-xhdpi")
// The app is created by the first use, after freshThreads (Robolectric quits each test's loopers)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Page_HelpTest
{
	/**
	 * The help page under test, built again by openFromMain before each test, so no chapter is
	 * open at the start.
	 */
	Page_Help page;

	@BeforeClass
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
	}

	/** The player taps the main page's help. */
	@Before
	public void openFromMain() throws Exception
	{
		// Clearing both thread fields before StartAppTest.start lets the app started here start
		// its own threads.
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
		List<View> roots = StartAppTest.start();
		// The main page is taken from the roots that start returns, and its first root is passed
		// to menuHelp as the tapped view.
		Activity main = Page_MultiTest.mainPage(roots);
		((Page_Main) main).menuHelp(roots.get(0));
		// menuHelp starts no page here; Robolectric only records the intent, so the test builds
		// the help page from it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Page_Help.class.getName(), intent.getComponent().getClassName());
		page = Robolectric.buildActivity(Page_Help.class, intent).setup().get();
	}

	@Test
	public void chapterOpensAndIsReadAloud() throws Exception
	{
		View detail = page.findViewById(R.id.help_general_detail);
		assertEquals(View.GONE, detail.getVisibility());
		page.findViewById(R.id.help_general_title).performClick();
		assertEquals(View.VISIBLE, detail.getVisibility());
		// A text longer than 20 characters rules out an empty or title-only text.
		assertEquals("General", page.lastChapter);
		assertTrue(page.lastText.length() > 20);

		// The main looper is idled after the tap so that posted speech work has run before speakOn
		// and the spoken text are checked.
		TextToSpeech tts = Page_MultiTest.speechReady();
		page.buttonSpeechPlay.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(page.speakOn);
		assertTrue(shadowOf(tts).getLastSpokenText().length() > 20);
		page.buttonSpeechStop.performClick();
		// Stopping passes if speakOn is off or the play button is visible again.
		assertTrue(!page.speakOn || page.buttonSpeechPlay.getVisibility() == View.VISIBLE);

		// Closing the open chapter forgets it
		page.findViewById(R.id.help_general_title).performClick();
		assertEquals(View.GONE, detail.getVisibility());
		assertEquals("", page.lastChapter);
	}

	/** Each chapter reads aloud the texts it shows, its title first. */
	@Test
	public void eachChapterSpeaksWhatItShows() throws Exception
	{
		// All ten chapters are checked in turn, and each is closed again so that the next tap
		// opens a chapter.
		int[] titles = {R.id.help_general_title, R.id.help_language_title, R.id.help_play_title, R.id.help_level_title,
				R.id.help_background_title, R.id.help_trick_title, R.id.help_challenge_title, R.id.help_offline_title,
				R.id.help_music_title, R.id.help_age_title};
		for (int id : titles)
		{
			TextView title = page.findViewById(id);
			title.performClick();
			// The failure message is lastText, so a failed check shows the whole spoken text.
			assertTrue(page.lastText, page.lastText.startsWith(title.getText() + "\n\n"));
			title.performClick();
		}
		page.findViewById(R.id.help_level_title).performClick();
		// The level chapter's spoken text must include the level text view's own text.
		assertTrue(page.lastText.contains(((TextView) page.findViewById(R.id.help_level_text)).getText()));
		page.findViewById(R.id.help_level_title).performClick();
		// the Score chapter shows its title and detail as it reads them
		TextView score = page.findViewById(R.id.help_keys_title);
		score.performClick();
		assertEquals("Score", score.getText().toString());
		// The Score chapter speaks exactly its title, a blank line, then the detail label's text.
		assertEquals(score.getText() + "\n\n" + ((TextView) page.findViewById(R.id.detail_key_label)).getText(), page.lastText);
	}

	@Test
	public void glossaryAndLevelTableFilled() throws Exception
	{
		assertTrue(((ViewGroup) page.findViewById(R.id.help_layout_list)).getChildCount() > 4);
		// each level's cell shows its own value, level 15's too (first and last column)
		int[] cells = {R.id.age4_0, R.id.age4_13, R.id.age4_total_zero, R.id.age4_4_13, R.id.age4_total_four};
		String[] values = {"1", "14", "15", "500", "563"};
		for (int i = 0; i < cells.length; i++)
			assertEquals(values[i], ((TextView) page.findViewById(cells[i])).getText().toString());
	}
}
