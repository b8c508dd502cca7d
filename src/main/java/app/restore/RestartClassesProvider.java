/*
 * Gives a SavedStateRegistry a Bundle in one of two modes, chosen by kind. Mode 0 registers itself
 * on the given e under the Restarter key and saves its LinkedHashSet as a string list. Mode 1
 * wraps a MenuBaseActivity and returns a Bundle without entries.
 */
package app.restore;

import C0.e;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.savedstate.SavedStateRegistry;

import app.ixravan.listeners.MenuBaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class RestartClassesProvider implements SavedStateRegistry.SavedStateProvider {
    /**
     * Either 0 or 1, depending on the constructor; it picks the saveState branch and fixes the
     * runtime type of value.
     */
    public final int kind;
    public final Object value;


    public RestartClassesProvider(e registry) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(registry, "registry");
        // A LinkedHashSet keeps insertion order and drops duplicates, so each class name is saved
        // once, in the order it was added.
        this.value = new LinkedHashSet();
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    public RestartClassesProvider(MenuBaseActivity menuBaseActivity) {
        this.kind = 1;
        this.value = menuBaseActivity;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                Bundle bundle = new Bundle();
                // The set is copied because putStringArrayList needs an ArrayList; an empty set
                // still writes the key, with an empty list.
                bundle.putStringArrayList("classes_to_restore", new ArrayList(((LinkedHashSet) this.value)));
                return bundle;
            default:
                Bundle delegateBundle = new Bundle();
                ((AppCompatActivity) this.value).getDelegate().getClass();
                return delegateBundle;
        }
    }

}
