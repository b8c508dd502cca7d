// Stand-in for Google Mobile Ads' AdLauncherIntentInfoParcel (named adoverlay.LauncherIntentInfo
// here).
package adoverlay;

public final class LauncherIntentInfo {
    public boolean preferActivity;
    public LaunchReceiver launchReceiver;
}
