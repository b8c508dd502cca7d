/*
 * Packs many unrelated callback and helper roles into one class. Each constructor stores a role
 * number in kind and a role-specific object in target, and each method casts target to the type it
 * needs before delegating to it. Calling a method on an instance built for another role therefore
 * fails with a ClassCastException, so each constructor must be paired with the methods of its
 * role. execute and toString branch on kind. The Room query methods read the results table into
 * GameResult objects, and a static helper keeps a per-install anonymous identifier in shared
 * preferences.
 */
package app.ixravan.data;

import ads.AdsHelper;

import auth.AuthServiceException;

import binding.ControllerBinding;

import channel.AlertUtils;
import channel.InUseListener;
import channel.TransportListener;

import ads.overlay.ActionClickListener;

import contentinfo.ContentInfoWrapper;

import core.AnalyticsService;
import core.LogChannel;
import core.UploadHandler;


import logging.DisplayLog;

import endpoints.LevelItem;

import enums.StateUtils;

import io.reactivex.FlowableEmitter;

import export.ExportFragment;

import factories.InstanceFactory;

import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;

import filters.FilterReadTask;

import com.bumptech.glide.manager.SupportRequestManagerFragment;


import inapp.DisplayCallbacks;
import inapp.LabeledItem;

import com.google.android.gms.common.wrappers.InstantApps;

import items.ItemData;

import app.ixravan.listeners.QuizTimerTask;
import listeners.ScrollAction;
import app.ixravan.listeners.SpeechProgressListener;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;

import messaging.GameSettings;
import messaging.GameStage;

import naming.NameFormatter;

import app.ixravan.offline.OfflineGameHelper;
import app.cache.data.GameController;



import com.bumptech.glide.gifdecoder.GifHeaderParser;

import app.ixravan.signin.SignInPrefsManager;

import receivers.EventReceiver;

import registry.ServiceEntry;

import io.grpc.Status;

import safety.SafeGuard;

import services.ServiceProvider;

import app.spans.PayloadDialog;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bumptech.glide.util.Util;

import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;

import ticks.TickListener;


import androidx.room.util.CursorUtil;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import webfactory.FactoryAdapter;

import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Z_2;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.phonedatabase.LocalDatabase;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * Implements thirteen interfaces so one instance type can be handed to any of those callers, but
 * only the interface that matches how the instance was built works at run time.
 */
public final class ResultsHolder implements EventReceiver, UriLoader.LocalUriFetcherFactory, ModelLoaderFactory, TickListener, TransportListener, InUseListener, zzv, Continuation, zzfqw, InstanceFactory, FactoryAdapter, MainThreadAction, BackgroundTask {
    /**
     * Role number set by the constructor. execute reads 24, 25, 26 and 28, with any other value
     * taking its default branch, and toString reads only 14.
     */
    public final int kind;
    /**
     * Role object that every instance method casts to its own expected type. It is not final, so
     * create can fill it after the (int, boolean) constructor has left it null.
     */
    public Object target;

    /**
     * Sets only the role number. The boolean is ignored and target stays null, so target must be
     * assigned before any method that casts it.
     */
    public ResultsHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Reports count and an elapsed time to the export fragment's reporter. durationMs is
     * subtracted from the current clock, so a value of 1,000 read at clock 4,500 reports 3,500.
     */
    @Override
    public void zza(int count, long durationMs) {
        ((ExportFragment) this.target).reporter.zzd(count, System.currentTimeMillis() - durationMs);
    }

    /**
     * General constructor for most roles: target must be the object that the methods of the chosen
     * role cast it to.
     */
    public ResultsHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The two DAO instances are created and not stored. This holder keeps only the database, which
     * the two query methods cast to RoomDatabase.
     */
    public ResultsHolder(LocalDatabase database) {
        this.kind = 0;
        this.target = database;
        new PropertyDao(database, 14);
        new QueryDao(database, 1);
    }

    /**
     * Routes an analytics log call to one of the AnalyticsService channels by level ordinal, then
     * picks the logging method by the number of arguments.
     */
    @Override
    public void zza(zzs level, String format, List args, boolean isFirstPartyUser, boolean isSecondPartyUser) {
        LogChannel logger;
        // Ordinal 0 goes to debug, 1 to an error channel, 3 to verbose and 4 to a warning channel.
        // Every other ordinal, including 2, goes to info.
        switch (level.ordinal()) {
            case 0:
                logger = ((AnalyticsService) this.target).zzj().debug;
                break;
            case 1:
                // The first-party flag takes precedence: with both flags true the selector is
                // still 1, giving firstPartyError. With neither flag set, it picks plain error.
                int selector = 0;
                if (isFirstPartyUser) {
                    selector = 1;
                } else {
                    if (isSecondPartyUser) {
                        selector = 2;
                    }
                }
                AnalyticsService core = (AnalyticsService) this.target;
                switch (selector) {
                    case 0:
                        logger = core.zzj().error;
                        break;
                    case 1:
                        logger = core.zzj().firstPartyError;
                        break;
                    case 2:
                        logger = core.zzj().secondPartyError;
                        break;
                    default:
                        logger = null;
                        break;
                }
                break;
            // Same precedence as for errors: both flags true gives firstPartyWarning, and neither
            // flag gives the plain warning channel.
            case 4:
                if (isFirstPartyUser) {
                    logger = ((AnalyticsService) this.target).zzj().firstPartyWarning;
                } else if (!isSecondPartyUser) {
                    logger = ((AnalyticsService) this.target).zzj().warning;
                } else {
                    logger = ((AnalyticsService) this.target).zzj().secondPartyWarning;
                }
                break;
            case 3:
                logger = ((AnalyticsService) this.target).zzj().verbose;
                break;
            default:
                logger = ((AnalyticsService) this.target).zzj().info;
                break;
        }
        // One argument uses logSingle, two use logPair with args[0] passed before the format, and
        // three use logTriple. Any other count, including zero or four, logs the format alone and
        // drops the arguments.
        int length = args.size();
        if (length != 1) {
            if (length == 2) {
                logger.logPair(args.get(0), format, args.get(1));
                return;
            }
            if (length != 3) {
                logger.log(format);
                return;
            } else {
                logger.logTriple(format, args.get(0), args.get(1), args.get(2));
                return;
            }
        }
        logger.logSingle(format, args.get(0));
    }

    /**
     * Creates the role's empty container from the number. 9 gives an AtomicLong for increment, 13
     * a queue from Glide's Util for release, and 15 an ArrayList of ServiceEntry for
     * getServiceByClass. Any other value gives a HashMap.
     */
    public ResultsHolder(int size) {
        this.kind = size;
        switch (size) {
            case 9:
                this.target = new AtomicLong();
                return;
            case 13:
                this.target = Util.createQueue(0);
                return;
            case 15:
                this.target = new ArrayList();
                return;
            default:
                this.target = new HashMap();
                return;
        }
    }

    /**
     * Content-info builder role, kind 12. setExtras, setLinkUri and setFlags configure the wrapped
     * ContentInfo.Builder, and build finishes it.
     */
    public ResultsHolder(ClipData clip, int flags) {
        this.kind = 12;
        this.target = new ContentInfo.Builder(clip, flags);
    }

    /**
     * Returns a per-install anonymous device identifier, generating and storing it on first use.
     * Returns null when the guarded class is disabled or when any throwable is caught.
     */
    public static String getAnonymousAppDeviceGuid(Context context) {
        if (SafeGuard.isDisabled(AdsHelper.class)) {
            return null;
        }
        try {
            // The outer unsynchronized check skips the lock once the value is cached. The second
            // check inside the lock keeps two threads from both generating an id.
            if (AdsHelper.anonymousId == null) {
                synchronized (AdsHelper.lock) {
                    if (AdsHelper.anonymousId == null) {
                        // A value stored by an earlier run is reused, so the id stays the same
                        // across restarts as long as the preference is kept.
                        AdsHelper.anonymousId = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getString("anonymousAppDeviceGUID", null);
                        if (AdsHelper.anonymousId == null) {
                            // A new id is a fixed two-letter prefix plus a random UUID string, 38
                            // characters in all (2 + 36).
                            AdsHelper.anonymousId = "XZ" + UUID.randomUUID().toString();
                            // apply writes in the background. The static field already holds the
                            // value, so later calls in this process do not wait for the write.
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("anonymousAppDeviceGUID", AdsHelper.anonymousId).apply();
                        }
                    }
                }
            }
            return AdsHelper.anonymousId;
        } catch (Throwable error) {
            SafeGuard.handleThrowable(AdsHelper.class, error);
            return null;
        }
    }

    /**
     * Factory for role 22. The (int, boolean) constructor leaves target null, so it is filled
     * right after with a new AdsHelper for the context.
     */
    public static ResultsHolder create(Context context) {
        ResultsHolder holder = new ResultsHolder(22, false);
        holder.target = new AdsHelper(context, null);
        return holder;
    }

    /**
     * Returns a parser to the pool. It is cleared first so the next taker gets no state from its
     * last use. The method is synchronized because a plain ArrayDeque, which target must be as for
     * kind 13, does not guard concurrent access.
     */
    public synchronized void release(GifHeaderParser observer) {
        observer.clear();
        ((ArrayDeque) this.target).offer(observer);
    }

    /**
     * Only asserts that the channel's shutdown flag is already set; Guava's checkState throws
     * IllegalStateException with the given message otherwise.
     */
    @Override
    public void onShutdown(Status config) {
        com.google.common.base.Preconditions.checkState(((AlertUtils) this.target).shutdown.get(), "Channel must have been shut down");
    }

    @Override
    public void onReady() {
    }

    /**
     * Order matters here. The shutdown check comes first, terminated is set before resources are
     * released, and maybeTerminate runs last, after both.
     */
    @Override
    public void onTerminated() {
        AlertUtils alert = (AlertUtils) this.target;
        com.google.common.base.Preconditions.checkState(alert.shutdown.get(), "Channel must have been shut down");
        alert.terminated = true;
        alert.releaseResources(false);
        AlertUtils.maybeTerminate(alert);
    }

    /**
     * Builds a LabeledItem from a two-element array holding a String and an ItemData. Any other
     * length throws IllegalArgumentException naming the length, and wrong element types throw
     * ClassCastException.
     */
    public Object apply(Object input) {
        Object[] array = (Object[]) input;
        if (array.length != 2) {
            throw new IllegalArgumentException("Array of size 2 expected but got " + array.length);
        }
        return new LabeledItem((String) array[0], (ItemData) array[1]);
    }

    @Override
    public void onTimerFinished() {
        GameStage stage = (GameStage) this.target;
        GameSettings settings = stage.settings;
        // An impression is recorded only when both a current callout and a tour state are present.
        // Otherwise the timer's finish does nothing.
        if (settings.currentCallout != null && settings.tourState != null) {
            DisplayLog.info("Impression timer onFinish for: " + ((String) stage.settings.currentCallout.campaignMetadata.campaignId));
            ((DisplayCallbacks) stage.settings.tourState).recordImpression();
        }
    }

    /**
     * Wraps the filter task's controller and helper in a new ControllerBinding on every call;
     * nothing is cached.
     */
    @Override
    public Object provide() {
        FilterReadTask filter = (FilterReadTask) this.target;
        return new ControllerBinding((GameController) filter.controller, (OfflineGameHelper) filter.helper);
    }

    /**
     * Delegates to the wrapped factory and converts the returned object to the support-library
     * interface through BoundaryInterfaceReflectionUtil.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    /**
     * Builds the ContentInfo from the configured builder and wraps it first in SignInPrefsManager,
     * then in ContentInfoWrapper. Call it after the setters.
     */
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new SignInPrefsManager(((ContentInfo.Builder) this.target).build()));
    }

    /**
     * Returned straight from the wrapped factory with no conversion, unlike createWebView and
     * getStatics.
     */
    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * Waits two seconds on the calling thread, then posts a TaggedDispatcher built with this
     * holder and 24 to the main thread. The post happens whether the sleep completes, is
     * interrupted or throws.
     */
    @Override
    public void runTask() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException interrupted) {
            BackgroundThreads.postToMain(new TaggedDispatcher(this, 24));
            return;
        } catch (Throwable error) {
            BackgroundThreads.postToMain(new TaggedDispatcher(this, 24));
            throw error;
        }
        BackgroundThreads.postToMain(new TaggedDispatcher(this, 24));
    }

    /**
     * Forwards every argument unchanged to the upload handler.
     */
    public void onResult(String name, int status, Throwable error, byte[] body, Map headers) {
        ((UploadHandler) this.target).handleResult(name, status, error, body, headers);
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    /**
     * These setters change the shared builder and return nothing, so they must run before build to
     * take effect.
     */
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) this.target).setExtras(extras);
    }

    /**
     * Glide URI-fetcher factory role: target is the ContentResolver, and each call makes a new
     * file-descriptor fetcher for the given URI.
     */
    @Override
    public DataFetcher build(Uri uri) {
        return new FileDescriptorLocalUriFetcher((ContentResolver) this.target, uri);
    }

    public void runTarget() {
        ((Z_2) this.target).a();
    }

    /**
     * Returns a UriLoader that uses this holder as its fetcher factory, so build(Uri) above serves
     * its requests. The MultiModelLoaderFactory argument is not used.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory view) {
        return new UriLoader(this);
    }

    @Override
    public void teardown() {
    }

    /**
     * Adds one to the kind-9 counter. The previous value that getAndAdd returns is discarded.
     */
    public void increment() {
        ((AtomicLong) this.target).getAndAdd(1L);
    }

    /**
     * Only event kind 2 is forwarded. Its Bundle's "events" string, null if absent, is emitted,
     * and all other kinds are ignored.
     */
    @Override
    public void onReceive(int kind, Bundle extras) {
        if (kind != 2) {
            return;
        }
        ((FlowableEmitter) this.target).onNext(extras.getString("events"));
    }

    /**
     * Scans the registered entries in insertion order and returns the first whose declared type is
     * serviceClass or a supertype of it, or null if none matches. Earlier entries win: an entry
     * registered for Object would match every class and hide all later ones.
     */
    public synchronized ServiceProvider getServiceByClass(Class<?> serviceClass) {
        for (int i = 0; i < ((ArrayList) this.target).size(); i++) {
            ServiceEntry entry = (ServiceEntry) ((ArrayList) this.target).get(i);
            if (entry.type.isAssignableFrom(serviceClass)) {
                return entry.service;
            }
        }
        return null;
    }

    /**
     * Passes the new in-use state for this channel's transport to the channel's in-use tracker.
     */
    @Override
    public void onInUse(boolean z) {
        AlertUtils alert = (AlertUtils) this.target;
        alert.inUseTracker.updateInUse(alert.transport, z);
    }

    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.target).setLinkUri(uri);
    }

    /**
     * Wraps PackageManager.getApplicationInfo with the flags first. An unknown package throws
     * NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfoFor(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Each branch casts target to a different type, so kind and target must come from the same
     * constructor call.
     */
    @Override
    public void execute() {
        switch (this.kind) {
            // Restores the idle speech layout: primary button and status text shown, secondary
            // button and progress hidden.
            case 24:
                SpeechProgressListener spl = (SpeechProgressListener) this.target;
                spl.primaryButton.setVisibility(View.VISIBLE);
                spl.secondaryButton.setVisibility(View.GONE);
                spl.progressLayout.setVisibility(View.GONE);
                spl.statusText.setVisibility(View.VISIBLE);
                return;
            // Shows the not-signed-in rank notice and swaps the loading frame for the content
            // layout, with both action buttons hidden.
            case 25:
                ScrollAction action = (ScrollAction) this.target;
                TextView rankMessage = ((View) action.rootView).findViewById(R.id.tvRankMessage);
                rankMessage.setText(IxravanApp.getStringRes(R.string.rank_not_logged_notice));
                ((FrameLayout) action.loadingFrame).setVisibility(View.GONE);
                ((LinearLayout) action.contentLayout).setVisibility(View.VISIBLE);
                ((Button) action.firstButton).setVisibility(View.GONE);
                ((Button) action.secondButton).setVisibility(View.GONE);
                return;
            // Blink tick. counters[0] is decremented every tick but tested on its old value, so a
            // start of 3 blinks on the ticks that see 3, 2, 1 and 0. It stops on the fifth tick,
            // when the old value is -1.
            case 26:
                QuizTimerTask task = (QuizTimerTask) this.target;
                int[] counter = task.counters;
                int count = counter[0];
                counter[0] = count - 1;
                if (count < 0) {
                    // cancel stops further runs and purge removes cancelled tasks from the timer's
                    // queue. The button is left in the finished red.
                    task.timer.cancel();
                    task.timer.purge();
                    task.quiz.startButton.setTextColor(task.quiz.getColor(R.color.quiz_finished_red));
                    return;
                }
                // flags[0] flips between 1 and 0 each tick, alternating dim and red; a start of 0
                // shows red first.
                if (task.flags[0] == 1) {
                    task.quiz.startButton.setTextColor(task.quiz.getColor(R.color.quiz_blink_dim));
                } else {
                    task.quiz.startButton.setTextColor(task.quiz.getColor(R.color.quiz_finished_red));
                }
                task.flags[0] = 1 - task.flags[0];
                return;
            // Switches the payload dialog to its country page. The install buttons, checkbox and
            // theme picker are hidden. The close button is relabelled and given a new listener
            // built with this holder. The country picker and scroll text are shown.
            case 28:
                PayloadDialog payloadDialog = (PayloadDialog) this.target;
                TextView title = payloadDialog.getWindow().findViewById(R.id.tvPayloadTitle);
                TextView apkText = payloadDialog.getWindow().findViewById(R.id.tvPayloadApk);
                CheckBox select = payloadDialog.getWindow().findViewById(R.id.chkBox);
                ScrollView text = payloadDialog.getWindow().findViewById(R.id.scrollPayloadText);
                LinearLayout selectCountry = payloadDialog.getWindow().findViewById(R.id.selectCountry);
                LinearLayout selectThemes = payloadDialog.getWindow().findViewById(R.id.selectThemes);
                Button installAll = (Button) payloadDialog.getWindow().findViewById(R.id.btnPayloadInstallAll);
                Button installNone = (Button) payloadDialog.getWindow().findViewById(R.id.btnPayloadInstallNone);
                Button maybeLater = (Button) payloadDialog.getWindow().findViewById(R.id.btnCloseModal);
                installAll.setVisibility(View.GONE);
                installNone.setVisibility(View.GONE);
                maybeLater.setVisibility(View.VISIBLE);
                maybeLater.setText(IxravanApp.getStringRes(R.string.settings_no_options_value));
                maybeLater.setOnClickListener(new ActionClickListener(this, 3));
                select.setVisibility(View.GONE);
                selectThemes.setVisibility(View.GONE);
                selectCountry.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                apkText.setText("");
                title.setText(IxravanApp.getStringRes(R.string.payload_title_country));
                return;
            default:
                // Same end state as kind 24, with the views changed in a different order.
                SpeechProgressListener spl2 = (SpeechProgressListener) this.target;
                spl2.progressLayout.setVisibility(View.GONE);
                spl2.statusText.setVisibility(View.VISIBLE);
                spl2.primaryButton.setVisibility(View.VISIBLE);
                spl2.secondaryButton.setVisibility(View.GONE);
                return;
        }
    }

    public void setFlags(int keyCode) {
        ((ContentInfo.Builder) this.target).setFlags(keyCode);
    }

    /**
     * On success, runs the stored action on the recaptcha client and returns that task. On
     * failure, an AuthServiceException becomes a successful task holding an empty string, and any
     * other exception is returned as a failed task.
     */
    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.target);
        }
        Exception exception = task.getException();
        // A failed Task carries a non-null exception; this check enforces that before the type
        // test.
        Preconditions.checkNotNull(exception);
        if (exception instanceof AuthServiceException) {
            // Level 4 is Log.INFO, matching the Log.i call below it.
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
            }
            return Tasks.forResult("");
        }
        return Tasks.forException(exception);
    }

    @Override
    public String toString() {
        // Only kind 14 appends the wrapped fragment to the default Object text; every other kind
        // prints the default alone.
        switch (this.kind) {
            case 14:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Maps the item's protocol through StateUtils.ordinal: ordinal 0 gives 443 and ordinal 1 gives
     * 80. Any other ordinal throws AssertionError with the protocol's name followed by " not
     * handled".
     */
    public int getDefaultPort() {
        int alphabetType = ((LevelItem) this.target).protocol;
        int alphabetFlags = StateUtils.ordinal(alphabetType);
        if (alphabetFlags != 0) {
            if (alphabetFlags != 1) {
                throw new AssertionError(NameFormatter.nameOf(alphabetType).concat(" not handled"));
            }
            return 80;
        }
        return 443;
    }

    /**
     * Wraps PackageManager.getPackageInfo with the flags first. An unknown package throws
     * NameNotFoundException.
     */
    public PackageInfo getPackageInfoFor(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Maps the first matching row to a GameResult, or returns null when none matches; any further
     * matching rows are ignored.
     */
    public GameResult queryBestResult() {
        RoomSQLiteQuery stmtholder = RoomSQLiteQuery.acquire("select * from results where gameCode = ? and gameLevel = ? and gameFilter = ?", 3);
        // All three parameters are constants ("TotalScore", "X", "X"), so every call looks up the
        // same key.
        stmtholder.bindString(1, "TotalScore");
        stmtholder.bindString(2, "X");
        stmtholder.bindString(3, "X");
        RoomDatabase db = (RoomDatabase) this.target;
        // Room throws here on the main thread unless the database allows main-thread queries, so
        // call this from a background thread.
        db.assertNotMainThread();
        Cursor cursor = db.query(stmtholder, null);
        try {
            // Column indexes are resolved by name once. A missing column throws
            // IllegalArgumentException before any row is read.
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameCode");
            int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameLevel");
            int filterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameFilter");
            int attemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestAttempt");
            int hourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestHour");
            int minuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestMinute");
            int secondIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestSecond");
            int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalScore");
            GameResult result = null;
            if (cursor.moveToFirst()) {
                GameResult row = new GameResult();
                // Each column is null-checked first so a NULL stays null instead of being
                // converted to an empty string or 0.
                if (cursor.isNull(codeIndex)) {
                    row.gameCode = null;
                } else {
                    row.gameCode = cursor.getString(codeIndex);
                }
                if (cursor.isNull(levelIndex)) {
                    row.gameLevel = null;
                } else {
                    row.gameLevel = cursor.getString(levelIndex);
                }
                if (cursor.isNull(filterIndex)) {
                    row.gameFilter = null;
                } else {
                    row.gameFilter = cursor.getString(filterIndex);
                }
                if (cursor.isNull(attemptIndex)) {
                    row.bestAttempt = null;
                } else {
                    row.bestAttempt = Integer.valueOf(cursor.getInt(attemptIndex));
                }
                if (cursor.isNull(hourIndex)) {
                    row.bestHour = null;
                } else {
                    row.bestHour = Integer.valueOf(cursor.getInt(hourIndex));
                }
                if (cursor.isNull(minuteIndex)) {
                    row.bestMinute = null;
                } else {
                    row.bestMinute = Integer.valueOf(cursor.getInt(minuteIndex));
                }
                if (cursor.isNull(secondIndex)) {
                    row.bestSecond = null;
                } else {
                    row.bestSecond = Integer.valueOf(cursor.getInt(secondIndex));
                }
                if (cursor.isNull(scoreIndex)) {
                    row.totalScore = null;
                } else {
                    row.totalScore = Integer.valueOf(cursor.getInt(scoreIndex));
                }
                result = row;
            }
            return result;
        } finally {
            cursor.close();
            stmtholder.release();
        }
    }

    /**
     * Lists every row with the given game code, sorted by level then filter. Returns an empty
     * list, never null, when nothing matches.
     */
    public ArrayList queryResultsByGameCode(String gameCode_) {
        RoomSQLiteQuery stmtholder = RoomSQLiteQuery.acquire("select * from results where gameCode = ? order by gameLevel, gameFilter", 1);
        // A null code is bound as SQL NULL. Because "= NULL" is never true in SQL, that call
        // returns an empty list.
        if (gameCode_ == null) {
            stmtholder.bindNull(1);
        } else {
            stmtholder.bindString(1, gameCode_);
        }
        RoomDatabase db = (RoomDatabase) this.target;
        db.assertNotMainThread();
        Cursor cursor = db.query(stmtholder, null);
        try {
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameCode");
            int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameLevel");
            int filterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameFilter");
            int attemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestAttempt");
            int hourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestHour");
            int minuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestMinute");
            int secondIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestSecond");
            int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalScore");
            // Presized to the row count so the list does not grow while it fills.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once,
            // including the first.
            while (cursor.moveToNext()) {
                GameResult item = new GameResult();
                if (cursor.isNull(codeIndex)) {
                    item.gameCode = null;
                } else {
                    item.gameCode = cursor.getString(codeIndex);
                }
                if (cursor.isNull(levelIndex)) {
                    item.gameLevel = null;
                } else {
                    item.gameLevel = cursor.getString(levelIndex);
                }
                if (cursor.isNull(filterIndex)) {
                    item.gameFilter = null;
                } else {
                    item.gameFilter = cursor.getString(filterIndex);
                }
                if (cursor.isNull(attemptIndex)) {
                    item.bestAttempt = null;
                } else {
                    item.bestAttempt = Integer.valueOf(cursor.getInt(attemptIndex));
                }
                if (cursor.isNull(hourIndex)) {
                    item.bestHour = null;
                } else {
                    item.bestHour = Integer.valueOf(cursor.getInt(hourIndex));
                }
                if (cursor.isNull(minuteIndex)) {
                    item.bestMinute = null;
                } else {
                    item.bestMinute = Integer.valueOf(cursor.getInt(minuteIndex));
                }
                if (cursor.isNull(secondIndex)) {
                    item.bestSecond = null;
                } else {
                    item.bestSecond = Integer.valueOf(cursor.getInt(secondIndex));
                }
                if (cursor.isNull(scoreIndex)) {
                    item.totalScore = null;
                } else {
                    item.totalScore = Integer.valueOf(cursor.getInt(scoreIndex));
                }
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursor.close();
            stmtholder.release();
        }
    }

    /**
     * A call from this process's own uid asks about this app. Otherwise the caller's package name
     * is resolved from its uid and checked.
     */
    public boolean isCallingPackageInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp((Context) this.target);
        }
        String callerName = ((Context) this.target).getPackageManager().getNameForUid(Binder.getCallingUid());
        // A uid with no known name is treated as not an instant app.
        if (callerName == null) {
            return false;
        }
        return ((Context) this.target).getPackageManager().isInstantApp(callerName);
    }

    /**
     * Like the two-argument report, but also passes a reason string with the count and the elapsed
     * milliseconds.
     */
    @Override
    public void zzb(int count, long durationMs, String reason) {
        ((ExportFragment) this.target).reporter.zze(count, System.currentTimeMillis() - durationMs, reason);
    }
}
