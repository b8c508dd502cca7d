/*
 * A general-purpose adapter. Each instance pairs an int kind with a target object, and the
 * constructor used sets both. Most interface methods cast target to the type that their kind
 * implies and work on it, so an instance must only receive the calls that match how it was built;
 * a mismatched target fails with ClassCastException. The kind 0 singleton from getInstance wraps
 * the ItemStore preferences. Other kinds wrap other targets: a ByteBuffer read as big-endian data,
 * a ContentInfo, Glide loader and fetcher factories, screen callbacks, a telemetry call, and the
 * store of hashed user data.
 */
package app.ixravan.signin;

import ClickAnimations.Logs;

import app.cache.data.ResourceListener;
import engine.JobListener;
import engine.LoadJob;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;


import messaging.ResponseDispatcher;

import android.app.Application;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;
import app.ixravan.ixravan.activities.Page_Ads;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.activities.Page_Main;

import app.ixravan.listeners.DialogHost;
import ui.ListenerHolder;
import app.ixravan.offline.ResultHandler;
import app.ixravan.listeners.SpeechProgressListener;

import com.facebook.E_2;
import com.google.android.gms.common.api.internal.t_2;
import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import util.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.spans.ViewHelper;

import inapp.CompletionAction;
import inapp.DisplayCallbacks;

import app.ixravan.billing.PurchaseListener;
import ads.overlay.ActionClickListener;
import content.ContentCompat;
import callbacks.MessageController;
import ads.AdsHelper;
import events.UserDataStorage;
import events.UserDataWriter;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import game.GameRound;
import messaging.GameSettings;
import messaging.LinkClickListener;
import inapp.MessageDisplay;
import install.AppStateTracker;
import install.BackgroundListener;
import items.ItemCallback;
import reader.EndOfDataException;
import reader.FileSource;
import safety.SafeGuard;
import app.ixravan.work.ApiCallbackHandler;
import app.ixravan.shared.TypedHolder;
import app.net.BackgroundThreads;
import app.net.JsonResponseCallback;
import app.net.MainThreadAction;
import app.spans.Refreshable;
import messaging.DelayedAction;
import stages.GameStage;
import androidx.core.util.Pools.Pool;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;
import tuples.ObjectTuple;
import com.bumptech.glide.util.pool.FactoryPools;

public final class SignInPrefsManager implements t_2, FactoryPools.Factory, UriLoader.LocalUriFetcherFactory, AssetUriLoader.AssetFetcherFactory, ModelLoaderFactory, FileSource, ContentCompat, Observer, ItemCallback, OnCompleteListener, PurchaseListener, MainThreadAction, JsonResponseCallback, Refreshable {

    /**
     * Set by getInstance on its first call, with kind 0 and an ItemStore target.
     */
    public static SignInPrefsManager instance;
    /**
     * Chooses the branch in execute, toString and build(MultiModelLoaderFactory). The constructors
     * here set it to 4, 8, 12, 15, 16 or 20, or to any value a caller passes.
     */
    public int kind;
    /**
     * Its type depends on kind. Methods cast it without checking.
     */
    public Object target;
    @Override
    public void onChanged(final Object result) {
        // On a non-null LifecycleOwner, target must be a DialogFragment. If that fragment shows a
        // dialog, its view becomes the dialog's content.
        if ((LifecycleOwner) result != null) {
            final DialogFragment fragment = (DialogFragment) this.target;
            if (fragment.getShowsDialog()) {
                final View there = fragment.requireView();
                // A view that already has a parent cannot become a dialog's content view, so this
                // fails before setContentView is called.
                if (there.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (fragment.getDialog() != null) {
                    // Level 3 is Log.DEBUG, so the message is built only when debug logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FragmentManager", 3)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.getDialog());
                    }
                    fragment.getDialog().setContentView(there);
                }
            }
        }
    }
    @Override
    public void onError2() {
        // The main page keeps its message panel as it was.
        Log.d("*#*#*MESSAGE", "No message from the server");
    }
    /**
     * Kind 20 wraps a new AdsHelper with a null application id. Any other kind uses the ItemStore
     * singleton and loads its account and options right away, so the store is filled before any
     * caller can use this instance.
     */
    public SignInPrefsManager(final Context context, final int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 20: {
                this.target = new AdsHelper(context, null);
                return;
            }
            default: {
                final ItemStore itemStore = ItemStore.getInstance(context);
                this.target = itemStore;
                itemStore.loadAccount();
                itemStore.loadOptions();
                return;
            }
        }
    }
    public SignInPrefsManager(final FragmentActivity activity, final String applicationId) {
        this(new AdsHelper(activity, applicationId), 20);
    }
    /**
     * Kind 15: reportError forwards to this dispatcher.
     */
    public SignInPrefsManager(final ResponseDispatcher dispatcher, final String s) {
        super();
        this.kind = 15;
        this.target = dispatcher;
    }
    /**
     * Kind 16 wraps an AppStateTracker for the app and registers this instance, through a
     * BackgroundListener, with the process-wide background detector.
     */
    public SignInPrefsManager(final N4.h app) {
        super();
        this.kind = 16;
        // app.a() (the not-deleted check) is called before anything is created or registered.
        app.a();
        final AppStateTracker tracker = new AppStateTracker(app);
        this.target = tracker;
        // initialize must run before getInstance, because the detector is bound to the Application
        // here and only then can take listeners.
        com.google.android.gms.common.api.internal.BackgroundDetector.initialize((Application) app.a.getApplicationContext());
        com.google.android.gms.common.api.internal.BackgroundDetector.getInstance().addListener(new BackgroundListener(this, 0));
    }
    public SignInPrefsManager(final Field field) {
        super();
        this.kind = 4;
        this.target = field;
        // Kind 4. Access is opened once here, so later reflective reads of a non-public field need
        // no further setup.
        field.setAccessible(true);
    }
    @Override
    public void execute() {
        // Visibility 0 is VISIBLE and 8 is GONE. Kinds 22 and 27 end in the same state, with the
        // status and primary button shown and the progress and secondary button hidden.
        switch (this.kind) {
            default: {
                // Default branch: target is a GameStage. A message dialog is shown before the game
                // page is told to show the round's result.
                DialogHost.showMessageDialog(IxravanApp.getStringRes(2131886270), IxravanApp.getStringRes(2131886879), null, null);
                final GameStage gameStage = (GameStage)this.target;
                final Page_Game gamePage = (Page_Game)gameStage.page;
                // Set before showResultWithAnimation runs.
                gamePage.scorePersistState = -2;
                gamePage.showResultWithAnimation((GameRound)gameStage.round);
                break;
            }
            case 23: {
                // Kind 23 shows a fixed string in the root view's text and the container, and
                // hides the frame and both buttons.
                final ListenerHolder listenerHolder = (ListenerHolder)this.target;
                ((TextView)((View)listenerHolder.root).findViewById(2131363883)).setText(IxravanApp.getStringRes(2131886934));
                ((FrameLayout)listenerHolder.frame).setVisibility(8);
                ((LinearLayout)listenerHolder.container).setVisibility(0);
                ((Button)listenerHolder.firstButton).setVisibility(8);
                ((Button)listenerHolder.secondButton).setVisibility(8);
                break;
            }
            case 27: {
                final SpeechProgressListener speechProgressListener = (SpeechProgressListener)this.target;
                speechProgressListener.progressLayout.setVisibility(8);
                speechProgressListener.statusText.setVisibility(0);
                speechProgressListener.primaryButton.setVisibility(0);
                speechProgressListener.secondaryButton.setVisibility(8);
                break;
            }
            case 22: {
                final SpeechProgressListener speechProgressListener2 = (SpeechProgressListener)this.target;
                speechProgressListener2.primaryButton.setVisibility(0);
                speechProgressListener2.secondaryButton.setVisibility(8);
                speechProgressListener2.progressLayout.setVisibility(8);
                speechProgressListener2.statusText.setVisibility(0);
                break;
            }
        }
    }
    /**
     * The dispatcher receives the code, the throwable and the body, with its first flag set to
     * true.
     */
    public void reportError(final String s, final int n, final Throwable t, final byte[] array, final Map map) {
        ((ResponseDispatcher)this.target).dispatch(true, n, t, array);
    }
    @Override
    public ClipData getClip2() {
        // The three getters work only for kind 12 and read the wrapped platform ContentInfo
        // directly.
        return ((ContentInfo)this.target).getClip();
    }
    @Override
    public int getFlags2() {
        return ((ContentInfo)this.target).getFlags();
    }
    @Override
    public int getSource2() {
        return ((ContentInfo)this.target).getSource();
    }
    @Override
    public String toString() {
        // Only kind 12 prints the wrapped object, for example ContentInfoCompat{...}; every other
        // kind uses Object's form.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 12: {
                return "ContentInfoCompat{" + (ContentInfo)this.target + "}";
            }
        }
    }
    @Override
    public void onComplete(final Task task) {
        Log.d("*#*#*GS", "Rate action completed");
        // The outcome is only logged. Success and failure both go on to the same screen update
        // below.
        if (task.isSuccessful()) {
            Log.d("*#*#*GS", "Rate action succeeded");
        }
        else {
            final Throwable exception = task.getException();
            if (exception != null) {
                Log.d("*#*#*GS", "Exception: " + exception.getMessage());
            }
        }
        // target is a ResultHandler whose own target is a LinkClickListener. The text view and the
        // page's button are taken from it, and the button is wired to ActionClickListener kind 2.
        final ResultHandler rateFlow = (ResultHandler)this.target;
        ((TextView)((LinkClickListener)rateFlow.target).activity).setText(IxravanApp.getStringRes(2131886918));
        final Button button = (Button)((Page_Ads)((LinkClickListener)rateFlow.target).owner).findViewById(2131361893);
        button.setVisibility(0);
        button.setOnClickListener(new ActionClickListener(this, 2));
    }
    @Override
    public void onResponse(final JSONObject obj) {
        // A missing key or a value of the wrong type throws JSONException, which is caught and
        // logged, so infoText stays as it was and no update is posted.
        try {
            final JSONObject jsonObject = obj.getJSONObject("result");
            final String date = jsonObject.getString("msgDate");
            final String title = jsonObject.getString("msgTitle");
            final String body = jsonObject.getString("msgBody");
            // a response without an id is treated as malformed
            jsonObject.getInt("msgId");
            ((Page_Main)this.target).infoText = "<small><i>" + date + "</i></small><br/><h1>" + title + "</h1>" + body;
            BackgroundThreads.postToMain(new ApiCallbackHandler(this, 28));
        }
        catch (JSONException ex) {
            Log.d("*#*#*MESSAGE", "Unexpected message from the server", ex);
        }
    }
    @Override
    public DataFetcher build(final Uri uri) {
        // Fetcher for a content or file Uri; target must be a ContentResolver.
        return new StreamLocalUriFetcher((ContentResolver)this.target, uri);
    }
    public SignInPrefsManager(final ContentInfo contentInfo) {
        super();
        this.kind = 12;
        // rejects a null ContentInfo
        contentInfo.getClass();
        this.target = contentInfo;
    }
    @Override
    public short readUnsignedByte() throws EndOfDataException {
        final ByteBuffer buf = (ByteBuffer)this.target;
        if (buf.remaining() < 1) {
            throw new EndOfDataException();
        }
        return (short)(buf.get() & 0xFF);
    }
    /**
     * Generic constructor for every kind that only needs its target stored.
     */
    public SignInPrefsManager(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onPurchaseSucceeded() {
        ((Page_Game)this.target).gameManager.resumeTimer();
    }
    @Override
    public void onPurchaseDismissed() {
        ((Page_Game)this.target).gameManager.resumeTimer();
    }
    @Override
    public DataFetcher buildFetcher(final AssetManager assetManager, final String s) {
        // Does not read target; the AssetManager comes from the caller.
        return new StreamAssetPathFetcher(assetManager, s);
    }
    @Override
    public void refresh() {
        // target is a TypedHolder whose value is an ApiCallbackHandler pointing at the quiz
        // dialog. The third answer text fades over 150 ms, then DelayedAction kind 25 runs.
        final Dialog_Quiz dialogQuiz = (Dialog_Quiz)((ApiCallbackHandler)((TypedHolder)this.target).value).target;
        dialogQuiz.fader.animateToView(dialogQuiz.answerThreeText, 2131363777, 150L, new DelayedAction(dialogQuiz, 25));
    }
    @Override
    public void onNoNetwork() {
        Log.d("*#*#*MESSAGE", "No network for the message");
    }
    public SignInPrefsManager(final int n) {
        super();
        this.kind = n;
    }
    @Override
    public ModelLoader build(final MultiModelLoaderFactory registry) {
        switch (this.kind) {
            default: {
                return new UriLoader(this);
            }
            case 5: {
                return new AssetUriLoader((AssetManager)this.target, this);
            }
        }
    }
    @Override
    public void teardown() {
    }
    public SignInPrefsManager(final ByteBuffer target) {
        super();
        this.kind = 8;
        this.target = target;
        // Kind 8. The order is set on the shared buffer, which also changes it for any other code
        // reading that buffer.
        target.order(ByteOrder.BIG_ENDIAN);
    }
    @Override
    public int readUnsignedShort() throws EndOfDataException {
        // Java evaluates the left operand first, so the first byte is the high one: bytes 0x12,
        // 0x34 give 0x1234 = 4660. If only one byte remains, it is consumed before the second read
        // throws.
        return this.readUnsignedByte() << 8 | this.readUnsignedByte();
    }
    @Override
    public Object create() {
        final ObjectTuple tuple = (ObjectTuple)this.target;
        final GlideExecutor first = (GlideExecutor)tuple.first;
        final JobListener listener = (JobListener)tuple.fifth;
        final ResourceListener record = (ResourceListener)tuple.sixth;
        final GlideExecutor second = (GlideExecutor)tuple.second;
        final GlideExecutor third = (GlideExecutor)tuple.third;
        final GlideExecutor fourth = (GlideExecutor)tuple.fourth;
        final Pool pool = (Pool)tuple.seventh;
        return new LoadJob(first, second, third, fourth, listener, record, pool);
    }
    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo)this.target;
    }
    /**
     * Null-safe equality with target: null matches only a null target, and anything else goes to
     * o.equals.
     */
    public boolean matches(final Object o) {
        final Object value = this.target;
        return o == value || o != null && o.equals(value);
    }

    /**
     * The first call builds the kind 0 instance from the application context, which loads the
     * ItemStore. Later calls return that same instance whatever context they pass.
     */
    public static synchronized SignInPrefsManager getInstance(Context context) {
        SignInPrefsManager signInPrefsManager;
        synchronized (SignInPrefsManager.class) {
            Context applicationContext = context.getApplicationContext();
            signInPrefsManager = instance;
            if (signInPrefsManager == null) {
                signInPrefsManager = new SignInPrefsManager(applicationContext, 0);
                instance = signInPrefsManager;
            }
        }
        return signInPrefsManager;
    }

    @Override // t_2
    public void accept(Object obj, Object obj2) {
        com.google.android.gms.common.internal.f_2 client = (TelemetryClient) obj;
        TaskCompletionSource source = (TaskCompletionSource) obj2;
        TelemetryService zaaVar = (TelemetryService) client.getService();
        Parcel zaa = zaaVar.zaa();
        zac.zac(zaa, (u_2) target);
        zaaVar.zad(1, zaa);
        source.setResult(null);
    }

    public void dismissFiam() {
        MessageDisplay messageDisplay = (MessageDisplay) target;
        GameSettings gameSettings = messageDisplay.settings;
        // If a callout is showing and callbacks are set, they are told of an AUTO completion
        // before the display is closed.
        if (gameSettings.currentCallout != null) {
            DisplayCallbacks callbacks = gameSettings.tourState;
            if (callbacks != null) {
                ((MessageController) callbacks).complete(CompletionAction.AUTO);
            }
        }
        GameSettings currentSettings = messageDisplay.settings;
        Logs.debug("Dismissing fiam");
        currentSettings.close(messageDisplay.host);
        // Both fields are cleared after closing, so a second call skips the completion step.
        currentSettings.currentCallout = null;
        currentSettings.tourState = null;
    }

    public void logEvent(String eventName, Bundle params) {
        HashSet loggingBehaviors = com.facebook.m_2.a;
        // Forwards the event to the AdsHelper target only when E_2.c() returns true; otherwise it
        // is dropped.
        if (E_2.c()) {
            ((AdsHelper) target).logEvent(eventName, params);
        }
    }

    /**
     * Hands out the stream once. target is then null, so a second call returns null.
     */
    public InputStream next() {
        InputStream inputStream = (InputStream) target;
        target = null;
        return inputStream;
    }

    /**
     * Kind 0 only. The store's lock keeps this clear from interleaving with other edits made under
     * the same lock, and apply commits to memory at once while writing to disk in the background.
     */
    public synchronized void clearPreferences() {
        ItemStore itemStore = (ItemStore) target;
        ReentrantLock lock = itemStore.lock;
        lock.lock();
        try {
            itemStore.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public long skip(long n) {
        final ByteBuffer buf = (ByteBuffer)this.target;
        final int n2 = (int)Math.min(buf.remaining(), n);
        ((Buffer)buf).position(buf.position() + n2);
        return n2;
    }

    /**
     * Each value is trimmed, normalized for its key and hashed. Per key, up to five distinct
     * hashes are kept as a comma-separated string, and a hash already in the list is skipped.
     */
    public static void storeHashedUserData(final HashMap obj) {
        final SharedPreferences preferences = UserDataStorage.preferences;
        // Nothing happens while SafeGuard reports UserDataStorage as crashing. Any throwable below
        // is passed to SafeGuard.handleThrowable rather than thrown to the caller.
        if (!SafeGuard.isDisabled(UserDataStorage.class)) {
            try {
                if (!UserDataStorage.initialized.get()) {
                    UserDataStorage.initialize();
                }
                final Iterator iterator = obj.entrySet().iterator();
                final ConcurrentHashMap d = UserDataStorage.hashedData;
                while (iterator.hasNext()) {
                    final String s = (String)((Map.Entry)iterator.next()).getKey();
                    // A null value for a key throws here, and the outer catch passes it to
                    // SafeGuard, so the remaining keys are not processed and nothing is written.
                    final String c = TextUtil.hash(UserDataStorage.normalize(s, ((String)obj.get(s)).trim()));
                    if (d.containsKey(s)) {
                        final String s2 = (String)d.get(s);
                        final String[] list;
                        if (s2 != null) {
                            list = s2.split(",");
                        }
                        else {
                            list = new String[0];
                        }
                        final HashSet<String> c2 = new HashSet<>(Arrays.asList(list));
                        if (c2.contains(c)) {
                            continue;
                        }
                        final StringBuilder sb = new StringBuilder();
                        if (list.length == 0) {
                            sb.append(c);
                        }
                        else if (list.length < 5) {
                            sb.append(s2);
                            sb.append(",");
                            sb.append(c);
                        }
                        else {
                            // keep only the latest five hashed values
                            for (int i = 1; i < 5; ++i) {
                                sb.append(list[i]);
                                sb.append(",");
                            }
                            sb.append(c);
                            c2.remove(list[0]);
                        }
                        d.put(s, sb.toString());
                    }
                    else {
                        d.put(s, c);
                    }
                }
                // The whole map is serialized, not only the changed keys, so each write replaces
                // the full stored state.
                final String jsonString = TextUtil.toJson(d);
                // SafeGuard is checked again before the write is scheduled, since the hashing
                // above may have run for some time.
                if (SafeGuard.isDisabled(UserDataStorage.class)) {
                    return;
                }
                try {
                    com.facebook.m_2.a().execute(new UserDataWriter(jsonString));
                }
                catch (Throwable t) {
                    SafeGuard.handleThrowable(UserDataStorage.class, t);
                }
            }
            catch (Throwable t2) {
                SafeGuard.handleThrowable(UserDataStorage.class, t2);
            }
        }
    }
}
