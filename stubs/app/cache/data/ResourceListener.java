// Stand-in for Glide's EngineResource.ResourceListener (package-private): told when an active
// resource is released, so the engine can cache or recycle it.
package app.cache.data;

import com.bumptech.glide.load.Key;

public interface ResourceListener {
    void releaseResource(Key key, KeyedResource resource);
}
