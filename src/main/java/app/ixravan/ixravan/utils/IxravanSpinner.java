/*
 * Thin AppCompatSpinner subclass that can be inflated from XML; its detach override only forwards
 * to the superclass.
 */
package app.ixravan.ixravan.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class IxravanSpinner extends AppCompatSpinner
{
    public IxravanSpinner(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
