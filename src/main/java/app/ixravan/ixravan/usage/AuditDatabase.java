package app.ixravan.ixravan.usage;

import a.a_2;

import app.ixravan.ixravan.IxravanApp;

import dao.AuditDao;

import z0.l_2;
import z0.m_2;

public abstract class AuditDatabase extends m_2
{
    public static AuditDatabase instance;
    
    public abstract AuditDao getAuditDao();
    
    /**
     * Creates the database on first call. The second null check under the lock keeps two racing
     * threads from both building it. The lock is UsageDatabase's class object.
     */
    public static AuditDatabase getInstance()
    {
        if (AuditDatabase.instance == null) {
            synchronized (UsageDatabase.class) {
                if (AuditDatabase.instance == null) {
                    final IxravanApp app = IxravanApp.instance;
                    // Creates the audit database under the file name wordmeauditdb.
                    final l_2 builder = a_2.e(app, AuditDatabase.class, "wordmeauditdb");
                    builder.l = false;
                    builder.m_3 = true;
                    AuditDatabase.instance = (AuditDatabase) builder.b();
                }
            }
        }
        return AuditDatabase.instance;
    }
}
