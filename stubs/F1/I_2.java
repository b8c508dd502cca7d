// Stand-in for Glide's SourceGenerator (shrunk to F1.I_2): a=the decode helper (p=its disk cache
// strategy), b=the callback, e=the data to cache, f=the active load, w=the key of the data cache.
package F1;

import app.cache.data.DataCacheKey;
import app.cache.data.GameController;
import app.cache.data.FetcherCallback;

import com.bumptech.glide.load.model.ModelLoader;

public final class I_2 {
    public final GameController a;
    public final FetcherCallback b;
    public Object e;
    public volatile ModelLoader.LoadData f;
    public DataCacheKey w;

    public I_2(GameController helper, FetcherCallback callback) {
        this.a = helper;
        this.b = callback;
    }
}
