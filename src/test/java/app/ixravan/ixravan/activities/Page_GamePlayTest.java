/*
 * Checks under Robolectric that the settings dialog's play intent carries the picked game, and
 * that playing its board through GamePlayDriver counts moves, hides found pairs and ends on the
 * result panel with progress saved. A second test lays the page out in landscape and measures the
 * header and the buttons under the board. The server is started once for the class after the
 * static thread references are cleared.
 */
package app.ixravan.ixravan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ixravan.game2.GameState;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.net.BackgroundThreads;

/** The settings dialog's play button starts the picked level; the board is played to its result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Page_GamePlayTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
		StartAppTest.startServer();
	}

	@Test
	public void settingsPlayStartsTheLevelAndTheLastPairShowsTheResult() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		GamePlayDriver.openSettings(main);
		Intent intent = GamePlayDriver.play(main);
		// The intent carries the settings as one string split on "###", parsed back here to read
		// gameLabel.
		GameState picked = GameState.parse(intent.getStringExtra("app.ixravan.ixravan.game_params"), "###");
		assertEquals("animals", picked.gameLabel);
		Page_Game game = GamePlayDriver.startGame(intent).get();
		// Index 0 is the first level.
		assertEquals(0, (int) game.gameParams.level);
		// level 1: four pairs, face down
		assertEquals(8, game.gameManager.cards.size());
		game.findViewById(R.id.game_hints_close).performClick();

		// pairs with false gives two cards that do not match: the turn costs a move, finds nothing
		// and leaves both cards showing.
		String[] miss = GamePlayDriver.pairs(game, false).get(0);
		GamePlayDriver.turn(game, miss[0], miss[1]);
		assertEquals(1, game.gameManager.moveCount);
		assertTrue(game.gameManager.foundIds.isEmpty());
		assertTrue(GamePlayDriver.card(game, miss[0]).isShown() && GamePlayDriver.card(game, miss[1]).isShown());

		// pairs with true gives a matching pair; its found cards turn INVISIBLE, which keeps their
		// space in the grid.
		String[] pair = GamePlayDriver.pairs(game, true).get(0);
		GamePlayDriver.turn(game, pair[0], pair[1]);
		assertEquals(2, game.gameManager.moveCount);
		assertEquals(1, game.gameManager.foundIds.size());
		assertEquals(View.INVISIBLE, GamePlayDriver.card(game, pair[0]).getVisibility());
		assertFalse(game.resultShown);

		GamePlayDriver.finishBoard(game);
		// Four pairs: one miss plus four matches gives 5 moves.
		assertEquals(5, game.gameManager.moveCount);
		assertTrue(game.resultShown);
		assertTrue(game.findViewById(R.id.game_result_panel).isShown());
		assertTrue(game.lastRound.score > 0);
		assertTrue(game.findViewById(R.id.game_result_next).isShown());
		// The saved value for the animals game is 1 once level index 0 is finished.
		assertEquals(1, IxravanApp.getSavedGamePrefs().getInt("game_last_level_animals", 0));
	}

	/** Sideways: the header's columns and the timer lie whole in the window; each button under the board has its word. */
	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
	public void sidewaysTheHeaderFitsTheWindowAndTheButtonsUnderTheBoardAreNamed() throws Exception
	{
		Page_Game game = GamePlayDriver.playFromSettings(GamePlayDriver.mainPage());
		// The decor view's height is the window's bottom edge; each view's top in the window plus
		// its height must not pass it.
		int height = game.getWindow().getDecorView().getHeight();
		int[] at = new int[2];
		for (int id : new int[] {R.id.quit_button, R.id.gameTimerText})
		{
			View view = game.findViewById(id);
			view.getLocationInWindow(at);
			// A zero height would pass the bounds check on its own, so a positive height is
			// required as well.
			assertTrue(view.getHeight() > 0 && at[1] + view.getHeight() <= height);
		}
		for (int id : new int[] {R.id.gameCheckButton, R.id.gameSkipButton, R.id.gamePowerupButton, R.id.gameResetButton})
		{
			TextView button = game.findViewById(id);
			assertTrue(button.isShown() && button.getText().length() > 0);
		}
	}
}
