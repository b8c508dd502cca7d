// Stand-in for the Facebook SDK's FeatureManager.Callback (told whether a feature is enabled),
// under the name the code uses.
package features;

public interface FeatureCallback {
    void onCompleted(boolean enabled);
}
