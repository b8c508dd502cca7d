// Stand-in for AppCompat's text helper font callback (an anonymous ResourcesCompat.FontCallback):
// a font loaded later gets the helper's weight and is set on the text view while the load is
// still pending.
package text;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;

import app.ixravan.game.TextStyleHelper;

public final class FontCallback extends ResourcesCompat.FontCallback {
    public final TextStyleHelper helper;
    public final int fontWeight;
    public final int style;
    public final WeakReference<TextView> textViewRef;

    public FontCallback(TextStyleHelper helper, int fontWeight, int style, WeakReference<TextView> textViewRef) {
        this.helper = helper;
        this.fontWeight = fontWeight;
        this.style = style;
        this.textViewRef = textViewRef;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 28 && fontWeight != -1) {
            typeface = Typeface.create(typeface, fontWeight, (style & 2) != 0);
        }
        // vertical means a font load is pending in text mode
        if (helper.vertical) {
            helper.typeface = typeface;
            TextView textView = textViewRef.get();
            if (textView != null) {
                textView.setTypeface(typeface, helper.textStyle);
            }
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
    }
}
