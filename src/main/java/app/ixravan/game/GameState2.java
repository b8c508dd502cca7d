/*
 * Holds and drives one pairs-matching board: the game's settings, the cards keyed by the resource
 * entry name of their button, the found pairs, the timer and the reveal state. A board comes from
 * a server challenge (the GameData constructor), from a list of card states (bindCards), from the
 * current settings (newGame) or from the strings that serialize wrote to the saved-game
 * preferences (restore). showBoard wires the buttons and saves the board the first time it is
 * shown, matchCards counts moves and records found pairs, and attachView and resumeTimer set up
 * and restart the timer. serialize, showBoard, matchCards and saveAnimator write the same
 * preference keys that restore reads, with a second set per challenge id.
 */
package app.ixravan.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapters.GameData;
import app.ixravan.adapters.PairData;
import analytics.Analytics;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.game2.GameState;
import app.spans.ViewHelper;
import settings.SettingsHelper;
import state.StateUtils;
import app.ixravan.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * The fields are public: restore and the constructors fill them directly, and the timer, animator
 * and host share them with the views and listeners the board hands them to.
 */
public final class GameState2 {

	/**
	 * Written by serialize as notconsumed or consumed and read back by restore; a board that was
	 * built by any other path keeps the default true.
	 */
	public boolean notConsumed = true;
	/**
	 * moveCount grows by one on each matchCards call and is carried in the last field of the
	 * found-list string, which restore adds back.
	 */
	public int moveCount, score;
	public GameState gameParams;
	public String challengeId;
	public PanelController host;
	public GameTimer timer;
	/**
	 * The timer's saved text in the form totalSeconds##paused##multiplier, set by restore;
	 * attachView uses it once and then clears it.
	 */
	public String timerState;
	/**
	 * The saved reveal state from restore, three ## fields; showBoard builds the animator from it
	 * once and then clears it, so later calls save the board instead.
	 */
	public String savedGame;
	public TextStyleHelper animator;
	/**
	 * Keys are button resource entry names, which showBoard turns back into buttons; the TreeMap
	 * keeps the key order fixed, so serialize, showBoard and nextHintPair visit the cards in the
	 * same order.
	 */
	public TreeMap<String, GameStateCopy> cards;
	/**
	 * The levelNo of each matched pair, in the order of matching; restore and matchCards fill it,
	 * and isNearlyComplete and matchCards compare its size with cards / 2.
	 */
	public ArrayList<Integer> foundIds;
	/**
	 * The pair ids that nextHintPair has already offered in the current round of hints; it clears
	 * this list when no pair is left.
	 */
	public ArrayList<Integer> skippedIds;
	/**
	 * The card face and back images; serialize writes both as PNG Base64, so both must be non-null
	 * when it runs.
	 */
	public Bitmap faceBitmap, backBitmap;
	/**
	 * Stays -1 unless the challenge constructor copies the reply's bonus value.
	 */
	public int bonus = -1;
	/**
	 * The entry names of the two cards of the pair the first-run tour points at; null until the
	 * tutorial's board is ready.
	 */
	public String[] tourData;
	
	/**
	 * Empty board for newGame and restore, which set every field they need themselves.
	 */
	public GameState2() {
		super();
	}

	/**
	 * Keeps the given settings and host; cards, found lists and images stay null until bindCards
	 * or another path fills them.
	 */
	public GameState2(GameState params, PanelController parent) {
		gameParams = params;
		host = parent;
	}

	/**
	 * Builds a challenge board from the server's reply: the settings are copied with the level
	 * fixed, the two card images are decoded from Base64, and each pair of the card map is joined
	 * to its content by database id. The new settings and backside are stored through
	 * SettingsHelper before returning.
	 */
	public GameState2(GameData data, String id, PanelController parent) {
		
		challengeId = id;
		gameParams = new GameState();
		gameParams.gameType = "normal";
		gameParams.gameExpired = false;
		gameParams.gameMode = 1;
		gameParams.challenge = true;
		gameParams.gameLabel = data.label;
		gameParams.gameName = data.name;
		gameParams.difficulty = data.difficulty;
		gameParams.gameImages = data.gameImages;
		gameParams.level = data.level;
		gameParams.gameHints = data.hints;
		// startLevel and maxLevel are one above level; for a challenge, bindCards and showBoard
		// use level itself as the layout index instead of startLevel + level - 1. Example: level 4
		// gives startLevel 5.
		gameParams.startLevel = gameParams.level + 1;
		gameParams.maxLevel = gameParams.level + 1;
		gameParams.languageCount = data.languageCount;
		gameParams.gameMode = 1;
		gameParams.filter1 = data.filter1;
		gameParams.filter2 = data.filter2;
		gameParams.filter3 = data.filter3;
		gameParams.retries = 0;
		gameParams.gameType = "normal";
		gameParams.gameExpired = false;
		gameParams.backside = data.backside;
		host = parent;
		foundIds = new ArrayList<Integer>();
		skippedIds = new ArrayList<Integer>();
		bonus = data.bonus;
		
		// Base64.decode throws IllegalArgumentException on bad Base64, and BitmapFactory returns
		// null for bytes it cannot decode, which serialize later cannot compress.
		byte[] image2 = Base64.decode(data.faceImage, Base64.DEFAULT);
		byte[] image3 = Base64.decode(data.backImage, Base64.DEFAULT);
		faceBitmap = BitmapFactory.decodeByteArray(image2, 0, image2.length);
		backBitmap = BitmapFactory.decodeByteArray(image3, 0, image3.length);
		
		List<WordLevel> lvls = null;
		List<PairData> pairs = null;
		List<WordPair> words = null;
		List<ImageLevel> imgLvls = null;
		List<LevelInfo> infos = null;

		// Only the first non-null content list counts, in the order words, wordLevels,
		// imageLevels, levelInfos; when all four are null, pairs stays null and cards is left
		// null.
		if (data.words != null) {
			words = data.words;
			pairs = data.pairs;
		} else if (data.wordLevels != null) {
			lvls = data.wordLevels;
			pairs = data.pairs;
		} else if (data.imageLevels != null) {
			imgLvls = data.imageLevels;
			pairs = data.pairs;
		} else if (data.levelInfos != null) {
			infos = data.levelInfos;
			pairs = data.pairs;
		}
		app.ixravan.game.GameState st;
		if (words != null) {
			cards = new TreeMap<String, GameStateCopy>();
		
			// Each pair finds its content by a linear scan, so n pairs over m items cost up to n
			// times m compares; the int id widens to long for the compare with databaseId.
			for (PairData pair : pairs) {
				WordPair wdPair = null;
				for (WordPair w : words) {
					if (w.srcId.intValue() == pair.databaseId.longValue()) {
						wdPair = w;
						break;
					}
				}
				// The break ends the loop over pairs, so one unmatched pair discards every card
				// built before it.
				if (wdPair == null) {
					// a pair without its content leaves no cards at all
					cards = null;
					break;
				}
				// levelNo, score and attempts all take the pair's database id; completed comes
				// from fromSource and later picks the source or target side of the content, and
				// only card1 of the pair is put in the map.
				st = new app.ixravan.game.GameState();
				st.levelNo = pair.databaseId.intValue();
				st.score = st.levelNo;
				st.attempts = st.levelNo;
				st.completed = pair.fromSource;
				st.wordPair = wdPair;
				st.active = true;
				GameStateCopy copy = new GameStateCopy(st);
				cards.put(pair.card1, copy);
			}
		} else if (lvls != null) {
			// Same matching as for words, by WordLevel.id; a match fills levelData.
			cards = new TreeMap<String, GameStateCopy>();
	
			for (PairData pair : pairs) {
				WordLevel wdPair = null;
				for (WordLevel w : lvls) {
					if (w.id.intValue() == pair.databaseId.longValue()) {
						wdPair = w;
						break;
					}
				}
				if (wdPair == null) {
					cards = null;
					break;
				}
				st = new app.ixravan.game.GameState();
				st.levelNo = pair.databaseId.intValue();
				st.score = st.levelNo;
				st.attempts = st.levelNo;
				st.completed = pair.fromSource;
				st.levelData = wdPair;
				st.active = true;
				
				GameStateCopy copy = new GameStateCopy(st);
				cards.put(pair.card1, copy);
			}
		} else if(imgLvls != null){
			// Same matching by ImageLevel.levelId; a match fills imageData.
			cards = new TreeMap<String, GameStateCopy>();
			
			for (PairData pair : pairs) {
				ImageLevel wdPair = null;
				for (ImageLevel w : imgLvls) {
					if (w.levelId.intValue() == pair.databaseId.longValue()) {
						wdPair = w;
						break;
					}
				}
				if (wdPair == null) {
					cards = null;
					break;
				}
				
				st = new app.ixravan.game.GameState();
				st.levelNo = pair.databaseId.intValue();
				st.score = st.levelNo;
				st.attempts = st.levelNo;
				st.completed = pair.fromSource;
				st.imageData = wdPair;
				st.active = true;
				
				GameStateCopy copy = new GameStateCopy(st);
				cards.put(pair.card1, copy);
			}
		} else if (infos != null) {// levelInfo instance
			
			// Same matching by LevelInfo.id; a match fills infoData.
			cards = new TreeMap<String, GameStateCopy>();
			
			for (PairData pair : pairs) {
				LevelInfo wdPair = null;
				for (LevelInfo w : infos) {
					if (w.id.intValue() == pair.databaseId.longValue()) {
						wdPair = w;
						break;
					}
				}
				if (wdPair == null) {
					cards = null;
					break;
				}
				
				st = new app.ixravan.game.GameState();
				st.levelNo = pair.databaseId.intValue();
				st.score = st.levelNo;
				st.attempts = st.levelNo;
				st.completed = pair.fromSource;
				st.infoData = wdPair;
				st.active = true;
				
				GameStateCopy copy = new GameStateCopy(st);
				cards.put(pair.card1, copy);
			}
		}
		// Runs even when cards ended up null, so the settings and backside are stored for a board
		// without cards.
		SettingsHelper.saveGame(gameParams);
		SettingsHelper.setBackside(data.backside);

	}

	/**
	 * Lays the given card states onto the card buttons of the level's layout, in the order the
	 * rows and their buttons appear, and keys each copy by the button's entry name. The level
	 * index is level for a challenge and startLevel + level - 1 otherwise; example startLevel 1,
	 * level 3 gives 3. The list must hold at least cardCounts[index] * 2 states.
	 */
	public static void bindCards(GameState2 controller, RelativeLayout container,
			List<app.ixravan.game.GameState> cards) {
		int lvl = controller.gameParams.challenge ?
	    		controller.gameParams.level : 
	    		controller.gameParams.getStartLevel().intValue()+controller.gameParams.level-1;
		int cardCount = app.game.GameData.cardCounts[lvl] * 2;

		int listSize = cards.size();
		// Together the two tests mean listSize >= cardCount; a shorter list leaves the old cards,
		// found ids and skipped ids unchanged.
		if (listSize == cardCount || cardCount <= listSize) {
			// INITIALIZE CARDS
			controller.cards = new TreeMap<String, GameStateCopy>();
			controller.foundIds = new ArrayList<Integer>();
			controller.skippedIds = new ArrayList<Integer>();
			Resources res = IxravanApp.getAppResources();

			// The first child of the chosen layout holds one LinearLayout per row, each row
			// holding the buttons.
			ViewGroup play = CardFactory.getCardLayout(container, controller.host.isPortrait(), lvl);
			LinearLayout layout = (LinearLayout) play.getChildAt(0);
			int lc = layout.getChildCount();
			Log.d("*#*#*CARDS", "-----------------Adding the cards to the layout");
			LinearLayout inner;
			int ic;
			View child;
			String name;
			app.ixravan.game.GameState gstate;
			GameStateCopy cpState;
			for (int i = 0, j = 0; i < lc; i++) {
				inner = (LinearLayout) layout.getChildAt(i);
				ic = inner.getChildCount();
				for (int k = 0; k < ic; k++) {
					child = inner.getChildAt(k);
					if (child instanceof ImageButton) {
						name = res.getResourceEntryName(((ImageButton) child).getId());
						// Only buttons whose entry name contains _card take a state; j advances
						// only for them, so the list's order follows the buttons' order.
						if (!name.contains("_card")) {
							continue;
						}
						gstate = cards.get(j);
						// Each button gets its own copy, active and not retried, so showBoard
						// shows every card of the new board.
						cpState = new GameStateCopy(gstate);
						cpState.active = true;
						cpState.retried = false;
						controller.cards.put(name, cpState);
						j++;
					}
				}
			}
		}
	}

	/**
	 * The fallback of every failed restore: settings from SettingsHelper.getCurrentGame and the
	 * host, with no cards, found list, timer or images.
	 */
	public static GameState2 newGame(PanelController host) {
		GameState2 res = new GameState2();
		res.gameParams = SettingsHelper.getCurrentGame();
		res.host = host;
		return res;
	}

	/**
	 * Rebuilds a saved board from the saved-game preferences, from the global keys when
	 * challengeId is null and from the keys ending in the id otherwise. A missing string, an
	 * unknown version, a wrong field count or a label or level that differs from the saved
	 * settings gives newGame; a malformed card string throws IllegalArgumentException or
	 * NumberFormatException instead.
	 */
	public static GameState2 restore(String challengeId, PanelController parent) {
		// Holds the value for notConsumed: true by default and for a stored notconsumed, false for
		// consumed.
		boolean consumed = true;
		SharedPreferences prefs = IxravanApp.getSavedGamePrefs();
		String params = (challengeId == null)
				? prefs.getString("app.ixravan.ixravan.GameParams", null)
				: prefs.getString(
						new StringBuilder(
								"app.ixravan.ixravan.challenge.playPARAM")
								.append(challengeId).toString(), null);
		if (params == null) {
			return newGame(parent);
		}

		// version03 holds nine @@ fields: version, consumed flag, challenge id, label, level,
		// special, no, timed and lives, in serialize's order.
		String[] prms = params.split("@@");
		String version = prms[0];
		boolean special = false;
		String[] param;
		switch (version) {
		case "version01":
			break;
		// Drops the consumed flag, leaving eight fields; example [version03, notconsumed, c7, L,
		// 2, no, no, yes, no] becomes [version03, c7, L, 2, no, no, yes, no].
		case "version03":
			if (prms.length != 9)
				return newGame(parent);
			param = new String[8];
			for (int i = 0; i < 8; i++) {
				switch (i) {
				case 0:
					param[i] = prms[i];
					break;
				case 1:
					consumed = "notconsumed".equals(prms[i]) ? true : false;
					param[i] = prms[i + 1];
					break;
				default:
					param[i] = prms[i + 1];
				}
			}
			prms = param;
			// the remaining fields follow the version02 layout
		case "version02":
			// Keeps field 0 and drops field 1, leaving seven; from version03 this drops the
			// challenge id, so the example above becomes [version03, L, 2, no, no, yes, no].
			if (prms.length != 8)
				return newGame(parent);
			param = new String[7];
			for (int i = 0; i < 7; i++) {
				if (i==0) {
					param[i] = prms[i];
				} else param[i] = prms[i+1];				
			}
			prms = param;
			break;
		default:
			return newGame(parent);
		}

		// A version01 string reaches this check unchanged, so it must already hold seven fields.
		if (prms.length != 7)
			return newGame(parent);
		final String gameLabel = prms[1];
		final String reachedLvl = prms[2];
		if (reachedLvl == null) {
			return newGame(parent);
		}
		// A non-numeric level throws NumberFormatException rather than falling back to newGame.
		final int currentLevel = Integer.parseInt(reachedLvl);
		String isSpec = prms[3],
				srcLang = prms[4],
				trgLang = prms[5],
				glType = prms[6];
		// Only the special flag is used further: yes selects the _OFF board key and anything else
		// the _ON key, matching the suffix serialize returns.
		special = "yes".equals(isSpec) ? true : false;

		if (gameLabel == null)
			return newGame(parent);

		// The found list, animator state and board are read under the same kind of key as the
		// parameters; only a missing board falls back to newGame here.
		String gameFound = (challengeId == null)
				? prefs.getString("app.ixravan.ixravan.FoundList", null)
				: prefs.getString(
						new StringBuilder("app.ixravan.ixravan.challenge.playFOUND")
								.append(challengeId).toString(), null);
		String gameAnim = (challengeId == null)
				? prefs.getString("app.ixravan.ixravan.Animator", null)
				: prefs.getString(
						new StringBuilder("app.ixravan.ixravan.challenge.playANIM")
								.append(challengeId).toString(), null);
		String gameState = (challengeId == null)
				? prefs.getString(
						special ? "app.ixravan.ixravan.CurrentGame_OFF"
								: "app.ixravan.ixravan.CurrentGame_ON", null)
				: prefs.getString(
						new StringBuilder(
								"app.ixravan.ixravan.challenge.playGAME")
								.append(challengeId).toString(), null);
		if (gameState == null) {
			return newGame(parent);
		}
		// The board string is version01@@settings@@timer@@cards@@face@@back, as serialize writes
		// it.
		String[] savedGame = gameState.split("@@");
		switch (savedGame[0]) {
		case "version01":
			break;
		default:
			 return newGame(parent);
		}

		GameState state = GameState.parse(savedGame[1], "##");
		// The board must belong to the same game label and level as the saved parameters;
		// otherwise newGame is returned.
		if (gameLabel.equals(state.gameLabel) &&
					currentLevel == state.level.intValue()) {
			GameState2 res = new GameState2();
			String timerSt = savedGame[2];
			String currentGame = savedGame[3];
			String face = savedGame[4], back = savedGame[5];
			// A challenge id stored as the text null counts as no challenge.
			res.challengeId = "null".equals(challengeId) ?
					null:challengeId;
			res.notConsumed = consumed;
			res.gameParams = state;
			res.host = parent;
			res.timerState = timerSt;
			res.savedGame = gameAnim;
			TreeMap<String, GameStateCopy> cards = new TreeMap<String, GameStateCopy>();
			// Cards are separated by #@#, each being key#&#state, and the state has five && parts:
			// common fields, word pair, word level, level info and image level.
			String[] cardsPart = currentGame.split("#@#");
			GameStateCopy tmp;
			app.ixravan.game.GameState st;
			for (String presAgain : cardsPart) {
				String[] cParts = presAgain.split("#&#");
				currentGame = cParts[1];
				if (currentGame == null)
					throw new IllegalArgumentException(
							StringUtils.concat("Illegal persisted state: ", currentGame));
				
				int indexLevel,
						appletark;
				String[] split = currentGame.split("&&");
				// States with three or four && parts are padded with null parts; three parts pass
				// both checks and get two, so a&&b&&c becomes a&&b&&c&&null&&null.
				if (split.length == 3){
					currentGame += "&&null";
					split = currentGame.split("&&");
				}
				if (split.length == 4){
					currentGame += "&&null";
					split = currentGame.split("&&");
				}
				if (split.length != 5) {
					throw new IllegalArgumentException(
							"Illegal persisted state: " + currentGame);
				}
				String[] common = split[0].split("##");
				// Three common fields carry no score and attempts; both then take levelNo, as the
				// challenge constructor sets them.
				if (common.length == 3){
					common = new String[]{
							common[0],
							common[1],
							common[2],
							common[0],
							common[0]
					};
				}
				if(common.length != 5)
					throw new IllegalArgumentException(
							"Illegal persisted state: " + currentGame);
				st = new app.ixravan.game.GameState();
				st.levelNo = Integer.parseInt(common[0]);
				st.completed = "true".equals(common[1]) ? true : false;
				st.active = "true".equals(common[2]) ? true : false;
				st.score = Integer.parseInt(common[3]);
				st.attempts = Integer.parseInt(common[4]);
				// end of common state
				
				WordPair wordPairLevel = null;
				// The literal null marks absent content, as serialize writes it for each of the
				// four parts.
				if ("null".equals(split[1]))
					wordPairLevel = null;
				else {
					
					currentGame = split[1];
					if (currentGame == null)
						throw new IllegalArgumentException(
								StringUtils.concat("Illegal persisted state: ", currentGame));
					Log.d("*#*#*GSETTINGS", "deserialize object word "
							+ currentGame);
					String[] appletarK = currentGame.split("##");
					// Eleven fields: srcId, difficulty and word class, then the source word, note,
					// definition and synonym, then the same four for the target.
					if (appletarK.length != 11) {
						Log.d("*#*#*GSETTINGS", "get object word length "
								+ appletarK.length);
						throw new IllegalArgumentException(
								"Illegal persisted state: " + currentGame);
					}
					wordPairLevel = new WordPair();
					wordPairLevel.srcId = Integer.parseInt(appletarK[0]);
					wordPairLevel.difficulty = ViewHelper.nullIfNullLiteral(appletarK[1]);
					wordPairLevel.wordClass = ViewHelper.nullIfNullLiteral(appletarK[2]);
					wordPairLevel.srcWord = ViewHelper.nullIfNullLiteral(appletarK[3]);
					wordPairLevel.srcNote = ViewHelper.nullIfNullLiteral(appletarK[4]);
					wordPairLevel.srcDefinition = ViewHelper.nullIfNullLiteral(appletarK[5]);
					wordPairLevel.srcSynonym = ViewHelper.nullIfNullLiteral(appletarK[6]);
					wordPairLevel.trgWord = ViewHelper.nullIfNullLiteral(appletarK[7]);
					wordPairLevel.trgNote = ViewHelper.nullIfNullLiteral(appletarK[8]);
					wordPairLevel.trgDefinition = ViewHelper.nullIfNullLiteral(appletarK[9]);
					wordPairLevel.trgSynonym = ViewHelper.nullIfNullLiteral(appletarK[10]);
					// A target synonym still equal to the text null becomes empty; serialize
					// writes null for a null or empty one.
					wordPairLevel.trgSynonym = "null".equals(wordPairLevel.trgSynonym) ? ""
							: wordPairLevel.trgSynonym;
				}
				
				st.wordPair = wordPairLevel;
				WordLevel wordLevel = null;
				
				if ("null".equals(split[2]))
					wordLevel = null;
				else {
					currentGame = split[2];
					if (currentGame == null)
						throw new IllegalArgumentException(
								StringUtils.concat("Illegal persisted state: ", currentGame));
					// The first field tags the format: v3 (7 fields) and v4 (8 fields) start their
					// data at index 1, and an untagged one has 4 fields from index 0.
					String[] allWords = currentGame.split("##");
					indexLevel = ("v3".equals(allWords[0]) || "v4".equals(allWords[0])) ? 1 : 0;
					appletark = ("v3".equals(allWords[0]) ? 7
						: ("v4".equals(allWords[0]) ? 8 : 4));
				// A three-field level gets 0 as a fourth field, its id; example a##b##c becomes
				// a##b##c##0.
				if (allWords.length == 3){
					allWords = new String[]{
							allWords[0],
							allWords[1],
							allWords[2],
							"0"
					};
				}
					if (allWords.length != appletark) {
						throw new IllegalArgumentException(
								"Illegal persisted state: " + currentGame);
					}
					wordLevel = new WordLevel();
					wordLevel.difficulty = ViewHelper.nullIfNullLiteral(allWords[indexLevel]);
					wordLevel.name = ViewHelper.nullIfNullLiteral(allWords[indexLevel + 1]);
					wordLevel.image = ViewHelper.nullIfNullLiteral(allWords[indexLevel + 2]);
					wordLevel.id = Long.parseLong(allWords[indexLevel + 3]);
					// v3 and v4 add title and details; the index then moves one on, so the v4 text
					// is read at index 7.
					if (appletark > 4) {
						wordLevel.title = ViewHelper.nullIfNullLiteral(allWords[indexLevel + 4]);
						wordLevel.details = ViewHelper.nullIfNullLiteral(allWords[indexLevel + 5]);
						wordLevel.details = "null".equals(wordLevel.details) ? ""
								: wordLevel.details;
						indexLevel++;
					}
					if(appletark > 7){
						wordLevel.text = ViewHelper.nullIfNullLiteral(allWords[indexLevel + 5]);
						wordLevel.text = "null".equals(wordLevel.text) ? ""
								:wordLevel.text;
					}
				}
				st.levelData = wordLevel;
				LevelInfo infoLevel = null;
				
				if ("null".equals(split[3])){
					infoLevel = null;
				} else {
					currentGame = split[3];
					if (currentGame == null)
						throw new IllegalArgumentException(
								StringUtils.concat("Illegal persisted state: ", currentGame));
					String[] allWords = currentGame.split("##");
					// A v2 tag means nine fields with infoTitle last; an untagged one has seven
					// fields from index 0.
					indexLevel = "v2".equals(allWords[0])?1:0;
					appletark = indexLevel != 0?9:7;
					if(allWords.length != appletark)
						throw new IllegalArgumentException(
								"Illegal persisted state: "+ currentGame
								);
					
					infoLevel = new LevelInfo();
					infoLevel.id = Integer.parseInt(allWords[indexLevel]);
					infoLevel.title = ViewHelper.nullIfNullLiteral(allWords[indexLevel+1]);
					infoLevel.details = ViewHelper.nullIfNullLiteral(allWords[indexLevel+2]);
					infoLevel.description = ViewHelper.nullIfNullLiteral(allWords[indexLevel+3]);
					infoLevel.difficulty = ViewHelper.nullIfNullLiteral(allWords[indexLevel+4]);
					infoLevel.name = ViewHelper.nullIfNullLiteral(allWords[indexLevel+5]);
					infoLevel.image = ViewHelper.nullIfNullLiteral(allWords[indexLevel+6]);
					if(appletark == 9){
						infoLevel.infoTitle = ViewHelper.nullIfNullLiteral(allWords[indexLevel+7]);
						infoLevel.infoTitle = "null".equals(infoLevel.infoTitle)
								? "" : infoLevel.infoTitle;
					}
				}			
				st.infoData = infoLevel;
				ImageLevel imageLevel = null;
				
				if ("null".equals(split[4]))
					imageLevel = null;
				else {
					currentGame = split[4];
					if (currentGame == null)
						throw new IllegalArgumentException(
								StringUtils.concat("Illegal persisted state: ", currentGame));
					String[] allWords = currentGame.split("##");
					// v2 (7 fields) adds title and details, v3 (8 fields) also text before them,
					// and an untagged one has 4 fields; for v3 the index moves one on after text,
					// so title and details are read at 6 and 7.
					indexLevel = "v2".equals(allWords[0]) ? 1
							: ("v3".equals(allWords[0]) ? 1 : 0);
					appletark = "v2".equals(allWords[0]) ? 7
							: ("v3".equals(allWords[0]) ? 8 : 4);
					if(allWords.length != appletark)
						throw new IllegalArgumentException(
								"Illegal persisted state: "+ currentGame
								);
					//latest v3
					imageLevel = new ImageLevel();
					imageLevel.levelId = Long.parseLong(allWords[indexLevel]);
					imageLevel.name = ViewHelper.nullIfNullLiteral(allWords[1 + indexLevel]);
					imageLevel.srcImage = ViewHelper.nullIfNullLiteral(allWords[2 + indexLevel]);
					imageLevel.trgImage = ViewHelper.nullIfNullLiteral(allWords[3 + indexLevel]);
					if(appletark > 7){
						imageLevel.text = ViewHelper.nullIfNullLiteral(allWords[4 + indexLevel]);
						indexLevel++;
					}
					if (appletark > 4) {
						imageLevel.title = ViewHelper.nullIfNullLiteral(allWords[4 + indexLevel]);
						imageLevel.details = ViewHelper.nullIfNullLiteral(allWords[5 + indexLevel]);
						imageLevel.details = "null".equals(imageLevel.details) ? ""
								: imageLevel.details;
					}
				}
				st.imageData = imageLevel;
				tmp = new GameStateCopy(st);
				// The card goes in under its saved key, which showBoard turns into a button id.
				cards.put(cParts[0], tmp);
			}
			res.cards = cards;
			res.skippedIds = new ArrayList<Integer>();
			ArrayList<Integer> found = new ArrayList<Integer>();
			// The found list is version01@@label@@level@@ids@@moves; its ids are separated by #@#
			// and empty ones skipped, because no finds are stored as an empty field.
			prms = gameFound.split("@@");
			switch (prms[0]) {
			case "version01":
				String[] foundIds = prms[3].split("#@#");
				if (foundIds != null)
					for (String id : foundIds) {
						if (id.length() < 1) {
							continue;
						}
						int gameId = Integer.parseInt(id);
						found.add(gameId);
					}
			// version01 falls through to this break after reading; a version02 list gives no found
			// ids.
			case "version02":
				break;
			}
			res.foundIds = found;
			prms = gameFound.split("@@");
			switch (prms[0]) {
			case "version01":
				// Only version01 carries moves; version02 keeps the zero of the new object and any
				// other version sets zero.
				res.moveCount += Integer.parseInt(prms[4]);
			case "version02":
				break;
			default:
				res.moveCount = 0;
			}
			
			byte[] faceBita = Base64.decode(face, Base64.DEFAULT);
			byte[] backBita = Base64.decode(back, Base64.DEFAULT);
			res.faceBitmap = BitmapFactory.decodeByteArray(faceBita, 0,
					faceBita.length);
			res.backBitmap = BitmapFactory.decodeByteArray(backBita, 0,
					backBita.length);

			// Cards of found pairs become retired and inactive again. countDown starts at two per
			// found id (3 found give 6) and, once below 1, stops each inner scan after its first
			// id.
			if (res.foundIds.size() >= 1) {
				int countDown = res.foundIds.size() * 2;
				for (GameStateCopy cp : res.cards.values()) {
					int id = cp.levelNo;
					for (int fId : res.foundIds) {
						if (id == fId) {
							countDown--;
							cp.retried = true;
							cp.active = false;
						}
						if (countDown < 1)
							break;
					}
				}
			}
			return res;
		}
		return newGame(parent);
	}

	// returns the keys of two active cards of one pair: [0] the front card, [1] the other
	public final String[] nextHintPair() {
		// Walks the sorted cards, skipping inactive ones and pairs already given, takes the id of
		// the first card and returns as soon as a second card with that id appears, adding the id
		// to skippedIds so the next call gives another pair. When a pass finds none, skippedIds is
		// cleared and a second pass starts, so the pairs come round again; null means neither pass
		// found a pair.
		String[] keys = new String[2];
		int pairId = -1;
		boolean first = true;
		for (int pass = 0; pass < 2; pass++) {
			for (String key : cards.keySet()) {
				app.ixravan.game.GameState card = cards.get(key);
				int id = card.levelNo;
				if (skippedIds.contains(id) || !card.active) {
					continue;
				}
				// first and pairId are not reset between passes, so the second pass keeps looking
				// for an id the first pass chose.
				if (first) {
					// completed picks the slot: a completed card goes to [0], any other to [1];
					// two cards with the same completed value share a slot and the later one is
					// kept.
					if (card.completed) {
						keys[0] = key;
					} else {
						keys[1] = key;
					}
					first = false;
					pairId = id;
					continue;
				}
				if (id == pairId) {
					if (card.completed) {
						keys[0] = key;
					} else {
						keys[1] = key;
					}
					skippedIds.add(Integer.valueOf(pairId));
					return keys;
				}
			}
			skippedIds = new ArrayList<Integer>();
		}
		return null;
	}

	/**
	 * Turns the board into the five strings showBoard stores: [0] the key suffix, _OFF for a
	 * special game and _ON otherwise, [1] the board, [2] the version03 parameters, [3] the found
	 * list and [4] the animator state. Returns null without settings.
	 */
	public final String[] serialize() {
		// separator @@
		if (gameParams == null) {
			return null;
		}
		// The field order must match restore: after it drops the flag and the id, label is field
		// 1, level field 2 and the special flag field 3.
		StringBuilder params = new StringBuilder("version03@@")
				.append(notConsumed ? "notconsumed" : "consumed").append("@@")
				.append(challengeId == null ? "null" : challengeId).append("@@")
				.append(gameParams.gameLabel).append("@@")
				.append(gameParams.level).append("@@")
				.append(gameParams.isSpecial() ? "yes" : "no")
				.append("@@").append("no").append("@@")
				.append(gameParams.isTimed()?"yes":"no")
				.append("@@")
				.append(gameParams.lives > 0 ? "yes" : "no");

		StringBuilder state = new StringBuilder("version01@@");
		state.append(gameParams.serialize("##"));

		state.append("@@");
		// Example: a timer at 95 seconds, not paused, with multiplier -1 writes 95##no##-1;
		// without a timer 0##no##1 is written.
		if (timer != null) {
			state.append(new StringBuilder(String.valueOf(timer.totalSeconds))
					.append("##").append(timer.paused ? "yes" : "no")
					.append("##").append(timer.multiplier).toString());
		} else {
			state.append("0##no##").append(1);
		}
		state.append("@@");

		StringBuilder cardStateWriter = new StringBuilder();
		String key;
		GameStateCopy copy;
		WordPair wdPair;
		WordLevel wdLvl;
		LevelInfo lvlInfo;
		ImageLevel imgLvl;
		for (Iterator<String> it = cards.keySet().iterator(); it.hasNext();) {
			key = it.next();
			copy = cards.get(key);
			// Each card adds #@#key#&#levelNo##completed##active##score##attempts and its four
			// content parts, joined by &&, with null for absent content.
			cardStateWriter.append("#@#").append(key).append("#&#");
			cardStateWriter
					.append(copy.levelNo).append("##")
					.append(copy.completed).append("##")
					.append(copy.active).append("##")
					.append(copy.score).append("##")
					.append(copy.attempts)
					.append("&&");
			wdPair = copy.wordPair;
			
			if (wdPair == null) {
				cardStateWriter.append("null");
			} else {
				// append wordpair_word
				cardStateWriter
						.append(wdPair.srcId != null ? wdPair.srcId
								: -1).append("##")
						.append(wdPair.difficulty).append("##")
						.append(wdPair.wordClass).append("##")
						.append(wdPair.srcWord).append("##")
						.append(wdPair.srcNote).append("##")
						.append(wdPair.srcDefinition).append("##")
						.append(wdPair.srcSynonym).append("##")
						.append(wdPair.trgWord).append("##")
						.append(wdPair.trgNote).append("##")
						.append(wdPair.trgDefinition).append("##")
						.append(wdPair.trgSynonym == null
								|| wdPair.trgSynonym.length() < 1 
									? "null": wdPair.trgSynonym);
						
			}
			cardStateWriter.append("&&");
			wdLvl = copy.levelData;
			if (wdLvl == null) {
				cardStateWriter.append("null");
			} else {
				// append wordlevel instead
				// eg words to pictures!
				cardStateWriter
					.append("v4##")
					.append(wdLvl.difficulty).append("##")
					.append(wdLvl.name).append("##")
					.append(wdLvl.image).append("##")
					.append(wdLvl.id).append("##")
					.append(wdLvl.title).append("##")
					.append(wdLvl.details == null
								|| wdLvl.details.length() < 1
									? "null":wdLvl.details).append("##")
					.append(wdLvl.text == null || wdLvl.text.length()<1?
							"null":wdLvl.text)
					;
			}
			cardStateWriter.append("&&");
			lvlInfo = copy.infoData;
			if (lvlInfo == null) {
				cardStateWriter.append("null");
			} else {
				// Tagged v2, nine fields with infoTitle last; a null id becomes -1 and an empty
				// infoTitle null.
				cardStateWriter
						.append("v2##")
						.append(lvlInfo.id == null? -1 : lvlInfo.id)
						.append("##").append(lvlInfo.title).append("##")
						.append(lvlInfo.details).append("##")
						.append(lvlInfo.description).append("##")
						.append(lvlInfo.difficulty).append("##")
						.append(lvlInfo.name).append("##")
						.append(lvlInfo.image).append("##")
						.append(lvlInfo.infoTitle == null
						|| lvlInfo.infoTitle.length()<1?"null":lvlInfo.infoTitle);
			}
			cardStateWriter.append("&&");
			imgLvl = copy.imageData;
			if (imgLvl == null) {
				cardStateWriter.append("null");
			} else {
				// Tagged v3, eight fields: text comes before title and details, the order
				// restore's v3 branch expects.
				cardStateWriter
						.append("v3##")
						.append(imgLvl.levelId).append("##")
						.append(imgLvl.name).append("##")
						.append(imgLvl.srcImage).append("##")
						.append(imgLvl.trgImage).append("##")
						.append(imgLvl.text).append("##")
						.append(imgLvl.title).append("##")
						.append(imgLvl.details == null
							|| imgLvl.details.length()<1?
							"null":imgLvl.details);
			}
		}

		// substring(3) drops the #@# before the first card; with no cards the string is empty and
		// this throws StringIndexOutOfBoundsException.
		String stateAnim = cardStateWriter.toString().substring(3);
		state.append(stateAnim).append("@@");

		Bitmap bmp = faceBitmap;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect; faceBitmap and backBitmap must be
		// non-null here.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] looks = baos.toByteArray();
		// Base64.DEFAULT inserts line breaks but never an @, so the @@ split in restore keeps the
		// images whole.
		String encodedImagme = Base64.encodeToString(looks, Base64.DEFAULT);
		state.append(encodedImagme).append("@@");

		bmp = backBitmap;
		baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		looks = baos.toByteArray();
		encodedImagme = Base64.encodeToString(looks, Base64.DEFAULT);
		state.append(encodedImagme);
		String[] result = null;

		String foundList = serializeFoundList();
		String animatorState;
		// Without an animator the state is StateUtils.describe(1) with two NONE card keys, the
		// three-field shape showBoard reads back.
		if (animator != null) {
			animatorState = animator.describeButtons();
		} else {
			String prefix = new StringBuilder().append("").append(
					StateUtils.describe(1)).toString();
			animatorState = new StringBuilder(prefix).append("##NONE##NONE")
					.toString();
		}

		result = new String[] { gameParams.isSpecial() ? "_OFF" : "_ON",
				state.toString(), params.toString(), foundList, animatorState };
		return result;
	}

	public final String serializeFoundList() {
		StringBuilder writer = new StringBuilder();
		for (int id : foundIds) {
			writer.append("#@#").append(id);
		}
		if (writer.length() < 3) {
			writer.append("#@#");// keeps substring(3) valid while nothing was found
		}
		String result = new StringBuilder("version01@@").append(gameParams.gameLabel).append("@@")
				.append(gameParams.level).append("@@")
				.append(writer.toString().substring(3)).append("@@")
				.append(moveCount).toString();
		return result;
	}

	/**
	 * Gives the board its timer. Once the board has been shown (retries 1) an existing timer only
	 * moves to the new view; otherwise a saved timer state is used once, or a new timer is set
	 * from the level's stats for the timed game types.
	 */
	public final void attachView(View rv) {
		String t = timerState;
		if (gameParams.retries == 1 && timer != null) {
			timer.view = rv;
			timer.timeText = (TextView) rv.findViewById(R.id.gameTimerText);
			timer.scoreText = (TextView) rv.findViewById(R.id.gameScoreText);
			timer.showButtons(gameParams.isSpecial());
		} else {
			if (t != null) {
				GameTimer timer = new GameTimer(rv, gameParams.isSpecial());
				// Three fields restore total, pause and multiplier, then totalSeconds is read
				// again from the timer's own preference, default 0, which replaces the saved
				// total.
				String[] params = t.split("##");
				if (params.length == 3) {
					timer.totalSeconds = Integer.parseInt(params[0]);
					timer.paused = "yes".equals(params[1]);
					timer.multiplier = Integer.parseInt(params[2]);
					timer.totalSeconds = timer.prefs.getInt(
							timer.prefKey, 0);
				}
				this.timer = timer;
				// Only timed games link the timer back to this board.
				if (gameParams.isTimed()) {
					timer.gameController = this;
				}
				timerState = null; // already used this state
			} else {
				this.timer = new GameTimer(rv, gameParams.isSpecial());
				if (gameParams.isTimed()) {
					String gLbl = gameParams.gameLabel;
					int lvl = gameParams.level;
					// getLevelStats gives one time per timed type: index 0 timed_easy, 1
					// timed_mid, 2 timed_hard, 3 timed; a value of 0 or less leaves the timer as
					// created. Example: timed_mid with stats {60, 90, 120, 150} starts at 90
					// seconds with multiplier -1.
					int[] settings = IxravanApp.getLevelStats(lvl, gLbl);
					int sec = 0;
					if ("timed_easy".equals(gameParams.gameType)) {
						sec = settings[0];
						if (sec > 0) {
							timer.totalSeconds = sec;
							timer.multiplier = -1;
							timer.gameController = this;
						}
					}
					else if ("timed_mid".equals(gameParams.gameType)) {
						sec = settings[1];
						if (sec > 0) {
							timer.totalSeconds = sec;
							timer.multiplier = -1;
							timer.gameController = this;
						}
					}
					else if ("timed_hard".equals(gameParams.gameType)) {
						sec = settings[2];
						if (sec > 0) {
							timer.totalSeconds = sec;
							timer.multiplier = -1;
							timer.gameController = this;
						}
					}
					else if ("timed".equals(gameParams.gameType)) {
						sec = settings[3];
						if (sec > 0) {
							timer.totalSeconds = sec;
							timer.multiplier = -1;
							timer.gameController = this;
						}
					}

				}
			}
			this.timer.showButtons(gameParams.isSpecial());
		}
	}

	/**
	 * True when at most one pair is left: pairs are cards / 2 and one more find is counted.
	 * Example: 8 cards and 3 found give 4 <= 4, true.
	 */
	public final boolean isNearlyComplete() {
		int count = cards.values().size() / 2;
		int current = foundIds.size() + 1;
		return count <= current;
	}

	/**
	 * Compares the two turned cards by the levelNo in their button tags; every call counts a move.
	 * A match hides both buttons, retires both cards, adds the id to foundIds and saves the found
	 * list at once, also under the challenge key, so a later restore sees it.
	 */
	public final boolean matchCards(ImageButton firstButton, ImageButton options) {
		GameStateCopy copy = (GameStateCopy) firstButton.getTag();
		GameStateCopy choice = (GameStateCopy) options.getTag();
		moveCount++;
		boolean perfect = copy.levelNo == choice.levelNo;
		if (perfect) {
			firstButton.setVisibility(View.INVISIBLE);
			options.setVisibility(View.INVISIBLE);
			copy.retried = true;
			copy.active = false;
			choice.retried = true;
			choice.active = false;
			foundIds.add(copy.levelNo);
			String nGame = serializeFoundList();

			SharedPreferences prefs = IxravanApp.getSavedGamePrefs();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("app.ixravan.ixravan.FoundList", nGame);

			if (gameParams.challenge) {
				editor.putString(
						"app.ixravan.ixravan.challenge.playFOUND" + challengeId,
						nGame);
			}
			editor.apply();
		} else {
			firstButton.setVisibility(View.VISIBLE);
			options.setVisibility(View.VISIBLE);
		}
		// The game ends when the found ids reach cards / 2; example 12 cards need 6 matches, after
		// which the completion is logged and host.setPage gets the move count.
		int count = cards.values().size() / 2;
		int current = foundIds.size();
		if (count <= current) {
			Analytics.logEvent(7,
					"Game completed", new StringBuilder()
					.append(gameParams.gameLabel)
					.append(':').append(gameParams.level)
					.append('_').append(StringUtils.normalize(gameParams.mode()))
					.toString());
			IxravanApp.logContentSelect("PLAY", "Game_"+gameParams.gameLabel,
					"Level_completed ",
					new StringBuilder().append(gameParams.level)
					.append("_").append(StringUtils.normalize(gameParams.mode()))
					.toString());
			host.setPage(moveCount);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Puts the board on screen. The first call after restore builds the animator from the saved
	 * state; any other call saves the whole board first. Then it wires the click listeners, binds
	 * each card to its button, redraws the saved reveal state, marks the board as shown and, on
	 * level 0, offers the hints once.
	 */
	public final void showBoard(RelativeLayout view, String packageName, boolean wide) {
		Log.d("*#*#*CURRENTGAME", "populate cards");
		// initialize games from saved
		if (savedGame != null) {
			// The saved state is stage index##first key##second key; the index selects from
			// StateUtils.randomValues(5), and NONE stands for no card.
			TextStyleHelper stage = new TextStyleHelper(view, wide, this);
			String[] state = savedGame.split("##");
			if (state.length == 3) {
				int animation_state = Integer.parseInt(state[0]);
				String firstButtonId = state[1];
				String secondButtonId = state[2];
				int rand[] = StateUtils.randomValues(5);
				stage.textStyle = rand[animation_state];

				stage.tintStart = "NONE".equals(secondButtonId) ? null
						: secondButtonId;
				stage.tintBottom = "NONE".equals(firstButtonId) ? null : firstButtonId;
			}
			animator = stage;
			// Cleared so the next showBoard saves the board instead of rebuilding the animator.
			savedGame = null;

		} else {
			// save current state
			String[] serialized = serialize();
			// The board goes under CurrentGame_ON or CurrentGame_OFF and the parameters, found
			// list and animator under fixed keys, the keys restore reads when challengeId is null.
			String prefKey = new StringBuilder(
					"app.ixravan.ixravan.CurrentGame").append(serialized[0])
					.toString();
			SharedPreferences prefs = IxravanApp.getSavedGamePrefs();
			SharedPreferences.Editor editor = prefs.edit();
			// the first array element is the key suffix of the game type
			editor.putString(prefKey, serialized[1]);
			editor.putString("app.ixravan.ixravan.GameParams", serialized[2]);
			editor.putString("app.ixravan.ixravan.FoundList", serialized[3]);
			editor.putString("app.ixravan.ixravan.Animator", serialized[4]);
			if (gameParams.challenge) {
				// restore reads a challenge's board from its own keys
				editor.putString("app.ixravan.ixravan.challenge.playGAME" + challengeId, serialized[1]);
				editor.putString("app.ixravan.ixravan.challenge.playPARAM" + challengeId, serialized[2]);
				editor.putString("app.ixravan.ixravan.challenge.playFOUND" + challengeId, serialized[3]);
				editor.putString("app.ixravan.ixravan.challenge.playANIM" + challengeId, serialized[4]);
			}
			editor.apply();
		}

		// animator is used without a null check from here on, so it must be set, either from the
		// saved state above or before this call.
		TextStyleHelper stage = animator;
		stage.view = view;
		stage.vertical = wide;
		// All cards share one CardClickListener whose ClickLock starts out accepting; the six
		// answer views share one ChoiceClickListener. Both start their click timing now.
		CardClickListener gameListener = new CardClickListener();
		gameListener.flipState = stage;
		gameListener.lastClickTime = SystemClock.elapsedRealtime();
		ClickLock sentinel = new ClickLock();
		sentinel.accepting = true;
		gameListener.clickLock = sentinel;

		TextStyleHelper stageProxy = animator;
		ChoiceClickListener listener = new ChoiceClickListener();
		listener.stage = stageProxy;
		listener.lastClickTime = SystemClock.elapsedRealtime();

		ImageView wideImage = (ImageView) view
				.findViewById(R.id.first_slot_image);
		TextView wideText = (TextView) view.findViewById(R.id.first_slot_text);
		TextView wideSynonym = (TextView) view
				.findViewById(R.id.label_text);
		TextView wideDefinition = (TextView) view
				.findViewById(R.id.label_sub_text);
		ImageView optionImage = (ImageView) view.findViewById(R.id.second_slot_image);
		TextView optionText = (TextView) view.findViewById(R.id.second_slot_text);
	
		wideImage.setOnClickListener(listener);
		wideText.setOnClickListener(listener);
		wideSynonym.setOnClickListener(listener);
		wideDefinition.setOnClickListener(listener);
		optionImage.setOnClickListener(listener);
		optionText.setOnClickListener(listener);
		
		// Same level index as bindCards: level for a challenge, startLevel + level - 1 otherwise.
		int levelindex = gameParams.challenge ?
				gameParams.level : 
				gameParams.getStartLevel().intValue()+gameParams.level-1;
		
		ViewGroup playBoard = CardFactory.getCardLayout(view,
				host.isPortrait(), levelindex);
		String key;
		GameStateCopy copy;
		Bitmap faceImg, backImg;
		// A backside flag of 1 or -1 shows the app icon on both sides; any other value uses the
		// game's two images.
		Integer backSide =
				gameParams.backsideFlag();
		if (backSide == 1	
				|| backSide == -1) {
			faceImg= ViewHelper.loadIconBitmap(IxravanApp.getAppResources());
			backImg = faceImg;
		}else {
			faceImg = faceBitmap;
			backImg = backBitmap;
		}
		ViewGroup rowGame = (LinearLayout) playBoard.getChildAt(0);
	
		for (Iterator<String> it = cards.keySet().iterator(); it.hasNext();) {
			key = it.next();
			Log.d("*#*#*CURRENTGAME", "-------------- Adding to " + key);
			ImageButton button = (ImageButton) rowGame.findViewById(IxravanApp
					.getAppResources().getIdentifier(key, "id", packageName));
			copy = cards.get(key);
			button.setTag(copy);
			
			GameStateCopy cpy;
			
			TextStyleHelper stageLocal = animator;
			
			cpy = (GameStateCopy) button.getTag();
			
			// The card named by tintBottom, the first card of a saved reveal, becomes tintTop and
			// gets an overlay view: an ImageView for image or level content or an unfinished info
			// card, a TextView otherwise. Any earlier overlay is removed first, so only one stays
			// in the view.
			if (key.equals(stageLocal.tintBottom)) {
					stageLocal.tintTop = button;
				if (stageLocal.autoSizeHelper != null) {
					((ViewGroup) stageLocal.view).removeView((View) stageLocal.autoSizeHelper);
				}
					if (cpy.imageData != null 
						|| cpy.levelData != null
						|| (cpy.infoData != null && !cpy.completed)) {
						Context surround = ((ViewGroup) stageLocal.view)
								.getContext();
						View animView = new ImageView(
								surround);
						stageLocal.autoSizeHelper = animView;
						animView.setTag(button);
					} else {
						Context context = ((ViewGroup) stageLocal.view)
								.getContext();
						View animView = new TextView(context);
						stageLocal.autoSizeHelper = animView;
						animView.setTag(button);
					}
					((ViewGroup) stageLocal.view).addView((View) stageLocal.autoSizeHelper);
			}
				else if (key.equals(stageLocal.tintStart)){
						// The card named by tintStart, the second card of the reveal, becomes
						// tintRight.
						stageLocal.tintRight = button;
			}
			// Found cards (retried or inactive) are INVISIBLE rather than GONE, so they keep their
			// place in the grid.
			if (!copy.retried && copy.active) {
				button.setVisibility(View.VISIBLE);
			} else {
				Log.d("*#*#*CURRENTGAME", "-------------- INVISIBLE CARD " + key);
				button.setVisibility(View.INVISIBLE);
			}
			// completed shows the face image and anything else the back image.
			if (copy.completed) {
				button.setImageBitmap(faceImg);
			} else {
				button.setImageBitmap(backImg);
			}
			button.setOnClickListener(gameListener);
		}

		CardFactory.showCardLayout(view, host.isPortrait(), gameParams.level);
		// Mode 6 shows the compact choice row and hides the wide one before the reveal state is
		// redrawn.
		showLayoutPart(view, 6);
		
		TextStyleHelper parent = this.animator;
		PanelController mParent = this.host;
		
		
		// Redraws the reveal state: 1 play board, 2 first card turned, 3 both turned with the
		// result, 4 blinking, 5 result shown; the host gets mode 0 for 1 and 4 and mode 4 for the
		// rest.
		switch (parent.textStyle) {

		case 1:
			Log.d("*#*#*ANIMATOR", "STATE: PLAYBOARD");
			// play board
			mParent.setMode(0);
			break;

		case 2:
			// first card was revealed
			Log.d("*#*#*ANIMATOR", "STATE: FIRSTREVEALED");

			mParent.setMode(4);
			// The turned card's button hides and its content shows large in the middle layer: a
			// level image, an image level side chosen by completed, an unfinished info card's
			// image, else the word side chosen by completed or the info title.
			ImageButton firstButton = (ImageButton) parent.tintTop;
			if (firstButton != null) {
				firstButton.setVisibility(View.INVISIBLE);
				FrameLayout topActive = (FrameLayout) ((ViewGroup) parent.view)
						.findViewById(R.id.middle_layer);
				TextView text = (TextView) ((ViewGroup) parent.view)
						.findViewById(R.id.text_one);
				ImageView image = (ImageView) ((ViewGroup) parent.view)
						.findViewById(R.id.image_one);

				topActive.setVisibility(View.INVISIBLE);
				image.setVisibility(View.INVISIBLE);
				text.setVisibility(View.INVISIBLE);
				byte[] appletark;
				
				GameStateCopy revealed = (GameStateCopy) ((ImageButton) parent.tintTop)
						.getTag();
				if (revealed.levelData != null) {
					appletark = Base64.decode(revealed.levelData.image, Base64.DEFAULT);
					image.setImageBitmap(BitmapFactory.decodeByteArray(appletark,
							0, appletark.length));
					image.setVisibility(View.VISIBLE);
				}else {
					if (revealed.imageData != null) {
						ImageLevel imgLvl = revealed.imageData;
						// completed picks srcImage and otherwise trgImage; the word branch below
						// picks srcWord or trgWord the same way.
						appletark = Base64.decode(revealed.completed ?
								imgLvl.srcImage : imgLvl.trgImage,
								Base64.DEFAULT);
						image.setImageBitmap(BitmapFactory.decodeByteArray(appletark,
								0, appletark.length));
						image.setVisibility(View.VISIBLE);
					}
					else if (!revealed.completed && revealed.infoData != null) {
						LevelInfo imgLvl = revealed.infoData;
							appletark = Base64.decode(imgLvl.image,
									Base64.DEFAULT);
							image.setImageBitmap(BitmapFactory.decodeByteArray(
									appletark, 0,
									appletark.length));
							image.setVisibility(View.VISIBLE);
					}else {
						
						WordPair word = revealed.wordPair;
						// word
						String textString;
						if(word != null){
							textString = revealed.completed ?
								word.srcWord
								: word.trgWord;
								
							// Word text is HTML and is rendered in compact mode.
							text.setText(Html.fromHtml(textString, Html.FROM_HTML_MODE_COMPACT));
							text.setVisibility(View.VISIBLE);
						
						}else{
							LevelInfo lvlInfo = revealed.infoData;
							textString = lvlInfo.title;
							text.setText(Html.fromHtml(textString, Html.FROM_HTML_MODE_COMPACT));
							text.setVisibility(View.VISIBLE);
						}
						
					}
				}
				topActive.setVisibility(View.VISIBLE);

			}

			break;
		case 3:
			// two cards turned, compare result
			Log.d("*#*#*ANIMATOR", "STATE: BOTHREVEALED");
			mParent.setMode(4);
			// Both turned: the first card fills the first slot and the second card the second
			// slot, each by the rules of state 2, except that a completed info card shows its
			// description instead of an image. All slot views are hidden first so only the chosen
			// image or text shows.
			ImageButton second = (ImageButton) parent.tintRight;
			if (second != null) {
				FrameLayout topActive = (FrameLayout) ((ViewGroup) parent.view)
						.findViewById(R.id.middle_layer);
				TextView textCard = (TextView) ((ViewGroup) parent.view)
						.findViewById(R.id.text_one);
				ImageView imageCard = (ImageView) ((ViewGroup) parent.view)
						.findViewById(R.id.image_one);
				
				
				FrameLayout answer1 = (FrameLayout) ((ViewGroup) parent.view)
						.findViewById(R.id.first_slot);
				FrameLayout wideCard = (FrameLayout) ((ViewGroup) parent.view)
						.findViewById(R.id.face_frame);
				FrameLayout answer2 = (FrameLayout) ((ViewGroup) parent.view)
						.findViewById(R.id.second_slot);
				FrameLayout resultFrame = (FrameLayout) ((ViewGroup) parent.view)
						.findViewById(R.id.label_frame);
				TextView textD1 = (TextView) ((ViewGroup) parent.view)
						.findViewById(R.id.label_text);
				TextView textD2 = (TextView) ((ViewGroup) parent.view)
						.findViewById(R.id.label_sub_text);
				TextView textld = (TextView) ((ViewGroup) parent.view)
						.findViewById(R.id.first_slot_text);
				ImageView imageld = (ImageView) ((ViewGroup) parent.view)
						.findViewById(R.id.first_slot_image);
				TextView textd = (TextView) ((ViewGroup) parent.view)
						.findViewById(R.id.first_slot_label);
				TextView textl = (TextView) ((ViewGroup) parent.view)
						.findViewById(R.id.second_slot_text);
				ImageView imaged = (ImageView) ((ViewGroup) parent.view)
						.findViewById(R.id.second_slot_image);
				TextView textCaption = (TextView) ((ViewGroup) parent.view)
						.findViewById(R.id.second_slot_label);
				
				answer1.setVisibility(View.INVISIBLE);
				resultFrame.setVisibility(View.INVISIBLE);
				textD1.setVisibility(View.INVISIBLE);
				textD2.setVisibility(View.INVISIBLE);
				wideCard.setVisibility(View.INVISIBLE);
				textld.setVisibility(View.INVISIBLE);
				imageld.setVisibility(View.INVISIBLE);
				answer2.setVisibility(View.INVISIBLE);
				textl.setVisibility(View.INVISIBLE);
				imaged.setVisibility(View.INVISIBLE);

				GameStateCopy first = (GameStateCopy) ((ImageButton) parent.tintTop)
						.getTag();
				GameStateCopy second1 = (GameStateCopy) ((ImageButton) parent.tintRight)
						.getTag();
				String textString;
				String textDef;

				byte[] appletark;
				
				if (first.levelData != null) {
					appletark = Base64.decode(first.levelData.image,
							Base64.DEFAULT);
					// A level card shows its text as a caption under the image, or hides the
					// caption with GONE when the text is null or empty.
					String levelCaption = first.levelData.text;
						textDef = levelCaption != null ? levelCaption : null;
					imageld
							.setImageBitmap(BitmapFactory.decodeByteArray(
									appletark, 0, appletark.length));
					if(textDef != null && textDef.length()>0){
						textd.setText(textDef);
						textd.setVisibility(View.VISIBLE);
					}else textd.setVisibility(View.GONE);
					
						imageld.setVisibility(View.VISIBLE);
				}
				else if(first.imageData != null){
					ImageLevel imgLvl = first.imageData;
					appletark = Base64.decode(first.completed ?
							imgLvl.srcImage : imgLvl.trgImage
							, Base64.DEFAULT);
					imageld.setImageBitmap(BitmapFactory.decodeByteArray(appletark,
							0, appletark.length));
					imageld.setVisibility(View.VISIBLE);
				}else{
					WordPair word = first.wordPair;
					if (word != null) {
						textString = word.srcWord;
						if (first.completed) {
							textld.setText(Html.fromHtml(textString, Html.FROM_HTML_MODE_COMPACT));
							textld.setVisibility(View.VISIBLE);
						} else {
							textString = word.trgWord;
							textld.setText(Html.fromHtml(textString, Html.FROM_HTML_MODE_COMPACT));
							textld.setVisibility(View.VISIBLE);
						}	
					}else{
						// COMPLETED - SHOW DESCRIPTION 
						// NOT COMPLETED: SHOW IMAGE
						if (first.completed) {
							String def = first.infoData.description;
							textld.setText(Html.fromHtml(def, Html.FROM_HTML_MODE_COMPACT));
							textld.setVisibility(View.VISIBLE);
						}else{
							appletark = Base64.decode(first.infoData.image,
									Base64.DEFAULT);
							imageld
									.setImageBitmap(BitmapFactory.decodeByteArray(
											appletark, 0, appletark.length));
							imageld.setVisibility(View.VISIBLE);
						}
					}
				}
				if(second1.levelData != null){
					appletark = Base64.decode(second1.levelData.image,
							Base64.DEFAULT);
					String levelCaption = second1.levelData.text;
						textDef = levelCaption != null ? levelCaption : null;
					imaged
							.setImageBitmap(BitmapFactory.decodeByteArray(
									appletark, 0, appletark.length));
					if(textDef != null && textDef.length()>0){
						textCaption.setText(textDef);
						textCaption.setVisibility(View.VISIBLE);
					}else textCaption.setVisibility(View.GONE);
					
						imaged.setVisibility(View.VISIBLE);
					
				}
				else if(second1.imageData != null){
					ImageLevel imgLvl = second1.imageData;
					appletark = Base64.decode(second1.completed
								? imgLvl.srcImage : imgLvl.trgImage
								, Base64.DEFAULT);
					imaged.setImageBitmap(BitmapFactory.decodeByteArray(appletark,0,appletark.length));
					imaged.setVisibility(View.VISIBLE);
				} else {
					WordPair option = second1.wordPair;
					if (option != null) {
						if (second1.completed) {
							textString = option.srcWord;
							textl.setText(Html.fromHtml(textString, Html.FROM_HTML_MODE_COMPACT));
							textl.setVisibility(View.VISIBLE);
						} else {
							textString = option.trgWord;
							textl.setText(Html.fromHtml(textString, Html.FROM_HTML_MODE_COMPACT));
							textl.setVisibility(View.VISIBLE);
							}
					}else{
						// COMPLETED - SHOW DESCRIPTION 
						// NOT COMPLETED: SHOW IMAGE
						if(second1.completed){
							String def = second1.infoData.description;
							textl.setText(Html.fromHtml(def, Html.FROM_HTML_MODE_COMPACT));
							textl.setVisibility(View.VISIBLE);
						}else{
							LevelInfo imgLvl = second1.infoData;
							appletark = Base64.decode(imgLvl.image,
										Base64.DEFAULT);
							imaged
									.setImageBitmap(BitmapFactory.decodeByteArray(
											appletark, 0, appletark.length));
							imaged.setVisibility(View.VISIBLE);
						}	
					}
				}
				// Same levelNo means a match, shown by label_text; otherwise label_sub_text shows.
				if (first.levelNo == second1.levelNo) {
					textD2.setVisibility(View.INVISIBLE);
					textD1.setVisibility(View.VISIBLE);
				}else{ textD2.setVisibility(View.VISIBLE);
				textD1.setVisibility(View.INVISIBLE);
				}
				
				// The slots and the result show while the single-card layer, its text, its image
				// and front_parent hide.
				wideCard.setVisibility(View.VISIBLE);
				answer2.setVisibility(View.VISIBLE);
				resultFrame.setVisibility(View.VISIBLE);
				answer1.setVisibility(View.VISIBLE);
				
				// hide card
				textCard.setVisibility(View.INVISIBLE);	
				imageCard.setVisibility(View.INVISIBLE);
				topActive.setVisibility(View.INVISIBLE);
				((FrameLayout) ((ViewGroup) parent.view)
						.findViewById(R.id.front_parent)).setVisibility(View.INVISIBLE);
				
			}
			break;
		case 4:
			Log.d("*#*#*ANIMATOR", "STATE: BLINKING");
			// a blinking state returns to the play board state
			parent.textStyle = 1;
			mParent.setMode(0);
			break;
		case 5:
			Log.d("*#*#*ANIMATOR", "STATE: RESULTSHOWN");
			// tintLeft must hold a GameState2 here; its host's reset2 runs.
			mParent.setMode(4);
			((GameState2) parent.tintLeft).host
					.reset2();
			break;
	
		default:			
			Log.d("*#*#*ANIMATOR", "STATE: UNKNOWN");
			mParent.setMode(4);
			break;
			
		}
	
		// retries = 1 marks the board as shown; attachView and resumeTimer check it, and the
		// settings screen offers to resume the stored game that has it.
		gameParams.retries = 1;
		// The settings are stored with retries 1 before the host is dismissed.
		SettingsHelper.saveGame(gameParams);
		host.dismiss();
		
		// show hints about the level's content once, on the first level
		Log.d("*#*#*CURRENTGAME", "Show hints?");
		// Hints show only on level 0, when the host is not selected, and only once per game label:
		// the preference moves from NOTYET to ALREADYSHOWN before bindFilter runs.
		int levelNo = gameParams.level;
		if (levelNo == 0) {
			String game = gameParams.gameLabel;
			if (!host.isSelected()) {
				SharedPreferences prefs = IxravanApp.getPrefs();
				String prefKey = "app.ixravan.ixravan.showhints_" + game;
				String show = prefs.getString(prefKey, "NOTYET");
				
				if ("NOTYET".equals(show)) {
					
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString(prefKey, "ALREADYSHOWN");
					editor.apply();
					Log.d("*#*#*CURRENTGAME", "Show hints!!");
					host.bindFilter(gameParams);
				}
			}

		}

	}

	/**
	 * Restarts the timer once the board is back; it needs retries set, a timer and an animator. On
	 * the last pair with both cards turned (state 3) the time is shown as fixed and the timer
	 * stopped, and otherwise the timer is unpaused; host.setExpanded(true) runs in both cases.
	 */
	public final void resumeTimer() {
		if (gameParams != null && gameParams.retries != 0 && timer != null && animator != null) {
			if (isNearlyComplete() && animator.textStyle == 3) {
				// The total splits into hours, minutes and seconds; example 3725 seconds gives 1
				// hour, 2 minutes and 5 seconds.
				int total = timer.totalSeconds;
				timer.hours = total / 3600;
				total %= 3600;
				timer.minutes = total / 60;
				total %= 60;
				timer.seconds = total;
				timer.updateTimeText(timer.hours, timer.minutes,
						timer.seconds);
				timer.stopTimer();
			} else if (animator == null) {
				int total = timer.totalSeconds;
				timer.hours = total / 3600;
				total %= 3600;
				timer.minutes = total / 60;
				total %= 60;
				timer.seconds = total;
				timer.updateTimeText(timer.hours, timer.minutes,
						timer.seconds);
				timer.stopTimer();
			} else timer.paused = false;
			
			Log.d("*#*#*GAME", "resumeTimer calls updateListButton");
			host.setExpanded(true);
		}

	}
	
	/**
	 * Switches the answer area: mode 4 shows the wide choice layout and mode 6 the compact one,
	 * both hiding the middle layer, first slot and frameChoices1 and showing front_parent. The
	 * host's filter is cleared for every mode, and other modes change nothing else.
	 */
	public final void showLayoutPart(RelativeLayout view, int mode) {
		Log.d("*#*#*CURRENTGAME", "showPart");
		FrameLayout quitFrame = (FrameLayout) (view
				.findViewById(R.id.middle_layer));
		FrameLayout answersFrame = (FrameLayout) (view
				.findViewById(R.id.front_parent));
		FrameLayout maFrame = (FrameLayout) (view.findViewById(R.id.first_slot));
		FrameLayout taFrame = (FrameLayout) (view.findViewById(R.id.frameChoices1));
		LinearLayout compact = (LinearLayout) view
				.findViewById(R.id.layoutChoicesBetsler);
		LinearLayout wide = (LinearLayout) view.findViewById(R.id.layoutChoices);
		host.clearFilter();
		if (mode == 4) {
			quitFrame.setVisibility(View.INVISIBLE);
			maFrame.setVisibility(View.INVISIBLE);
			taFrame.setVisibility(View.INVISIBLE);
			compact.setVisibility(View.INVISIBLE);
			wide.setVisibility(View.VISIBLE);
			answersFrame.setVisibility(View.VISIBLE);
		} else if (mode == 6) {
			quitFrame.setVisibility(View.INVISIBLE);
			maFrame.setVisibility(View.INVISIBLE);
			taFrame.setVisibility(View.INVISIBLE);
			wide.setVisibility(View.INVISIBLE);
			compact.setVisibility(View.VISIBLE);
			answersFrame.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stores the current reveal state under the key restore reads, and under the challenge key for
	 * a challenge; animator must be non-null.
	 */
	public final void saveAnimator() {
		SharedPreferences prefs = IxravanApp.getSavedGamePrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("app.ixravan.ixravan.Animator", animator.describeButtons());
		if (gameParams.challenge) {
			editor.putString("app.ixravan.ixravan.challenge.playANIM" + challengeId, animator.describeButtons());
		}
		editor.apply();
	}

	/**
	 * Sets paused on the timer when there is one; without a timer nothing happens.
	 */
	public final void enableTimer() {
		if (timer != null)
			timer.paused = true;
	}
}
