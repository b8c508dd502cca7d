// Stand-in under one shrunk name for two library pieces app.events.AndroidHelpers uses: Material
// Components' CornerTreatment (the base of the corner treatments createStrategy builds) and the
// Facebook SDK's RemoteServiceParametersHelper.buildEventsBundle (the SDK stand-in logs no events,
// so there is never a bundle to send).
package app.events;

import android.os.Bundle;

import java.util.List;

public class ActivityPlayerBinding {
    public static Bundle createBundle(String eventType, int applicationId, List events) {
        return null;
    }
}
