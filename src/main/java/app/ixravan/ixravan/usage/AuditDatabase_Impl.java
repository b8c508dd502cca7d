package app.ixravan.ixravan.usage;

import D0.d_2;

import O0.r_2;

import W0.q_2;

import android.content.Context;

import dao.AuditDao;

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

/**
 * Keeps one lazily built AuditDao per database. Its tracked table set holds only auditlog.
 */
public final class AuditDatabase_Impl extends AuditDatabase
{
    public volatile AuditDao dao;
    
    @Override
    public final d_2 f(final b_2 configuration) {
        final n_2 callback = new n_2(configuration, new r_2(this, 4), "62389b7a0b719e0b4d719998876f50e7", "f834f34bccfe554e548f74ce52e06d28");
        final Context context = configuration.a;
        return configuration.c.d(new D0.b_2(context, configuration.b, callback, false, false));
    }
    
    @Override
    public final i e() {
        // auditlog is the only table named here.
        return new i(this, new HashMap<Object, Object>(0), new HashMap<Object, Object>(0), "auditlog");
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
        // AuditDao is listed with an empty list.
        final HashMap<Class<AuditDao>, List<Class<Object>>> hashMap = new HashMap<Class<AuditDao>, List<Class<Object>>>();
        hashMap.put(AuditDao.class, Collections.emptyList());
        return hashMap;
    }
    
    /**
     * The unlocked read of the volatile field serves every call after the first. The lock is taken
     * only while no DAO exists yet.
     */
    @Override
    public final AuditDao getAuditDao() {
        if (this.dao != null) {
            return this.dao;
        }
        AuditDao result;
        synchronized (this) {
            if (this.dao == null) {
                final AuditDao auditDao = new AuditDao();
                // The DAO is fully wired while still local and only then assigned to the volatile
                // field, so another thread never sees it half set up.
                auditDao.database = this;
                auditDao.adapter = new W0.b_2(this, 24);
                auditDao.statement = new q_2(this, 11);
                this.dao = auditDao;
            }
            result = this.dao;
        }
        return result;
    }
}
