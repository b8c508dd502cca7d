package app.restore;

import C0.e;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.l_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.r_2;

/**
 * Saving is allowed only between ON_START and ON_STOP; other events leave the flag unchanged.
 */
public final class LifecycleStartStopObserver implements p_2 {
    public final e owner;

    public LifecycleStartStopObserver(e savedStateRegistry) {
        this.owner = savedStateRegistry;
    }

    @Override
    public final void a(r_2 source, l_2 event) {
        e owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (event == l_2.ON_START) {
            owner.allowingSave = true;
        } else if (event == l_2.ON_STOP) {
            owner.allowingSave = false;
        }
    }
}
