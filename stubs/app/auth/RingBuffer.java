// Stand-in for Kotlin's internal kotlin.collections.RingBuffer: a fixed-capacity circular list
// read through app.auth.RingBufferIterator.
package app.auth;

import java.util.AbstractList;
import java.util.Iterator;

public final class RingBuffer extends AbstractList {
    public final Object[] elements;
    public final int capacity;
    public int startIndex;
    public int filledSize;

    /**
     * Unlike Kotlin's RingBuffer, this stub never checks that filledSize lies between zero and the
     * array length.
     */
    public RingBuffer(Object[] elements, int filledSize) {
        this.elements = elements;
        this.capacity = elements.length;
        this.filledSize = filledSize;
    }

    @Override
    public int size() {
        return this.filledSize;
    }

    @Override
    public Object get(int index) {
        return this.elements[(this.startIndex + index) % this.capacity];
    }

    @Override
    public Iterator iterator() {
        return new RingBufferIterator(this);
    }
}
