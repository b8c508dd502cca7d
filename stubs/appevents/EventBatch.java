// Stand-in for the Facebook SDK's SessionEventsState: the events of one key, kept in memory.
package appevents;

import java.util.List;

import attribution.AttributionInfo;

public final class EventBatch {
    public List events;
    public List inFlight;
    public AttributionInfo attribution;
    public String anonymousId;

    /** addEvent */
    public synchronized void addEvent(LoggedEvent event) {
        events.add(event);
    }
}
