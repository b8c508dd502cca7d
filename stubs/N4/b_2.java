// Stands in for Material Components' MaterialAttributes (Material is not served): g = resolve,
// i = resolveTypedValueOrThrow.
package N4;

import android.content.Context;
import android.util.TypedValue;

public class b_2 {
    public static TypedValue g(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static TypedValue i(Context context, String component, int attr) {
        TypedValue value = g(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme.", component, context.getResources().getResourceName(attr)));
        }
        return value;
    }
}
