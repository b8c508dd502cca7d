// Stand-in for Google Mobile Ads' overlay session state (named ads.overlay.OverlayState here).
package ads.overlay;

public final class OverlayState {
    public String sessionId;
    public Object listener;
    public boolean active;
}
