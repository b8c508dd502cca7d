package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;

/**
 * The auditlog table's DAO. AuditDatabase_Impl sets the three fields: the database, the insert
 * adapter for PurchaseAuditEntry rows and the statement that clears the table.
 */
public final class AuditDao {
    public RoomDatabase database;
    public PropertyDao adapter;
    public QueryDao statement;

    /**
     * Reads every audit row, oldest first, then clears the table. Callers run it inside a
     * transaction, so rows written in between are not lost.
     */
    public static ArrayList getAllEntries(AuditDao dao) {
        RoomDatabase db = dao.database;
        db.assertNotSuspendingTransaction();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from auditlog order by id", 0);
        ArrayList list;
        Cursor cursor = db.query(query, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int areaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "areaId");
            int keyTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keyText");
            int valueTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "valueText");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                PurchaseAuditEntry entry = new PurchaseAuditEntry();
                entry.userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                entry.areaId = cursor.isNull(areaIdIndex) ? null : cursor.getString(areaIdIndex);
                entry.keyText = cursor.isNull(keyTextIndex) ? null : cursor.getString(keyTextIndex);
                entry.valueText = cursor.isNull(valueTextIndex) ? null : cursor.getString(valueTextIndex);
                list.add(entry);
            }
        } finally {
            cursor.close();
            query.release();
        }
        SupportSQLiteStatement clear = dao.statement.acquire();
        try {
            clear.executeUpdateDelete();
        } finally {
            dao.statement.release(clear);
        }
        return list;
    }
}
