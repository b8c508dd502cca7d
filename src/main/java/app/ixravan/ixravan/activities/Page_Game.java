package app.ixravan.ixravan.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import adapters.GameData;
import app.ixravan.adapters.PairData;
import app.ixravan.adapters.ScrollTarget;
import app.ixravan.game.BackgroundLoader;
import app.ixravan.game.CardAdapter;
import app.ixravan.game.CardFactory;
import app.ixravan.game.GameState2;
import app.ixravan.game.GameState3;
import app.ixravan.game.GameStateCopy;
import app.ixravan.game.GameTimer;
import app.ixravan.game.PanelController;
import app.ixravan.game.StatsAdapter;
import app.ixravan.game.StepClickListener;
import app.ixravan.game.TextStyleHelper;
import app.ixravan.game2.GameState;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.listeners.ButtonActionListener;
import app.ixravan.listeners.CallbackDispatcher;
import app.ixravan.listeners.DialogHost;
import app.ixravan.listeners.GameActionClickListener;
import app.ixravan.listeners.GameDialogClickListener;
import app.ixravan.listeners.GameDialogInfo;
import app.ixravan.listeners.GameEndDialogActions;
import app.ixravan.listeners.GameLayoutClickListener;
import app.ixravan.listeners.GameMenuClickListener;
import app.ixravan.listeners.GameOptionsClickListener;
import app.ixravan.listeners.GameRateUpdater;
import app.ixravan.listeners.LayoutReadyListener;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;
import app.ixravan.listeners.ReplayNextClickListener;
import app.ixravan.listeners.SpeechProgressListener;
import app.ixravan.listeners.SpeechRateListener;
import app.ixravan.listeners.VisibilityClickListener2;
import app.ixravan.signin.SignInPrefsManager;
import app.ixravan.tour.GameTour;
import app.ixravan.tour.SkipTourClickListener;
import app.ixravan.tour.SpeakTourAction;
import app.ixravan.tour.TourButtonListener;
import app.ixravan.work.WorkTracker;
import app.diskcache.Editor;
import app.net.ApiClient;
import app.net.BackgroundThreads;
import app.ixravan.purchase.PurchaseDialogHelper;
import app.ixravan.shared.TypedHolder;
import app.spans.PayloadDialog;
import game.GameRound;
import settings.SettingsHelper;
import stats.UserStats;
import tasks.NetworkTask;
import stages.GameStage;
import timing.PlayTime;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The game screen: a board of face-down cards for one level of the selected game. The cards, the
 * found pairs, the moves, the timer and the animator live in gameManager, which saves them to the
 * saved-game preferences as the game goes, so an interrupted game resumes where it stopped.
 * Started with the extras of a challenge, a deep link, the first-run tutorial or fresh game
 * params; without extras the saved (or current) game is played.
 */
public class Page_Game extends MenuBaseActivity implements PanelController {
	public static final int zeroValue = 0;

	public GameState gameParams;
	public GameState2 gameManager;
	/**
	 * content is the controller once its game is known; the board is built only then.
	 */
	public GameContent gameData = new GameContent();
	public VideoView backgroundVideo;
	/**
	 * The locked-level popup: previous level, leave or buy.
	 */
	public PayloadDialog popupDialog;
	/**
	 * The blocked-game dialog: retry, leave or buy.
	 */
	public PayloadDialog dialog2;
	/**
	 * Set while a purchase started from this page runs; no level starts meanwhile.
	 */
	public boolean launchPending;
	/**
	 * The next board is played fresh rather than restored.
	 */
	public boolean firstLaunch;
	public boolean overlayShown;
	public int infoVisibility = View.VISIBLE;
	public int actionVisibility = View.VISIBLE;
	public boolean scoreListShown;
	public JSONObject challengeResult;
	/**
	 * -2 once the round's upload has ended, with or without success.
	 */
	public int scorePersistState;
	/**
	 * 1 when the score was stored, -1 when not.
	 */
	public int scoreResult;
	public ArrayList rewardItems;
	public boolean tutorialMode;
	/**
	 * Hints taken on the current board.
	 */
	public int hintsUsed;
	/**
	 * The round shown by the last result screen.
	 */
	public GameRound lastRound;
	public boolean resultShown;

	/**
	 * What the board is built from.
	 */
	public static final class GameContent {
		public Object content;
	}

	// ---------------------------------------------------------------------------------------------
	// Start

	@Override
	public final void onCreate(Bundle state) {
		this.setupMenu("play");
		super.onCreate(state);
		if (state != null) {
			this.overlayShown = state.getBoolean("overlay_shown");
			this.scoreListShown = state.getBoolean("score_list_shown");
			this.infoVisibility = state.getInt("info_visibility", View.VISIBLE);
			this.actionVisibility = state.getInt("action_visibility", View.VISIBLE);
			this.firstLaunch = state.getBoolean("first_launch");
			this.launchPending = state.getBoolean("launch_pending");
			this.tutorialMode = state.getBoolean("tutorial_mode");
		}
		Bundle extras = this.getIntent().getExtras();
		SharedPreferences saved = IxravanApp.getSavedGamePrefs();
		if (extras != null && extras.getInt("app.ixravan.ixravan.play_challenge", 0) == 1) {
			// a challenge is resumed from its own keys, also after a rotation
			String challengeId = extras.getString("app.ixravan.ixravan.play_challengeid");
			this.gameManager = GameState2.restore(challengeId, this);
			if (this.gameManager.cards == null) {
				// Not played yet: the board comes from the challenge the server sent.
				try {
					JSONObject challenge = new JSONObject(saved.getString("app.ixravan.ixravan.Challenge", "{}"));
					this.gameManager = new GameState2(new GameData(challenge), challengeId, this);
				} catch (JSONException e) {
					Log.e("*#*#*GAME", "Stored challenge is unreadable", e);
					this.finish();
					return;
				}
			}
		} else if (state == null && extras != null) {
			if (extras.getInt("app.ixravan.ixravan.play_deeplink", 0) == 1
					|| extras.getInt("app.ixravan.ixravan.play_firstgame", 0) == 1) {
				this.tutorialMode = extras.getInt("app.ixravan.ixravan.play_firstgame", 0) == 1;
				SharedPreferences prefs = IxravanApp.getPrefs();
				// the player's game settings, which the tour's close puts back, are kept before the
				// tutorial's board saves its own game; the main page's tour, which sets its delays
				// aside, kept them at its start
				if (this.tutorialMode && !prefs.contains("app.ixravan.ixravan.saved_autodelay_success")) {
					prefs.edit().putString("app.ixravan.ixravan.settings.tourpreferences", prefs.getString("app.ixravan.ixravan.settings.gamepreferences", ""))
							.putString("app.ixravan.ixravan.settings.selectedtour", prefs.getString("app.ixravan.ixravan.settings.selectedgame", "EMPTY")).apply();
				}
				String params = saved.getString("app.ixravan.ixravan.deeplink_gameparam", null);
				if (params != null) {
					this.gameManager = new GameState2(GameState.parse(params, "###"), this);
					saved.edit().remove("app.ixravan.ixravan.deeplink_gameparam").apply();
				} else {
					this.gameManager = GameState2.restore(null, this);
				}
			} else if (extras.getInt("app.ixravan.ixravan.force_new", 0) == 1
					&& extras.getString("app.ixravan.ixravan.game_params") != null) {
				this.gameManager = new GameState2(GameState.parse(extras.getString("app.ixravan.ixravan.game_params"), "###"), this);
			}
		}
		if (this.gameManager == null) {
			this.gameManager = GameState2.restore(null, this);
		}
		if (this.gameManager.gameParams == null) {
			// no game selected at all
			this.finish();
			return;
		}
		this.gameParams = this.gameManager.gameParams;
		this.gameData.content = this.gameManager;
	}

	@Override
	public final void inflatePortraitLayout(LayoutInflater inflater) {
		this.setContentView(R.layout.activity_page_game_portrait);
	}

	@Override
	public final void inflateLandscapeLayout(LayoutInflater inflater) {
		this.setContentView(R.layout.activity_page_game_landscape);
	}

	/**
	 * Runs on every (re)inflation: wires the header and controls, restores the open panels and
	 * builds the board once the root is laid out. The board is rebuilt around the existing
	 * gameManager, so a rotation keeps the game.
	 */
	@Override
	public final void applyLayout() {
		if (this.gameManager == null) {
			return;
		}
		RelativeLayout root = (RelativeLayout) this.findViewById(R.id.page_root);
		this.updateAdBanner((LinearLayout) this.findViewById(R.id.game_ad_box));
		this.backgroundVideo = (VideoView) this.findViewById(R.id.game_background_video);

		this.findViewById(R.id.new_words_button).setOnClickListener(new GameMenuClickListener(this, 0));
		this.findViewById(R.id.settings_button).setOnClickListener(new GameMenuClickListener(this, 2));
		this.findViewById(R.id.rightHintBtn).setOnClickListener(new GameActionClickListener(this, 1));
		this.findViewById(R.id.gameHintButton).setOnClickListener(v -> this.showHint());
		this.findViewById(R.id.quit_button).setOnClickListener(v -> this.finish());
		this.findViewById(R.id.leaderboard_button).setOnClickListener(v -> this.showStats());
		this.findViewById(R.id.current_scores_button).setOnClickListener(v -> this.showStats());
		this.findViewById(R.id.game_result_info_button).setOnClickListener(new GameActionClickListener(this, 0));
		this.showAutoDelay();

		FrameLayout history = (FrameLayout) this.findViewById(R.id.game_history_panel);
		FrameLayout info = (FrameLayout) this.findViewById(R.id.base_page);
		FrameLayout action = (FrameLayout) this.findViewById(R.id.gameControlsFrame);
		GameLayoutClickListener closeList = new GameLayoutClickListener(this, history, info, action, true);
		this.findViewById(R.id.close_button).setOnClickListener(closeList);
		this.findViewById(R.id.game_history_close).setOnClickListener(closeList);
		this.prepareDialogs();
		if (this.scoreListShown && this.gameManager.cards != null) {
			this.showCardHistory();
		}
		root.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, root, 1));
	}

	/**
	 * Called by LayoutReadyListener once the root has its size: binds the timer and the controls
	 * to the new views, then shows the saved board or loads the cards and bitmaps of the level.
	 */
	public static void buildLayout(Page_Game game, RelativeLayout root) {
		GameState2 manager = game.gameManager;
		manager.attachView(root);
		boolean portrait = game.isPortrait();
		if (!game.firstLaunch && manager.cards != null && manager.faceBitmap != null) {
			if (manager.animator == null && manager.savedGame == null) {
				manager.animator = new TextStyleHelper(root, portrait, manager);
			}
			manager.showBoard(root, game.getPackageName(), portrait);
			return;
		}
		game.firstLaunch = false;
		// a fresh start goes through the level lock, as launchGame's does: a locked level shows its popup, no board
		if (!manager.gameParams.challenge && !IxravanApp.isLevelUnlocked(manager.gameParams.level)) {
			game.showLockedLevel();
			return;
		}
		if (manager.gameParams.isSpecial()) {
			BackgroundThreads.postToNetwork(new BackgroundLoader(manager, root, game.getPackageName(), portrait));
		} else {
			BackgroundThreads.postToNetwork(new BackgroundLoader(manager, root, portrait, game.getPackageName()));
		}
	}

	/**
	 * Starts the first-run tour over the board: it points at the cards of the board's pairs
	 * (gameManager.tourData first), the compare marks and the header buttons.
	 */
	public static void setupTour(Page_Game game, RelativeLayout root) {
		SharedPreferences prefs = IxravanApp.getPrefs();
		GameTour tour = new GameTour();
		tour.game = game;
		tour.root = root;
		tour.pairIds = game.gameManager.tourData;
		// three more pairs of the board for the tour's steps
		tour.upperTexts = game.gameManager.nextHintPair();
		tour.lowerTexts = game.gameManager.nextHintPair();
		tour.otherTexts = game.gameManager.nextHintPair();
		game.gameManager.skippedIds.clear();
		tour.firstPointer = root.findViewById(R.id.tour_pointer_first);
		tour.pointer = root.findViewById(R.id.tour_pointer);
		tour.hintPointer = root.findViewById(R.id.tour_pointer_hint);
		tour.speakAloud = prefs.getBoolean("app.ixravan.ixravan.tour.speak", false);
		root.findViewById(R.id.tour_skip_button).setOnClickListener(new SkipTourClickListener(tour, 0));
		// two speak and stop pairs, each with its speech rate bar
		FrameLayout speechFrame = (FrameLayout) root.findViewById(R.id.game_tour_speech_frame);
		FrameLayout speechFrame2 = (FrameLayout) root.findViewById(R.id.game_tour_speech_frame2);
		root.findViewById(R.id.game_tour_stop_button).setOnClickListener(new TourButtonListener(tour, speechFrame, prefs, 0));
		root.findViewById(R.id.game_tour_play_button).setOnClickListener(new TourButtonListener(tour, speechFrame, prefs, 1));
		root.findViewById(R.id.game_tour_stop_button2).setOnClickListener(new TourButtonListener(tour, speechFrame2, prefs, 2));
		root.findViewById(R.id.game_tour_play_button2).setOnClickListener(new TourButtonListener(tour, speechFrame2, prefs, 3));
		IxravanApp.setupSpeechRateBar((SeekBar) root.findViewById(R.id.tour_rate_bar), (TextView) root.findViewById(R.id.tour_rate_text),
				(TextView) root.findViewById(R.id.tour_rate_label), new SpeakTourAction(tour, prefs, 0));
		IxravanApp.setupSpeechRateBar((SeekBar) root.findViewById(R.id.tour_rate_bar2), (TextView) root.findViewById(R.id.tour_rate_text2),
				(TextView) root.findViewById(R.id.tour_rate_label2), new SpeakTourAction(tour, prefs, 1));
		// The player's delays are kept for closeTour to put back, unless the main page's tour kept
		// them (the game settings were kept by onCreate); during the tour an answer stays open
		// until it is tapped.
		if (!prefs.contains("app.ixravan.ixravan.saved_autodelay_success")) {
			prefs.edit().putLong("app.ixravan.ixravan.saved_autodelay_success", IxravanApp.autoDelaySuccess)
					.putLong("app.ixravan.ixravan.saved_autodelay_failure", IxravanApp.autoDelayFailure).apply();
		}
		IxravanApp.setAutoDelay(0L, true, true);
		game.setRequestedOrientation(game.isPortrait() ? 1 : 0);
		tour.onSceneCompleted(0);
	}

	/**
	 * Starts the board for gameParams.level with fresh cards and a reset timer.
	 */
	public final void playLevel(PayloadDialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (!this.gameParams.challenge && !IxravanApp.isLevelUnlocked(this.gameParams.level)) {
			this.showLockedLevel();
			return;
		}
		GameTimer timer = this.gameManager.timer;
		if (timer != null) {
			timer.stopTimer();
			timer.prefsEditor.putInt(timer.prefKey, 0).apply();
		}
		GameState2 manager = new GameState2(this.gameParams, this);
		manager.challengeId = this.gameManager.challengeId;
		this.gameManager = manager;
		this.gameData.content = manager;
		this.hintsUsed = 0;
		this.resultShown = false;
		this.lastRound = null;
		this.firstLaunch = true;
		SettingsHelper.saveGame(this.gameParams);
		this.findViewById(R.id.game_result_panel).setVisibility(View.GONE);
		this.setInteractive(true);
		this.prepareDialogs();
		RelativeLayout root = (RelativeLayout) this.findViewById(R.id.page_root);
		buildLayout(this, root);
	}

	/**
	 * The normal start: a bought or free level is played, a locked one shows the popup.
	 */
	public final void launchGame() {
		if (this.launchPending) {
			return;
		}
		this.playLevel(null);
	}

	/**
	 * Shows the popup of a level that must be bought: play the previous level, leave, or buy
	 * (purchase mode 4 offers the level packs: levels 6-10 and 11-15 are sold apart).
	 */
	public final void showLockedLevel() {
		Spannable text = new SpannableString(IxravanApp.getStringRes(R.string.game_level_locked));
		Spannable hint = new SpannableString(IxravanApp.getStringRes(R.string.game_level_locked_hint));
		this.popupDialog = new DialogHost(new GameDialogInfo(IxravanApp.getStringRes(R.string.game_level_previous),
				new Spannable[]{text}, new Spannable[]{hint}, null, false), 12).buildDialogView(new GameEndDialogActions(this, 4));
	}

	/**
	 * Continues after an overlay closed; the caller resumes the timer.
	 */
	public final void continueGame() {
		this.loadContent();
	}

	// ---------------------------------------------------------------------------------------------
	// PanelController: called back by the controller and the animator

	/**
	 * Level complete: stops the timer, saves the progress and uploads the round's result; a
	 * challenge round's result is shown once its upload ends, a normal one's at once.
	 */
	@Override
	public final void setPage(int moves) {
		GameTimer timer = this.gameManager.timer;
		int total = 0;
		if (timer != null) {
			timer.stopTimer();
			total = timer.totalSeconds;
		}
		if (timer != null && timer.multiplier < 0) {
			// a countdown: the time taken is the limit less what is left
			int[] limits = IxravanApp.getLevelStats(this.gameParams.level, this.gameParams.gameLabel);
			int limit = "timed_easy".equals(this.gameParams.gameType) ? limits[0]
					: "timed_mid".equals(this.gameParams.gameType) ? limits[1]
					: "timed_hard".equals(this.gameParams.gameType) ? limits[2] : limits[3];
			total = Math.max(0, limit - total);
		}
		int pairs = this.gameManager.cards.size() / 2;
		GameRound round = new GameRound();
		round.game = this.gameParams;
		round.time = new PlayTime(total / 3600, (total % 3600) / 60, total % 60);
		round.hints = this.hintsUsed;
		round.score = Math.max(0, pairs * 100 - Math.max(0, moves - pairs) * 10 - total / 2 - this.hintsUsed * 25);
		round.finalScore = 0;
		round.finalTime = null;
		this.lastRound = round;
		this.scorePersistState = 0;
		// A fresh id for this round's result; stored.once takes it once the server keeps it
		SharedPreferences playPrefs = IxravanApp.getPlayPrefs();
		playPrefs.edit().putLong("app.ixravan.ixravan.play.result.once", playPrefs.getLong("app.ixravan.ixravan.play.result.once", 0L) + 1).apply();
		// The owl's wisdom at the next start: A for a completed level, B for a completed challenge round
		SharedPreferences prefs = IxravanApp.getPrefs();
		prefs.edit().putString("app.ixravan.ixravan.owl_completed",
				prefs.getString("app.ixravan.ixravan.owl_completed", "") + (this.gameParams.challenge ? "B" : "A")).apply();
		// A new result: the bonus round (quiz or series) after it starts afresh and scores once
		IxravanApp.getSavedGamePrefs().edit().putBoolean("app.ixravan.ixravan.wmeplay.quizIsShown", false)
				.putBoolean("app.ixravan.ixravan.wmeplay.kidquizIsShown", false)
				.putInt("app.ixravan.ixravan.quiz.currentquestion", 0)
				.putBoolean("app.ixravan.ixravan.quiz.persiststatus", false).apply();
		if (this.gameParams.challenge) {
			this.uploadChallengeRound(round, moves, total);
		} else {
			if (!this.tutorialMode && this.gameParams.level + 1 < this.gameParams.getMaxLevel()) {
				SettingsHelper.saveLastLevel(this.gameParams.gameLabel, this.gameParams.level + 1);
			}
			this.uploadResult(moves, total);
			app.ixravan.data.ReceiverHelper.saveRound(this.gameParams, moves, total, round.score);
			this.scorePersistState = -2;
			this.showResultWithAnimation(round);
		}
	}

	/**
	 * Posts a normal round's result; the reply's rewards, or its failure, go to
	 * MultiTaskHandler.onScorePersisted.
	 */
	public final void uploadResult(int moves, int total) {
		CallbackDispatcher callback = new CallbackDispatcher(new MultiTaskHandler(this), 2);
		try {
			JSONObject request = new JSONObject();
			request.put("userId", IxravanApp.getAppUserId());
			request.put("appLang", IxravanApp.getStringRes(R.string.lang_id));
			request.put("gameLabel", this.gameParams.gameLabel);
			request.put("gameLevel", this.gameParams.level);
			request.put("languageCount", this.gameParams.languageCount);
			request.put("srcLanguage", this.gameParams.srcLangCode);
			request.put("trgLanguage", this.gameParams.trgLangCode);
			request.put("backside", this.gameParams.backside);
			request.put("currentAttempts", moves);
			request.put("hours", total / 3600);
			request.put("minutes", (total % 3600) / 60);
			request.put("seconds", total % 60);
			request.put("score", this.lastRound.score);
			ApiClient.postAsync("/free/games/gameresult", request.toString(), callback);
		} catch (JSONException e) {
			callback.onError2();
		}
	}

	/**
	 * Posts the played challenge's result; the reply (the challenge's leaderboard) goes to
	 * WorkTracker, a failure to SignInPrefsManager, and both then show the result.
	 */
	public final void uploadChallengeRound(GameRound round, int moves, int total) {
		GameStage stage = new GameStage(this, round);
		try {
			JSONObject request = new JSONObject();
			request.put("userId", IxravanApp.getAppUserId());
			request.put("appLang", IxravanApp.getStringRes(R.string.lang_id));
			request.put("challengeId", Long.parseLong(this.gameManager.challengeId));
			request.put("gameLabel", this.gameParams.gameLabel);
			request.put("currentAttempts", moves);
			request.put("hours", total / 3600);
			request.put("minutes", (total % 3600) / 60);
			request.put("seconds", total % 60);
			request.put("hints", this.hintsUsed);
			ApiClient.postAsync("/free/multi/challenge", request.toString(), new ChallengeRoundCallback(stage));
		} catch (JSONException | NumberFormatException e) {
			BackgroundThreads.postToMain(new SignInPrefsManager(stage, 0));
		}
	}

	/**
	 * The reply of a played challenge's upload.
	 */
	public static final class ChallengeRoundCallback implements app.net.JsonResponseCallback {
		public final GameStage stage;

		public ChallengeRoundCallback(GameStage stage) {
			this.stage = stage;
		}

		@Override
		public void onResponse(JSONObject response) {
			JSONObject result = response.optBoolean("success") ? response.optJSONObject("result") : null;
			if (result == null) {
				this.onError2();
			} else {
				BackgroundThreads.postToMain(new WorkTracker(this.stage, result));
			}
		}

		@Override
		public void onError2() {
			BackgroundThreads.postToMain(new SignInPrefsManager(this.stage, 0));
		}

		@Override
		public void onNoNetwork() {
			this.onError2();
		}
	}

	/**
	 * 0: the board is idle and the controls work; 4: a card is open or being compared.
	 */
	@Override
	public final void setMode(int mode) {
		boolean enabled = mode == 0;
		this.findViewById(R.id.gameHintButton).setEnabled(enabled);
		this.findViewById(R.id.new_words_button).setEnabled(enabled);
		this.findViewById(R.id.settings_button).setEnabled(enabled);
	}

	/**
	 * Blocks all input until the result is shown.
	 */
	public final void setInteractive(boolean interactive) {
		this.findViewById(R.id.game_input_blocker).setVisibility(interactive ? View.GONE : View.VISIBLE);
	}

	/**
	 * Shows the result of a finished board again (after a rotation or a resume).
	 */
	@Override
	public final void reset2() {
		if (this.lastRound != null) {
			showResultScreen(this, this.lastRound, false);
		} else {
			this.setPage(this.gameManager.moveCount);
		}
	}

	/**
	 * The board is ready: the loading frame goes, the timer runs, and the tutorial's tour starts.
	 */
	@Override
	public final void dismiss() {
		this.loadContent();
		GameTimer timer = this.gameManager.timer;
		if (timer != null && !this.resultShown) {
			timer.startTimer();
			this.gameManager.resumeTimer();
		}
		if (this.tutorialMode && this.gameManager.tourData == null) {
			this.gameManager.tourData = this.gameManager.nextHintPair();
			setupTour(this, (RelativeLayout) this.findViewById(R.id.page_root));
		}
	}

	/**
	 * True while the tour or an overlay must keep the one-time hints closed.
	 */
	@Override
	public final boolean isSelected() {
		return this.tutorialMode || this.overlayShown;
	}

	/**
	 * Shows the game's hints (params.gameHints) in the info overlay; closing it resumes the timer.
	 */
	@Override
	public final void bindFilter(GameState state) {
		this.gameManager.enableTimer();
		this.overlayShown = true;
		FrameLayout overlay = (FrameLayout) this.findViewById(R.id.game_hints_panel);
		TextView title = (TextView) this.findViewById(R.id.game_hints_title);
		TextView text = (TextView) this.findViewById(R.id.game_hints_text);
		Button speak = (Button) this.findViewById(R.id.game_hints_speak);
		Button stop = (Button) this.findViewById(R.id.game_hints_stop);
		FrameLayout rateBox = (FrameLayout) this.findViewById(R.id.game_hints_rate_box);
		TextView label = (TextView) this.findViewById(R.id.game_hints_label);
		Button close = (Button) this.findViewById(R.id.game_hints_close);
		String hints = state.gameHints == null ? "" : state.gameHints;
		title.setText(state.gameName);
		text.setText(Html.fromHtml(hints, Html.FROM_HTML_MODE_COMPACT));
		String spoken = Html.fromHtml(hints, Html.FROM_HTML_MODE_COMPACT).toString();
		speak.setOnClickListener(new ButtonActionListener(speak, stop, rateBox, label, this, spoken));
		stop.setOnClickListener(new VisibilityClickListener2(speak, stop, rateBox, label, 2));
		IxravanApp.setupSpeechRateBar((SeekBar) this.findViewById(R.id.game_hints_rate_bar),
				(TextView) this.findViewById(R.id.game_hints_rate_text), (TextView) this.findViewById(R.id.game_hints_rate_label),
				new SpeechRateListener(speak, stop, rateBox, label, this, spoken));
		FrameLayout info = (FrameLayout) this.findViewById(R.id.base_page);
		FrameLayout action = (FrameLayout) this.findViewById(R.id.gameControlsFrame);
		this.infoVisibility = info.getVisibility();
		this.actionVisibility = action.getVisibility();
		close.setOnClickListener(new GameLayoutClickListener(this, overlay, info, action, true));
		overlay.setVisibility(View.VISIBLE);
	}

	@Override
	public final void clearFilter() {
		this.findViewById(R.id.game_hints_panel).setVisibility(View.GONE);
		this.overlayShown = false;
	}

	/**
	 * The word-list button works once at least one pair is found.
	 */
	@Override
	public final void setExpanded(boolean expanded) {
		boolean any = this.gameManager.foundIds != null && !this.gameManager.foundIds.isEmpty();
		this.findViewById(R.id.new_words_button).setEnabled(expanded && any);
	}

	@Override
	public final void refresh() {
		this.gameManager.resumeTimer();
	}

	// ---------------------------------------------------------------------------------------------
	// Controls

	/**
	 * Blinks the two cards of the next pair, for one of the player's hints; with none left the
	 * purchase list offers hints (mode 3), and the timer resumes after it.
	 */
	public final void showHint() {
		if (this.gameManager.cards == null || this.gameManager.animator == null
				|| this.gameManager.animator.textStyle != 1) {
			return;
		}
		if (IxravanApp.getPrefs().getInt("app.ixravan.ixravan.userinfo.hints", 0) <= 0) {
			this.gameManager.enableTimer();
			PurchaseDialogHelper.startPurchaseFlow(3, this, new TypedHolder(this, 27));
			return;
		}
		String[] keys = this.gameManager.nextHintPair();
		if (keys == null) {
			return;
		}
		// the buttons of the level's own card layout (earlier levels' layouts stay, hidden)
		int layoutIndex = this.gameParams.challenge ? this.gameParams.level
				: this.gameParams.getStartLevel().intValue() + this.gameParams.level - 1;
		View board = CardFactory.getCardLayout(this.findViewById(R.id.page_root), this.isPortrait(), layoutIndex);
		ImageButton first = (ImageButton) board.findViewById(this.getResources().getIdentifier(keys[0], "id", this.getPackageName()));
		ImageButton second = (ImageButton) board.findViewById(this.getResources().getIdentifier(keys[1], "id", this.getPackageName()));
		this.hintsUsed++;
		UserStats.addHints(-1);
		TextStyleHelper.blinkButtons(first, second, 7);
	}

	/**
	 * Shows the delay after which an answer closes by itself (0: it stays open until tapped).
	 */
	public final void showAutoDelay() {
		Button button = (Button) this.findViewById(R.id.rightHintBtn);
		long seconds = IxravanApp.autoDelaySuccess / 1000L;
		button.setText(String.format(IxravanApp.getStringRes(R.string.game_autodelay), seconds));
	}

	/**
	 * Opens the list of the level's words (one card of each pair), to read or hear them.
	 */
	public final void showCardHistory() {
		this.gameManager.enableTimer();
		FrameLayout panel = (FrameLayout) this.findViewById(R.id.game_history_panel);
		ListView listView = (ListView) this.findViewById(R.id.game_history_list);
		Button play = (Button) this.findViewById(R.id.game_history_speak);
		Button stop = (Button) this.findViewById(R.id.game_history_stop);
		FrameLayout rateBox = (FrameLayout) this.findViewById(R.id.game_history_rate_box);
		TextView label = (TextView) this.findViewById(R.id.game_history_label);
		SeekBar rateBar = (SeekBar) this.findViewById(R.id.game_history_rate_bar);
		TextView rateText = (TextView) this.findViewById(R.id.game_history_rate_text);
		CardAdapter adapter = new CardAdapter(this.gameParams, this.gameManager.cards, this.isPortrait());
		List list = adapter.cards;
		listView.setAdapter(adapter);
		play.setOnClickListener(new GameOptionsClickListener(0, play, stop, rateBox, listView, label, this, list));
		stop.setOnClickListener(new VisibilityClickListener2(play, stop, rateBox, label, 3));
		IxravanApp.setupSpeechRateBar(rateBar, rateText, (TextView) this.findViewById(R.id.game_history_rate_label), new GameRateUpdater(0, play, stop, rateBox, listView, label, this, list));
		FrameLayout info = (FrameLayout) this.findViewById(R.id.base_page);
		FrameLayout action = (FrameLayout) this.findViewById(R.id.gameControlsFrame);
		this.infoVisibility = info.getVisibility();
		this.actionVisibility = action.getVisibility();
		this.overlayShown = true;
		panel.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the scores of the game: best results per level, the player's history, the players'
	 * totals and the player's statistics, one page at a time (offline games: the local results).
	 */
	public final void showStats() {
		IxravanApp.getGameStateValue().playClickSound();
		this.gameManager.enableTimer();
		FrameLayout panel = (FrameLayout) this.findViewById(R.id.game_stats_panel);
		FrameLayout info = (FrameLayout) this.findViewById(R.id.base_page);
		FrameLayout action = (FrameLayout) this.findViewById(R.id.gameControlsFrame);
		this.infoVisibility = info.getVisibility();
		this.actionVisibility = action.getVisibility();
		this.overlayShown = true;
		this.findViewById(R.id.btn_next).setOnClickListener(new StepClickListener(panel, 0));
		this.findViewById(R.id.btn_previous).setOnClickListener(new StepClickListener(panel, 1));
		this.findViewById(R.id.game_stats_close).setOnClickListener(new GameLayoutClickListener(this, panel, info, action, true));
		// reopened, the panel leaves an earlier message (CardFactory.showMessage) until its new one
		panel.findViewById(R.id.infotvtitle).setVisibility(View.GONE);
		panel.findViewById(R.id.layoutinfocard).setVisibility(View.GONE);
		this.findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
		this.findViewById(R.id.btn_previous).setVisibility(View.VISIBLE);
		panel.setVisibility(View.VISIBLE);
		BackgroundThreads.postToNetwork(new NetworkTask(this, new GameState3(), panel));
	}

	/**
	 * Reads the listed cards aloud in the language of their side (the side the list shows); play
	 * and stop switch while it speaks.
	 */
	public final void speakWords(List list, ListView listView, Button play, Button stop, FrameLayout rateBox, TextView label) {
		IxravanApp.stopTts();
		StringBuilder text = new StringBuilder();
		for (Object item : list) {
			GameStateCopy card = (GameStateCopy) item;
			if (card.wordPair != null) {
				text.append(Html.fromHtml(card.wordPair.trgWord, Html.FROM_HTML_MODE_COMPACT)).append(". ");
			} else if (card.infoData != null && card.infoData.title != null) {
				text.append(Html.fromHtml(card.infoData.title, Html.FROM_HTML_MODE_COMPACT)).append(". ");
			} else if (card.levelData != null && card.levelData.name != null) {
				text.append(card.levelData.name).append(". ");
			} else if (card.imageData != null && card.imageData.name != null) {
				text.append(card.imageData.name).append(". ");
			}
		}
		play.setVisibility(View.GONE);
		stop.setVisibility(View.VISIBLE);
		rateBox.setVisibility(View.VISIBLE);
		label.setVisibility(View.GONE);
		// a game of one language has no target language: its own is the source language
		IxravanApp.speak(text.toString(), this.gameParams.languageCount > 1 ? this.gameParams.trgLangCode : this.gameParams.srcLangCode,
				new SpeechProgressListener(play, stop, rateBox, label));
	}

	/**
	 * Shows the words of the level's pairs with their notes and definitions in Dialog_CardList.
	 */
	public final void onClickShowMoreInfo(View view) {
		IxravanApp.getGameStateValue().playClickSound();
		ArrayList<String> titles = new ArrayList<>();
		ArrayList<String> descriptions = new ArrayList<>();
		for (GameStateCopy card : this.gameManager.cards.values()) {
			if (card.completed) {
				continue;
			}
			if (card.wordPair != null) {
				titles.add(card.wordPair.srcWord + " - " + card.wordPair.trgWord);
				descriptions.add(card.wordPair.trgDefinition != null ? card.wordPair.trgDefinition
						: card.wordPair.srcDefinition != null ? card.wordPair.srcDefinition : "");
			} else if (card.infoData != null) {
				titles.add(card.infoData.title);
				descriptions.add(card.infoData.description);
			} else if (card.levelData != null) {
				titles.add(card.levelData.name);
				descriptions.add(card.levelData.details != null ? card.levelData.details : "");
			} else if (card.imageData != null) {
				titles.add(card.imageData.name);
				descriptions.add(card.imageData.details != null ? card.imageData.details : "");
			}
		}
		Intent intent = new Intent(this, Dialog_CardList.class);
		intent.putStringArrayListExtra("titles", titles);
		intent.putStringArrayListExtra("descriptions", descriptions);
		intent.putExtra("language", this.gameParams.languageCount > 1 ? this.gameParams.trgLangCode : this.gameParams.srcLangCode);
		this.startActivity(intent);
	}

	public final void askNickname(GameRound round, Long timeTaken, Integer tries, String workerId) {
		this.showNicknameDialog(round, timeTaken, tries, workerId);
	}

	// ---------------------------------------------------------------------------------------------
	// Result

	/**
	 * Reports the level end (analytics), then shows the result.
	 */
	public final void showResultWithAnimation(GameRound round) {
		new app.ixravan.handlers.ResultHandler(3, this, round).reportLevelEnd();
	}

	/**
	 * The end-of-level panel: the round's score, time and hints, and replay, next level,
	 * challenge, bonus round, words and new game.
	 */
	public static void showResultScreen(Page_Game game, GameRound round, boolean animate) {
		game.resultShown = true;
		game.lastRound = round;
		game.setInteractive(true);
		FrameLayout panel = (FrameLayout) game.findViewById(R.id.game_result_panel);
		ListView stats = (ListView) game.findViewById(R.id.game_result_stats);
		StatsAdapter adapter = new StatsAdapter();
		adapter.round = round;
		adapter.headerLabel = IxravanApp.getStringRes(R.string.result_score);
		adapter.rowLabel = IxravanApp.getStringRes(R.string.result_time);
		adapter.columnLabel = IxravanApp.getStringRes(R.string.result_hints);
		adapter.firstLabel = IxravanApp.getStringRes(R.string.result_this_round);
		adapter.secondLabel = IxravanApp.getStringRes(R.string.result_final);
		stats.setAdapter(adapter);
		TextView title = (TextView) game.findViewById(R.id.game_result_title);
		title.setText(game.gameParams.gameName + " " + (game.gameParams.level + 1));

		Button replay = (Button) game.findViewById(R.id.game_result_replay);
		Button next = (Button) game.findViewById(R.id.game_result_next);
		Button challenge = (Button) game.findViewById(R.id.button_challenge);
		Button proceed = (Button) game.findViewById(R.id.game_result_proceed);
		Button challengeResults = (Button) game.findViewById(R.id.game_result_challenge_results);
		replay.setClickable(true);
		next.setClickable(true);
		replay.setOnClickListener(new ReplayNextClickListener(game, replay, 0));
		next.setOnClickListener(new ReplayNextClickListener(game, next, 1));
		boolean hasNext = !game.gameParams.challenge && game.gameParams.level + 1 < game.gameParams.getMaxLevel();
		next.setVisibility(hasNext ? View.VISIBLE : View.GONE);
		replay.setVisibility(game.gameParams.challenge ? View.GONE : View.VISIBLE);
		challenge.setOnClickListener(new GameDialogClickListener(game, round, 0));
		challenge.setVisibility(game.gameParams.challenge || game.tutorialMode
				|| "hidden".equals(IxravanApp.getPrefs().getString("app.ixravan.ixravan.challenge.button.status", "shown"))
				? View.GONE : View.VISIBLE);
		proceed.setOnClickListener(new GameDialogClickListener(game, round, 1));
		challengeResults.setOnClickListener(new GameMenuClickListener(game, 1));
		challengeResults.setVisibility(game.challengeResult != null ? View.VISIBLE : View.GONE);
		panel.setVisibility(View.VISIBLE);
		game.showInterstitialAd(true);
	}

	/**
	 * Sends the finished board as a new challenge, to invite friends (invite) or to all players;
	 * the dialog shows its progress meanwhile.
	 */
	public static void sendChallenge(Page_Game game, PayloadDialog dialog, GameRound round, boolean invite) {
		View content = dialog.contentView;
		content.findViewById(R.id.challenge_progress_layout).setVisibility(View.VISIBLE);
		GameState params = game.gameParams;
		ScrollTarget target = new ScrollTarget();
		target.cards = new ArrayList<>();
		for (String key : game.gameManager.cards.keySet()) {
			GameStateCopy card = game.gameManager.cards.get(key);
			PairData pair = new PairData();
			pair.card1 = key;
			pair.databaseId = (long) card.levelNo;
			pair.fromSource = card.completed;
			target.cards.add(pair);
		}
		PlayTime time = (PlayTime) round.time;
		target.userId = IxravanApp.getAppUserId();
		target.gameLabel = params.gameLabel;
		target.gameLevel = params.level;
		target.gameHints = round.hints;
		target.appLang = IxravanApp.getStringRes(R.string.lang_id);
		target.languageCount = params.languageCount;
		target.srcLanguage = params.srcLangCode;
		target.trgLanguage = params.trgLangCode;
		target.filter1Code = params.filter1;
		target.filter2Code = params.filter2;
		target.filter3Code = params.filter3;
		target.backside = params.backside;
		target.gameType = params.gameType;
		target.currentAttempts = game.gameManager.moveCount;
		target.hours = time.hours;
		target.minutes = time.minutes;
		target.seconds = time.seconds;
		BackgroundThreads.postToNetwork(new Editor(game, target, invite, dialog));
	}

	/**
	 * The challenge could not be sent: the dialog leaves its progress state and says so.
	 */
	public static void onChallengeSendFailed(Page_Game game, PayloadDialog dialog) {
		View content = dialog.contentView;
		content.findViewById(R.id.challenge_progress_layout).setVisibility(View.GONE);
		TextView status = (TextView) content.findViewById(R.id.challenge_status_text);
		status.setText(IxravanApp.getStringRes(R.string.challenge_send_failed));
		status.setVisibility(View.VISIBLE);
	}

	// ---------------------------------------------------------------------------------------------
	// MenuBaseActivity

	/**
	 * Shows the loading frame and hides the board.
	 */
	@Override
	public final void prepareDialogs() {
		this.findViewById(R.id.game_loading_frame).setVisibility(View.VISIBLE);
		this.findViewById(R.id.activity_game_board).setVisibility(View.INVISIBLE);
	}

	/**
	 * Hides the loading frame and shows the board.
	 */
	@Override
	public final void loadContent() {
		this.findViewById(R.id.game_loading_frame).setVisibility(View.GONE);
		this.findViewById(R.id.activity_game_board).setVisibility(View.VISIBLE);
	}

	@Override
	public String getBackgroundSubtheme() {
		return this.gameParams != null ? this.gameParams.gameLabel : super.getBackgroundSubtheme();
	}

	@Override
	public void onClickHeaderMenu(View view) {
		if (this.gameManager != null) {
			this.gameManager.enableTimer();
		}
		super.onClickHeaderMenu(view);
	}

	@Override
	public final void onResume() {
		super.onResume();
		IxravanApp.setGameState(new MultiTaskHandler(this));
	}

	@Override
	public final void onPause() {
		IxravanApp.stopTts();
		if (this.gameManager != null) {
			this.gameManager.enableTimer();
			if (this.gameManager.animator != null) {
				this.gameManager.saveAnimator();
			}
		}
		this.pauseActivity();
	}

	@Override
	public final void onStop() {
		IxravanApp.stopTts();
		if (this.gameManager != null && this.gameManager.timer != null) {
			this.gameManager.timer.stopTimer();
		}
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		IxravanApp.stopTts();
		if (this.backgroundVideo != null) {
			this.backgroundVideo.stopPlayback();
		}
		super.onDestroy();
	}

	@Override
	public final void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		state.putBoolean("overlay_shown", this.overlayShown);
		state.putBoolean("score_list_shown", this.scoreListShown);
		state.putInt("info_visibility", this.infoVisibility);
		state.putInt("action_visibility", this.actionVisibility);
		state.putBoolean("first_launch", this.firstLaunch);
		state.putBoolean("launch_pending", this.launchPending);
		state.putBoolean("tutorial_mode", this.tutorialMode);
	}
}
