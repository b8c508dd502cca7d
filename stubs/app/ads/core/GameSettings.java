// Stand-in for Google Mobile Ads' interstitial background settings (named app.ads.core.GameSettings
// here).
package app.ads.core;

public final class GameSettings {
    public boolean blurEnabled;
    public float blurRadius;
    public Integer imageKey;
}
