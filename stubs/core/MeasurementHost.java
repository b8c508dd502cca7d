// Stand-in for Firebase Analytics' measurement service host (internal): its app id and app info,
// its clock, its logger, its config (every flag keeps its default), its session manager, whether
// measurement is enabled (it is not unless set), and the check that a component is set up.
package core;

import app.ixravan.core.FeatureFlags;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class MeasurementHost {
    public String appId;
    public SettingsWriter logger;
    public final Clock clock = DefaultClock.getInstance();
    public boolean enabled;
    public final Config config = new Config();
    private final AppInfo appInfo = new AppInfo();
    private final SessionManager sessionManager = new SessionManager();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public AppInfo appInfo() {
        return appInfo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SessionManager sessionManager() {
        return sessionManager;
    }

    public static class Config {
        public boolean isEnabled(String appId, FeatureFlags flag) {
            return flag.defaultValue;
        }
    }

    public class AppInfo {
        public String getAppId() {
            return appId;
        }
    }

    public static class SessionManager {
        public void resetSession() {
        }
    }
}
