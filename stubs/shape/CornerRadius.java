// Stand-in for Material Components' AbsoluteCornerSize (a fixed corner size), under an invented name.
package shape;

public class CornerRadius {
    public final float size;

    public CornerRadius(float size) {
        this.size = size;
    }
}
