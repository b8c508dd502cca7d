/*
 * Keeps the allowingSave field of the held e object in step with the observed owner's lifecycle.
 * ON_START sets it to true and ON_STOP sets it to false, and every other event leaves it
 * unchanged.
 */
package app.restore;

import C0.e;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStartStopObserver implements GenericLifecycleObserver {
    public final e owner;

    public LifecycleStartStopObserver(e savedStateRegistry) {
        this.owner = savedStateRegistry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        e owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            owner.allowingSave = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.allowingSave = false;
        }
    }
}
