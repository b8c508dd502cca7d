// Stand-in for Material Components' MaterialResources.getColorStateList: the color state list at
// the given index of the styled attributes.
package support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class ColorResources {
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return attributes.getColorStateList(index);
    }
}
