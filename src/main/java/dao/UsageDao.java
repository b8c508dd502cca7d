package dao;

import androidx.room.RoomDatabase;

/**
 * The usagelog table's DAO. UsageDatabase hands none out: the app only clears that table.
 */
public final class UsageDao {
    public RoomDatabase database;
}
