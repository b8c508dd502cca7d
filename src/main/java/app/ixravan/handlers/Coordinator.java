/*
 * Multi-purpose helper whose final kind, fixed by the constructor used, decides what the untyped
 * first and second fields hold and which methods make sense. Kind 7 wires an EditText with a text
 * watcher and a shared editable factory. Kind 2 mirrors work operation states into live data and a
 * future. The default kinds keep a reference-counted lock map with a small entry pool. Kind 6
 * collects name=value pairs for toString, and kind 4 ends an animator on cancellation. execute
 * branches on kind 5, 8 or anything else, so each method must be called on an instance built with
 * matching field types, or its casts throw.
 */
package app.ixravan.handlers;

import androidx.work.Operation;

import android.animation.Animator;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Z_2;
import androidx.lifecycle.MutableLiveData;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Offline;
import app.ixravan.ixravan.storage.database.IxravanDatabase;

import callbacks.Callback2;

import app.ixravan.game.CardFactory;

import tasks.NetworkTask;

import app.ixravan.listeners.CallbackDispatcher;
import app.ixravan.listeners.DialogHost;

import app.net.BackgroundTask;
import app.net.MainThreadAction;

import app.ixravan.offline.FilterStore;
import app.ixravan.offline.GameInfo;
import app.ixravan.offline.TaskBuilderHolder;

import app.ixravan.util.StringUtils;
import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

public final class Coordinator implements androidx.core.os.CancellationSignal.OnCancelListener, MainThreadAction {
    /**
     * Set once per constructor and never changed; execute and toString switch on it, and it
     * determines the runtime types of first and second.
     */
    public final int kind;
    /**
     * In this class only constructors assign first and second, and their types differ per kind.
     */
    public Object first;
    public Object second;

    public Coordinator(EditText editText) {
        this.kind = 7;
        this.first = editText;
        // The watcher is kept in second and registered on the same EditText that first holds.
        f0.i textWatcher = new f0.i(editText);
        this.second = textWatcher;
        editText.addTextChangedListener(textWatcher);
        // The shared factory is created lazily with double-checked locking: the unsynchronized
        // test skips the lock once the factory exists, and the second test inside the lock stops
        // two threads from each creating one.
        if (f0.a_2.b == null) {
            Object lock = f0.a_2.a;
            synchronized (lock) {
                if (f0.a_2.b == null) {
                    f0.a_2 factory = new f0.a_2();
                    try {
                        // The class is looked up without initializing it, and any Throwable is
                        // swallowed, so the factory is still published when the lookup fails, just
                        // with c left unset.
                        f0.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, f0.a_2.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    f0.a_2.b = factory;
                }
            }
        }
        // Every EditText wrapped this way receives the same factory instance.
        editText.setEditableFactory(f0.a_2.b);
    }

    /**
     * execute casts these by kind: kind 5 expects a JSONException in value and a NetworkTask in
     * second, kind 8 a GameInfo list and a DialogHost, any other kind a FilterStore and a
     * TaskBuilderHolder.
     */
    public Coordinator(BackgroundTask backgroundTask, Object value, int kind) {
        this.kind = kind;
        this.second = backgroundTask;
        this.first = value;
    }

    /**
     * Kind 6: a null instance is rejected at once; only its simple class name is used, by
     * toString, while the list in first gathers entries from appendPair.
     */
    public Coordinator(Object instance) {
        this.kind = 6;
        Preconditions.checkNotNull(instance);
        this.second = instance;
        this.first = new ArrayList();
    }

    public Coordinator(int kind) {
        this.kind = kind;
        // Kind 2 dispatches Operation.IN_PROGRESS while still constructing. Kind 10 leaves both fields null. Any
        // unlisted kind builds the lock map and entry pool used by releaseLock.
        switch (kind) {
            case 2:
                this.first = new MutableLiveData();
                this.second = androidx.work.impl.utils.futures.SettableFuture.create();
                dispatchEvent(Operation.IN_PROGRESS);
                return;
            // Kind 3 starts with an empty AtomicReference and an empty ArrayMap.
            case 3:
                this.first = new AtomicReference();
                this.second = new androidx.collection.ArrayMap();
                return;
            case 10:
                return;
            default:
                this.first = new HashMap();
                this.second = new A2.f_2(3);
                return;
        }
    }

    /**
     * Kind 0 keeps the database in first and a PropertyDao built from it in second.
     */
    public Coordinator(IxravanDatabase ixravanDatabase) {
        this.kind = 0;
        this.first = ixravanDatabase;
        this.second = new PropertyDao(ixravanDatabase, 23);
        new QueryDao(ixravanDatabase, 10);
    }

    /**
     * Kind 4 serves onCancel, which ends this animator and logs the operation.
     */
    public Coordinator(Animator animator, Z_2 operation) {
        this.kind = 4;
        this.first = animator;
        this.second = operation;
    }

    /**
     * Only valid for kind 6, where first is the list; the entry is the joined name, "=" and the
     * value's text, and String.valueOf renders a null value as "null".
     */
    public void appendPair(Object value, String name) {
        ((ArrayList) this.first).add(StringUtils.join(name, "=", String.valueOf(value)));
    }

    /**
     * Every state goes to first. Only a SUCCESS completes the future and only a FAILURE fails it
     * with its throwable; any other state leaves the future untouched.
     */
    public void dispatchEvent(Operation.State state) {
        ((MutableLiveData) this.first).postValue(state);
        // postValue hands the state to the main thread asynchronously, so live-data observers may
        // see it after the future below has already completed.
        boolean isSuccess = state instanceof Operation.State.SUCCESS;
        androidx.work.impl.utils.futures.SettableFuture future = (androidx.work.impl.utils.futures.SettableFuture) this.second;
        if (isSuccess) {
            future.set((Operation.State.SUCCESS) state);
        } else if (state instanceof Operation.State.FAILURE) {
            future.setException(((Operation.State.FAILURE) state).getThrowable());
        }
    }

    /**
     * Drops one holder from the entry for key; the key must be mapped and its count b must be at
     * least 1, otherwise checkNotNull or the IllegalStateException throws. Example: a count of 2
     * becomes 1 and the entry stays mapped; a count of 1 becomes 0, so the entry is removed and
     * offered to the pool.
     */
    public void releaseLock(String key) {
        H1.b_2 lockEntry;
        synchronized (this) {
            lockEntry = (H1.b_2) ((HashMap) this.first).get(key);
            com.bumptech.glide.util.Preconditions.checkNotNull(lockEntry, "Argument must not be null");
            int count = lockEntry.b;
            if (count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + lockEntry.b);
            }
            int remaining = count - 1;
            lockEntry.b = remaining;
            // When the last holder leaves, the removed entry is compared with the one just
            // decremented, so a different entry under the same key is reported instead of silently
            // pooled.
            if (remaining == 0) {
                H1.b_2 removedEntry = (H1.b_2) ((HashMap) this.first).remove(key);
                if (!removedEntry.equals(lockEntry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockEntry + ", but actually removed: " + removedEntry + ", safeKey: " + key);
                }
                A2.f_2 pool = (A2.f_2) this.second;
                synchronized (((ArrayDeque) pool.b)) {
                    // The pool keeps at most 10 entries; further released entries are dropped. The
                    // deque is locked on its own, apart from this coordinator's monitor.
                    if (((ArrayDeque) pool.b).size() < 10) {
                        ((ArrayDeque) pool.b).offer(removedEntry);
                    }
                }
            }
        }
        // The entry's lock is released only after leaving synchronized(this), so the coordinator's
        // monitor is not held during the unlock.
        lockEntry.a.unlock();
    }

    @Override
    public void onCancel() {
        ((Animator) this.first).end();
        // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is enabled for
        // the FragmentManager tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            StringBuilder builder = new StringBuilder("Animator from operation ");
            builder.append((Z_2) this.second);
            builder.append(" has been canceled.");
            Log.v("FragmentManager", builder.toString());
        }
    }

    @Override
    public void execute() {
        // Kind 5 reports a player error and logs the JSONException in first; kind 8 rebuilds the
        // offline page list; any other kind passes the FilterStore in first to the holder's
        // tertiary callback.
        switch (this.kind) {
            case 5:
                CardFactory.showMessage((View) ((NetworkTask) this.second).extra, IxravanApp.getStringRes(R.string.error_player).toString());
                Log.e("*#*#*PLAY", "JSON Error when reading the results", (JSONException) this.first);
                return;
            case 8:
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) ((DialogHost) this.second).target;
                callbackDispatcher.getClass();
                // Both counts default to 0 when the preferences hold no value, which hides every
                // game of level 0 to 3.
                SharedPreferences offlinePrefs = IxravanApp.getOfflinePrefs();
                int redPending = offlinePrefs.getInt("app.ixravan.ixravan.red.pending", 0);
                int greenPending = offlinePrefs.getInt("app.ixravan.ixravan.green.pending", 0);
                ArrayList arrayList = new ArrayList();
                Page_Offline page_Offline = (Page_Offline) callbackDispatcher.target;
                // The page gets a fresh list before filtering, so games from an earlier run do not
                // remain.
                page_Offline.items = arrayList;
                for (GameInfo gameInfo : (List<GameInfo>) this.first) {
                    // Integer division turns order into hundreds: order 350 gives 4 - 3 = 1, order
                    // 120 gives 3, order 499 gives 0, and order 500 or more gives a negative level
                    // that passes both checks and is always listed.
                    int level = 4 - (gameInfo.order.intValue() / 100);
                    // Levels 0-1 need green pending entries, levels 2-3 need red ones
                    if (greenPending >= 1 || !(level == 0 || level == 1)) {
                        if (redPending >= 1 || !(level == 2 || level == 3)) {
                            page_Offline.items.add(gameInfo);
                        }
                    }
                }
                // showList runs only after the loop, so the page renders the complete filtered
                // list.
                page_Offline.showList();
                return;
            default:
                ((Callback2) ((TaskBuilderHolder) this.second).tertiary).handle((FilterStore) this.first);
                return;
        }
    }

    @Override
    public String toString() {
        // Kind 6 prints the simple class name of second, then the collected entries in braces,
        // comma-separated: entries "a=1" and "b=2" on a Foo give "Foo{a=1, b=2}"; other kinds use
        // Object.toString.
        switch (this.kind) {
            case 6:
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.second.getClass().getSimpleName());
                builder.append('{');
                ArrayList arrayList = (ArrayList) this.first;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) arrayList.get(i));
                    // No separator follows the last entry, and an empty list gives "Foo{}".
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
