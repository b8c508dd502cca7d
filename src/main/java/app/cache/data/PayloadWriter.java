/*
 * Fields are typed Object because each mode stores different things in them. The resource mode
 * keeps a HashMap, a ReferenceQueue and an executor; the stream mode keeps a tracer holder, a byte
 * array and Metadata. In the stream mode h must run before close, which fails without a buffered
 * message. In the resource mode cacheResource and onResourceReleased share the map under this
 * object's lock; e, f and flush leave all state untouched.
 */
package app.cache.data;

import io.grpc.Metadata;

import M6.f2_2;
import M6.h0_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// The no-argument constructor tracks resources by key through weak references;
// the other one buffers a single payload and hands it to the call on close.
public final class PayloadWriter implements h0_2 {
    public final Object entries;
    /**
     * Set by close; in the resource mode it is passed to each new map entry's constructor.
     */
    public boolean closed;
    public Object headers;
    public Object call;
    public Object payload;

    public PayloadWriter() {
        Executor executor = Executors.newSingleThreadExecutor(new ChallengeCheckListener());
        entries = new HashMap();
        payload = new ReferenceQueue();
        closed = false;
        headers = executor;
        // Submitted only after every field is assigned, so the task starts with the map and queue
        // in place.
        executor.execute(new A3.e(this, 2));
    }

    public PayloadWriter(M6.c_2 call, Metadata headers, f2_2 entries) {
        this.call = call;
        com.google.common.base.Preconditions.checkNotNull(headers, "headers");
        this.headers = headers;
        this.entries = entries;
    }

    /**
     * The replaced entry has its resource nulled and its reference cleared, so onResourceReleased
     * hands nothing on for it.
     */
    public synchronized void cacheResource(com.bumptech.glide.load.Key key, KeyedResource resource) {
        ActivityPlayerBinding removed = (ActivityPlayerBinding)((HashMap)this.entries).put(key, new ActivityPlayerBinding(key, resource, (ReferenceQueue) this.payload, this.closed));
        if (removed != null) {
            removed.resource = null;
            removed.clear();
        }

    }

    public void onResourceReleased(ActivityPlayerBinding resourceWeakReference) {
        com.bumptech.glide.load.engine.Resource released;
        synchronized(this) {
            HashMap hashMap = (HashMap)this.entries;
            hashMap.remove(resourceWeakReference.key);
            released = resourceWeakReference.resource;
            if (!resourceWeakReference.isCacheable || released == null) {
                return;
            }
        }

        // Runs after the synchronized block, so the listener is called without this object's lock
        // held.
        KeyedResource resource = new KeyedResource(released, true, false, resourceWeakReference.key, (ResourceListener)this.call);
        com.bumptech.glide.load.Key key = resourceWeakReference.key;
        ResourceListener engine = (ResourceListener)this.call;
        engine.releaseResource(key, resource);
    }

    /**
     * Fails with IllegalStateException unless h stored a message first. Afterwards both references
     * are dropped so the buffer can be collected.
     */
    @Override
    public void close() {
        this.closed = true;
        boolean hasMessage = this.payload != null;
        com.google.common.base.Preconditions.checkState(hasMessage, "Lack of request message. GET request is only supported for unary requests");
        ((netstream.OutboundStream)this.call).E.u((Metadata)this.headers, (byte[])this.payload);
        this.payload = null;
        this.headers = null;
    }

    @Override
    public h0_2 e(io.grpc.Compressor compressor) {
        return this;
    }

    @Override
    public void f(int numMessages) {
    }

    @Override
    public void flush() {
    }

    @Override
    public boolean g() {
        return this.closed;
    }

    /**
     * Allowed once per stream; the whole message is read into memory and an IOException is
     * rethrown unchecked. All sizes are the plain byte count, so a 120-byte message gives
     * outboundMessage(0), outboundMessageSent(0, 120, 120), outboundUncompressedSize(120) and
     * outboundWireSize(120) on each tracer, in that order.
     */
    @Override
    public void h(InputStream message) {
        com.google.common.base.Preconditions.checkState(this.payload == null, "writePayload should not be called multiple times");
        try {
            this.payload = com.google.common.io.ByteStreams.toByteArray(message);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }

        f2_2 stats = (f2_2)this.entries;
        for (io.grpc.StreamTracer tracer : stats.a) {
            tracer.outboundMessage(0);
        }

        long size = (long)((byte[])this.payload).length;
        long wireSize = (long)((byte[])this.payload).length;
        for (io.grpc.StreamTracer tracer : stats.a) {
            tracer.outboundMessageSent(0, size, wireSize);
        }

        long uncompressedSize = (long)((byte[])this.payload).length;
        for (io.grpc.StreamTracer tracer : stats.a) {
            tracer.outboundUncompressedSize(uncompressedSize);
        }

        size = (long)((byte[])this.payload).length;
        for (io.grpc.StreamTracer tracer : stats.a) {
            tracer.outboundWireSize(size);
        }

    }
}
