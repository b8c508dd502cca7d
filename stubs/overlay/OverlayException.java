// Stand-in for Google Mobile Ads' overlay exception (named overlay.OverlayException here).
package overlay;

public final class OverlayException extends Exception {
    public OverlayException(String message) {
        super(message);
    }
}
