// Stands in for ConstraintLayout 2.x's ConstraintSet as the code reads it (constraintlayout 1.1.3
// has no such members): c = the constraints by view id, d(context, attrs, override) =
// fillFromAttributeList, which starts a Constraint from a tag's attributes.
package y;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class n_2 {
    public HashMap<Integer, i> c = new HashMap<>();

    public static i d(Context context, AttributeSet attrs, boolean override) {
        i constraint = new i();
        constraint.a = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1);
        return constraint;
    }
}
