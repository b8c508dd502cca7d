/*
 * Sends one request to a fixed URL through a RequestSender. Its user agent is looked up once at
 * construction from the shared PrefsCacheManager, using the given context and path.
 */
package app.ads.internal;

import android.content.Context;

import adsutil.RequestSender;

public final class PingTask extends TaskBase {
    public final RequestSender pinger;
    public final String url;

    public PingTask(Context context, String path, String url) {
        String userAgent = adsruntime.AppGlobals.instance.prefsCacheManager.getUserAgent(context, path);
        this.pinger = new RequestSender(userAgent);
        this.url = url;
    }

    @Override
    public final void submit() {
        pinger.send(url);
    }
}
