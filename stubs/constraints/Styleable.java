// Stand-in for ConstraintLayout 2.x's State styleable (ConstraintLayout 1.1.3 has none): index 0
// the state's id, index 1 the reference to the layout holding its constraints. 1.1.3's
// constraintSet attribute (a reference) takes the place of 2.x's constraints attribute.
package constraints;

public final class Styleable {
    public static final int[] attrs = {android.R.attr.id, androidx.constraintlayout.widget.R.attr.constraintSet};
}
