// Stand-in for a library interface that the merged RequestHelper implements (named
// markers.Marker here); no caller calls a member of it.
package markers;

public interface Marker {
}
