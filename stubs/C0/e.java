// Stand-in for androidx.savedstate.SavedStateRegistry's internal state, as app.restore's
// controller reads it: attached/restored flags, the restored bundle, the save-allowed flag and the
// providers by key.
package C0;

import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.savedstate.SavedStateRegistry;

public final class e {
    public boolean attached;
    public boolean restored;
    public Bundle restoredState;
    public boolean allowingSave = true;
    public SafeIterableMap components = new SafeIterableMap();

    public void registerProvider(String key, SavedStateRegistry.SavedStateProvider provider) {
        if (components.putIfAbsent(key, provider) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
    }
}
