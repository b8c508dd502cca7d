/*
 * Supplies the SQL for Room's shared delete statements, one instance per kind. Room compiles the
 * string once and hands out the same statement again whenever it is free. Callers therefore
 * acquire it, bind the game label and any language to the question marks, run it and release it.
 * Kinds without a WHERE clause empty the whole table.
 */
package app.ixravan.work;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The shared delete statements of the app's databases; kind picks the statement. Those ending in
 * "= ?" take the game label (kind 25 the game label, then the language) as their arguments.
 */
public final class QueryDao extends SharedSQLiteStatement {
    /**
     * Fixed at construction. The numbers differ from the ones PropertyDao uses for the same
     * tables: results is 14 there and 1 here.
     */
    public final int kind;

    public QueryDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 1:
                return "DELETE FROM `results`";
            case 3:
                return "DELETE FROM `currenttable`";
            case 4:
                return "DELETE FROM `gamelangupdatetable`";
            case 5:
                return "DELETE FROM `filterupdatetable`";
            case 6:
                return "DELETE FROM `generalupdatetable`";
            case 7:
                return "DELETE FROM `gametimestable`";
            case 8:
                return "DELETE FROM `gametable`";
            case 9:
                return "DELETE FROM `backsidetable`";
            case 10:
                return "DELETE FROM `filtertable`";
            case 11:
                return "DELETE FROM `auditlog`";
            case 12:
                return "DELETE FROM `offlinegame` WHERE `gameLabel` = ?";
            case 13:
                return "DELETE FROM `offlinefilter` WHERE `filterLabel` = ?";
            case 20:
                return "DELETE FROM `offlinebackside` WHERE `gameLabel` = ?";
            case 21:
                return "DELETE FROM `offlinecontent` WHERE `gameLabel` = ?";
            case 22:
                return "DELETE FROM `offlinegamelang` WHERE `gameLabel` = ?";
            case 24:
                return "DELETE FROM `offlinetext` WHERE `gameLabel` = ?";
            case 25:
                return "DELETE FROM `gamalangtable` WHERE `gameLabel` = ? AND `language` = ?";
            // Kinds 0, 2, 14 to 19 and 23, and any kind above 25, have no statement and throw when
            // Room first builds it.
            default:
                throw new IllegalStateException("No statement of kind " + this.kind);
        }
    }
}
