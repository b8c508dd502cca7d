/*
 * Builds one of two objects, chosen by the type given at construction. Type 0 yields a
 * PreferenceWatcher built from the provider's Context, and any other type yields an
 * AdsSettingsProvider built from the provider's output.
 */
package app.ads.internal;

import android.content.Context;

import com.google.android.gms.internal.ads.zzciq;
import com.google.android.gms.internal.ads.zzdum;
import com.google.android.gms.internal.ads.zzhiv;
import com.google.android.gms.internal.ads.zzhje;
import com.google.android.gms.internal.ads.zzhjm;

import adsproviders.AdsSettingsProvider;

public final class ComponentFactory implements zzhiv {
    public final zzhjm provider;
    public final int type;

    public ComponentFactory(zzhje source, int type) {
        this.type = type;
        this.provider = source;
    }

    @Override
    public final Object zzb() {
        switch (type) {
            case 0:
                // Type 0 assumes the source is a zzciq; any other source type throws
                // ClassCastException at this cast.
                zzciq source = (zzciq) provider;
                Context context = (Context)source.zza();
                return new PreferenceWatcher(context);
            default:
                zzdum timestampProvider = (zzdum) provider.zzb();
                return new AdsSettingsProvider(timestampProvider);
        }
    }
}
