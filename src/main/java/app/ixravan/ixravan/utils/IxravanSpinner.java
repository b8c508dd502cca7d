package app.ixravan.ixravan.utils;

import android.content.Context;
import android.util.AttributeSet;

import l.N_2;

public class IxravanSpinner extends N_2
{
    public IxravanSpinner(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
