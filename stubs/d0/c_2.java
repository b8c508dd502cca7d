// Stand-in for the suspend lambda of androidx.datastore.preferences PreferenceDataStore.updateData
// (internal): it hands the preferences and continuation to the caller's transform.
package d0;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class c_2 implements Function2 {
    public final Function2 a;
    public final Continuation b;

    public c_2(Function2 transform, Continuation continuation) {
        this.a = transform;
        this.b = continuation;
    }

    @Override
    public Object invoke(Object preferences, Object continuation) {
        return this.a.invoke(preferences, continuation);
    }
}
