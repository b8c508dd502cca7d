package app.ixravan.ixravan.phonedatabase;

import a.a_2;

import app.ixravan.ixravan.IxravanApp;

import app.ixravan.data.ResultsHolder;
import app.ixravan.data.TaggedDispatcher;

import z0.l_2;
import z0.m_2;

public abstract class LocalDatabase extends m_2 {
    public static LocalDatabase instance;

    // Builds the shared instance once, guarded by a lock on the class.
    public static LocalDatabase getInstance() {
        if(instance == null) {
            synchronized(LocalDatabase.class) {
                // Checked again under the lock so two racing first callers cannot each build one.
                if(instance == null) {
                    // Changing this file name opens a different, empty database file.
                    l_2 builder = a_2.e(IxravanApp.instance, LocalDatabase.class, "wordmedatabase");
                    builder.l = false;
                    builder.m_3 = true;
                    instance = (LocalDatabase) builder.b();
                }
            }
        }
        return instance;
    }

    public abstract TaggedDispatcher backgroundDao();

    public abstract ResultsHolder gameSettingsDao();
}
