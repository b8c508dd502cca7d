/*
 * Packs many unrelated callbacks into one class: each instance carries an integer kind and an
 * untyped value, and every method casts that value to the type it expects, so a holder only works
 * for the calls that match how it was built. A few methods branch on kind (the loader builder,
 * execute, toString), while the rest assume it. Groups of methods share state through the value:
 * the InflatingBuffer readers advance one cursor and one CRC, the consent methods edit one EnumMap
 * that fromEncodedString and toString turn into text and back, and the loader builders hand this
 * holder back as the fetcher factory.
 */
package app.ixravan.shared;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.HostCallback;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.activities.Page_Multi;

import backends.RegistryFactory;
import backends.WrappingFactory;

import app.ixravan.billing.PurchaseListener;

import com.google.android.gms.internal.ads.AdEventListener;
import com.google.android.gms.internal.ads.AdHost;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.datepicker.OpponentInfoAdapter;

import androidx.core.content.ContextCompat;

import util.SkuComparator;

import core.ColorTransitionAnimation;
import app.ixravan.core.ConsentType;
import core.EventLogger;
import core.MeasurementHost;
import core.MeasurementService;
import core.SettingsWriter;

import kotlinx.coroutines.CancellableContinuation;

import app.ixravan.data.TaggedDispatcher;

import app.diskcache.Editor;



import javax.inject.Provider;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;

import kotlin.jvm.functions.Function1;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.ixravan.game.CardFactory;
import app.ixravan.game.GameListAdapter;
import app.ixravan.game.GameState3;
import app.ixravan.game.ScoreListAdapter;

import inject.CachedProvider;

import app.ixravan.listeners.SpeechProgressListener;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;

import app.net.MainThreadAction;

import netstream.OutboundStream;
import netstream.StreamState;

import tasks.NetworkTask;

import ads.overlay.OverlayBase;

import kotlin.ResultKt;

import io.grpc.Metadata;

import scheduling.ServiceFactory;
import scheduling.ValueFactory;

import app.ixravan.signin.SignInPrefsManager;

import app.spans.PayloadDialog;
import app.spans.Refreshable;
import app.spans.ViewHelper;

import stream.InflatingBuffer;
import stream.TaskRunnable;


import transcode.TranscoderEntry;

import io.reactivex.functions.Function;

import transport.GameController;
import transport.MainPageState;
import transport.ScrollTarget;

import ui.ViewRunnable;

import upload.UploaderFactory;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ixravan.work.ApiCallbackHandler;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;

public class TypedHolder implements OnApplyWindowInsetsListener, UriLoader.LocalUriFetcherFactory, AssetUriLoader.AssetFetcherFactory, ModelLoaderFactory, EventLogger, OnCompleteListener, CallbackToFutureAdapter.Resolver, AdEventListener, Function, MainThreadAction, Refreshable, PurchaseListener {
    // Selects which behaviour the shared callbacks run and what value holds
    public final int kind;
    /**
     * Object the methods act on; its type depends on kind, and a method called on a holder of
     * another kind fails with ClassCastException at its cast.
     */
    public Object value;

    /**
     * Leaves value null; the caller must assign it before use, as OpenGraphContent does with a
     * Bundle.
     */
    public TypedHolder(int kind, boolean dummy) {
        this.kind = kind;
    }

    public TypedHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Copies the claims into a new ConsentType map, so later setStatus calls do not change the
     * caller's map and changes to the caller's map do not reach this one.
     */
    public TypedHolder(EnumMap claim) {
        this.kind = 15;
        EnumMap enumMap = new EnumMap(ConsentType.class);
        this.value = enumMap;
        enumMap.putAll(claim);
    }

    /**
     * Holds the app-id SharedPreferences as kind 18 and clears them when the marker file is
     * missing and the preferences already hold entries.
     */
    public TypedHolder(Context context) {
        this.kind = 18;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.value = sharedPreferences;
        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // A missing marker file means any stored preferences came from a backup restore
        if (!file.exists()) {
            try {
                // createNewFile returns true only for the call that creates the marker, so the
                // emptiness check and the clear run once until the marker is gone again.
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        // The read and the clear each lock this holder, and commit writes
                        // synchronously, so the cleared state is stored before the constructor
                        // returns.
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged at debug level 3 and skips the
                // clear; the next construction tries again because the file still does not exist.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Picks the container from kind: 10 gets an AtomicLong, 13 an ArrayList, 15 an empty
     * ConsentType map, and any other kind an ArrayDeque.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.value = new AtomicLong();
                return;
            case 13:
                this.value = new ArrayList<>();
                return;
            case 15:
                this.value = new EnumMap<>(ConsentType.class);
                return;
            default:
                this.value = new ArrayDeque<>();
                return;
        }
    }

    /**
     * Casts at construction, so an argument that is not an InputContentInfo fails here rather than
     * later in requestInputPermission.
     */
    public TypedHolder(Object obj) {
        this.kind = 14;
        this.value = (InputContentInfo) obj;
    }

    /**
     * Wraps the array without copying, in big-endian order, and limits the view to the first
     * length bytes; the position stays 0, so remaining() equals length at the start.
     */
    public TypedHolder(byte[] buffer, int length) {
        this.kind = 8;
        this.value = (ByteBuffer) ((Buffer) ByteBuffer.wrap(buffer).order(ByteOrder.BIG_ENDIAN)).limit(length);
    }

    // Skips bytes, feeding them to the CRC: buffered input first, then the source
    public static void skipBytes(TypedHolder target, int count) {
        // Example: with 100 bytes buffered and count 700, 100 come from the buffer, then 600 from
        // the source in reads of 512 and 88. bytesConsumed grows by the full count wherever the
        // bytes came from.
        InflatingBuffer reader = (InflatingBuffer) target.value;
        int bufferRemaining = reader.inflaterInputEnd - reader.inflaterInputStart;
        CRC32 crc32 = reader.crc;
        int delta = count;
        if (bufferRemaining > 0) {
            int toRead = Math.min(bufferRemaining, delta);
            crc32.update(reader.inflaterInput, reader.inflaterInputStart, toRead);
            reader.inflaterInputStart += toRead;
            delta -= toRead;
        }
        if (delta > 0) {
            // A 512-byte scratch chunk bounds memory however large count is; each chunk's bytes
            // enter the CRC right after they are read.
            byte[] chunk = new byte[512];
            int i = 0;
            while (i < delta) {
                int readLen = Math.min(delta - i, 512);
                reader.source.readBytes(0, chunk, readLen);
                crc32.update(chunk, 0, readLen);
                i += readLen;
            }
        }
        reader.bytesConsumed += count;
    }

    /**
     * Parses the consent text that toString writes: a leading '1', then one code character per
     * ConsentType in declaration order.
     */
    public static TypedHolder fromEncodedString(String text) {
        EnumMap map = new EnumMap(ConsentType.class);
        // Text that is too short or lacks the leading '1' yields a holder with an empty map
        // instead of an error.
        if (text.length() >= ConsentType.values().length) {
            if (text.charAt(0) == '1') {
                ConsentType[] values = ConsentType.values();
                int index = 1;
                for (ConsentType type : values) {
                    int charIndex = index + 1;
                    char code = text.charAt(index);
                    ColorTransitionAnimation[] animations = ColorTransitionAnimation.values();
                    int length = animations.length;
                    int i2 = 0;
                    ColorTransitionAnimation animation;
                    // Linear search for the animation whose code equals the character; an unknown
                    // character maps to UNSET rather than failing.
                    while (true) {
                        if (i2 >= length) {
                            animation = ColorTransitionAnimation.UNSET;
                            break;
                        }
                        animation = animations[i2];
                        if (animation.code == code) {
                            break;
                        }
                        i2++;
                    }
                    map.put(type, animation);
                    index = charIndex;
                }
                return new TypedHolder(map);
            }
        }
        return new TypedHolder(15);
    }

    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        // valid is true when the app id str is empty; only a non-empty id posts the event to the
        // scheduler as a kind-10 task, while an empty one logs an error naming event str2 instead.
        boolean valid = TextUtils.isEmpty(str);
        MeasurementService service = (MeasurementService) this.value;
        if (!valid) {
            service.scheduler().post(new TaskRunnable(this, str, str2, bundle, 10));
            return;
        }
        // Without a host the event is dropped silently.
        MeasurementHost host = service.host;
        if (host != null) {
            SettingsWriter writer = host.logger;
            MeasurementHost.checkInitialized(writer);
            writer.error.logSingle("AppId not known when logging event", str2);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Sorts the given list in place with the Comparator in value and returns the same list
        // object, so the caller's list is reordered too.
        List list = (List) obj;
        Collections.sort(list, (Comparator) this.value);
        return list;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coord = (CoordinatorLayout) this.value;
        WindowInsetsCompat impl = insets;
        boolean fits = true;

        // Unchanged insets skip all work, including the relayout request.
        // CoordinatorLayout keeps the last insets and its status bar flag private and records
        // both in its own insets listener; this one reads them through getLastWindowInsets().
        if (!Objects.equals(coord.getLastWindowInsets(), insets)) {
            // fits becomes false when the top system inset is zero or negative; the layout then
            // skips its own drawing only if it also has no background.
            if (insets.getSystemWindowInsetTop() <= 0) {
                fits = false;
            }
            coord.setWillNotDraw(!fits && coord.getBackground() == null);

            // Children are visited in index order, and only those that fit system windows and have
            // a Behavior see the insets; the first Behavior that consumes them ends the loop, so
            // later children receive nothing.
            if (!impl.isConsumed()) {
                int count = coord.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = coord.getChildAt(i);
                    if (child.getFitsSystemWindows()) {
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                        CoordinatorLayout.Behavior behavior = params.getBehavior();
                        if (behavior != null) {
                            impl = behavior.onApplyWindowInsets(coord, child, impl);
                            if (impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
            }
            // A relayout is requested whenever the insets changed, even if a Behavior consumed
            // them.
            coord.requestLayout();
        }
        // The insets are returned as left by the child behaviors, which may consume them.
        return impl;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer val) {
        // The Function1 in value receives the completer and is responsible for completing it;
        // whatever it returns is handed back unchanged.
        return ((Function1) this.value).invoke(val);
    }

    @Override
    public void refresh() {
        // value is the ApiCallbackHandler whose target is the quiz dialog; the fader animates to
        // the second answer text with a length of 150 and a kind-24 SignInPrefsManager as its
        // callback.
        Dialog_Quiz quiz = (Dialog_Quiz) ((ApiCallbackHandler) this.value).target;
        quiz.fader.animateToView(quiz.answerTwoText, 2131363775, 150L, new SignInPrefsManager(this, 24));
    }

    /**
     * Wires the GameController's providers from the Context in value and throws
     * IllegalStateException when none was set.
     */
    public GameController buildComponent() {
        Context context = (Context) value;

        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }

        // Root container
        GameController component = new GameController();

        // Order matters: later factories take earlier sources as inputs, so contextSource,
        // registrySource, schemaSource and storeSource must be assigned before the lines that read
        // them.
        component.executorSource = CachedProvider.of(ScrollTarget.instance);

        ValueFactory ctx = new ValueFactory(context, 2);
        component.contextSource = ctx;
        WrappingFactory leaf3 = new WrappingFactory(ctx);
        component.registrySource = CachedProvider.of(new RegistryFactory(ctx, leaf3));

        component.schemaSource = new WrappingFactory((Provider) component.contextSource);
        Provider mid1 = CachedProvider.of(new ValueFactory(component.contextSource, 1));

        // storeSource is one provider passed several times to the composite nodes below, so they
        // all draw from the same provider.
        Provider state = CachedProvider.of(new MainPageState(component.schemaSource, mid1));
        component.storeSource = state;

        ValueFactory wrapper = new ValueFactory();
        ServiceFactory s1 = new ServiceFactory(component.contextSource, component.storeSource, wrapper);
        Provider chain1 = component.executorSource;

        // Composite nodes
        MainPageState notification = new MainPageState(chain1, component.registrySource, s1, component.storeSource, component.storeSource);
        UploaderFactory model = new UploaderFactory(component.contextSource, component.registrySource, component.storeSource, s1, component.executorSource, component.storeSource, component.storeSource);
        ServiceFactory s2 = new ServiceFactory(component.executorSource, component.storeSource, s1, component.storeSource);

        // Final aggregation
        MainPageState notification2 = new MainPageState(notification, model, s2);
        // runtimeSource is the only field built from all three composite nodes; notification,
        // model and s2 themselves are not stored on the component.
        component.runtimeSource = CachedProvider.of(notification2);

        return component;
    }

    /**
     * Reads a big-endian short at an absolute index without moving the position, or returns -1
     * when fewer than two bytes remain. Example: with position 0 and limit 10, index 8 reads bytes
     * 8 and 9, while index 9 returns -1.
     */
    public short readShortAt(int index) {
        ByteBuffer buffer = (ByteBuffer) this.value;
        if (buffer.remaining() - index >= 2) {
            return buffer.getShort(index);
        }
        return (short) -1;
    }

    /**
     * Synchronized on this, so no other synchronized call on this holder runs while the entry list
     * is read. A source already assignable to the target gives just the target; otherwise the
     * target is added once for each entry whose from-type accepts the source and whose to-type
     * fits the target, so an empty list means no route was found.
     */
    public synchronized ArrayList collectMatchingTypes(Class sourceClass, Class targetClass) {
        ArrayList result;
        result = new ArrayList();
        if (targetClass.isAssignableFrom(sourceClass)) {
            result.add(targetClass);
            return result;
        }
        for (TranscoderEntry pair : (ArrayList<TranscoderEntry>) this.value) {
            if (pair.fromClass.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(pair.toClass)) {
                result.add(targetClass);
            }
        }
        return result;
    }

    @Override
    public DataFetcher build(Uri uri) {
        // Fetchers built here read asset file descriptors for the Uri through the ContentResolver
        // in value.
        return new AssetFileDescriptorLocalUriFetcher((ContentResolver) this.value, uri);
    }

    /**
     * value must be a HostCallback; runs whatever its fragment manager has pending.
     */
    public void commitPending() {
        ((HostCallback) this.value).fragmentManager.runPending();
    }

    /**
     * Kind 4 loads from assets. Kind 5 maps resources through the registry's
     * Uri-to-ParcelFileDescriptor loader. Every other kind falls back to a UriLoader.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory wrapper) {
        // Loaders get this holder back as their fetcher factory: kind 4 relies on buildFetcher for
        // asset paths, and the default relies on build(Uri) with the ContentResolver in value.
        // Kind 5 first asks the multi factory for a Uri-to-ParcelFileDescriptor loader and wraps
        // it with the Resources in value.
        switch (this.kind) {
            case 4: {
                AssetManager assets = (AssetManager) this.value;
                return new AssetUriLoader(assets, this);
            }
            case 5: {
                ModelLoader jobService = wrapper.build(Uri.class, ParcelFileDescriptor.class);
                Resources res = (Resources) this.value;
                return new ResourceLoader(res, jobService);
            }
            default:
                return new UriLoader(this);
        }
    }

    /**
     * Holds nothing to release, so teardown does nothing.
     */
    @Override
    public void teardown() {
    }

    /**
     * Uses no holder state; the asset manager and path both come from the caller.
     */
    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String str) {
        return new FileDescriptorAssetPathFetcher(assetManager, str);
    }

    /**
     * Takes the next byte from the inflater input buffer while any is left, else from the source;
     * either way the byte updates the CRC and bytesConsumed, matching skipBytes.
     */
    public int readUnsignedByte() {
        InflatingBuffer underlying = (InflatingBuffer) this.value;
        int bufferLimit = underlying.inflaterInputEnd;
        int currentPos = underlying.inflaterInputStart;
        int result;

        if (bufferLimit - currentPos > 0) {
            int b = underlying.inflaterInput[currentPos] & 255;
            underlying.inflaterInputStart = currentPos + 1;
            result = b;
        } else {
            result = underlying.source.readUnsignedByte();
        }

        underlying.crc.update(result);
        ++underlying.bytesConsumed;
        return result;
    }

    public int readUnsignedShort() {
        // Little-endian: Java evaluates the left call first, so the first byte read is the low
        // half. Example: bytes 0x34 then 0x12 give 0x1234.
        return readUnsignedByte() | (readUnsignedByte() << 8);
    }

    /**
     * Counts unread buffered bytes plus those the source still reports as readable; it reads
     * nothing and changes no state.
     */
    public int remainingBytes() {
        InflatingBuffer underlying = (InflatingBuffer) this.value;
        int bufferedRemaining = underlying.inflaterInputEnd - underlying.inflaterInputStart;
        int streamRemaining = underlying.source.readableBytes;
        return bufferedRemaining + streamRemaining;
    }

    @Override
    public void onComplete(Task task) {
        // The exception is checked first, so a failed task resumes the continuation with a failure
        // even if it was also cancelled; a cancelled task cancels with a null cause, and any other
        // task resumes with its result.
        Exception exception = task.getException();

        if (exception == null) {
            CancellableContinuation continuation = (CancellableContinuation) this.value;
            if (task.isCanceled()) {
                continuation.cancel(null);
            } else {
                continuation.resumeWith(task.getResult());
            }
        } else {
            CancellableContinuation continuation = (CancellableContinuation) this.value;
            continuation.resumeWith(ResultKt.createFailure(exception));
        }
    }

    /**
     * value must be the InputContentInfo given to the kind-14 constructor.
     */
    public void requestInputPermission() {
        ((InputContentInfo) this.value).requestPermission();
    }

    /**
     * A succeeded purchase and a dismissed one both resume the game's timer.
     */
    @Override
    public void onPurchaseSucceeded() {
        ((Page_Game) this.value).gameManager.resumeTimer();
    }

    /**
     * Chooses a view to post a kind-7 ViewRunnable to: the held view itself, after it requests
     * focus, when it is in edit mode or a text editor; otherwise whatever currently has focus in
     * its window.
     */
    public void restoreFocus() {
        View view = (View) this.value;
        if (view == null) {
            return;
        }

        View focused;
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            focused = view;
        } else {
            View rootView = view.getRootView();
            focused = rootView.findFocus();
        }

        // With nothing focused, falls back to the window's content view, which may also be
        // missing.
        if (focused == null) {
            View rootView = view.getRootView();
            view = rootView.findViewById(android.R.id.content);
            focused = view;
        }

        if (focused != null) {
            // The runnable is posted only while the chosen view's window has focus; otherwise
            // nothing happens.
            if (focused.hasWindowFocus()) {
                focused.post(new ViewRunnable(focused, 7));
            }
        }
    }

    @Override
    public void execute() {
        // Dispatches on kind: 24 resets the speech controls, 26 reports a failed challenge send,
        // 28 fills the tournament game page, and any other kind restores the multiplayer message
        // box.
        switch (this.kind) {
            case 24: {
                SpeechProgressListener listener = (SpeechProgressListener) this.value;
                // 0 is View.VISIBLE and 8 is View.GONE, so the primary button and status text show
                // while the secondary button and progress layout hide.
                listener.primaryButton.setVisibility(0);
                listener.secondaryButton.setVisibility(8);
                listener.progressLayout.setVisibility(8);
                listener.statusText.setVisibility(0);
                break;
            }
            case 26: {
                // The dispatcher's target is an Editor whose third slot holds the game page and
                // whose second slot holds the payload.
                Editor editor = (Editor) ((TaggedDispatcher) this.value).target;
                Page_Game gameActivity = (Page_Game) editor.third;
                PayloadDialog payload = (PayloadDialog) editor.second;
                Page_Game.onChallengeSendFailed(gameActivity, payload);
                break;
            }
            case 28: {
                NetworkTask task = (NetworkTask) this.value;
                View view = (View) task.extra;
                GameState3 state = (GameState3) task.data;

                TextView loaderText = (TextView) view.findViewById(R.id.tournymode_gamelist_loading_text);
                TextView titleHeader = (TextView) view.findViewById(R.id.tournymode_gamelist_title_header);
                TextView dateHeader = (TextView) view.findViewById(R.id.tournymode_gamelist_date_header);
                TextView statusHeader = (TextView) view.findViewById(R.id.tournymode_gamelist_status_header);

                TextView statsHeader = (TextView) view.findViewById(R.id.tournymode_gamepage_label_stats);
                TextView wordHeader = (TextView) view.findViewById(R.id.tournymode_gamepage_label_word);
                TextView resultsHeader = (TextView) view.findViewById(R.id.tournymode_gamepage_label_results);
                TextView playerScores = (TextView) view.findViewById(R.id.tournymode_gamepage_label_playerscores);

                // Headers are set from string resources before the data check, so they appear on
                // every branch; two of them format in state.label.
                titleHeader.setText(IxravanApp.getStringRes(2131886944));
                loaderText.setText(IxravanApp.getStringRes(2131886949));
                dateHeader.setText(IxravanApp.getStringRes(2131886954));
                statusHeader.setText(IxravanApp.getStringRes(2131886938));
                statsHeader.setText(IxravanApp.getStringRes(2131886948));
                wordHeader.setText(String.format(IxravanApp.getStringRes(2131886943), state.label));
                resultsHeader.setText(IxravanApp.getStringRes(2131886953));
                playerScores.setText(String.format(IxravanApp.getStringRes(2131886937), state.label));

                List gameList = (List) state.games;
                // A non-empty game list fills the page; otherwise the message shown depends on
                // whether the state has finished loading.
                if (gameList != null && gameList.size() > 0) {
                    View gamePage = (View) task.extra;
                    GameState3 gameState = (GameState3) task.data;
                    FrameLayout opponentLoading = (FrameLayout) gamePage.findViewById(R.id.tournymode_gamepage_opponent_list_loading);
                    opponentLoading.setVisibility(View.GONE);

                    ListView gameListView = (ListView) gamePage.findViewById(R.id.tournymode_gamelist_gameinfo);
                    GameListAdapter gameAdapter = new GameListAdapter();
                    gameAdapter.compact = true;
                    gameAdapter.state = gameState;
                    List games = (List) gameState.games;
                    // Sorts the state's games list in place, so the adapter sees it ordered.
                    if (games != null && games.size() >= 2) {
                        Collections.sort((List) gameState.games, new SkuComparator(5));
                    }
                    List opponents = (List) gameState.cachedOptions;
                    // compact ends up true only when cachedOptions has at least one entry,
                    // overriding the true set above.
                    if (opponents != null && opponents.size() >= 1) {
                        gameAdapter.compact = true;
                    } else {
                        gameAdapter.compact = false;
                    }
                    gameListView.setAdapter(gameAdapter);
                    ViewHelper.setGradientColors(gameListView);

                    ListView historyListView = (ListView) gamePage.findViewById(R.id.tournymode_gamepage_opponent_list_info);
                    historyListView.setAdapter(new OpponentInfoAdapter((List) gameState.cachedGames));
                    ViewHelper.setGradientColors(historyListView);

                    ListView scoresListView = (ListView) gamePage.findViewById(R.id.tournymode_gamepage_opponent_player_scores);
                    // an offline game's stats (from the phone's results) have no score lists
                    scoresListView.setAdapter(gameState.cachedScores == null ? null : new ScoreListAdapter((List) gameState.cachedScores));
                    ViewHelper.setGradientColors(scoresListView);

                    ListView statsListView = (ListView) gamePage.findViewById(R.id.tournymode_gamepage_opponent_statistics);
                    // A null stats list sets a null adapter, leaving the list view empty.
                    statsListView.setAdapter(gameState.cachedStats == null ? null : new ScoreListAdapter((List) gameState.cachedStats));
                    ViewHelper.setGradientColors(statsListView);

                    View scoresBtn = (Button) gamePage.findViewById(R.id.tournymode_gamepage_button_player_scores);
                    Button statsBtn = (Button) gamePage.findViewById(R.id.tournymode_gamepage_button_statistics);
                    scoresBtn.setVisibility(View.VISIBLE);
                    statsBtn.setVisibility(View.VISIBLE);
                    CardFactory.showPage(gamePage, 0);
                } else if (((GameState3) task.data).loaded) {
                    CardFactory.showMessage((View) task.extra, IxravanApp.getStringRes(2131886945).toString());
                } else {
                    CardFactory.showMessage((View) task.extra, IxravanApp.getStringRes(2131886946).toString());
                }
                break;
            }
            default: {
                // Puts the last message back into the input, or empties it when none is stored,
                // then stops the spinner.
                Page_Multi multiModePage = (Page_Multi) this.value;
                EditText messageInput = (EditText) multiModePage.findViewById(R.id.multimessage_body);
                String message = multiModePage.lastMessage;
                String text;
                if (message == null) {
                    text = "";
                } else {
                    text = message;
                }
                messageInput.setText(text);
                multiModePage.stopSpinner();
                break;
            }
        }
    }

    /**
     * Same as onPurchaseSucceeded: the timer resumes whether or not the purchase went through.
     */
    @Override
    public void onPurchaseDismissed() {
        ((Page_Game) this.value).gameManager.resumeTimer();
    }

    @Override
    public String toString() {
        // Kind 15 encodes the consent map as '1' followed by one code per ConsentType in
        // declaration order, writing missing entries as UNSET; fromEncodedString reads this form
        // back. Example: with three consent types the string is four characters long. Other kinds
        // use Object's default text.
        switch (this.kind) {
            case 15: {
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType type : ConsentType.values()) {
                    ColorTransitionAnimation anim = (ColorTransitionAnimation) ((EnumMap) this.value).get(type);
                    if (anim == null) {
                        anim = ColorTransitionAnimation.UNSET;
                    }
                    sb.append(anim.code);
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Maps a numeric code to a status and stores it, replacing any earlier one: -30 gives TCF, -20
     * and 0 give API, -10 gives MANIFEST, 30 gives INITIALIZATION, and any other code, such as 10,
     * stores UNSET.
     */
    public void setStatusFromCode(ConsentType type, int code) {
        ColorTransitionAnimation anim;
        ColorTransitionAnimation mapped;

        switch (code) {
            case -30:
                mapped = ColorTransitionAnimation.TCF;
                break;
            case -20:
                mapped = ColorTransitionAnimation.API;
                break;
            case -10:
                mapped = ColorTransitionAnimation.MANIFEST;
                break;
            case 0:
                mapped = ColorTransitionAnimation.API;
                break;
            case 30:
                mapped = ColorTransitionAnimation.INITIALIZATION;
                break;
            default:
                anim = ColorTransitionAnimation.UNSET;
                ((EnumMap) this.value).put(type, anim);
                return;
        }
        anim = mapped;
        ((EnumMap) this.value).put(type, anim);
    }

    @Override
    public void onAdEvent(boolean d, int i, String str, String str2) {
        // The event's arguments are ignored; any ad event only refreshes the overlay's ad host, if
        // it has one.
        AdHost adHost = ((OverlayBase) this.value).adHost;
        if (adHost != null) {
            adHost.refreshState();
        }
    }

    /**
     * Overwrites any existing status; a null animation is stored as given, and toString later
     * writes it as UNSET.
     */
    public void setStatus(ConsentType type, ColorTransitionAnimation animation) {
        ((EnumMap) this.value).put(type, animation);
    }

    /**
     * Returns true only when the app id is empty and the logger accepts level 3 messages; any set
     * app id gives false.
     */
    public boolean isTrackingAllowed() {
        MeasurementHost host = (MeasurementHost) this.value;
        if (TextUtils.isEmpty(host.appId)) {
            SettingsWriter settings = host.logger;
            MeasurementHost.checkInitialized(settings);
            if (settings.isLoggable(3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the request path as '/' plus the full method name; a non-null payload switches the
     * stream to GET and appends the payload, base64-encoded, as the query. Example: method
     * svc/Call with bytes 1, 2, 3 gives /svc/Call?AQID.
     */
    public void sendRequest(Metadata callback, byte[] payload) {
        io.perfmark.PerfMark.startTask("writeHeaders");

        try {
            String path = "/" + ((OutboundStream) this.value).method.getFullMethodName();

            if (payload != null) {
                ((OutboundStream) this.value).useGet = true;
                String query = com.google.common.io.BaseEncoding.base64().encode(payload);
                path = path + "?" + query;
            }

            synchronized (((OutboundStream) this.value).state.lock) {
                StreamState.writeHeaders(((OutboundStream) this.value).state, callback, path);
            }
        } catch (Throwable t) {
            // On failure the PerfMark task is still stopped; an error while stopping is attached
            // as suppressed, so the original throwable is the one rethrown.
            try {
                io.perfmark.PerfMark.stopTask();
            } catch (Throwable t2) {
                t.addSuppressed(t2);
            }
            throw t;
        }
        // The success path stops the task here, outside the try, so the task is stopped once on
        // either path.
        io.perfmark.PerfMark.stopTask();
    }
}
