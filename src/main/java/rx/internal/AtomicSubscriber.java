package rx.internal;

import Y6.e;

import java.util.concurrent.atomic.AtomicReference;

import logging.Analytics;

public final class AtomicSubscriber extends AtomicReference implements V6.b_2, X6.b_2
{
    private static final long serialVersionUID = -7545121636549663526L;

    public AtomicSubscriber() {
    }

    /**
     * Marks itself DISPOSED before reporting. The error goes to Analytics and is not rethrown.
     */
    @Override
    public final void onError(final Throwable t) {
        this.lazySet(a7.a_2.DISPOSED);
        Analytics.reportError(new e(t));
    }

    @Override
    public final void b(final X6.b_2 disposable) {
        a7.a_2.e(this, disposable);
    }

    @Override
    public final void d() {
        a7.a_2.a(this);
    }

    /**
     * a() only marks DISPOSED.
     */
    @Override
    public final void a() {
        this.lazySet(a7.a_2.DISPOSED);
    }
}
