// Stand-in for a Google measurement (Firebase Analytics) config flag: retrying a failed trigger
// registration. The flag is off unless the config says otherwise.
package app.ixravan.core;

public final class FeatureFlags {
    public static final FeatureFlags RETRY_TRIGGERS = new FeatureFlags("retry_triggers", false);

    public final String name;
    public final boolean defaultValue;

    public FeatureFlags(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
