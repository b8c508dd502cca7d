// Stand-in for Glide's ActiveResources.ResourceWeakReference (package-private): a weak reference
// to an active resource with its key and, while it may go back to the cache, the resource it wraps.
package app.cache.data;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ActivityPlayerBinding extends WeakReference<KeyedResource> {
    public final Key key;
    public final boolean isCacheable;
    public Resource resource;

    public ActivityPlayerBinding(Key key, KeyedResource referent, ReferenceQueue queue, boolean retentionAllowed) {
        super(referent, queue);
        this.key = key;
        this.isCacheable = referent.isMemoryCacheable && retentionAllowed;
        this.resource = isCacheable ? referent.resource : null;
    }
}
