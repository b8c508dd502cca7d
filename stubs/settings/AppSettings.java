// Stand-in for the Facebook SDK's fetched app settings: only the flag initAnalytics reads.
package settings;

public class AppSettings {
    public boolean enabled;
}
