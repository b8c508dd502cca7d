// Stand-in for Google Mobile Ads' settings store (named app.ads.internal.SettingsWriter here).
package app.ads.internal;

public final class SettingsWriter {
    public void setUpToDate(boolean upToDate) {
    }
}
