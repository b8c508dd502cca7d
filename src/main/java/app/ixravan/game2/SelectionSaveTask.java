/*
 * Runs in the background to persist one selection for the current game: the first language, the
 * second language or the level, chosen by kind. Each branch loads the game from SettingsHelper,
 * records the chosen index as a property keyed by the game label, resolves what that index means
 * for the game, updates the game object and saves it back with SettingsHelper.saveGame. For the
 * language branches the index must be a valid position in the language list looked up for that
 * game.
 */
package app.ixravan.game2;

import android.util.Log;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import logging.DebugLog;
import app.ixravan.handlers.ConfigEntry;
import app.ixravan.handlers.AccountEntry;
import app.ixravan.handlers.TaggedHandler;
import settings.SettingsHelper;
import app.ixravan.offline.ResourceRow;
import app.net.BackgroundTask;
import app.ixravan.util.StringUtils;

import java.util.ArrayList;

public final class SelectionSaveTask implements BackgroundTask {
    /**
     * 0 saves the first language, 1 the second, and any other value the level.
     */
    public final int kind;
    public final int index;
    /**
     * When true, each branch also resets the game's retries to 0 and logs which save ran.
     */
    public final boolean logEnabled;

    public SelectionSaveTask(int index, boolean logEnabled, int kind) {
        super();
        this.kind = kind;
        this.index = index;
        this.logEnabled = logEnabled;
    }

    @Override
    public final void runTask() {
        switch(this.kind) {
            case 0: {
                // The same string resource is the lookup key in both language branches.
                String languageKey = IxravanApp.getStringRes(2131886114);
                GameState game = SettingsHelper.getCurrentGame();
                TaggedHandler handler = IxravanDatabase.getInstance().gameLangUpdateDao();
                ConfigEntry entry = new ConfigEntry();
                entry.name = game.gameLabel;
                entry.url = "current_lang1";
                // The index is stored as its decimal text under current_lang1, separately from the
                // language code resolved below.
                int i = this.index;
                entry.token = "" + i;
                handler.saveProperty(entry);
                // Special games read the code from the offline database row at this index; other
                // games from the main database list.
                if(game.isSpecial()) {
                    game.srcLangCode = ((ResourceRow)OfflineDatabase.getInstance().gameLangDao().findGameLanguages(game.gameLabel, languageKey).get(i)).gameLangCode;
                }
                else {
                    // Arguments here are key then game label, the reverse order of
                    // findGameLanguages.
                    ArrayList languages = IxravanDatabase.getInstance().gameTimesDao().loadLanguages(languageKey, game.gameLabel);
                    int position = 0;
                    // Every available language is logged with its position, then the chosen one.
                    for(Object item : languages) {
                        AccountEntry row = (AccountEntry)item;
                        StringBuilder message = new StringBuilder("Language ");
                        message.append(position);
                        message.append(": ");
                        message.append(row.author);
                        message.append(" - ");
                        DebugLog.appendAndLog(message, row.description, "*#*#*SETHELPER");
                        ++position;
                    }

                    AccountEntry selected = (AccountEntry)languages.get(i);
                    StringBuilder message = new StringBuilder("Entity language: ");
                    message.append(selected.author);
                    message.append(" - ");
                    DebugLog.appendAndLog(message, selected.description, "*#*#*SETHELPER");
                    // For non-special games the language code comes from author (the languageCode column).
                    game.srcLangCode = selected.author;
                }

                if(this.logEnabled) {
                    Log.d("*#*#*GAME", "setStarted 0 - saveSelectedFirstLanguage");
                    game.retries = 0;
                }

                SettingsHelper.saveGame(game);
                break;
            }
            case 1: {
                String languageKey = IxravanApp.getStringRes(2131886114);
                GameState game = SettingsHelper.getCurrentGame();
                TaggedHandler handler = IxravanDatabase.getInstance().gameLangUpdateDao();
                ConfigEntry entry = new ConfigEntry();
                entry.name = game.gameLabel;
                entry.url = "current_lang2";
                int i = this.index;
                entry.token = "" + i;
                handler.saveProperty(entry);
                if(game.isSpecial()) {
                    game.trgLangCode = ((ResourceRow)OfflineDatabase.getInstance().gameLangDao().findGameLanguages(game.gameLabel, languageKey).get(i)).gameLangCode;
                }
                else {
                    game.trgLangCode = ((AccountEntry)IxravanDatabase.getInstance().gameTimesDao().loadLanguages(languageKey, game.gameLabel).get(i)).author;
                }

                if(this.logEnabled) {
                    Log.d("*#*#*GAME", "setStarted 0 - saveSelectedSecondLanguage");
                    game.retries = 0;
                }

                SettingsHelper.saveGame(game);
                break;
            }
            default: {
                GameState game = SettingsHelper.getCurrentGame();
                // The level index is treated as an offset from the start level, capped at max
                // minus start. Example: start 1 and max 10 give maxOffset 9, so an index of 12 is
                // saved as 9 while 4 stays 4.
                int maxOffset = game.getMaxLevel().intValue() - game.getStartLevel().intValue();
                int level = this.index;
                if(level > maxOffset) {
                    level = game.getMaxLevel().intValue() - game.getStartLevel().intValue();
                }

                TaggedHandler handler = IxravanDatabase.getInstance().gameLangUpdateDao();
                // Unlike the language branches, an existing current_level entry is reused and only
                // its token changes; a new one is built only when none exists.
                ConfigEntry entry = handler.findProperty(game.gameLabel, "current_level");
                if(entry == null) {
                    entry = new ConfigEntry();
                    entry.name = game.gameLabel;
                    entry.url = "current_level";
                }

                entry.token = StringUtils.concat(level, "");
                handler.saveProperty(entry);
                // game.level keeps the capped value, matching the stored token.
                game.level = level;
                if(this.logEnabled) {
                    Log.d("*#*#*GAME", "setStarted 0 - saveSelectedLevel");
                    game.retries = 0;
                }

                SettingsHelper.saveGame(game);
            }
        }
    }
}
