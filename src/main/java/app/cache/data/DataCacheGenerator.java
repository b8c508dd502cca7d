/*
 * Finds data already stored in a disk cache for a list of source keys. Each key is combined with
 * helper.signature into a DataCacheKey and looked up, and for a cached file the registry's model
 * loaders are tried in order until one gives usable load data, whose fetcher starts with this
 * object as callback. Results reach the FetcherCallback tagged DATA_DISK_CACHE. Positions in keys
 * and loaders live in fields, so each startNext call resumes where the last one stopped.
 */
package app.cache.data;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.util.List;

public final class DataCacheGenerator implements Generator, DataFetcher.DataCallback {
    public final List cacheKeys;
    public final GameController helper;
    public final FetcherCallback callback;
    /**
     * Starts at -1 so the first increment selects key 0.
     */
    public int sourceIndex = -1;
    public List loaders;
    public int loaderIndex;
    public File cacheFile;
    public Key sourceKey;
    /**
     * Volatile so cancel, from whichever thread, sees the load data last assigned here.
     */
    public volatile ModelLoader.LoadData currentLoadData;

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
                while (!started && this.loaderIndex < this.loaders.size()) {
                    ModelLoader loader = (ModelLoader)this.loaders.get(this.loaderIndex++);
                    this.currentLoadData = loader.buildLoadData(this.cacheFile, this.helper.width, this.helper.height, this.helper.options);
                    // A loader may return null, and load data whose fetcher data class has no load
                    // path is skipped too.
                    if (this.currentLoadData != null && this.helper.loadPathFor(this.currentLoadData.fetcher.getDataClass()) != null) {
                        this.currentLoadData.fetcher.loadData(this.helper.priority, this);
                        started = true;
                    }
                }

                // False when none of the remaining loaders could start; loaderIndex then equals
                // the list size, so the next call moves on to the next key.
                return started;
            }

            ++this.sourceIndex;
            if (this.sourceIndex >= this.cacheKeys.size()) {
                return false;
            }

            Key sourceId = (Key)this.cacheKeys.get(this.sourceIndex);
            DataCacheKey originalKey = new DataCacheKey(sourceId, this.helper.signature);
            this.cacheFile = this.helper.diskCacheProvider.a().get(originalKey);
            // On a miss the loop just goes on to the next key.
            if (this.cacheFile != null) {
                this.sourceKey = sourceId;
                this.loaders = this.helper.context.getRegistry().getModelLoaders(this.cacheFile);
                this.loaderIndex = 0;
            }
        }
    }

    @Override
    public void cancel() {
        // Copied to a local so the null check and the cancel call use the same value.
        ModelLoader.LoadData local = this.currentLoadData;
        if (local != null) {
            local.fetcher.cancel();
        }

    }

    @Override
    public void onDataReady(Object data) {
        // sourceKey is passed as both the source key and the alternate key.
        this.callback.onDataFetcherReady(this.sourceKey, data, this.currentLoadData.fetcher, com.bumptech.glide.load.DataSource.DATA_DISK_CACHE, this.sourceKey);
    }

    @Override
    public void onLoadFailed(Exception e) {
        this.callback.onDataFetcherFailed(this.sourceKey, e, this.currentLoadData.fetcher, com.bumptech.glide.load.DataSource.DATA_DISK_CACHE);
    }
}
