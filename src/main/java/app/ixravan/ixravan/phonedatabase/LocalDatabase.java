/*
 * Declares the phone-side Room database with two data-access accessors. It keeps one process-wide
 * instance, built in the file "wordmedatabase" on the first getInstance() call.
 */
package app.ixravan.ixravan.phonedatabase;

import androidx.room.Room;

import app.ixravan.ixravan.IxravanApp;

import app.ixravan.data.ResultsHolder;
import app.ixravan.data.TaggedDispatcher;

import androidx.room.RoomDatabase;

public abstract class LocalDatabase extends RoomDatabase {
    public static volatile LocalDatabase instance;

    // Builds the shared instance once, guarded by a lock on the class.
    public static LocalDatabase getInstance() {
        if(instance == null) {
            synchronized(LocalDatabase.class) {
                if(instance == null) {
                    RoomDatabase.Builder<LocalDatabase> builder = Room.databaseBuilder(IxravanApp.instance, LocalDatabase.class, "wordmedatabase");
                    // On a schema version change with no registered migration, Room drops and
                    // recreates the tables, discarding stored backgrounds, settings and results.
                    builder.fallbackToDestructiveMigration();
                    instance = (LocalDatabase) builder.build();
                }
            }
        }
        return instance;
    }

    public abstract TaggedDispatcher backgroundDao();

    public abstract ResultsHolder gameSettingsDao();
}
