// Stands in for the merged mapper the data binding compiler generates for the app
// (MergedDataBinderMapper): it asks the app's mapper, app.ixravan.ixravan.DataBinderMapperImpl,
// and the mappers it depends on, in turn.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
    final List<a_2> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        add(new app.ixravan.ixravan.DataBinderMapperImpl());
    }

    void add(a_2 mapper) {
        mappers.add(mapper);
        for (Object dependency : mapper.a()) {
            add((a_2) dependency);
        }
    }

    @Override
    public e b(View view, int layoutId) {
        for (a_2 mapper : mappers) {
            e binding = mapper.b(view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public e c(View[] views, int layoutId) {
        for (a_2 mapper : mappers) {
            e binding = mapper.c(views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
