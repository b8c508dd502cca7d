/*
 * Builds and fills the insert statements Room uses to write rows, one adapter per kind; kind names
 * a table and the row class to read. Room asks createQuery for the SQL once per adapter and then
 * calls bind for each row it inserts. The placeholders in a kind's SQL and the indexes in its bind
 * case must therefore agree in number and order. The text and number helpers turn null fields into
 * SQL NULL and every other value into a string or long binding.
 */
package app.ixravan.work;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ixravan.data.GameResult;
import app.ixravan.data.KeyValue;
import app.ixravan.handlers.AccountEntry;
import app.ixravan.handlers.ConfigEntry;
import app.ixravan.handlers.FilterRecord;
import app.ixravan.handlers.GameTime;
import app.ixravan.handlers.PairEntry;
import app.ixravan.handlers.SavedGames;
import app.ixravan.handlers.ServiceRecord;
import app.ixravan.handlers.SettingsEntry;
import app.ixravan.handlers.TokenEntry;
import app.ixravan.offline.DownloadRow;
import app.ixravan.offline.GameSettingRow;
import app.ixravan.offline.OfflineText;
import app.ixravan.offline.ProgressRow;
import app.ixravan.offline.ResourceRow;
import app.ixravan.offline.ScoreRow;

import dao.PurchaseAuditEntry;

/**
 * The insert statements of the app's databases; kind picks the table and the row class bound to
 * it. A row with the same primary key replaces the stored one.
 * IxravanDatabase: 15 generalupdatetable (ServiceRecord), 16 currenttable (ConfigEntry),
 * 17 gamelangupdatetable (PairEntry), 18 filterupdatetable (FilterRecord), 19 gamalangtable
 * (AccountEntry), 20 gametimestable (GameTime), 21 gametable (SavedGames), 22 backsidetable
 * (SettingsEntry), 23 filtertable (TokenEntry).
 * LocalDatabase: 13 backgrounds (KeyValue), 14 results (GameResult).
 * OfflineDatabase: 4 offlinefilter (ScoreRow), 5 offlinegame (ProgressRow), 7 offlinebackside
 * (GameSettingRow), 9 offlinecontent (DownloadRow), 10 offlinegamelang (ResourceRow),
 * 12 offlinetext (OfflineText).
 * AuditDatabase: 24 auditlog (PurchaseAuditEntry).
 */
public final class PropertyDao extends EntityInsertionAdapter<Object> {
    /**
     * Chosen by the caller and fixed for the adapter's life. It must be one of the cases below, or
     * both createQuery and bind throw. The same number means different tables here and in
     * QueryDao: 12 inserts into offlinetext here, but deletes from offlinegame there.
     */
    public final int kind;

    /**
     * Each table needs its own adapter, since the compiled statement belongs to the kind given
     * here. An unknown kind is not rejected at this point; it fails when Room first builds the
     * statement.
     */
    public PropertyDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Room builds the statement from this string the first time the adapter is used and reuses it
     * for later inserts, so the result may depend on nothing but kind.
     */
    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 4:
                return "INSERT OR REPLACE INTO `offlinefilter` (`filterLabel`,`languageCode`,`filterText`,`filterValue`) VALUES (?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `offlinegame` (`gameLabel`,`gameStatus`,`gameLanguages`,`gameColor`,`gameImages`,`gameStartLevel`,`gameEndLevel`,`filter1`,`filter2`,`filter3`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `offlinebackside` (`gameLabel`,`filterLabel`,`filterValue`,`sourceBackside`,`targetBackside`) VALUES (?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `offlinecontent` (`gameLabel`,`itemId`,`language`,`name`,`filter1Value`,`filter2Value`,`sourceContent`,`targetContent`,`description`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `offlinegamelang` (`gameLabel`,`gameLangCode`,`language`,`gameLangOrder`,`gameLangText`) VALUES (?,?,?,?,?)";
            case 12:
                return "INSERT OR REPLACE INTO `offlinetext` (`gameLabel`,`textType`,`languageCode`,`textString`) VALUES (?,?,?,?)";
            case 13:
                return "INSERT OR REPLACE INTO `backgrounds` (`backgroundCode`,`base64Code`) VALUES (?,?)";
            case 14:
                return "INSERT OR REPLACE INTO `results` (`gameCode`,`gameLevel`,`gameFilter`,`bestAttempt`,`bestHour`,`bestMinute`,`bestSecond`,`totalScore`) VALUES (?,?,?,?,?,?,?,?)";
            case 15:
                return "INSERT OR REPLACE INTO `generalupdatetable` (`service`,`key`,`value`) VALUES (?,?,?)";
            case 16:
                return "INSERT OR REPLACE INTO `currenttable` (`gameLabel`,`propertyLabel`,`propertySelection`) VALUES (?,?,?)";
            case 17:
                return "INSERT OR REPLACE INTO `gamelangupdatetable` (`gameLabel`,`timestamp`) VALUES (?,?)";
            case 18:
                return "INSERT OR REPLACE INTO `filterupdatetable` (`filter`,`key`,`value`) VALUES (?,?,?)";
            case 19:
                return "INSERT OR REPLACE INTO `gamalangtable` (`language`,`gameLabel`,`languageCode`,`languageName`,`timestamp`,`orderValue`) VALUES (?,?,?,?,?,?)";
            case 20:
                return "INSERT OR REPLACE INTO `gametimestable` (`gameLabel`,`gameLevel`,`gameEasy`,`gameMid`,`gameHard`,`gameSingle`) VALUES (?,?,?,?,?,?)";
            case 21:
                return "INSERT OR REPLACE INTO `gametable` (`gameIndex`,`timestamp`,`gameOrder`,`gameLabel`,`gameName`,`gameHints`,`gameImages`,`gameColor`,`gameStartLevel`,`gameEndLevel`,`gameLanguages`,`filter1`,`filter1Name`,`filter2`,`filter2Name`,`filter3`,`filter3Name`,`gameExpires`,`gameBoxImage`,`gameBoxImageDark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 22:
                return "INSERT OR REPLACE INTO `backsidetable` (`gameLabel`,`languageCode`,`base64String`) VALUES (?,?,?)";
            case 23:
                return "INSERT OR REPLACE INTO `filtertable` (`filterLabel`,`languageCode`,`filterText`) VALUES (?,?,?)";
            // Unlike every other kind, auditlog uses a plain INSERT, so SQLite's default ABORT
            // applies. A row that clashes with a unique key of the table raises an error instead
            // of replacing the stored row; without a clash, each insert adds a new row.
            case 24:
                return "INSERT INTO `auditlog` (`userId`,`areaId`,`keyText`,`valueText`) VALUES (?,?,?,?)";
            // Kinds 0 to 3, 6, 8 and 11, and any kind above 24, land here.
            default:
                throw new IllegalStateException("No insert statement of kind " + this.kind);
        }
    }

    /**
     * Binds one row's fields to the placeholders in createQuery's order, counting from 1. Columns
     * are matched by position only, not by name: for kind 16, name, url and token go to gameLabel,
     * propertyLabel and propertySelection. value must be of the class the kind expects, or the
     * cast throws ClassCastException before anything is bound.
     */
    @Override
    protected void bind(SupportSQLiteStatement stmt, Object value) {
        switch (this.kind) {
            case 4: {
                ScoreRow row = (ScoreRow) value;
                text(stmt, 1, row.title);
                text(stmt, 2, row.kind);
                text(stmt, 3, row.content);
                number(stmt, 4, row.version);
                return;
            }
            // Ten placeholders: gameLabel as text, then six Integer fields at positions 2 to 7,
            // which line up with gameStatus through gameEndLevel, then the three filter columns as
            // text.
            case 5: {
                ProgressRow row = (ProgressRow) value;
                text(stmt, 1, row.name);
                number(stmt, 2, row.sizeA);
                number(stmt, 3, row.sizeB);
                number(stmt, 4, row.sizeC);
                number(stmt, 5, row.sizeD);
                number(stmt, 6, row.sizeE);
                number(stmt, 7, row.sizeF);
                text(stmt, 8, row.pathA);
                text(stmt, 9, row.pathB);
                text(stmt, 10, row.pathC);
                return;
            }
            case 7: {
                GameSettingRow row = (GameSettingRow) value;
                text(stmt, 1, row.gameLabel);
                text(stmt, 2, row.languageCode);
                text(stmt, 3, row.value);
                text(stmt, 4, row.type);
                text(stmt, 5, row.extra);
                return;
            }
            case 9: {
                DownloadRow row = (DownloadRow) value;
                text(stmt, 1, row.gameLabel);
                number(stmt, 2, row.itemId);
                text(stmt, 3, row.language);
                text(stmt, 4, row.name);
                number(stmt, 5, row.filter1Value);
                number(stmt, 6, row.filter2Value);
                text(stmt, 7, row.sourceContent);
                text(stmt, 8, row.targetContent);
                text(stmt, 9, row.description);
                return;
            }
            case 10: {
                ResourceRow row = (ResourceRow) value;
                text(stmt, 1, row.gameLabel);
                text(stmt, 2, row.gameLangCode);
                text(stmt, 3, row.language);
                number(stmt, 4, row.gameLangOrder);
                text(stmt, 5, row.gameLangText);
                return;
            }
            case 12: {
                OfflineText row = (OfflineText) value;
                text(stmt, 1, row.gameLabel);
                text(stmt, 2, row.textType);
                text(stmt, 3, row.languageCode);
                text(stmt, 4, row.textString);
                return;
            }
            case 13: {
                KeyValue row = (KeyValue) value;
                text(stmt, 1, row.key);
                text(stmt, 2, row.value);
                return;
            }
            // Positions follow the column list of results. A result with bestAttempt 3 and
            // bestMinute 12 binds 3 at index 4 and 12 at index 6, and a null bestHour becomes NULL
            // at index 5.
            case 14: {
                GameResult row = (GameResult) value;
                text(stmt, 1, row.gameCode);
                text(stmt, 2, row.gameLevel);
                text(stmt, 3, row.gameFilter);
                number(stmt, 4, row.bestAttempt);
                number(stmt, 5, row.bestHour);
                number(stmt, 6, row.bestMinute);
                number(stmt, 7, row.bestSecond);
                number(stmt, 8, row.totalScore);
                return;
            }
            case 15: {
                ServiceRecord row = (ServiceRecord) value;
                text(stmt, 1, row.service);
                text(stmt, 2, row.key);
                text(stmt, 3, row.value);
                return;
            }
            case 16: {
                ConfigEntry row = (ConfigEntry) value;
                text(stmt, 1, row.name);
                text(stmt, 2, row.url);
                text(stmt, 3, row.token);
                return;
            }
            case 17: {
                PairEntry row = (PairEntry) value;
                text(stmt, 1, row.key);
                text(stmt, 2, row.value);
                return;
            }
            case 18: {
                FilterRecord row = (FilterRecord) value;
                text(stmt, 1, row.filter);
                text(stmt, 2, row.key);
                text(stmt, 3, row.value);
                return;
            }
            case 19: {
                AccountEntry row = (AccountEntry) value;
                text(stmt, 1, row.title);
                text(stmt, 2, row.subtitle);
                text(stmt, 3, row.author);
                text(stmt, 4, row.description);
                text(stmt, 5, row.imageUrl);
                number(stmt, 6, row.sortOrder);
                return;
            }
            case 20: {
                GameTime row = (GameTime) value;
                text(stmt, 1, row.gameLabel);
                number(stmt, 2, row.gameLevel);
                number(stmt, 3, row.gameEasy);
                number(stmt, 4, row.gameMid);
                number(stmt, 5, row.gameHard);
                number(stmt, 6, row.gameSingle);
                return;
            }
            // The widest statement, with twenty columns. Only ordering (gameOrder, index 3) and
            // gameLanguages (index 11) are bound as numbers; every other field, including index
            // and counter, is bound as text.
            case 21: {
                SavedGames row = (SavedGames) value;
                text(stmt, 1, row.index);
                text(stmt, 2, row.counter);
                number(stmt, 3, row.ordering);
                text(stmt, 4, row.gameLabel);
                text(stmt, 5, row.gameName);
                text(stmt, 6, row.gameHints);
                text(stmt, 7, row.gameImages);
                text(stmt, 8, row.gameColor);
                text(stmt, 9, row.gameStartLevel);
                text(stmt, 10, row.gameEndLevel);
                number(stmt, 11, row.gameLanguages);
                text(stmt, 12, row.filter1);
                text(stmt, 13, row.filter1Name);
                text(stmt, 14, row.filter2);
                text(stmt, 15, row.filter2Name);
                text(stmt, 16, row.filter3);
                text(stmt, 17, row.filter3Name);
                text(stmt, 18, row.gameExpires);
                text(stmt, 19, row.gameBox);
                text(stmt, 20, row.gameBoxDark);
                return;
            }
            case 22: {
                SettingsEntry row = (SettingsEntry) value;
                text(stmt, 1, row.name);
                text(stmt, 2, row.url);
                text(stmt, 3, row.token);
                return;
            }
            case 23: {
                TokenEntry row = (TokenEntry) value;
                text(stmt, 1, row.name);
                text(stmt, 2, row.url);
                text(stmt, 3, row.token);
                return;
            }
            case 24: {
                PurchaseAuditEntry row = (PurchaseAuditEntry) value;
                text(stmt, 1, row.userId);
                text(stmt, 2, row.areaId);
                text(stmt, 3, row.keyText);
                text(stmt, 4, row.valueText);
                return;
            }
            // Same guard as in createQuery. For such a kind createQuery has already thrown,
            // because Room builds the statement before it binds any row.
            default:
                throw new IllegalStateException("No insert statement of kind " + this.kind);
        }
    }

    /**
     * A null field binds SQL NULL, because the platform's bindString does not accept null; any
     * other string is stored as given.
     */
    private static void text(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Takes a boxed Integer so that a missing value can become NULL. Other values widen to long
     * for bindLong, the only integer binding, so every int from -2147483648 to 2147483647 is
     * stored unchanged.
     */
    private static void number(SupportSQLiteStatement stmt, int index, Integer value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value.longValue());
        }
    }
}
