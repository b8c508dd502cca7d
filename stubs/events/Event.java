// Stand-in for the event type handed to handlers.EventHandler.attach (merged by the shrinker into
// OfflineDataHelper's ImageReader role); its library can't be told from its one use.
package events;

public interface Event {
}
