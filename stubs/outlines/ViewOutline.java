// Stand-in for Material Components' ElevationOverlayProvider (whether the theme's elevation overlay
// is on), under an invented name.
package outlines;

public class ViewOutline {
    public boolean enabled;
}
