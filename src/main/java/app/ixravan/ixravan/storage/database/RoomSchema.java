package app.ixravan.ixravan.storage.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The table definitions of the app's Room databases, written once and used both to create the
 * tables and to check an opened database against them. A column is given as "name|TYPE|pk",
 * where pk is its position in the primary key (0 when not part of it). Key columns are NOT
 * NULL; a lone INTEGER key counts up by itself.
 */
public final class RoomSchema {
    public final String table;
    public final String[] columns;

    public RoomSchema(String table, String... columns) {
        this.table = table;
        this.columns = columns;
    }

    /** Creates every table that does not exist yet. */
    public static void createAll(SupportSQLiteDatabase db, RoomSchema[] tables) {
        for (RoomSchema schema : tables) {
            db.execSQL(schema.createSql());
        }
    }

    /** Drops every table. */
    public static void dropAll(SupportSQLiteDatabase db, RoomSchema[] tables) {
        for (RoomSchema schema : tables) {
            db.execSQL("DROP TABLE IF EXISTS `" + schema.table + "`");
        }
    }

    /** Compares each table of the database with its definition; the first difference fails. */
    public static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, RoomSchema[] tables) {
        for (RoomSchema schema : tables) {
            TableInfo expected = schema.tableInfo();
            TableInfo existing = TableInfo.read(db, schema.table);
            if (!expected.equals(existing)) {
                return new RoomOpenHelper.ValidationResult(false, schema.table + "(" + schema.table + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    private int keyCount() {
        int count = 0;
        for (String column : this.columns) {
            if (Integer.parseInt(column.split("\\|")[2]) > 0) {
                count++;
            }
        }
        return count;
    }

    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(this.table).append("` (");
        String[] keys = new String[keyCount()];
        boolean autoKey = false;
        for (int i = 0; i < this.columns.length; i++) {
            String[] parts = this.columns[i].split("\\|");
            int keyPosition = Integer.parseInt(parts[2]);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('`').append(parts[0]).append("` ").append(parts[1]);
            if (keyPosition > 0) {
                if (keys.length == 1 && "INTEGER".equals(parts[1])) {
                    sql.append(" PRIMARY KEY AUTOINCREMENT");
                    autoKey = true;
                }
                sql.append(" NOT NULL");
                keys[keyPosition - 1] = parts[0];
            }
        }
        if (!autoKey && keys.length > 0) {
            sql.append(", PRIMARY KEY(");
            for (int i = 0; i < keys.length; i++) {
                sql.append(i > 0 ? ", `" : "`").append(keys[i]).append('`');
            }
            sql.append(')');
        }
        return sql.append(')').toString();
    }

    public TableInfo tableInfo() {
        HashMap<String, TableInfo.Column> map = new HashMap<>();
        for (String column : this.columns) {
            String[] parts = column.split("\\|");
            int keyPosition = Integer.parseInt(parts[2]);
            map.put(parts[0], new TableInfo.Column(parts[0], parts[1], keyPosition > 0, keyPosition, null, TableInfo.CREATED_FROM_ENTITY));
        }
        return new TableInfo(this.table, map, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    }
}
