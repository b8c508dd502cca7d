package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ixravan.game2.GameState;
import settings.SettingsHelper;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.net.BackgroundThreads;

/** A level played in a second game: a word game whose second language is picked in the settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Page_GameWordsTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
		StartAppTest.startServer();
	}

	/** The app's background threads end with the test; the next test's app starts its own. */
	@After
	public void forgetThreads()
	{
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
	}

	@Test
	public void aWordGameInTwoLanguagesFromTheSettings() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		GamePlayDriver.openSettings(main);
		// the game row: the second game, a word game in two languages
		GamePlayDriver.spinnerOf("animals").setSelection(1);
		assertTrue(GamePlayDriver.waitFor(() -> GamePlayDriver.findText("English (UK)") != null));
		// the second language row: Hungarian
		java.util.List<View> languages = new java.util.ArrayList<>();
		GamePlayDriver.findAll(main.dialog.getWindow().getDecorView(), "English (UK)", languages);
		assertEquals(2, languages.size());
		Spinner second = GamePlayDriver.spinnerOf(languages.get(1));
		second.setSelection(2);
		GamePlayDriver.idle(500);
		assertTrue(GamePlayDriver.waitFor(() -> "hu".equals(SettingsHelper.getCurrentGame().trgLangCode)));
		Intent intent = GamePlayDriver.play(main);
		GameState picked = GameState.parse(intent.getStringExtra("app.ixravan.ixravan.game_params"), "###");
		assertEquals("hu", picked.trgLangCode);
		assertEquals("wordmemory", picked.gameLabel);
		Page_Game game = GamePlayDriver.startGame(intent).get();
		assertEquals(8, game.gameManager.cards.size());
		game.findViewById(R.id.game_hints_close).performClick();
		String[] pair = GamePlayDriver.pairs(game, true).get(0);
		GamePlayDriver.turn(game, pair[0], pair[1]);
		assertEquals(1, game.gameManager.foundIds.size());
	}
}
