// Stand-in for Material Components' ShapeAppearanceModel (builder from a style and an overlay), under
// an invented name.
package shape;

import android.content.Context;

public class ShapeAppearance {
    public static Builder builder(Context context, int shapeAppearanceResId, int overlayResId, Object defaultCornerSize) {
        return new Builder();
    }

    public static final class Builder {
        public ShapeAppearance build() {
            return new ShapeAppearance();
        }
    }
}
