// Stand-in for the handler that OfflineDataHelper.attach(Event) hands its event on to; its
// library can't be told from its one use.
package handlers;

import events.Event;

public interface EventHandler {
    void attach(Event event);
}
