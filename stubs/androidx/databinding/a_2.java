// Stands in for AndroidX data binding's DataBinderMapper (databinding-runtime is not served):
// a() = collectDependencies, b(view, layoutId) / c(views, layoutId) = getDataBinder.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 {
    public List a() {
        return new ArrayList();
    }

    public abstract e b(View view, int layoutId);

    public abstract e c(View[] views, int layoutId);
}
