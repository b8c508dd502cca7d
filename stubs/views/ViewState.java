// Stand-in for Material Components' MaterialShapeDrawable state (elevation overlay provider and the
// parent's absolute elevation), under an invented name.
package views;

import outlines.ViewOutline;

public class ViewState {
    public ViewOutline outline;
    public float elevationOffset;
}
