// Stand-in for AppCompat's drawable manager (AppCompatDrawableManager with its ResourceManagerInternal,
// both internal): one shared instance that loads drawables through AppCompatResources and tints a
// compound drawable from a TintInfo. It knows no built-in tints, so getTintList answers null.
package text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintInfo;

public final class ResourceManager {
    private static ResourceManager instance;

    public final Lookup resourceLookup = new Lookup();

    public static synchronized ResourceManager get() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static void tintDrawable(Drawable drawable, TintInfo info, int[] state) {
        if (info.mHasTintList || info.mHasTintMode) {
            final ColorStateList tint = info.mHasTintList ? info.mTintList : null;
            final PorterDuff.Mode mode = info.mHasTintMode ? info.mTintMode : PorterDuff.Mode.SRC_IN;
            drawable.setColorFilter(tint == null ? null
                    : new PorterDuffColorFilter(tint.getColorForState(state, tint.getDefaultColor()), mode));
        } else {
            drawable.clearColorFilter();
        }
    }

    public static final class Lookup {
        public ColorStateList getTintList(Context context, int resId) {
            return null;
        }

        public Drawable getDrawable(Context context, int resId, boolean known) {
            return AppCompatResources.getDrawable(context, resId);
        }
    }
}
