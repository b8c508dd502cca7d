/*
 * Lazily builds one process-wide Room database for the audit log and returns that same instance on
 * every later call. The volatile field and the second null check under the lock stop concurrent
 * first callers from building two.
 */
package app.ixravan.ixravan.usage;

import androidx.room.Room;

import app.ixravan.ixravan.IxravanApp;

import dao.AuditDao;

import androidx.room.RoomDatabase;

public abstract class AuditDatabase extends RoomDatabase
{
    public static volatile AuditDatabase instance;
    
    public abstract AuditDao getAuditDao();
    
    public static AuditDatabase getInstance()
    {
        if (AuditDatabase.instance == null) {
            synchronized (UsageDatabase.class) {
                if (AuditDatabase.instance == null) {
                    final IxravanApp app = IxravanApp.instance;
                    final RoomDatabase.Builder<AuditDatabase> builder = Room.databaseBuilder(app, AuditDatabase.class, "wordmeauditdb");
                    // With no migration for a changed schema version, Room drops and recreates the
                    // tables, so stored rows are lost instead of the open failing.
                    builder.fallbackToDestructiveMigration();
                    AuditDatabase.instance = (AuditDatabase) builder.build();
                }
            }
        }
        return AuditDatabase.instance;
    }
}
