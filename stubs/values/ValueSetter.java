// Stand-in for Facebook's FeatureManager.Callback (onCompleted(enabled) named setCollectionEnabled
// here), implemented by AppCallbacks.
package values;

public interface ValueSetter {
    void setCollectionEnabled(boolean enabled);
}
