// Stands in for the databinding-adapters library's generated mapper, which binds no layouts.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.a_2;
import androidx.databinding.e;

public class DataBinderMapperImpl extends a_2 {
    @Override
    public e b(View view, int layoutId) {
        return null;
    }

    @Override
    public e c(View[] views, int layoutId) {
        return null;
    }
}
