/*
 * A multipurpose controller whose fields change meaning with kind; each method casts state and
 * target to the types it expects, so callers must use the matching constructor. In the saved-state
 * role (kind 0) it pairs a RegistryOwner with a fresh e. In that role attachRestarter must run at
 * INITIALIZED, and performRestore must run below STARTED and only once, while performSave merges
 * the restored data with the output of each provider. In the transport role, state is a
 * TransportCore and target is a Stream; events are logged and tasks are queued on the core's
 * executor. Kind 5 tracks requests in a weak set and parks them while done is set.
 */
package app.restore;

import C0.e;

import io.grpc.Status;

import io.grpc.ChannelLogger;
import channel.StreamRecord;

import kotlin.jvm.internal.Intrinsics;

import androidx.arch.core.internal.SafeIterableMap;



import transport.CloseTask;
import transport.ShutdownTask;
import transport.StateTask;
import transport.Stream;
import transport.StreamSource;
import transport.TransportCore;
import channel.TransportListener;

import com.bumptech.glide.util.Util;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

import app.ixravan.handlers.LanguageRepository;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;

import holder.ViewHolder;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledFuture;

public class StateController implements TransportListener, StreamSource {
    /**
     * Only toString branches on this value; the other methods trust that the caller picked the
     * right constructor.
     */
    public final int kind;
    /**
     * Depending on use, this holds an e, a TransportCore, the list of parked requests, a
     * ScheduledFuture, a LanguageRepository or a service id.
     */
    public Object state;
    /**
     * Depending on use, this means the restarter is attached, shutdown was seen, next has run its
     * Runnable, or requests are paused.
     */
    public boolean done;
    public final Object target;

    public StateController(int kind, Object state, Object target) {
        this.kind = kind;
        this.state = state;
        this.done = false;
        this.target = target;
    }


    public StateController() {
        this.kind = 5;
        // The set is backed by a WeakHashMap, so it does not keep requests alive; the list holds
        // strong references to requests parked while paused.
        this.target = Collections.newSetFromMap(new WeakHashMap());
        this.state = new ArrayList();
    }

    public StateController(RegistryOwner owner) {
        this.kind = 0;
        this.target = owner;
        this.state = new e();
    }

    public StateController(String serviceName, String serviceId, boolean isClient) {
        this.kind = 1;
        this.target = serviceName;
        this.state = serviceId;
        this.done = isClient;
    }

    /**
     * State stays null and done stays false, so any method that casts state needs a later
     * assignment first.
     */
    public StateController(Object connection) {
        this.kind = 4;
        this.target = connection;
    }

    @Override
    public void onShutdown(Status status) {
        TransportCore clientConnection = (TransportCore) this.state;
        String txt = "{0} SHUTDOWN with {1}";
        ChannelLogger log = clientConnection.logger;
        Object[] streamReled = new Object[2];
        streamReled[0] = ((Stream)this.target).getId();
        streamReled[1] = TransportCore.describe(status);
        log.log(ChannelLogger.ChannelLogLevel.INFO, txt, streamReled);
        done = true;
        clientConnection.executor.execute(new ShutdownTask(19,this,status));
    }


    @Override
    public void onReady() {
        TransportCore clientConnection = (TransportCore) state;
        clientConnection.logger.log(ChannelLogger.ChannelLogLevel.INFO, "READY");
        clientConnection.executor.execute(new StateTask(this, 0));
    }


    /*
     * Attach Restarter to the owner
     */
    public void attachRestarter() {
        RegistryOwner owner = (RegistryOwner) target;
        Lifecycle lifecycle = owner.getLifecycle();
        Lifecycle.State initialized = Lifecycle.State.INITIALIZED;
        if (lifecycle.getCurrentState() == initialized) {
            e savedStateRegistry = (e) state;
            savedStateRegistry.getClass();
            if (!savedStateRegistry.attached) {
                lifecycle.addObserver(new LifecycleStartStopObserver(savedStateRegistry));
                savedStateRegistry.attached = true;
                done = true;
            } else {
                throw new IllegalStateException("SavedStateRegistry was already attached.".toString());
            }
        } else {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage".toString());
        }
    }

    /*
     * Restore the saved state of the controller
     */
    public void performRestore(Bundle savedState) {
        // Attachment happens lazily here; if the owner is already past INITIALIZED,
        // attachRestarter throws before any restore check runs.
        if (!done) {
            attachRestarter();
        }
        e savedStateRegistry = (e) this.state;
        Lifecycle lifecycleRegistry =  ((RegistryOwner) target).getLifecycle();
        // Restore is allowed only below STARTED, for example at INITIALIZED or CREATED; at STARTED
        // or RESUMED the exception names the current state.
        if (!(lifecycleRegistry.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0)) {
            if (!savedStateRegistry.attached) {
                throw new IllegalStateException("You must call performAttach() before calling performRestore(Bundle).".toString());
            }
            if (!savedStateRegistry.restored) {
                // Only the nested bundle is kept; a null savedState or a missing key leaves
                // restoredState null, but restored is still set, so a second call throws.
                savedStateRegistry.restoredState = savedState != null ? savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
                savedStateRegistry.restored = true;
                return;
            }
            throw new IllegalStateException("SavedStateRegistry was already restored.".toString());
        }
        throw new IllegalStateException(("performRestore cannot be called when owner is " + lifecycleRegistry.getCurrentState()).toString());
    }

    /*
     * Save the current state of the controller
     */
    public void performSave(Bundle outBundle) {
        Intrinsics.checkNotNullParameter(outBundle, "outBundle");
        e savedStateRegistry = (e) state;
        savedStateRegistry.getClass();
        Bundle bundle = new Bundle();
        // Restored entries are copied first, so data under keys with no registered provider is
        // carried into the next save; a provider under the same key overwrites that entry.
        Bundle bundle2 = (Bundle)savedStateRegistry.restoredState;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        SafeIterableMap components = (SafeIterableMap)savedStateRegistry.components;
        // iteratorWithAdditions also visits providers that are added while the loop runs.
        Iterator iterator = components.iteratorWithAdditions();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            bundle.putBundle((String)entry.getKey(), ((SavedStateRegistry.SavedStateProvider)entry.getValue()).saveState());
        }
        // The outer key is written only when something was collected; with no restored data and no
        // providers, outBundle is left untouched.
        if (true ^ bundle.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        }
    }


    public void cancelAll() {
        // The loop iterates a snapshot copy, so clearing or beginning a request does not disturb
        // iteration over the live set.
        Iterator iterator = Util.getSnapshot((Set) target).iterator();

        while(iterator.hasNext()) {
            Request request = (Request) iterator.next();
            // Completed and already-cleared requests are skipped. Each running request is cleared,
            // then parked in the list while paused, or restarted at once otherwise.
            if (!((SingleRequest) request).isComplete() && !((SingleRequest) request).isCleared()) {
                ((SingleRequest) request).clear();
                if (this.done) {
                    ((ArrayList) this.state).add((SingleRequest) request);
                } else {
                    ((SingleRequest) request).begin();
                }
            }
        }
    }

    /*
      * Stores the pending future unless already marked done.
      */
    public void setPendingFuture(ScheduledFuture<?> pendingFuture) {
        // Guarded by the monitor of target; once done is true, the future is no longer stored.
        synchronized(this.target) {
            if (!this.done) {
                this.state = pendingFuture;
            }

        }
    }

    @Override
    public void onTerminated() {
        // Throws IllegalStateException unless done was set, as onShutdown does.
        com.google.common.base.Preconditions.checkState(this.done, "transportShutdown() must be called before transportTerminated().");
        TransportCore clientConnection = (TransportCore)this.state;
        ChannelLogger log = clientConnection.logger;
        Object[] streamReled = new Object[1];
        Stream stream = (Stream) target;
        streamReled[0] = stream.getId();
        log.log(ChannelLogger.ChannelLogLevel.INFO, "{0} Terminated", streamReled);
        // Drops the stream's entry from the table, keyed by the value of its id.
        StreamRecord client = clientConnection.streamTable.streams.remove(stream.getId().value);

        // The close task and StateTask mode 1 are handed to the executor in this order.
        clientConnection.executor.execute(new CloseTask(clientConnection, stream, false));
        clientConnection.executor.execute(new StateTask(this,1));
    }

    public boolean removeRequest(Request request) {

        // Null counts as success. Otherwise the request is removed from both the set and the
        // parked list, and it is cleared only if either one held it; when neither held it, the
        // method returns false.
        if (request == null) {
            return true;
        } else {
            boolean removed = ((Set) target).remove(request);
            if (!((ArrayList) state).remove(request) && !removed) {
                return false;
            } else {
                ((SingleRequest) request).clear();
                return true;
            }
        }
    }

    @Override
    public InputStream next() {
        // The target Runnable runs only on the first call; later calls just poll, which returns
        // null once the queue is empty.
        if (!done) {
            ((Runnable)target).run();
            done = true;
        }
        return ((ArrayDeque<InputStream>)((ViewHolder)((LanguageRepository)this.state).listeners).pending).poll();
    }

    @Override
    public void closeStream(boolean hasError) {
        TransportCore clientConnection = (TransportCore)this.state;
        clientConnection.getClass();
        // hasError is passed through unchanged, while onTerminated queues the same kind of task
        // with false.
        clientConnection.executor.execute(new CloseTask(clientConnection, (Stream)this.target, hasError));
    }

    @Override
    public String toString() {
        // Only kind 5 appends the request count, with done reported as isPaused.
        switch (this.kind) {
            case 5:
                return super.toString() + "{numRequests=" + ((Set) target).size() + ", isPaused=" + this.done + "}";
            default:
                return super.toString();
        }
    }
}
