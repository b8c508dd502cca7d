// Stand-in for the Facebook SDK's UserSettingsManager (shrunk to com.facebook.E_2): initializing
// only marks it initialized, and every setting the app asks for is off, so no events are logged.
package com.facebook;

import java.util.concurrent.atomic.AtomicBoolean;

public final class E_2 {
    /** isInitialized */
    public static final AtomicBoolean a = new AtomicBoolean(false);

    /** The instance whose setting a() is read. */
    public static final E_2 f = new E_2();

    /** initializeIfNotInitialized */
    public static void e() {
        a.set(true);
    }

    /** A setting that gates event forwarding: off. */
    public static boolean c() {
        return false;
    }

    /** A setting that gates automatic event tracking: off. */
    public boolean a() {
        return false;
    }
}
