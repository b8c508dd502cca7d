// Stand-in for the type of the Facebook SDK tracking manager's static state (TrackingHolder.state).
package support;

public final class TrackingState {
}
