package app.ixravan.handlers;

import A0.a_2;
import E0.c_2;

/**
 * Variant 0 adds gameBoxImageDark. Any other variant adds gameExpires, then gameBoxImage. Each
 * ALTER fails if the column already exists, so each variant may run only once per database.
 */
public final class GameTableMigration extends a_2 {
    public final int variant;

    public GameTableMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public final void a(c_2 database) {
        switch (this.variant) {
            case 0:
                database.C("ALTER TABLE 'gametable' ADD COLUMN 'gameBoxImageDark' TEXT");
                return;
            default:
                database.C("ALTER TABLE 'gametable' ADD COLUMN 'gameExpires' TEXT");
                database.C("ALTER TABLE 'gametable' ADD COLUMN 'gameBoxImage' TEXT");
                return;
        }
    }
}
