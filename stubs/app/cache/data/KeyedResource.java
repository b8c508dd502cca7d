// Stand-in for Glide's package-private EngineResource: a resource handed back to the engine
// together with its key and the listener told when it is released.
package app.cache.data;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public class KeyedResource implements Resource {
    public final Resource resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final Key key;
    public final Object listener;

    public KeyedResource(Resource resource, boolean isMemoryCacheable, boolean isRecyclable, Key key, Object listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public Class getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public Object get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public void recycle() {
        if (isRecyclable) {
            resource.recycle();
        }
    }
}
