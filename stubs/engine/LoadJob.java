// Stand-in for Glide's EngineJob (package-private): one load, run on the given executors, that
// reports to its listener and returns to its pool. The code only builds it.
package engine;

import androidx.core.util.Pools;

import app.cache.data.ResourceListener;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

public final class LoadJob {
    public final GlideExecutor diskCacheExecutor;
    public final GlideExecutor sourceExecutor;
    public final GlideExecutor sourceUnlimitedExecutor;
    public final GlideExecutor animationExecutor;
    public final JobListener listener;
    public final ResourceListener resourceListener;
    public final Pools.Pool pool;

    public LoadJob(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor,
            GlideExecutor animationExecutor, JobListener listener, ResourceListener resourceListener, Pools.Pool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.listener = listener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
