/*
 * Bundles an Android Context with its package name and the value of a ClientConfig, both read once
 * at construction.
 */
package app.context;

import android.content.Context;

import clientconfig.ClientConfig;

public final class AppContext {
    public final String packageName;
    public final String config;
    public final Context context;

    public AppContext(Context context, ClientConfig clientConfig) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.config = clientConfig.value;
    }
}
