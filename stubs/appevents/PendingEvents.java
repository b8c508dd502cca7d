// Stand-in for the Facebook SDK's PersistedEvents: lists of events by key.
package appevents;

import java.util.HashMap;

public final class PendingEvents {
    public final HashMap eventsByKey = new HashMap();
}
