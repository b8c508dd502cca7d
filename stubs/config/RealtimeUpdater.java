// Stand-in for Firebase Remote Config's realtime HTTP client (internal): it keeps the listener set
// it is given and opens no connection, so no update ever arrives.
package config;

import android.content.Context;

import ids.IdSource;
import platform.ContextHolder;

import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

public class RealtimeUpdater {
    public final LinkedHashSet listeners;

    public RealtimeUpdater(ContextHolder app, IdSource installations, ConfigFetcher fetcher, ConfigCache cache, Context context, String namespace, LinkedHashSet listeners, ConfigMetadata metadata, ScheduledExecutorService executor) {
        this.listeners = listeners;
    }
}
