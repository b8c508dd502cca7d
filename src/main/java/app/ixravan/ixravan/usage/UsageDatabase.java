package app.ixravan.ixravan.usage;

import z0.m_2;

/**
 * AuditDatabase.getInstance also locks on this class object.
 */
public abstract class UsageDatabase extends m_2
{
    public static UsageDatabase instance;
}
