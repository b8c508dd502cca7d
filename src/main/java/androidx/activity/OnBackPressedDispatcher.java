/*
 * Keeps an ordered list of back callbacks, sends a back press to the last enabled one or else to a
 * fallback Runnable, and mirrors whether any callback is enabled into a platform
 * OnBackInvokedDispatcher registration. Registering through a() sets the callback's c hook to
 * re-run updateEnabledCallbacks. updateEnabledCallbacks caches the any-enabled result in g and
 * calls c() only when that result flips on API 33 and up. c() uses f so the platform callback is
 * never registered or unregistered twice in a row.
 */
package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.I_2;
import androidx.fragment.app.z_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class OnBackPressedDispatcher {
    public z_2 c;
    public OnBackInvokedDispatcher e;
    public OnBackInvokedCallback d;
    /**
     * Cached result of the last enabled scan; the next scan is compared with it so the platform is
     * touched only on a change.
     */
    public boolean g;
    public final t7.g_2 b = new t7.g_2();
    public final Runnable a;
    /**
     * Whether d is currently registered with e, as tracked by c().
     */
    public boolean f;

    public OnBackPressedDispatcher(Runnable runnable) {
        this.a = runnable;
        // Below API 33 d stays null, which makes c() return at its null check.
        if (Build.VERSION.SDK_INT >= 33) {
            this.d = Build.VERSION.SDK_INT >= 34 ? s_2.a.a(new n_2(this, 0), new n_2(this, 1), new o_2(this, 0), new o_2(this, 1)) : q_2.a.a(new o_2(this, 2));
        }
    }

    public final void a(androidx.lifecycle.r_2 owner, z_2 onBackPressedCallback) {
        G7.i.e(onBackPressedCallback, "onBackPressedCallback");
        androidx.lifecycle.t_2 lifecycle = owner.h();
        // A destroyed owner gets nothing added and no update.
        if (lifecycle.c == androidx.lifecycle.m_2.DESTROYED) {
            return;
        }
        onBackPressedCallback.b.add(new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback));
        updateEnabledCallbacks();
        // Function reference (kind 0) that calls updateEnabledCallbacks on this dispatcher when
        // invoked.
        onBackPressedCallback.c = new u_2(0, this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 0);
    }

    // Dispatches to the most recently added enabled callback, or runs the fallback if none is enabled.
    public final void b() {
        Object next;
        t7.g_2 callbacks = this.b;
        // Walking backward checks later entries first: with [A enabled, B disabled, C enabled], C
        // is chosen.
        ListIterator listIterator = callbacks.listIterator(callbacks.b());
        while (true) {
            if (!listIterator.hasPrevious()) {
                next = null;
                break;
            } else {
                next = listIterator.previous();
                if (((z_2) next).a) {
                    break;
                }
            }
        }
        z_2 onBackPressedCallback = (z_2) next;
        // c is cleared whether or not an enabled callback was found.
        this.c = null;
        if (onBackPressedCallback == null) {
            Runnable runnable = this.a;
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        I_2 manager = onBackPressedCallback.d;
        // The chosen callback's d object handles the press: x(true) runs first, then M() if its
        // h_2.a flag is set, else g.b().
        manager.x(true);
        if (manager.h_2.a) {
            manager.M();
        } else {
            manager.g.b();
        }
    }

    public final void c(boolean enable) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.e;
        OnBackInvokedCallback onBackInvokedCallback = this.d;
        if (onBackInvokedDispatcher == null || onBackInvokedCallback == null) {
            return;
        }
        q_2 registrar = q_2.a;
        // Enabling while unregistered registers at priority 0; disabling while registered
        // unregisters; repeating the current state does nothing.
        if (enable && !this.f) {
            registrar.b(onBackInvokedDispatcher, 0, onBackInvokedCallback);
            this.f = true;
        } else {
            if (enable || !this.f) {
                return;
            }
            registrar.c(onBackInvokedDispatcher, onBackInvokedCallback);
            this.f = false;
        }
    }

    // Recomputes whether any callback is enabled and updates the system registration when that changes.
    public final void updateEnabledCallbacks() {
        boolean enabled = this.g;
        t7.g_2 callbacks = this.b;
        boolean anyEnabled = false;
        if (!(callbacks instanceof Collection) || !callbacks.isEmpty()) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                if (((z_2) it.next()).a) {
                    anyEnabled = true;
                    break;
                }
            }
        }
        this.g = anyEnabled;
        boolean z = this.g;
        // Example: g was false and one callback is now enabled, so g becomes true and c(true)
        // registers; a later scan with the same result returns here.
        if (z == enabled || Build.VERSION.SDK_INT < 33) {
            return;
        }
        c(z);
    }
}
