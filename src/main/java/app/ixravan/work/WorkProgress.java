/*
 * Pairs a work spec id with its progress Data. The constructor rejects null for either through
 * Kotlin's parameter checks, and both fields are final.
 */
package app.ixravan.work;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.Data;

public final class WorkProgress {
    public final Data progress;
    public final String workSpecId;

    public WorkProgress(String workSpecId, Data progress) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
