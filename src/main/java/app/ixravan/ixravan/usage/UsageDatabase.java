/*
 * Abstract Room base for the usage log, holding a shared volatile instance slot.
 */
package app.ixravan.ixravan.usage;

import androidx.room.RoomDatabase;

public abstract class UsageDatabase extends RoomDatabase
{
    public static volatile UsageDatabase instance;
}
