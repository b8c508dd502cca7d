package app.cache.data;

/**
 * Receives the result or failure of a started data fetch.
 */
public interface FetcherCallback {
    void onDataFetcherReady(C1.e sourceKey, Object data, D1.e dataSource, int sequenceId, C1.e alternateKey);

    void onDataFetcherFailed(C1.e sourceKey, Exception e, D1.e dataSource, int sequenceId);

    void reschedule();
}
