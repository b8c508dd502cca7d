// Stand-in for the Google Mobile Ads overlay's owner interface (named ads.overlay.OverlayOwner
// here).
package ads.overlay;

public interface OverlayOwner {
}
