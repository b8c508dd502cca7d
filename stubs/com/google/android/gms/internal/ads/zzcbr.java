// Stand-in for Google Mobile Ads' executors (zzcbr): each task runs on a new thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zzcbr {
    public static final Executor zze = task -> new Thread(task).start();
}
