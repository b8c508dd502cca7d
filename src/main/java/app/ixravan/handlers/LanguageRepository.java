package app.ixravan.handlers;

import F1.H_2;

import M6.L_2;
import M6.e1_2;

import android.database.Cursor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fields change type by role. The builder holds a String, a byte[] and a C2.d_2. The stream role
 * holds an H_2 and an e1_2, and the query role holds a RoomDatabase in backend.
 */
public final class LanguageRepository implements L_2 {
    public static LanguageRepository instance;
    public Object listeners;
    public Object store;
    public Object backend;

    /**
     * Arguments map out of order: first to backend, second to listeners, third to store.
     */
    public LanguageRepository(Method firstMethod, Method secondMethod, Method thirdMethod) {
        this.backend = firstMethod;
        this.listeners = secondMethod;
        this.store = thirdMethod;
    }

    public LanguageRepository(Runnable runnable) {
        this.listeners = new CopyOnWriteArrayList();
        this.store = new HashMap();
        this.backend = runnable;
    }

    @Override // M6.L_2
    public void B() {
        C0.f_2 operation = new C0.f_2(2, this, new M6.h(this, 0));
        ((H_2) this.backend).c(operation);
    }

    @Override // M6.L_2
    public void C(io.grpc.Decompressor decompressor) {
        ((e1_2) this.store).C(decompressor);
    }

    @Override // M6.L_2
    public void a(int count) {
        C0.f_2 operation = new C0.f_2(2, this, new L.a_2(count, 2, this));
        ((H_2) this.backend).c(operation);
    }

    @Override // M6.L_2
    public void b(int size) {
        ((e1_2) this.store).b = size;
    }

    /**
     * Example: with neither setter called, the message is "Missing required properties:
     * backendName priority". listeners is not checked.
     */
    public F2.i build() {
        String missing = this.backend == null ? " backendName" : "";
        if (this.store == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new F2.i((String) this.backend, (byte[]) this.listeners, (C2.d_2) this.store);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    @Override // M6.L_2
    public void close() {
        ((e1_2) this.store).I = true;
        ((H_2) this.backend).c(new C0.f_2(2, this, new M6.h(this, 1)));
    }

    public ArrayList loadLanguages(String language, String gameLabel) {
        // Binding 1 is gameLabel and 2 is language, matching placeholder order. A null binds SQL
        // NULL, which "= ?" never matches, so the result is empty.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("select * from gamalangtable where gameLabel = ? AND language = ?  order by orderValue", 2);
        if (gameLabel == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, gameLabel);
        }
        if (language == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, language);
        }
        androidx.room.RoomDatabase roomDatabase = (androidx.room.RoomDatabase) this.backend;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(query, null);
        try {
            int languageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int gameLabelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gameLabel");
            int languageCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
            int languageNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "languageName");
            int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int orderValueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "orderValue");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns map to differently named fields, e.g. language to title and timestamp to
                // imageUrl, read as text.
                AccountEntry accountEntry = new AccountEntry();
                accountEntry.title = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                accountEntry.subtitle = cursor.isNull(gameLabelIndex) ? null : cursor.getString(gameLabelIndex);
                accountEntry.author = cursor.isNull(languageCodeIndex) ? null : cursor.getString(languageCodeIndex);
                accountEntry.description = cursor.isNull(languageNameIndex) ? null : cursor.getString(languageNameIndex);
                accountEntry.imageUrl = cursor.isNull(timestampIndex) ? null : cursor.getString(timestampIndex);
                accountEntry.sortOrder = cursor.isNull(orderValueIndex) ? null : Integer.valueOf(cursor.getInt(orderValueIndex));
                arrayList.add(accountEntry);
            }
            return arrayList;
        } finally {
            // The cursor and query are released even when reading a row throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Rejecting null here means build reports backendName only when this was never called.
     */
    public void setBackendName(String name) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backend = name;
    }

    public void setPriority(C2.d_2 priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.store = priority;
    }

    @Override // M6.L_2
    public void p(M6.e buffer) {
        N6.r_2 readableBuffer;
        M6.i operation = new M6.i(this, new M6.f_2(0, this, readableBuffer = (N6.r_2) buffer), new M6.g_2(readableBuffer));
        ((H_2) this.backend).c(operation);
    }

    public LanguageRepository() {
    }
}
