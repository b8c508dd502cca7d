/*
 * Base for fused queue subscriptions that keep their state in the atomic integer they extend.
 * offer always throws UnsupportedOperationException, so no caller can push a value through the
 * queue interface.
 */
package rx.internal;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractFuseableQueue extends AtomicInteger implements io.reactivex.internal.fuseable.QueueDisposable
{
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(final Object o) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
