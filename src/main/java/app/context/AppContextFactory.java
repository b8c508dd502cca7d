/*
 * Builds a new AppContext on every zzb() call by pulling a Context and a ClientConfig from the two
 * stored providers.
 */
package app.context;

import android.content.Context;

import clientconfig.ClientConfig;

import com.google.android.gms.internal.ads.zzciq;
import com.google.android.gms.internal.ads.zzcjc;
import com.google.android.gms.internal.ads.zzhiv;
import com.google.android.gms.internal.ads.zzhjm;

public final class AppContextFactory implements zzhiv {
    public final zzhjm contextProvider;
    public final zzhjm configProvider;

    public AppContextFactory(zzciq contextProvider, zzcjc configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object zzb() {
        // Both casts throw ClassCastException if a provider returns some other type; nothing is
        // cached, so each call makes a new AppContext.
        Context context = (Context) this.contextProvider.zzb();
        ClientConfig clientConfig = (ClientConfig) this.configProvider.zzb();
        return new AppContext(context, clientConfig);
    }
}
