// Stand-in for Google Mobile Ads' launcher result receiver (named adoverlay.LaunchReceiver here).
package adoverlay;

public interface LaunchReceiver {
}
