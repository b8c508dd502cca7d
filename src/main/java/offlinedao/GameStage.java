/*
 * Reads and writes downloaded offline games through Room. insertGame and deleteByLabel each run
 * one write inside their own transaction, while loadAll maps every row of the query into a fresh
 * ProgressRow. The insert and delete helpers are built once in the constructor and reused by every
 * call. Each method first asserts that it is not inside a suspending transaction before it touches
 * the database.
 */
package offlinedao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.offline.ProgressRow;
import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;

/**
 * The offlinegame table's DAO: one row per downloaded offline game. ProgressRow carries the
 * columns: name gameLabel, sizeA gameStatus (the colour band), sizeB gameLanguages, sizeC
 * gameColor, sizeD gameImages, sizeE and sizeF the start and end level, pathA to pathC the
 * filter labels.
 */
public final class GameStage {
    /**
     * The Room database on which every method asserts its thread state and runs its transactions.
     */
    public final RoomDatabase database;
    public final PropertyDao insertAdapter;
    public final QueryDao deleteStatement;

    public GameStage(OfflineDatabase database) {
        this.database = database;
        this.insertAdapter = new PropertyDao(database, 5);
        // deleteByLabel borrows a statement from this helper on each call and hands it back in its
        // finally block.
        this.deleteStatement = new QueryDao(database, 12);
    }

    /** Stores a game, replacing the row of the same label. */
    public void insertGame(ProgressRow game) {
        // Room throws here if the caller is inside a suspending (coroutine) transaction on this
        // thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(game);
            // If insert throws, this line is skipped, so endTransaction rolls the write back and
            // nothing is kept.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Every downloaded game, in label order. */
    public ArrayList<ProgressRow> loadAll() {
        // The query takes no bind arguments and comes from Room's pool; it is released in the
        // finally block so the pool can reuse it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from offlinegame order by gameLabel", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            // Every index is looked up once by name before any row is read; a missing column
            // throws IllegalArgumentException here.
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameLabel");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameStatus");
            int languagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameLanguages");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameColor");
            int imagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameImages");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameStartLevel");
            int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameEndLevel");
            int filter1Index = CursorUtil.getColumnIndexOrThrow(cursor, "filter1");
            int filter2Index = CursorUtil.getColumnIndexOrThrow(cursor, "filter2");
            int filter3Index = CursorUtil.getColumnIndexOrThrow(cursor, "filter3");
            // The list is sized to the row count, so an empty table gives an empty list rather
            // than null.
            ArrayList<ProgressRow> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ProgressRow row = new ProgressRow();
                row.name = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                // A NULL column stays a null Integer instead of 0, so callers must check for null
                // before unboxing.
                row.sizeA = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
                row.sizeB = cursor.isNull(languagesIndex) ? null : Integer.valueOf(cursor.getInt(languagesIndex));
                row.sizeC = cursor.isNull(colorIndex) ? null : Integer.valueOf(cursor.getInt(colorIndex));
                row.sizeD = cursor.isNull(imagesIndex) ? null : Integer.valueOf(cursor.getInt(imagesIndex));
                row.sizeE = cursor.isNull(startIndex) ? null : Integer.valueOf(cursor.getInt(startIndex));
                row.sizeF = cursor.isNull(endIndex) ? null : Integer.valueOf(cursor.getInt(endIndex));
                row.pathA = cursor.isNull(filter1Index) ? null : cursor.getString(filter1Index);
                row.pathB = cursor.isNull(filter2Index) ? null : cursor.getString(filter2Index);
                row.pathC = cursor.isNull(filter3Index) ? null : cursor.getString(filter3Index);
                list.add(row);
            }
            return list;
        } finally {
            // The cursor is closed and the query released even when a column lookup or a row read
            // throws.
            cursor.close();
            query.release();
        }
    }

    /** Removes the game's row. */
    public void deleteByLabel(String gameLabel) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        // bindString does not take null, so a null label is bound as SQL NULL instead.
        if (gameLabel == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameLabel);
        }
        this.database.beginTransaction();
        try {
            // The count of deleted rows is ignored, so a label with no stored row removes nothing
            // and raises no error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is handed back after the transaction ends, even on failure, so the
            // next call can borrow it again.
            this.deleteStatement.release(statement);
        }
    }
}
