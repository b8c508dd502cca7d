// Stand-in for Material Components' MaterialShapeDrawable (its drawable state and its z update), under
// an invented name.
package views;

public class ViewHolder {
    public ViewState state = new ViewState();

    public void refresh() {
    }
}
