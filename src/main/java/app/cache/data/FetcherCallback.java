package app.cache.data;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Receives the result or failure of a started data fetch.
 */
public interface FetcherCallback {
    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher dataSource, int sequenceId, Key alternateKey);

    void onDataFetcherFailed(Key sourceKey, Exception e, DataFetcher dataSource, int sequenceId);

    void reschedule();
}
