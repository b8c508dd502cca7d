/*
 * Hands out a new Service from every zzb() call and keeps no state.
 */
package app.context;

import com.google.android.gms.internal.ads.zzhiv;

public final class ServiceFactory implements zzhiv {
    @Override
    public final Object zzb() {
        return new Service();
    }
}
