// Stand-in for a library listener interface that the merged TaggedDispatcher implements (named
// subscribing.Listener here); no caller calls a member of it.
package subscribing;

public interface Listener {
}
