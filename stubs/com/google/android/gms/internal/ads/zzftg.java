// Stand-in for Google Mobile Ads' handler (zzftg): each message is dispatched through zza.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class zzftg extends Handler {
    public zzftg(Looper looper) {
        super(looper);
    }

    @Override
    public final void dispatchMessage(Message msg) {
        zza(msg);
    }

    public void zza(Message msg) {
        super.dispatchMessage(msg);
    }
}
