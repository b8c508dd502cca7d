package app.ixravan.work;

import kotlin.jvm.internal.Intrinsics;

import workdata.ProgressData;

/**
 * Pairs a work spec id with its progress; both must be non-null.
 */
public final class WorkProgress {
    public final ProgressData progress;
    public final String workSpecId;

    public WorkProgress(String workSpecId, ProgressData progress) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
