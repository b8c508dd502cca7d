/*
 * Completable observer that keeps its upstream Disposable in the AtomicReference it extends. The
 * subscription is set only once. Completion and error both overwrite the reference with DISPOSED
 * without disposing the upstream, and an error is wrapped in OnErrorNotImplementedException for
 * RxJavaPlugins.
 */
package rx.internal;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSubscriber extends AtomicReference implements CompletableObserver, Disposable
{
    private static final long serialVersionUID = -7545121636549663526L;

    public AtomicSubscriber() {
    }

    /**
     * Marks itself DISPOSED before reporting. The error goes to RxJavaPlugins and is not rethrown.
     */
    @Override
    public final void onError(final Throwable t) {
        this.lazySet(DisposableHelper.DISPOSED);
        RxJavaPlugins.onError(new OnErrorNotImplementedException(t));
    }

    @Override
    public final void onSubscribe(final Disposable disposable) {
        // setOnce refuses a second disposable: it disposes the new one and reports a protocol
        // violation, unless this observer is already disposed.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        // True after dispose, completion or error, since each of these leaves DISPOSED in the
        // reference.
        return this.get() == DisposableHelper.DISPOSED;
    }

    /**
     * onComplete() only marks DISPOSED.
     */
    @Override
    public final void onComplete() {
        this.lazySet(DisposableHelper.DISPOSED);
    }
}
