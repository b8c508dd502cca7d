// Stands in for ConstraintLayout 2.x's ConstraintSet.Constraint: a = view id, b = PropertySet,
// c = Motion, d = Layout (a = isGuideline, h0 = helper type), e = Transform, f = custom attributes.
// Each part's a(context, attrs) is fillFromAttributeList.
package y;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class i {
    public int a;
    public Part b = new Part();
    public Part c = new Part();
    public Layout d = new Layout();
    public Part e = new Part();
    public HashMap<String, b_2> f = new HashMap<>();

    public static class Part {
        public void a(Context context, AttributeSet attrs) {
        }
    }

    public static class Layout extends Part {
        public boolean a;
        public int h0;
    }
}
