// Stand-in for a Facebook SDK listener interface that the merged AppEventHandler implements (named
// FeatureListener here); no caller calls a member of it.
package features;

public interface FeatureListener {
}
