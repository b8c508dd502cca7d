// Stand-in for Firebase Analytics' measurement service host (internal): its app id, its logger and
// the check that a component is set up before use.
package core;

public class MeasurementHost {
    public String appId;
    public SettingsWriter logger;

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
