/*
 * Holds at most one value for a fused observer and keeps its state in the inherited atomic
 * integer. poll hands out the value only while the state is 16, then drops it and moves to 32.
 * clear moves to 32 and drops the value without returning it.
 */
package rx.internal;

import io.reactivex.Observer;

public abstract class ValueQueueSubscription extends AbstractFuseableQueue
{
    private static final long serialVersionUID = -5502432239815349361L;
    public final Observer subscriber;
    public Object value;

    public ValueQueueSubscription(final Observer subscriber) {
        super();
        this.subscriber = subscriber;
    }

    @Override
    public final void clear() {
        this.lazySet(32);
        this.value = null;
    }

    @Override
    public final int requestFusion(final int n) {
        this.lazySet(8);
        // Returns 2 whatever mode n asks for, after setting the state to 8.
        return 2;
    }

    @Override
    public final boolean isEmpty() {
        // Every state but 16 reads as empty, even when value is set.
        return this.get() != 16;
    }

    @Override
    public final Object poll() {
        Object value = null;
        if (this.get() == 16) {
            value = this.value;
            this.value = null;
            this.lazySet(32);
        }
        return value;
    }
}
