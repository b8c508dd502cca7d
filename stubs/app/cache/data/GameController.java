// Stand-in for Glide's DecodeHelper (package-private): what one decode job shares with its cache
// generators (size, options, signature, priority, disk cache, strategy and load paths).
package app.cache.data;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.cache.DiskCache;

public final class GameController {
    public GlideContext context;
    public int width;
    public int height;
    public Options options;
    public Key signature;
    public Priority priority;
    public DiskCacheStrategy p;
    public Class resourceClass;
    public Class transcodeClass;
    public DiskCacheProvider diskCacheProvider;

    public LoadPath loadPathFor(Class dataClass) {
        return context.getRegistry().getLoadPath(dataClass, resourceClass, transcodeClass);
    }

    /** Stand-in for DecodeJob.DiskCacheProvider (package-private): a = the disk cache. */
    public interface DiskCacheProvider {
        DiskCache a();
    }
}
