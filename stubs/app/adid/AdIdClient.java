// Stand-in for Google's AdvertisingIdClient (named app.adid.AdIdClient here): there is no
// advertising id, so it is never a debug-logging one.
package app.adid;

import android.content.Context;

import java.io.IOException;

import app.services.ServiceRepairableException;
import app.services.ServiceUnavailableException;

public final class AdIdClient {
    public static boolean isAdIdFakeForDebugLogging(Context context)
            throws IOException, ServiceUnavailableException, ServiceRepairableException {
        return false;
    }
}
