/*
 * Read-only iterator over a RingBuffer that walks its occupied slots from startIndex and wraps
 * around the end of the elements array. hasNext reads one element ahead into nextValue and records
 * that in state; next hands it out and resets state, so repeated hasNext calls never skip an
 * element.
 */
package app.auth;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RingBufferIterator implements Iterator {
   public BufferState state;
   public int remaining;
   public int head;
   public Object nextValue;
   public final RingBuffer buffer;

   public RingBufferIterator(RingBuffer buffer) {
      this.buffer = buffer;
      this.state = BufferState.NotReady;
      // Size and start index are captured once, and the walk uses these snapshots rather than the
      // buffer's live values.
      this.remaining = this.buffer.size();
      this.head = this.buffer.startIndex;
   }

   @Override
   public final boolean hasNext() {
      boolean result2;
      boolean result = true;
      if (this.state == BufferState.Failed) {
         throw new IllegalArgumentException("Failed requirement.".toString());
      } else {
         // Ordinal 0 answers true without reading, ordinal 2 answers false, and any other state
         // reads the next slot.
         int ordinal = this.state.ordinal();
         if (ordinal != 0) {
            if (ordinal == 2) {
               result2 = false;
            } else {
               // Set to Failed before reading, so an exception during the read leaves the iterator
               // failed and later calls throw.
               this.state = BufferState.Failed;
               if (this.remaining == 0) {
                  this.state = BufferState.Done;
               } else {
                  this.nextValue = this.buffer.elements[this.head];
                  this.state = BufferState.Ready;
                  // Wraps the index: with capacity 4, startIndex 3 and size 2, the reads are slots
                  // 3 and then 0.
                  this.head = (this.head + 1) % this.buffer.capacity;
                  --this.remaining;
               }

               if (this.state == BufferState.Ready) {
                  result2 = result;
               } else {
                  result2 = false;
               }
            }
         } else {
            result2 = true;
         }

         return result2;
      }
   }

   @Override
   public final Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         // Resetting state makes the following hasNext read a fresh slot.
         this.state = BufferState.NotReady;
         return this.nextValue;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
