package app.ixravan.ixravan.activities;

import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.WORDS;
import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.click;
import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.startApp;
import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.startGame;
import static app.ixravan.ixravan.activities.Page_GameReadAloudTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.ixravan.game.GameEntry;
import app.ixravan.game.ScoreEntry;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.ixravan.ixravan.host.OtherPlayer;
import app.net.BackgroundThreads;
import app.net.server.GameServer;

/**
 * Challenge others from a level's result (nickname first, then the challenge goes to the server), and
 * the game's scores from the server, which hold the sent challenge's result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Page_GameChallengeTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StartAppTest.startServer();
	}

	/** The app on a device of its own id; the level's result goes to the server at its end. */
	static Page_Game playedLevel(String userId) throws Exception
	{
		startApp();
		IxravanApp.instance.userId = userId;
		IxravanApp.instance.nickname = null;
		Page_Game game = startGame(WORDS);
		click(game.findViewById(R.id.game_hints_close));
		Page_GameReadAloudTest.playToResult(game);
		return game;
	}

	/** The player's own row of the players' totals (after the header row). */
	static ScoreEntry mine(ListView players)
	{
		for (int i = 1; i < players.getAdapter().getCount(); i++)
			if (((ScoreEntry) players.getAdapter().getItem(i)).myself == 1)
				return (ScoreEntry) players.getAdapter().getItem(i);
		throw new AssertionError("The player is not in the list");
	}

	@Test
	public void aNicknameThenTheChallengeIsSentAndTheScoresShowIt() throws Exception
	{
		Page_Game game = playedLevel("j4-device");
		// the scores before the challenge: the server kept the level's result, the player's own
		waitFor(() -> game.scoreResult == 1);
		assertEquals(1, game.scoreResult);
		click(game.findViewById(R.id.current_scores_button));
		ListView levels = game.findViewById(R.id.tournymode_gamelist_gameinfo);
		waitFor(() -> levels.getAdapter() != null);
		// a header row, then the best of level 1 (index 0)
		assertEquals(2, levels.getAdapter().getCount());
		assertEquals(0, (int) ((GameEntry) levels.getAdapter().getItem(1)).gameLevel);
		ListView players = game.findViewById(R.id.tournymode_gamepage_opponent_player_scores);
		Object before = players.getAdapter();
		assertEquals(game.lastRound.score, mine(players).score);
		click(game.findViewById(R.id.game_stats_close));

		click(game.findViewById(R.id.button_challenge));
		Dialog nickname = ShadowDialog.getLatestDialog();
		EditText field = nickname.findViewById(2131363522);
		View save = nickname.findViewById(R.id.btn_modal_login);
		// too short: refused
		field.setText("Jo");
		assertFalse(save.isEnabled());
		field.setText("Robin");
		assertTrue(save.isEnabled());
		click(save);
		waitFor(() -> !nickname.isShowing());
		assertEquals("Robin", IxravanApp.instance.nickname);

		// the challenge dialog now, and its start sends the played board to all players
		click(game.findViewById(R.id.button_challenge));
		Dialog challenge = ShadowDialog.getLatestDialog();
		assertTrue(challenge != nickname && challenge.isShowing());
		for (int shared : new int[] {R.id.dia_btnone, R.id.dia_btntwo, R.id.dia_btnthree})
			assertFalse(challenge.findViewById(shared).isShown());
		// the round's result is not stored with a challenge yet; once sent it is
		SharedPreferences play = IxravanApp.getPlayPrefs();
		assertTrue(play.getLong("app.ixravan.ixravan.play.result.once", 0L) > play.getLong("app.ixravan.ixravan.play.stored.once", -1L));
		click(challenge.findViewById(2131362148));
		waitFor(() -> challenge.findViewById(R.id.challenge_display_invite) != null
				&& challenge.findViewById(R.id.challenge_display_invite).isShown());
		assertTrue(challenge.findViewById(R.id.challenge_display_invite).isShown());
		assertEquals(play.getLong("app.ixravan.ixravan.play.result.once", 0L), play.getLong("app.ixravan.ixravan.play.stored.once", -1L));

		// the scores now add the challenge's result to the level's
		click(game.findViewById(R.id.current_scores_button));
		waitFor(() -> players.getAdapter() != before);
		assertEquals(2, levels.getAdapter().getCount());
		assertEquals(2 * game.lastRound.score, mine(players).score);
	}

	@Test
	public void theInviteSendsTheChallengeToTheShareChooserThenOnlyItsResultIsOffered() throws Exception
	{
		Page_Game game = playedLevel("j4-invite");
		IxravanApp.instance.nickname = "Robin";
		click(game.findViewById(R.id.button_challenge));
		Dialog challenge = ShadowDialog.getLatestDialog();
		// the hide box puts the result button (the invite) in the start's place
		click(challenge.findViewById(2131362152));
		assertFalse(challenge.findViewById(2131362148).isShown());
		// (the pages the result started before)
		while (shadowOf(game).getNextStartedActivity() != null)
			;
		click(challenge.findViewById(2131362158));
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("AAA"));
		assertFalse(challenge.isShowing());

		// the result is stored: the dialog offers only its result now
		click(game.findViewById(R.id.button_challenge));
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != challenge && again.isShowing());
		assertFalse(again.findViewById(2131362148).isShown());
		assertTrue(again.findViewById(2131362158).isShown());
		click(again.findViewById(2131362156));

		// a new round's result is not stored: the start is offered again
		click(game.findViewById(R.id.game_result_replay));
		waitFor(() -> game.gameManager.animator != null && game.gameManager.animator.textStyle == 1 && !game.resultShown);
		Page_GameReadAloudTest.playToResult(game);
		click(game.findViewById(R.id.button_challenge));
		assertTrue(ShadowDialog.getLatestDialog().findViewById(2131362148).isShown());
	}

	/** With the server down, the level's result is not stored and the scores and the challenge say so. */
	@Test
	public void withTheServerDownTheScoresAndTheChallengeSaySo() throws Exception
	{
		startApp();
		IxravanApp.instance.userId = "j4-offline";
		IxravanApp.instance.nickname = "Robin";
		Page_Game game = startGame(WORDS);
		click(game.findViewById(R.id.game_hints_close));
		GameServer.stop();
		try
		{
			// the level's result cannot be sent: it is not stored
			Page_GameReadAloudTest.playToResult(game);
			waitFor(() -> game.scoreResult != 0);
			assertEquals(-1, game.scoreResult);

			click(game.findViewById(R.id.current_scores_button));
			TextView message = game.findViewById(R.id.cardmessage);
			waitFor(() -> message.isShown());
			assertEquals(IxravanApp.getStringRes(R.string.error_player), message.getText().toString());
			click(game.findViewById(R.id.game_stats_close));

			click(game.findViewById(R.id.button_challenge));
			Dialog challenge = ShadowDialog.getLatestDialog();
			click(challenge.findViewById(2131362148));
			TextView status = challenge.findViewById(R.id.challenge_status_text);
			waitFor(() -> status.isShown());
			assertEquals(IxravanApp.getStringRes(R.string.challenge_send_failed), status.getText().toString());
			assertFalse(challenge.findViewById(R.id.challenge_progress_layout).isShown());
		}
		finally
		{
			StartAppTest.startServer();
		}
	}

	@Test
	public void theScoresReopenWithoutTheirEarlierMessage() throws Exception
	{
		// a server that holds no results yet
		GameServer.stop();
		StartAppTest.startServer();
		BackgroundThreads.networkThread = null;
		BackgroundThreads.loggerThread = null;
		Page_Main main = GamePlayDriver.mainPage();
		IxravanApp.instance.userId = "j4-scores";
		// Capitals, then Traffic Signs
		for (int picked : new int[] {2, 3})
		{
			GamePlayDriver.openSettings(main);
			((Spinner) main.dialog.findViewById(R.id.leftColumn).findViewById(R.id.gamesettings_row_spinner)).setSelection(picked);
			GamePlayDriver.idle(500);
			Page_Game game = GamePlayDriver.startGame(GamePlayDriver.play(main)).get();
			click(game.findViewById(R.id.game_hints_close));
			click(game.findViewById(R.id.current_scores_button));
			TextView message = game.findViewById(R.id.cardmessage);
			waitFor(() -> message.isShown());
			assertEquals(IxravanApp.getStringRes(2131886946), message.getText().toString());
			click(game.findViewById(R.id.game_stats_close));

			// a result of the player's in the game (a challenge): the reopened scores list it, without the message
			OtherPlayer.post("/free/multi/challenge", "{\"userId\":\"j4-scores\",\"gameLabel\":\"" + game.gameParams.gameLabel
					+ "\",\"gameLevel\":0,\"attempts\":4}");
			click(game.findViewById(R.id.current_scores_button));
			ListView levels = game.findViewById(R.id.tournymode_gamelist_gameinfo);
			waitFor(() -> levels.getAdapter() != null);
			assertTrue(levels.isShown());
			assertFalse(message.isShown());
			assertTrue(game.findViewById(R.id.btn_next).isShown());
			game.finish();
		}
	}
}
