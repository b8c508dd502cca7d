package app.ixravan.ixravan.offline;

import a.a_2;

import app.ixravan.ixravan.IxravanApp;

import app.ixravan.offline.FilterStore;
import offlinedao.GameStage;
import app.ixravan.offline.OfflineDataHelper;
import app.ixravan.offline.OfflineGameHelper;
import offlinedao.ResultHandler;
import app.ixravan.offline.TaskBuilderHolder;

import z0.l_2;
import z0.m_2;

public abstract class OfflineDatabase extends m_2 {
    /**
     * Assigned once, inside the class lock; later calls return the same object.
     */
    public static OfflineDatabase instance;

    // Builds the shared instance once, guarded by a lock on the class.
    public static OfflineDatabase getInstance() {
        if(instance == null) {
            synchronized (OfflineDatabase.class) {
                // Checked again under the lock, since two threads can both pass the first check
                // before either builds.
                if (instance == null) {
                    // Changing this file name opens a different, empty database file.
                    l_2 builder = a_2.e(IxravanApp.instance, OfflineDatabase.class, "wordmeofflinedb");
                    builder.l = false;
                    builder.m_3 = true;
                    instance = (OfflineDatabase) builder.b();
                }
            }
        }
        return instance;
    }

    public abstract GameStage gameDao();

    public abstract OfflineDataHelper textDao();

    public abstract FilterStore filterDao();

    public abstract TaskBuilderHolder gameLangDao();

    public abstract OfflineGameHelper contentDao();

    public abstract ResultHandler backsideDao();
}
