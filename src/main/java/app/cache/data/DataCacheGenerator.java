package app.cache.data;

import java.io.File;
import java.util.List;

/**
 * Goes through the cache keys in order. For each key that has a disk cache file, it tries that
 * file's loaders until one can start a fetch.
 */
public final class DataCacheGenerator implements Generator, D1.d_2 {
    public final List cacheKeys;
    public final GameController helper;
    public final FetcherCallback callback;
    /**
     * Starts at -1 so the first increment selects index 0.
     */
    public int sourceIndex = -1;
    public List loaders;
    public int loaderIndex;
    public File cacheFile;
    public C1.e sourceKey;
    public volatile J1.p_2 currentLoadData;

    public DataCacheGenerator(List cacheKeys, GameController helper, FetcherCallback cb) {
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = cb;
    }

    @Override
    public boolean startNext() {
        while(true) {
            // Try the remaining loaders of the current cache file before moving to the next key.
            if (this.loaders != null && this.loaderIndex < this.loaders.size()) {
                this.currentLoadData = null;

                boolean started = false;
                // A loader only counts if it returns data and a load path exists for that data's
                // class.
                while (!started && this.loaderIndex < this.loaders.size()) {
                    J1.q_2 loader = (J1.q_2)this.loaders.get(this.loaderIndex++);
                    this.currentLoadData = loader.a(this.cacheFile, this.helper.width, this.helper.height, this.helper.options);
                    if (this.currentLoadData != null && this.helper.loadPathFor(this.currentLoadData.c.a()) != null) {
                        this.currentLoadData.c.c(this.helper.priority, this);
                        started = true;
                    }
                }

                // Once a file with loaders is found, this call returns without moving on to the
                // next key, even when no loader started.
                return started;
            }

            // Keys with no cache file leave loaderIndex exhausted, so the loop goes straight on to
            // the next key.
            ++this.sourceIndex;
            if (this.sourceIndex >= this.cacheKeys.size()) {
                return false;
            }

            C1.e sourceId = (C1.e)this.cacheKeys.get(this.sourceIndex);
            DataCacheKey originalKey = new DataCacheKey(sourceId, this.helper.signature);
            this.cacheFile = this.helper.diskCacheProvider.a().c(originalKey);
            if (this.cacheFile != null) {
                this.sourceKey = sourceId;
                this.loaders = this.helper.context.b.f(this.cacheFile);
                this.loaderIndex = 0;
            }
        }
    }

    @Override
    public void cancel() {
        // The volatile field is read once, so the null check and the cancel both act on the same
        // load.
        J1.p_2 local = this.currentLoadData;
        if (local != null) {
            local.c.cancel();
        }

    }

    @Override
    public void e(Object data) {
        // sourceKey is passed as both the source key and the alternate key.
        this.callback.onDataFetcherReady(this.sourceKey, data, this.currentLoadData.c, 3, this.sourceKey);
    }

    @Override
    public void d(Exception e) {
        this.callback.onDataFetcherFailed(this.sourceKey, e, this.currentLoadData.c, 3);
    }
}
