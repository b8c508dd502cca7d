/*
 * Static Android helpers. They build a typed dynamic proxy, check array elements and index ranges,
 * unmarshall a parcelable from bytes, resolve theme colors and resource ids, and open the
 * messaging preferences. They also test whether a color is light and blend one color over another
 * with scaled alpha. The only state is the thread-local scratch array that isLightColor reuses.
 */
package app.util;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import N4.b_2;

import logging.DebugLog;

import app.ixravan.util.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public abstract class AndroidUtils
{
    public static Object createProxy(Class clazz, InvocationHandler invocationhandler)
    {
        // A null handler gives null instead of a proxy. Otherwise the proxy implements only clazz
        // and is defined in this class's class loader.
        if (invocationhandler == null)
        {
            return null;
        } else
        {
            return clazz.cast(Proxy.newProxyInstance(AndroidUtils.class.getClassLoader(), new Class[] {
                clazz
            }, invocationhandler));
        }
    }

    /**
     * Checks only the first i elements. With i = 3 and {a, null, c} it throws at index 1, and an i
     * larger than the array length throws ArrayIndexOutOfBoundsException.
     */
    public static void requireNonNullElements(int i, Object aobj[])
    {
        for (int j = 0; j < i; j++)
        {
            if (aobj[j] != null)
            {
                continue;
            }
            throw new NullPointerException(StringUtils.concat(j, "at index "));
        }
    }

    public static void checkFromToIndex(int i, int j, int k)
    {
        // Bounds are checked before order. (0, 5, 3) fails as out of bounds, (3, 2, 5) fails with
        // fromIndex > toIndex, and (2, 2, 5) passes as an empty range.
        if (i < 0 || j > k)
        {
            throw new IndexOutOfBoundsException(StringUtils.builder("fromIndex: ", i, ", toIndex: ", j, ", size: ").append(k).toString());
        }
        if (i > j)
        {
            throw new IllegalArgumentException(DebugLog.join(i, j, "fromIndex: ", " > toIndex: "));
        }
    }

    public static SafeParcelable unmarshall(byte abyte0[], Parcelable.Creator creator)
    {
        // The creator is checked before a parcel is obtained.
        Preconditions.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(abyte0, 0, abyte0.length);
        // Unmarshalling leaves the position at the end, so it is reset to 0 before the creator
        // reads.
        parcel.setDataPosition(0);
        SafeParcelable result = (SafeParcelable)creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    public static int resolveColor(Context context, int i, int j)
    {
        // An attribute that points to a resource is loaded as a color, and one with only raw data
        // uses that data. An unresolved attribute returns the default j.
        TypedValue typedvalue = b_2.g(context, i);
        Integer integer;
        if (typedvalue != null)
        {
            if (typedvalue.resourceId != 0)
            {
                integer = Integer.valueOf(ContextCompat.getColor(context, typedvalue.resourceId));
            } else
            {
                integer = Integer.valueOf(typedvalue.data);
            }
        } else
        {
            integer = null;
        }
        if (integer != null)
        {
            return integer.intValue();
        } else
        {
            return j;
        }
    }

    public static int resolveViewColor(View view, int i)
    {
        Context context = view.getContext();
        // There is no default here: the result is read straight away, resource id first, then raw
        // data.
        TypedValue typedvalue = b_2.i(view.getContext(), view.getClass().getCanonicalName(), i);
        if (typedvalue.resourceId != 0)
        {
            return ContextCompat.getColor(context, typedvalue.resourceId);
        } else
        {
            return typedvalue.data;
        }
    }

    public static SharedPreferences getMessagingPrefs(Context context)
    {
        // Uses the application context when there is one, otherwise the given context; mode 0 is
        // Context.MODE_PRIVATE.
        Context context1 = context.getApplicationContext();
        if (context1 == null)
        {
            context1 = context;
        }
        return context1.getSharedPreferences("com.google.firebase.messaging", 0);
    }

    public static boolean isLightColor(int i)
    {
        // The int 0 (fully transparent black) is reported as not light without any computing.
        // Elsewhere alpha is ignored, since only red, green and blue are read.
        if (i == 0)
        {
            return false;
        }
        ThreadLocal threadlocal = G.a_2.a;
        double ad[] = (double[])threadlocal.get();
        if (ad == null)
        {
            ad = new double[3];
            threadlocal.set(ad);
        }
        int j = Color.red(i);
        int k = Color.green(i);
        int l = Color.blue(i);
        if (ad.length != 3)
        {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // Each channel is linearized with the sRGB curve: values below 0.04045 are divided by
        // 12.92, and the rest become ((c + 0.055) / 1.055) raised to 2.4.
        double d1 = (double)j / 255D;
        if (d1 < 0.04045D)
        {
            d1 /= 12.92D;
        } else
        {
            d1 = Math.pow((d1 + 0.055D) / 1.055D, 2.4D);
        }
        double d2 = (double)k / 255D;
        if (d2 < 0.04045D)
        {
            d2 /= 12.92D;
        } else
        {
            d2 = Math.pow((d2 + 0.055D) / 1.055D, 2.4D);
        }
        double d3 = (double)l / 255D;
        if (d3 < 0.04045D)
        {
            d3 /= 12.92D;
        } else
        {
            d3 = Math.pow((d3 + 0.055D) / 1.055D, 2.4D);
        }
        // Converts linear RGB to CIE XYZ scaled to 0..100. Only Y, the relative luminance in
        // ad[1], decides the result.
        ad[0] = (0.1805D * d3 + (0.3576D * d2 + 0.4124D * d1)) * 100D;
        ad[1] = (0.0722D * d3 + (0.7152D * d2 + 0.2126D * d1)) * 100D;
        ad[2] = (d3 * 0.9505D + (d2 * 0.1192D + d1 * 0.0193D)) * 100D;
        // Light means luminance above half. White gives Y 100, or 1.0, so it is light. Mid gray
        // 0x808080 linearizes to about 0.216, so it is dark.
        return ad[1] / 100D > 0.5D;
    }

    public static int blendWithAlpha(float f, int i, int j)
    {
        // Scales j's own alpha by f, then composites j over i. With f = 0.5, an opaque j gets
        // alpha 128 (127.5 rounded) and lands about halfway over i.
        j = ColorUtils.setAlphaComponent(j, Math.round((float)Color.alpha(j) * f));
        return ColorUtils.compositeColors(j, i);
    }

    public static int resolveResourceId(Context context, int i)
    {
        // Looks up attribute i in the platform Animation_Activity style and returns -1 when that
        // style does not define it.
        TypedArray typedarray = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[] {
            i
        });
        int j = typedarray.getResourceId(0, -1);
        // The TypedArray is recycled once the id has been read.
        typedarray.recycle();
        return j;
    }

    public AndroidUtils()
    {
    }
}
