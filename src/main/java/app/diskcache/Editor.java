/*
 * Implements several unrelated roles in one class; each constructor stores a role number in kind
 * and reuses the slots first, second, third and flag for that role's state. The roles shown are: a
 * disk-cache entry editor (0), a toString builder (1), a cached preference string (2), a messaging
 * auto-init switch (3), a challenge upload task (5), a language-filter refresh (7), an observer
 * that falls back to a second source (8), a window-root lookup (9) and a slot-change tracker (10).
 * No method checks kind, so each caller must only use the methods that match the constructor it
 * used. Otherwise the slot casts throw ClassCastException.
 */
package app.diskcache;

import A1.e;

import E2.l_2;

import F2.r_2;

import logging.DebugLog;

import V3.Z_2;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.utils.IxravanSpinner;

import com.google.android.gms.common.api.internal.E_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.messaging.FirebaseMessaging;

import app.ixravan.adapters.PairData;
import app.ixravan.adapters.ScrollTarget;

import app.databinding.ContentBinding;
import app.databinding.SettingsItemBinding;

import app.ixravan.game.Refreshable;
import app.ixravan.game.MainScreen;

import app.ixravan.game2.GameInfo;
import app.ixravan.game2.GameState;

import app.net.ApiClient;
import app.net.BackgroundThreads;
import app.net.BackgroundTask;

import app.ixravan.work.WorkRunner;
import app.ixravan.work.WorkTracker;

import app.spans.PayloadDialog;

import app.ixravan.data.TaggedDispatcher;

import ui.SettingsHost;

import settings.SettingsHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Editor implements BackgroundTask, Refreshable, Observer {
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * Role-specific slots whose types depend on kind. For kind 0, first is the Entry, second the
     * per-slot written flags and third the cache. For kind 1, second is the list head and third
     * the tail.
     */
    public Object first;
    public Object second;
    public Object third;
    /**
     * Its meaning depends on the role: loaded marker (2), init-done marker (3), omit-nulls switch
     * (1), pending-change marker (10), nothing-emitted-yet marker (8) or setup-attempted marker
     * (9).
     */
    public boolean flag;

    public Editor() {
        this.kind = 9;
    }

    /**
     * Written flags are only allocated when the entry is not yet dirty, with one flag per slot
     * (cache.w of them); for a dirty entry second stays null.
     */
    public Editor(e cache, Entry value) {
        this.kind = 0;
        this.third = cache;
        this.first = value;
        this.second = value.dirty ? null : new boolean[cache.w];
    }

    /**
     * The key container is sized 8192 when value is true and 1024 otherwise; it starts unmarked,
     * and the second reference starts empty.
     */
    public Editor(l_2 metadata, boolean value) {
        this.kind = 6;
        this.third = metadata;
        this.second = new AtomicReference<>(null);
        this.flag = value;
        e5.d_2 keys = new e5.d_2(value ? 8192 : 1024);
        this.first = new AtomicMarkableReference<>(keys, false);
    }

    public Editor(MainScreen controller, GameInfo gameInfo, ContentBinding binding, boolean value) {
        this.kind = 7;
        this.third = controller;
        this.first = gameInfo;
        this.second = binding;
        this.flag = value;
    }

    /**
     * flag starts true, meaning nothing has been emitted yet; the SequentialDisposable lets one
     * handle cover the upstream subscription and then the fallback subscription.
     */
    public Editor(Observer downstream, ObservableSource source) {
        this.kind = 8;
        this.first = downstream;
        this.second = source;
        this.flag = true;
        this.third = new io.reactivex.internal.disposables.SequentialDisposable();
    }

    public Editor(java.util.concurrent.Executor target, kotlin.jvm.functions.Function0 callback) {
        this.kind = 4;
        this.first = target;
        this.second = new Object();
        this.third = new ArrayList<>();
    }

    public Editor(Page_Game page, ScrollTarget target, boolean value, PayloadDialog dialog) {
        this.kind = 5;
        this.third = page;
        this.first = target;
        this.flag = value;
        this.second = dialog;
    }

    public Editor(FirebaseMessaging firebaseMessaging, v5.c_2 subscriber) {
        this.kind = 3;
        this.third = firebaseMessaging;
        this.first = subscriber;
    }

    /**
     * checkNotEmpty throws for a null or empty key, so every getValue and setValue call has a
     * usable preference key.
     */
    public Editor(Z_2 store, String key) {
        this.kind = 2;
        this.third = store;
        Preconditions.checkNotEmpty(key);
        this.first = key;
    }

    /**
     * Head and tail start as the same sentinel node; second keeps the head for toString, while
     * third advances as fields are appended.
     */
    public Editor(String className) {
        this.kind = 1;
        this.second = this.third = new v1.c_2();
        this.flag = false;
        this.first = className;
    }

    /**
     * The three arrays share one length and are indexed by slot: counts, the last observed state,
     * and the reported change per slot.
     */
    public Editor(int slotCount) {
        this.kind = 10;
        this.first = new long[slotCount];
        this.second = new boolean[slotCount];
        this.third = new int[slotCount];
    }

    public void abort() throws IOException {
        e.a((e) this.third, this, false);
    }

    /**
     * Links a new node after the current tail and makes it the tail, so fields print in call
     * order.
     */
    public final void addField(Object object, String str) {
        v1.c_2 result = new v1.c_2();
        v1.c_2 last = (v1.c_2) this.third;
        last.c = result;
        this.third = result;
        result.b = object;
        result.a = str;
    }

    /**
     * The value is stored as text, so true is printed as true and is never dropped as null.
     */
    public final void putBoolean(String str, boolean value) {
        putString(str, String.valueOf(value));
    }

    /**
     * Returns null unless flag marks pending changes; otherwise it compares each slot's count
     * against the state seen on the last call.
     */
    public final int[] changedStates() {
        synchronized (this) {
            if (this.flag) {
                long[] counts = (long[]) this.first;
                final int length = counts.length;
                int index = 0;
                while (index < length) {
                    int state = 1;
                    final boolean observed = counts[index] > 0L;
                    final boolean[] previous = (boolean[]) this.second;
                    // Example: counts {3, 0, 0} with previous {false, true, false} give states {1,
                    // 2, 0}: 1 marks a newly positive slot, 2 a slot that dropped to zero, and 0
                    // no change.
                    if (observed != previous[index]) {
                        final int[] states = (int[]) this.third;
                        if (!observed) {
                            state = 2;
                        }
                        states[index] = state;
                    }
                    else {
                        ((int[]) this.third)[index] = 0;
                    }
                    // The new state becomes the baseline, so the next call reports only changes
                    // made since this call.
                    previous[index] = observed;
                    ++index;
                }
                this.flag = false;
                // The returned array is a copy, so callers can't alter the internal state array
                // that later calls overwrite.
                return ((int[]) this.third).clone();
            }
            return null;
        }
    }

    @Override
    public final void onComplete() {
        // Nothing was emitted, so completion is swallowed and the alternative source is subscribed
        // with this same observer; flag is now false, so that source's completion reaches
        // downstream.
        if (this.flag) {
            this.flag = false;
            ((ObservableSource) this.second).subscribe(this);
            return;
        }
        ((Observer) this.first).onComplete();
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable event) {
        ((io.reactivex.internal.disposables.SequentialDisposable) this.third).update(event);
    }

    @Override
    public final void onNext(Object r) {
        // Once any item passes, a later completion is forwarded instead of switching to the
        // alternative source.
        if (this.flag) {
            this.flag = false;
        }
        ((Observer) this.first).onNext(r);
    }

    /**
     * Runs under the cache's monitor and throws IllegalStateException when this editor is no
     * longer the entry's current editor.
     */
    public final File dirtyFile() {
        synchronized (((e) this.third)) {
            final Entry value = (Entry) this.first;
            if (value.editor != this) {
                throw new IllegalStateException();
            }
            // Marks slot 0 as written only for a new entry; second was allocated exactly in that
            // case, so it is never null here.
            if (!value.dirty) {
                ((boolean[]) this.second)[0] = true;
            }
            final File file = value.dirtyFiles[0];
            // Creates the cache directory if it is missing, so the caller can open the returned
            // temp file for writing.
            if (!((e) this.third).a.exists()) {
                ((e) this.third).a.mkdirs();
            }
            return file;
        }
    }

    // Pairs every root view of the window manager with its layout params, via reflection.
    public final ArrayList collectViews() {
        // flag is set before the attempt, so reflective setup runs at most once; after a failure
        // the slots stay null, and each later call logs and returns null.
        if (!this.flag) {
            this.flag = true;
            try {
                final Class<?> forName = Class.forName("android.view.WindowManagerGlobal");
                final Method method = forName.getMethod("getInstance", new Class[0]);
                this.first = method.invoke(null, new Object[0]);
                final AccessibleObject declaredField = forName.getDeclaredField("mViews");
                this.second = declaredField;
                if (declaredField != null) {
                    declaredField.setAccessible(true);
                }
                final AccessibleObject declaredField2 = forName.getDeclaredField("mParams");
                this.third = declaredField2;
                if (declaredField2 != null) {
                    declaredField2.setAccessible(true);
                }
            }
            catch (final InvocationTargetException ex) {
                Log.d("c", String.format("could not invoke: %s on %s", Arrays.copyOf(new Object[] { "getInstance", "android.view.WindowManagerGlobal" }, 2)), ex.getCause());
            }
            catch (final ClassNotFoundException t) {
                Log.d("c", String.format("could not find class: %s", Arrays.copyOf(new Object[] { "android.view.WindowManagerGlobal" }, 1)), t);
            }
            catch (final NoSuchFieldException t2) {
                Log.d("c", String.format("could not find field: %s or %s on %s", Arrays.copyOf(new Object[] { "mParams", "mViews", "android.view.WindowManagerGlobal" }, 3)), t2);
            }
            catch (final NoSuchMethodException t3) {
                Log.d("c", String.format("could not find method: %s on %s", Arrays.copyOf(new Object[] { "getInstance", "android.view.WindowManagerGlobal" }, 2)), t3);
            }
            catch (final RuntimeException t4) {
                Log.d("c", String.format("reflective setup failed using obj: %s method: %s field: %s", Arrays.copyOf(new Object[] { "android.view.WindowManagerGlobal", "getInstance", "mViews" }, 3)), t4);
            }
            catch (final IllegalAccessException t5) {
                Log.d("c", String.format("reflective setup failed using obj: %s method: %s field: %s", Arrays.copyOf(new Object[] { "android.view.WindowManagerGlobal", "getInstance", "mViews" }, 3)), t5);
            }
        }
        final Object manager = this.first;
        if (manager == null) {
            Log.d("c", "No reflective access to windowmanager object.");
            return null;
        }
        final Field field = (Field) this.second;
        if (field == null) {
            Log.d("c", "No reflective access to mViews");
            return null;
        }
        // All three reflective handles must exist; any one missing makes the result null instead
        // of a partial list.
        if ((Field) this.third == null) {
            Log.d("c", "No reflective access to mPArams");
            return null;
        }
        Iterable views;
        List params;
        try {
            views = (List) field.get(manager);
            final Field paramsField = (Field) this.third;
            params = (List) (paramsField != null ? paramsField.get(this.first) : null);
        }
        catch (final RuntimeException t6) {
            Log.d("c", String.format("Reflective access to %s or %s on %s failed.", Arrays.copyOf(new Object[] { (Field) this.second, (Field) this.third, this.first }, 3)), t6);
            return null;
        }
        catch (final IllegalAccessException t7) {
            Log.d("c", String.format("Reflective access to %s or %s on %s failed.", Arrays.copyOf(new Object[] { (Field) this.second, (Field) this.third, this.first }, 3)), t7);
            return null;
        }
        final ArrayList<u2.a_2> roots = new ArrayList<>();
        // A null list is replaced with an empty list so the pairing call never receives null.
        final Iterable empty = kotlin.collections.CollectionsKt.emptyList();
        // zip stops at the shorter list: for three views and two params, only the first two views
        // are returned, each paired with the params at the same index.
        for (kotlin.Pair pair : (ArrayList<kotlin.Pair>) kotlin.collections.CollectionsKt.zip((Iterable) (views == null ? empty : views),
                params != null ? (Iterable) params : empty)) {
            final View view = (View) pair.getFirst();
            final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) pair.getSecond();
            roots.add(new u2.a_2(view, layoutParams));
        }
        return roots;
    }

    /**
     * Runs its body once, guarded by flag; the explicit setting read here is kept in second for
     * isEnabled.
     */
    public final synchronized void initialize() {
        if (this.flag) {
            return;
        }
        this.second = this.readEnabled();
        if (this.second == null) {
            // A handler is registered with the subscriber only when neither preferences nor
            // manifest give an explicit value.
            final r_2 handler = new r_2(7);
            final X4.j_2 subscriber = (X4.j_2) (v5.c_2) this.first;
            subscriber.a(subscriber.c, handler);
        }
        this.flag = true;
    }

    /**
     * An explicit setting takes priority; without one, the answer comes from the app object held
     * by FirebaseMessaging.
     */
    public final synchronized boolean isEnabled() {
        this.initialize();
        final Boolean enabled;
        if ((enabled = (Boolean) this.second) != null) {
            return enabled;
        }
        return ((FirebaseMessaging) this.third).a.j();
    }

    /**
     * Returns the explicit auto-init setting, or null when none is set or the package can't be
     * found.
     */
    public final Boolean readEnabled() {
        final N4.h app = ((FirebaseMessaging) this.third).a;
        app.a();
        final Context context = app.a;
        final SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        // A stored preference wins over the manifest value, so a runtime change overrides the
        // build-time default.
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false);
        }
        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // 128 is PackageManager.GET_META_DATA, without which applicationInfo.metaData
                // would not be filled.
                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    final BaseBundle metaData = applicationInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                    }
                }
            }
            return null;
        }
        catch (final PackageManager.NameNotFoundException ex) {
            return null;
        }
    }

    /**
     * The preference is read once and cached in second; a missing key yields null, and later calls
     * return the cached value without rereading.
     */
    public String getValue() {
        if (!this.flag) {
            this.flag = true;
            this.second = ((Z_2) this.third).v().getString((String) this.first, (String) null);
        }
        return (String) this.second;
    }

    /**
     * apply writes asynchronously, so second is updated at once to keep getValue consistent; flag
     * is not set here.
     */
    public void setValue(String string) {
        final SharedPreferences.Editor edit = ((Z_2) this.third).v().edit();
        edit.putString((String) this.first, string);
        edit.apply();
        this.second = string;
    }

    @Override
    public final void onError(Throwable t) {
        ((Observer) this.first).onError(t);
    }

    /**
     * Posts the current game as a challenge. Without a network, onNoNetwork runs; JSON
     * or I/O errors go to onError2; otherwise the response goes to onResponse.
     */
    @Override
    public final void runTask() {
        // All outcomes go through this dispatcher: no network, the server response, or an error.
        final TaggedDispatcher handler = new TaggedDispatcher(this, 25);
        final StringBuilder builder = new StringBuilder("app language: ");
        final ScrollTarget target = (ScrollTarget) this.first;
        DebugLog.appendAndLog(builder, target.appLang, "*#*#*CHALLENGE");
        try {
            if (!ApiClient.isNetworkAvailable()) {
                handler.onNoNetwork();
            } else {
                JSONArray array = new JSONArray();
                // Iterates a copy of the card list, so the loop works on a snapshot taken when it
                // starts.
                for (PairData card : new ArrayList<>(target.cards)) {
                    JSONObject object = new JSONObject();
                    object.put("cardId", card.card1);
                    object.put("databaseId", card.databaseId);
                    object.put("sourceCard", card.fromSource);
                    object.put("displayedText", card.card2);
                    array.put(object);
                }
                JSONObject object = new JSONObject();
                object.put("userId", target.userId);
                object.put("gameLabel", target.gameLabel);
                object.put("gameLevel", target.gameLevel);
                object.put("gameHints", target.gameHints);
                object.put("appLang", target.appLang);
                object.put("languageCount", target.languageCount);
                object.put("srcLanguage", target.srcLanguage);
                object.put("trgLanguage", target.trgLanguage);
                object.put("filter1Code", target.filter1Code);
                object.put("filter2Code", target.filter2Code);
                object.put("filter3Code", target.filter3Code);
                object.put("backside", target.backside);
                object.put("gameType", target.gameType);
                object.put("currentAttempts", target.currentAttempts);
                object.put("hours", target.hours);
                object.put("minutes", target.minutes);
                object.put("seconds", target.seconds);
                object.put("userId", target.userId);
                object.put("cardMap", array);
                // The POST runs on the calling thread, so runTask must not be called on the UI
                // thread.
                handler.onResponse(ApiClient.postJson("/free/multi/challenge", object.toString()));
            }
        } catch (JSONException | IOException ex) {
            handler.onError2();
        }
    }

    public final void putLong(String str, long j) {
        putString(str, String.valueOf(j));
    }

    /**
     * Appends an F4.f_2 node, which toString always prints, even with a null value when omitting
     * nulls.
     */
    public final void putString(String str, String str2) {
        v1.c_2 result = new F4.f_2();
        v1.c_2 last = (v1.c_2) this.third;
        last.c = result;
        this.third = result;
        result.b = str2;
        result.a = str;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 1: {
                // flag is false from the constructor and is not changed in this class, so nulls
                // are printed unless something else sets it.
                boolean omitNulls = this.flag;
                StringBuilder sb2 = new StringBuilder(32);
                sb2.append((String) this.first);
                sb2.append('{');
                String str = "";
                // Printing starts after the sentinel head, which holds no field.
                v1.c_2 holder = (v1.c_2) ((v1.c_2) this.second).c;
                while (holder != null) {
                    Object obj = holder.b;
                    // Example: for name Foo, addField(3, "a") then addField(null, "b") gives
                    // Foo{a=3, b=null}; a node with a null name prints only its value.
                    if (holder instanceof F4.f_2 || obj != null || !omitNulls) {
                        sb2.append(str);
                        String str2 = (String) holder.a;
                        if (str2 != null) {
                            sb2.append(str2);
                            sb2.append('=');
                        }
                        if (obj != null && obj.getClass().isArray()) {
                            // Strip the brackets of the wrapping array.
                            String string = Arrays.deepToString(new Object[]{obj});
                            // Example: int[]{1, 2} becomes [[1, 2]] when wrapped, and the
                            // substring keeps [1, 2].
                            sb2.append(string, 1, string.length() - 1);
                        } else {
                            sb2.append(obj);
                        }
                        str = ", ";
                    }
                    holder = (v1.c_2) holder.c;
                }
                return sb2.append('}').toString();
            }
        }
    }

    @Override
    public final void refresh() {
        // Wires row 4's widgets as the first filter and row 5's as the second into a SettingsHost,
        // checks the game, and then posts the load to a background thread.
        final E_2 callback = new E_2(this, 5);
        final MainScreen controller = (MainScreen) this.third;
        final StringBuilder sb = new StringBuilder();
        sb.append("..... loadLanguageFilter for ");
        final GameInfo gameInfo = (GameInfo) this.first;
        DebugLog.appendAndLog(sb, gameInfo.label, "*#*#*GSETTINGS");
        final ContentBinding contentBinding = (ContentBinding) this.second;
        final SettingsItemBinding settingsItemBinding = contentBinding.rowBinding4;
        final LinearLayout langLinear3 = settingsItemBinding.container;
        final SettingsItemBinding settingsItemBinding2 = contentBinding.rowBinding5;
        final LinearLayout langLinear4 = settingsItemBinding2.container;
        final FrameLayout frameLayout2 = contentBinding.frame5;
        final FrameLayout frameLayout = contentBinding.frame4;
        final IxravanSpinner filter1Spinner = settingsItemBinding.spinner;
        final IxravanSpinner filter2Spinner = settingsItemBinding2.spinner;
        final TextView edit2 = settingsItemBinding2.hint;
        final TextView edit3 = settingsItemBinding.hint;
        final SettingsHost host = new SettingsHost(0);
        host.owner = controller;
        host.binding = contentBinding;
        host.firstSpinner = filter1Spinner;
        host.gameInfo = gameInfo;
        host.secondSpinner = filter2Spinner;
        host.callback = callback;
        host.secondText = edit2;
        host.secondLayout = langLinear4;
        host.secondFrame = frameLayout2;
        host.firstText = edit3;
        host.firstLayout = langLinear3;
        host.firstFrame = frameLayout;
        final GameState state = SettingsHelper.getCurrentGame();
        final String gameLabel = state.gameLabel;
        final String label = gameInfo.label;
        // The label check comes first, so a different current game reports code 6 even when the
        // language count is also below 1.
        if (!gameLabel.equals(label)) {
            SettingsHelper.notifyError(host, 6);
            return;
        }
        // gameLanguages must be non-null.
        if (gameInfo.gameLanguages.intValue() < 1) {
            SettingsHelper.notifyError(host, 4);
            return;
        }
        // Offline, a WorkRunner of type 10 is posted; online, a WorkTracker carries the same state
        // and host.
        if (SettingsHelper.isOffline()) {
            BackgroundThreads.postToNetwork(new WorkRunner(10, state, host));
        }
        else {
            final WorkTracker tracker = new WorkTracker();
            tracker.primary = state;
            tracker.secondary = host;
            BackgroundThreads.postToNetwork(tracker);
        }
    }
}
