/*
 * Static helpers keep the current game, the connection mode and per-game selections in
 * SharedPreferences. The abstract instance part draws a one-row barcode into a BitMatrix from bits
 * that a subclass produces. isOffline picks the store for game data: the offline store is used
 * only when downloaded games exist and the saved connection flag is true. getCurrentGame parses
 * the stored game, and each setter changes one field and writes the game back through saveGame.
 * The loaders build a FilterStore with selection indexes and post a result handler to the main
 * thread, while filter reads are posted to a network thread.
 */
package settings;

import app.ixravan.support.MessengerIpcClient;

import com.google.zxing.common.BitMatrix;

import app.ixravan.handlers.Dispatcher;

import app.ixravan.work.TaskHolder;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ixravan.handlers.ConfigEntry;
import app.ixravan.handlers.ResultHandler;
import app.ixravan.handlers.TaggedHandler;
import app.net.BackgroundThreads;
import app.ixravan.game2.GameInfo;
import app.ixravan.game2.GameState;
import app.ixravan.game2.LanguageInfo;
import app.ixravan.offline.FilterStore;
import errors.ErrorNotifier;
import app.spans.ViewHelper;
import app.ixravan.util.StringUtils;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.storage.database.IxravanDatabase;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import filters.FilterReadTask;

import callbacks.Callback2;

import com.google.zxing.EncodeHintType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;

public abstract class SettingsHelper {
   public static volatile Dispatcher m_store;

   /**
    * Margin that encode uses when the hints carry no MARGIN entry; a subclass may override it.
    */
   public int getDefaultMargin() {
      return 10;
   }

   /**
    * Scales the bit pattern so that every module gets the same integer width, then centers the
    * bars in the leftover space. An empty string is rejected before any drawing.
    */
   public BitMatrix encode(String contents, int width, EnumMap hints) {
      if (contents.isEmpty()) {
         throw new IllegalArgumentException("Found empty contents");
      } else {
         // Example: 95 bits plus margin 10 gives inputWidth 105, so the width stays 200, multiple
         // is 200 / 105 = 1, and leftPadding is (200 - 95) / 2 = 52.
         int androidWidth = 200;

         int androidHeight = 200;
         int sidesMargin = this.getDefaultMargin();
         // The hint value is parsed from its string form, so a non-numeric margin throws
         // NumberFormatException.
         if(hints.containsKey(EncodeHintType.MARGIN)){
            Object marginStr = hints.get(EncodeHintType.MARGIN);
            sidesMargin = Integer.parseInt(marginStr.toString());
         }

         boolean[] code = encodeBits(contents);
         int inputWidth = code.length;

         // to include margins we add them to the source input (fake cells)
         inputWidth += sidesMargin;

         androidWidth = Math.max(androidWidth, inputWidth);
         androidHeight = Math.max(androidHeight, 1);

         // Integer division. When inputWidth exceeds 200, the width grows to match it and multiple
         // becomes 1.
         int multiple = androidWidth / inputWidth;

         int leftPadding = (androidWidth - (code.length * multiple)) / 2;
         int topPadding = 0;

         // Height is always 200 here, so each set bit becomes a full-height bar.
         BitMatrix output = new BitMatrix(androidWidth, androidHeight);

         int codeOutputPos = leftPadding;

         for (int i = 0; i < code.length; ++i) {

            if (code[i]) {
               // Marks a block multiple pixels wide, starting at the current position and spanning
               // the full height.
               output.setRegion(codeOutputPos, topPadding, multiple, androidHeight);
            }

            // The position advances for every bit, so a clear bit leaves a gap as wide as a bar.
            codeOutputPos += multiple;
         }

         return output;
      }
   }

   // writes each run length as alternating values, starting with flag
   public static int fillRuns(boolean[] target, int start, int[] runs, boolean flag) {
      int pos = start;
      int total = 0;

      for(int run : runs) {
         for(int i = 0; i < run; ++i) {
            // target must hold start plus the sum of runs. For example, runs {2,1} from start 0
            // with true write true, true, false and return 3.
            target[pos++] = flag;
         }

         total += run;
         flag = !flag;
      }

      return total;
   }

   /**
    * Returns min below the range, max above it, and value otherwise; if min exceeds max, any value
    * below min still yields min.
    */
   public static int clamp(int value, int min, int max) {
      return value < min ? min : (value > max ? max : value);
   }

   public abstract void setVisibleFlag(boolean visible);

   public abstract void setEnabledFlag(boolean enabled);

   public abstract boolean onTouchMove(View view, float delta);

   public abstract void resetState();

   public abstract int getMarginsWidth(ViewGroup.MarginLayoutParams params);

   public abstract float getScale(int value);

   public abstract void setMarginsSpan(ViewGroup.MarginLayoutParams params, int start, int end);

   public abstract int getWidth();

   public abstract int getHeight();

   /**
    * Supplies the module pattern that encode scales; true cells become bars.
    */
   public abstract boolean[] encodeBits(String contents);
   public abstract int getPadding();

   public abstract int getOffset();

   public abstract int getViewOffset(View view);

   public abstract int getLayoutOffset(CoordinatorLayout layout);

   public abstract int getMinimum();

   public abstract boolean isInRange(float value);

   public abstract boolean isVisibleView(View view);

   public abstract boolean isWithin(float x, float y);

   public abstract void setLabel(String label);

   /**
    * Hands the error code to the callback through postToMain instead of calling it on the current
    * thread.
    */
   public static void notifyError(Callback2 callback, int errorCode) {
      BackgroundThreads.postToMain(new ErrorNotifier(callback, errorCode));
   }

   /**
    * Returns null when nothing is stored or the stored text fails to parse. On a parse failure the
    * entry is removed with commit, so later calls do not parse it again.
    */
   public static GameState getCurrentGame() {
      GameState gameInfo = null;
      SharedPreferences sharedPrefs;
      String serializedGame;
      boolean lastConnectionOffline = isOffline();
      boolean isOffline = IxravanApp.hasDownloadedGames() && lastConnectionOffline;
      if (isOffline) {
         Log.d("*#*#*SH", "Offline stored game");
         sharedPrefs = IxravanApp.getOfflinePrefs();
         serializedGame = sharedPrefs.getString("app.ixravan.ixravan.settings.gamepreferences", "");

         if (serializedGame.length() > 0) {
            try {
               Log.d("*#*#*CURRENT", "SettingsHelper1 calls getPersistedObject");
               gameInfo = GameState.parse(serializedGame, "###");
               // The store the game came from is recorded in gameMode: 3 for the offline store, 1
               // for the regular one.
               gameInfo.gameMode = 3;
               Log.d("*#*#*SH", "The offline game is " + gameInfo.gameLabel);
            } catch (IllegalArgumentException e) {
               SharedPreferences.Editor prefsEdit = sharedPrefs.edit();
               prefsEdit.remove("app.ixravan.ixravan.settings.gamepreferences");
               prefsEdit.commit();
            }
         }
      } else {
         sharedPrefs = IxravanApp.getPrefs();
         serializedGame = sharedPrefs.getString("app.ixravan.ixravan.settings.gamepreferences", "");
         if (serializedGame.length() > 0) {
            try {
               Log.d("*#*#*CURRENT", "SettingsHelper2 calls getPersistedObject");
               gameInfo = GameState.parse(serializedGame, "###");
               gameInfo.gameMode = 1;
            } catch (IllegalArgumentException e) {
               SharedPreferences.Editor prefsEdit = sharedPrefs.edit();
               prefsEdit.remove("app.ixravan.ixravan.settings.gamepreferences");
               prefsEdit.commit();
            }
         }
      }

      return gameInfo;
   }

   /**
    * A missing flag counts as online, and the flag only counts when downloaded games exist.
    */
   public static boolean isOffline() {
      boolean res = false;
      SharedPreferences settings = IxravanApp.getPrefs();
      if (settings.contains("app.ixravan.ixravan.connection_type")) {
         res = settings.getBoolean("app.ixravan.ixravan.connection_type", false);
      }
      Log.d("*#*#*SH", "Last connection is offline: " + res);
      return IxravanApp.hasDownloadedGames() && res;
   }

   /**
    * Writes to the same store that getCurrentGame reads, chosen by isOffline, then records the
    * level as the game's highest if it is greater.
    */
   public static void saveGame(GameState game) {
      boolean isOffline = isOffline();
      SharedPreferences prefs;
      if (isOffline) {
         prefs = IxravanApp.getOfflinePrefs();
      } else {
         prefs = IxravanApp.getPrefs();
      }
      SharedPreferences.Editor prefsEdit = prefs.edit();
      prefsEdit.putString("app.ixravan.ixravan.settings.gamepreferences", game.serialize("###"));
      prefsEdit.commit();
      saveLastLevel(game.gameLabel, game.level);
   }

   public static void saveLastLevel(String gameLabel, Integer level) {
      SharedPreferences prefs = IxravanApp.getSavedGamePrefs();
      // Only raises the saved value. For example, with 4 saved, level 6 writes 6 and level 3
      // writes nothing; with none saved, 0 is the comparison base.
      if (prefs.getInt("game_last_level_" + gameLabel, 0) < level) {
         SharedPreferences.Editor prefsEdit = prefs.edit();
         prefsEdit.putInt(StringUtils.concat("game_last_level_", gameLabel), level);
         prefsEdit.commit();
      }
   }

   /**
    * Any value other than diff or same is stored on the game as diff.
    */
   public static void setBackside(String backside) {
      GameState currentGame = getCurrentGame();
      // unknown values fall back to "diff"
      if (!"diff".equals(backside) && !"same".equals(backside)) {
         currentGame.backside = "diff";
      } else {
         currentGame.backside = backside;
      }
      saveGame(currentGame);
      SharedPreferences.Editor prefsEdit = IxravanApp.getPrefs().edit();
      // The preference keeps the argument as given, while the game keeps the normalized value.
      prefsEdit.putString("app.ixravan.ixravan.settings.backside", backside);
      prefsEdit.apply();
   }

   public static void setGameType(String gameType) {
      GameState currentGame = getCurrentGame();
      String type;
      // A null argument is treated as normal.
      if (gameType == null) {
         type = "normal";
      } else {
         type = gameType;
      }
      // unknown types fall back to "normal"
      switch (type) {
         case "normal":
         case "timed_mid":
         case "timed":
         case "timed_easy":
         case "timed_hard":
            currentGame.gameType = type;
            break;
         default:
            currentGame.gameType = "normal";
            break;
      }
      saveGame(currentGame);
      SharedPreferences.Editor prefsEdit = IxravanApp.getPrefs().edit();
      // The raw argument is saved here, not the normalized type stored on the game.
      prefsEdit.putString("app.ixravan.ixravan.settings.gametype", gameType);
      prefsEdit.apply();
   }

   /**
    * Stores the flag that isOffline reads; commit writes it synchronously.
    */
   public static void setConnectionType(boolean offline) {
      SharedPreferences.Editor prefsEdit = IxravanApp.getPrefs().edit();
      prefsEdit.putBoolean("app.ixravan.ixravan.connection_type", offline);
      prefsEdit.commit();
   }

   /**
    * Completes the task with data when status.isSuccess() holds; otherwise it completes with an exception
    * built from the status.
    */
   public static void completeTask(Status status, Object data, TaskCompletionSource source) {
      if (status.isSuccess()) {
         source.setResult(data);
      } else {
         source.setException(ApiExceptionUtil.fromStatus(status));
      }

   }

   /**
    * A label mismatch with the current game reports code 6 and an unset filter reports code 5.
    * Otherwise the filter is read offline or online on a network thread.
    */
   public static void readFilter(final GameInfo gameInfo, final int filterIndex, final Callback2 callback) {
      GameState currentGame = getCurrentGame();

      if (currentGame.gameLabel.equals(gameInfo.gameLabel)) {
         // An index outside 1 to 3 passes without any filter check.
         if (filterIndex == 1 && !ViewHelper.isMeaningful(gameInfo.filter1)) {
            Log.d("*#*#*SETTINGS", "Filter 1 should not be empty or null");
            notifyError(callback, 5);
            return;
         }

         if (filterIndex == 2 && !ViewHelper.isMeaningful(gameInfo.filter2)) {
            notifyError(callback, 5);
            return;
         }

         if (filterIndex == 3 && !ViewHelper.isMeaningful(gameInfo.filter3)) {
            notifyError(callback, 5);
            return;
         }

         if (isOffline()) {
            Log.d("*#*#*SETTINGS", "Read offline filter " + filterIndex);
            // The offline read receives only the stored game, while the online reader below gets
            // both the requested and the stored game.
            BackgroundThreads.postToNetwork(new FilterReadTask(currentGame, filterIndex, callback, 8));
         } else {
            Log.d("*#*#*SETTINGS", "Read online filter " + filterIndex);
            MessengerIpcClient onlineFilterReader = new MessengerIpcClient();
            onlineFilterReader.mode = filterIndex;
            onlineFilterReader.payload = gameInfo;
            onlineFilterReader.channel = callback;
            onlineFilterReader.queue = currentGame;
            BackgroundThreads.postToNetwork(onlineFilterReader);
         }
      } else {
         Log.d("*#*#*SETTINGS", "Unexpected game label for filter " + filterIndex);
         notifyError(callback, 6);
      }

   }

   /**
    * Selects the game whose name starts with the last selected label, read from the store that
    * isOffline picks. Index 0 stays selected when no name matches.
    */
   public static void loadSelectedGame(ArrayList games, Callback2 callback) {
      ArrayList selectedIndexes;
      String lastGameLabel;
      ResultHandler runner;
      selectedIndexes = games;

      if (isOffline()) {
         Log.d("*#*#*SH", "Get last offline game label");
         lastGameLabel = IxravanApp.getOfflinePrefs().getString("app.ixravan.ixravan.settings.selectedgame", "EMPTY");
      } else {
         Log.d("*#*#*SH", "Get last online game label");
         lastGameLabel = IxravanApp.getPrefs().getString("app.ixravan.ixravan.settings.selectedgame", "EMPTY");
      }
      Log.d("*#*#*SH", "Last game label is : " + lastGameLabel);
      ArrayList games1 = (ArrayList) selectedIndexes;
      FilterStore filterResult = new FilterStore(10);
      filterResult.selection = new int[]{0};
      int idx = 0;

      GameInfo it;
      // When several names match, the last one wins because each match overwrites the selection.
      for (Iterator iterator = games1.iterator(); iterator.hasNext(); ++idx) {
         it = (GameInfo) iterator.next();
         // Copies gameName and gameLabel into name and label on every item, so the list passed on
         // carries them.
         it.name = it.gameName;
         it.label = it.gameLabel;
         // GameSelectionListener stores the game's name
         if (it.name.startsWith(lastGameLabel)) {
            ((int[]) filterResult.selection)[0] = idx;
         }
      }

      filterResult.items = selectedIndexes;
      // The result is posted with code 9 and the original list as items.
      runner = new ResultHandler(callback, filterResult, 9, false);
      BackgroundThreads.postToMain(runner);
   }

   /**
    * Reads the saved source and target language indexes for the game. Any missing entry falls back
    * to the position of the language whose label equals the string resource, or 0 when none
    * matches.
    */
   public static void loadLanguages(GameState g, ArrayList lis, Callback2 callback) {
      FilterStore filterResult = new FilterStore(10);
      TaggedHandler dao = IxravanDatabase.getInstance().gameLangUpdateDao();
      ConfigEntry entry1 = dao.findProperty(g.gameLabel, "current_lang1");
      ConfigEntry entry2 = dao.findProperty(g.gameLabel, "current_lang2");
      String toLanguage = IxravanApp.getStringRes(2131886114);
      int dIdx = 0;
      // When both entries exist, the list search is skipped.
      if (entry1 == null || entry2 == null) {
         int idx = 0;

         for (Iterator iterator = lis.iterator(); iterator.hasNext(); ++idx) {
            LanguageInfo it = (LanguageInfo) iterator.next();
            if (it.languageLabel.equals(toLanguage)) {
               dIdx = idx;
               break;
            }
         }

         if (entry1 == null) {
            entry1 = new ConfigEntry();
            entry1.token = StringUtils.concat(dIdx, "");
         }

         if (entry2 == null) {
            entry2 = new ConfigEntry();
            entry2.token = StringUtils.concat(dIdx, "");
         }
      }

      // Tokens must be numeric and within the list, or parseInt or get throws.
      filterResult.selection = new int[]{Integer.parseInt(entry1.token), Integer.parseInt(entry2.token)};
      filterResult.items = lis;
      int[] indexes = (int[]) filterResult.selection;
      g.srcLangCode = ((LanguageInfo) lis.get(indexes[0])).languageLabel;
      // A target language is set only for games with more than one language.
      if (g.languageCount > 1) {
         g.trgLangCode = ((LanguageInfo) lis.get(indexes[1])).languageLabel;
      }

      SharedPreferences prefs;
      boolean isOffline = isOffline();
      if (isOffline) {
         prefs = IxravanApp.getOfflinePrefs();
      } else {
         prefs = IxravanApp.getPrefs();
      }

      SharedPreferences.Editor prefsEdit = prefs.edit();
      prefsEdit.putString("app.ixravan.ixravan.settings.gamepreferences", g.serialize("###"));
      prefsEdit.commit();
      // The game is saved with its new language codes before the result is posted with code 10.
      BackgroundThreads.postToMain(new TaskHolder(10, callback, filterResult));
   }

   /**
    * Reads the saved index under label for this game, or 0 when absent, and writes it into
    * filter1, filter2 or filter3. Any index other than 1 or 2 goes to filter3; the game is then
    * saved and the result posted with code 9.
    */
   public static void setLanguageIndex(int index, GameState g, String label, ArrayList lis, Callback2 callback) {
      ConfigEntry entry = IxravanDatabase.getInstance().gameLangUpdateDao().findProperty(g.gameLabel, label);
      FilterStore filterResult = new FilterStore(10);
      filterResult.selection = new int[]{entry == null ? 0 : Integer.parseInt(entry.token)};
      filterResult.items = lis;
      if (index == 1) {
         g.filter1 = ((int[]) filterResult.selection)[0];
      } else if (index == 2) {
         g.filter2 = ((int[]) filterResult.selection)[0];
      } else {
         g.filter3 = ((int[]) filterResult.selection)[0];
      }

      boolean isOffline = isOffline();
      SharedPreferences prefs;
      if (isOffline) {
         prefs = IxravanApp.getOfflinePrefs();
      } else {
         prefs = IxravanApp.getPrefs();
      }

      SharedPreferences.Editor prefsEdit = prefs.edit();
      prefsEdit.putString("app.ixravan.ixravan.settings.gamepreferences", g.serialize("###"));
      prefsEdit.commit();
      BackgroundThreads.postToMain(new ResultHandler(callback, filterResult, 9, false));
   }
}
