package app.ixravan.ixravan.usage;

import D0.d_2;

import E0.c_2;

import O0.r_2;

import android.content.Context;

import dao.UsageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import z0.b_2;
import z0.i;
import z0.n_2;

public final class UsageDatabase_Impl extends UsageDatabase
{
    @Override
    public final void d() {
        this.a();
        final c_2 database = i().L();
        try {
            c();
            database.C("DELETE FROM `usagelog`");
            p();
        }
        finally {
            this.g();
            // A FULL WAL checkpoint copies the log back into the main database file. The cursor is
            // closed at once because only its side effect matters.
            database.V("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped whenever R() reports true.
            if (!database.R()) {
                database.C("VACUUM");
            }
        }
    }
    
    @Override
    public final d_2 f(final b_2 configuration) {
        final n_2 callback = new n_2(configuration, new r_2(this, 5), "72748dc433fb3573af42e6699a8f361f", "33cb1bb32141ad807b7a3fa02b290661");
        final Context context = configuration.a;
        return configuration.c.d(new D0.b_2(context, configuration.b, callback, false, false));
    }
    
    @Override
    public final i e() {
        // usagelog is the only table named here.
        return new i(this, new HashMap<Object, Object>(0), new HashMap<Object, Object>(0), "usagelog");
    }
    
    @Override
    public final List h(final LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }
    
    @Override
    public final Set j() {
        return new HashSet();
    }
    
    @Override
    public final Map k() {
        final HashMap<Class<UsageDao>, List<Class<Object>>> hashMap = new HashMap<Class<UsageDao>, List<Class<Object>>>();
        hashMap.put(UsageDao.class, Collections.emptyList());
        return hashMap;
    }
}
