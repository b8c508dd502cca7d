/*
 * Receives a started fetch's outcome, either its data with fetcher, source and keys or its
 * exception, and takes requests to be rescheduled.
 */
package app.cache.data;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface FetcherCallback {
    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key alternateKey);

    void onDataFetcherFailed(Key sourceKey, Exception e, DataFetcher fetcher, DataSource dataSource);

    void reschedule();
}
