/*
 * Room migration that adds nullable TEXT columns to gametable; variant picks which columns are
 * added for the version step passed to the constructor.
 */
package app.ixravan.handlers;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class GameTableMigration extends Migration {
    public final int variant;

    public GameTableMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        switch (this.variant) {
            case 0:
                database.execSQL("ALTER TABLE 'gametable' ADD COLUMN 'gameBoxImageDark' TEXT");
                return;
            // Any variant other than 0 adds these two columns; existing rows get NULL in each new
            // column.
            default:
                database.execSQL("ALTER TABLE 'gametable' ADD COLUMN 'gameExpires' TEXT");
                database.execSQL("ALTER TABLE 'gametable' ADD COLUMN 'gameBoxImage' TEXT");
                return;
        }
    }
}
