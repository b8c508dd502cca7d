// Stand-in for a Facebook SDK callback interface that the app's merged ServiceCallbacks
// implements; the stand-in SDK never calls it.
package graph;

public interface GraphListener {
}
