/*
 * One class serves many unrelated callbacks. A constructor fixes kind and puts in target the
 * object that later calls cast and act on, so most methods work only on a handler built with the
 * matching constructor; any other type fails with ClassCastException. The int-only constructor
 * picks a default target by kind, such as an 8-byte buffer for update or a HashMap for
 * putAllBoxed, while the other constructors store or build the object they are given. execute
 * branches on kind to run one UI action; the other methods depend only on target's type. register
 * is the one method that replaces target after construction.
 */
package app.version;

import app.ixravan.adapters.InviteAdapter;

import analyticsevents.AnalyticsEventListener;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.F_2;
import androidx.fragment.app.I_2;
import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkDatabase;

import app.ixravan.core.RefreshHolder;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.activities.Page_Main;
import app.ixravan.ixravan.activities.Page_Multi;

import auth.TokenRefresher;

import attribution.BillingSupport;

import breadcrumbs.BreadcrumbRegistrar;

import com.bumptech.glide.load.Option;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import combined.CombinedProvider;

import com.facebook.m_2;
import com.google.android.gms.common.api.internal.t_2;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import component.AppComponent;

import constraints.BasicTrackerController;
import constraints.NetworkController;
import constraints.NetworkTypeController;
import constraints.TrackerController;

import crashcore.BreadcrumbForwarder;
import crashcore.CrashCore;
import crashcore.LogWriteTask;

import app.ixravan.handlers.AdCallbackHandler;
import app.ixravan.handlers.Coordinator;
import app.ixravan.handlers.LanguageRepository;

import tasks.DependencyProvider;
import tasks.NetworkTask;

import app.ixravan.data.TaggedDispatcher;

import app.diskcache.Editor;

import errors.NetworkException;

import events.ExecutorSubscriber;
import io.grpc.CallCredentials;
import io.grpc.Context;

import fido.FidoRequest;

import fidoclient.FidoClient;
import fidoclient.TaskResultCallback;

import tasks.FormData;

import fragmentstore.FragmentRegistry;


import logging.TagLogger;

import inject.CachedProvider;

import app.ixravan.support.MessengerIpcClient;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

import app.ixravan.offline.OfflineGameHelper;

import org.json.JSONException;
import org.json.JSONObject;


import javax.inject.Provider;

import app.ixravan.billing.PurchaseListener;

import app.ixravan.listeners.DialogHost;
import app.ixravan.listeners.LayoutReadyListener;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.Question;
import app.ixravan.listeners.SpeechProgressListener;

import app.ixravan.signin.SignInPrefsManager;

import text.MessageFormat;

import app.net.BackgroundThreads;
import app.net.MainThreadAction;

import tasks.DelayedDismiss;

import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.core.util.Preconditions;

import widgets.ActionCallback;
import app.spans.CountdownTimer;
import app.spans.PayloadDialog;
import app.spans.ViewHelper;

import app.ixravan.work.ApiCallbackHandler;
import app.ixravan.work.RequestHelper;
import androidx.work.impl.model.WorkSpec;

import workconstraints.ConstraintsLog;
import workconstraints.ControllerNameTransform;

import worklog.WorkLogDefaults;
import androidx.work.Logger;

public class ComponentHandler implements ModelLoaderFactory, Option.CacheKeyUpdater, t_2, OnFailureListener, androidx.activity.result.ActivityResultCallback, BreadcrumbRegistrar, AnalyticsEventListener, PurchaseListener, MainThreadAction, ActionCallback {
    public static volatile ComponentHandler instance;
    /**
     * Fixed at construction; execute is the only method that branches on it.
     */
    public final int kind;
    /**
     * Its type depends on the constructor used (for example a ByteBuffer for kind 7, a HashMap for
     * kind 9, a controller list for kind 11), and register may replace it later.
     */
    public Object target;

    /**
     * Stores the pair unchecked, so the caller must pass the type that execute expects for this
     * kind, e.g. FormData for 19 or LanguageRepository for 20.
     */
    public ComponentHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Builds a JSON object holding the event name and one parameter per bundle key; e.g. name
     * "level_up" with bundle {score=5} gives name "level_up" and parameters {"score":5}. A
     * JSONException from put reaches the caller, and onEvent catches it.
     */
    public static String buildEventJson(String name, Bundle bundle) throws JSONException {
        final JSONObject event = new JSONObject();
        final JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public void teardown() {
    }

    /**
     * The controllers are stored as a list for meetsConstraints, which tests and reports them in
     * this order.
     */
    public ComponentHandler(RequestHelper requestHelper) {
        this.kind = 11;
        // Fails fast with the parameter name before any tracker field is read.
        Intrinsics.checkNotNullParameter(requestHelper, "trackers");
        List controllers = CollectionsKt.listOf(new TrackerController[]{new BasicTrackerController((ConstraintTracker) requestHelper.uri, 0), new BasicTrackerController((BatteryNotLowTracker) requestHelper.verb), new BasicTrackerController((ConstraintTracker) requestHelper.body, 4), new BasicTrackerController((ConstraintTracker) requestHelper.headers, 2), new BasicTrackerController((ConstraintTracker) requestHelper.headers, 3), new NetworkController((ConstraintTracker) requestHelper.headers), new NetworkTypeController((ConstraintTracker) requestHelper.headers)});
        this.target = controllers;
    }

    /**
     * Throws NullPointerException with this message on a null view, before any Coordinator is
     * built.
     */
    public ComponentHandler(EditText editText) {
        this.kind = 28;
        Preconditions.checkNotNull(editText, "editText cannot be null");
        this.target = new Coordinator(editText);
    }

    /**
     * Only the request is kept; accept() later sends it to the service.
     */
    public ComponentHandler(FidoClient fidoClient, FidoRequest fidoRequest) {
        this.kind = 10;
        this.target = fidoRequest;
    }

    /**
     * The first handler becomes the target that forwardListener delegates to; a null one throws
     * before anything is stored.
     */
    public ComponentHandler(ComponentHandler componentHandler, ComponentHandler componentHandler2) {
        this.kind = 6;
        Preconditions.checkNotNull(componentHandler, "creds1");
        this.target = componentHandler;
    }

    /**
     * Sets only kind and leaves target null, which buildComponent treats as unset (it throws) and
     * onEvent treats as unregistered (it does nothing).
     */
    public ComponentHandler(int i, boolean z) {
        this.kind = i;
    }

    /**
     * A null database throws with the parameter name before target is set.
     */
    public ComponentHandler(WorkDatabase workDatabase) {
        this.kind = 13;
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    @Override
    public ModelLoader build(final MultiModelLoaderFactory dataSource) {
        // Uses only target, which must hold a Resources instance, and pairs it with the shared
        // UnitModelLoader instance.
        return new ResourceLoader((Resources) this.target, UnitModelLoader.getInstance());
    }

    /**
     * Context.current() is captured here at registration time, not when events are
     * delivered. The wrapped listener then runs on ioExecutor.
     */
    public void forwardListener(Executor ioExecutor, CallCredentials.MetadataApplier listener) {
        ((ComponentHandler) this.target).forwardListener(ioExecutor, new ExecutorSubscriber(ioExecutor, listener, Context.current()));
    }

    /**
     * Returns true only when no controller both applies to the work and reports constrained; e.g.
     * with two applicable controllers of which one is constrained, the list has one entry, a debug
     * line is logged and the result is false.
     */
    public boolean meetsConstraints(WorkSpec workSpec) {
        List controllers = (List) this.target;
        ArrayList constrained = new ArrayList();
        for (Object obj : controllers) {
            TrackerController controller = (TrackerController) obj;
            // Short-circuit: getInitialState and isConstrained run only for controllers that apply
            // to this work.
            if (controller.hasConstraint(workSpec) && controller.isConstrained(controller.tracker.getInitialState())) {
                constrained.add(obj);
            }
        }
        if (!constrained.isEmpty()) {
            // Separator ", ", no prefix or postfix, limit -1 (no truncation), and the transform
            // supplies each controller's text.
            Logger.get().debug(ConstraintsLog.tag, "Work " + workSpec.id + " constrained by " + CollectionsKt.joinToString(constrained, ", ", "", "", -1, "...", ControllerNameTransform.instance));
        }
        return constrained.isEmpty();
    }

    /**
     * Copies each entry into target, which must be the HashMap made for kind 9. Null, wrapper
     * scalars, String and their wrapper arrays go in as is; primitive arrays are boxed, e.g.
     * int[]{1,2} becomes Integer[]{1,2}. Any other type, such as a Short or a char[], throws
     * IllegalArgumentException, leaving entries copied before it in place.
     */
    public void putAllBoxed(HashMap map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap values = (HashMap) this.target;
            // The key is still stored, mapped to null, rather than skipped.
            if (value == null) {
                values.put(key, null);
            } else if (value.getClass() == Boolean.class || value.getClass() == Byte.class || value.getClass() == Integer.class || value.getClass() == Long.class || value.getClass() == Float.class || value.getClass() == Double.class || value.getClass() == String.class || value.getClass() == Boolean[].class || value.getClass() == Byte[].class || value.getClass() == Integer[].class || value.getClass() == Long[].class || value.getClass() == Float[].class || value.getClass() == Double[].class || value.getClass() == String[].class) {
                values.put(key, value);
            } else {
                // Declared inside the loop, so the index starts at 0 for each entry.
                int i = 0;
                if (value.getClass() == boolean[].class) {
                    boolean[] primitives = (boolean[]) value;
                    String prefix = WorkLogDefaults.prefix;
                    Boolean[] boxed = new Boolean[primitives.length];
                    while (i < primitives.length) {
                        boxed[i] = Boolean.valueOf(primitives[i]);
                        i++;
                    }
                    values.put(key, boxed);
                } else if (value.getClass() == byte[].class) {
                    byte[] primitives = (byte[]) value;
                    String prefix = WorkLogDefaults.prefix;
                    Byte[] boxed = new Byte[primitives.length];
                    while (i < primitives.length) {
                        boxed[i] = Byte.valueOf(primitives[i]);
                        i++;
                    }
                    values.put(key, boxed);
                } else if (value.getClass() == int[].class) {
                    int[] primitives = (int[]) value;
                    String prefix = WorkLogDefaults.prefix;
                    Integer[] boxed = new Integer[primitives.length];
                    while (i < primitives.length) {
                        boxed[i] = Integer.valueOf(primitives[i]);
                        i++;
                    }
                    values.put(key, boxed);
                } else if (value.getClass() == long[].class) {
                    long[] primitives = (long[]) value;
                    String prefix = WorkLogDefaults.prefix;
                    Long[] boxed = new Long[primitives.length];
                    while (i < primitives.length) {
                        boxed[i] = Long.valueOf(primitives[i]);
                        i++;
                    }
                    values.put(key, boxed);
                } else if (value.getClass() == float[].class) {
                    float[] primitives = (float[]) value;
                    String prefix = WorkLogDefaults.prefix;
                    Float[] boxed = new Float[primitives.length];
                    while (i < primitives.length) {
                        boxed[i] = Float.valueOf(primitives[i]);
                        i++;
                    }
                    values.put(key, boxed);
                } else {
                    // double[] is the last accepted type; the message names both the key and the
                    // class.
                    if (value.getClass() != double[].class) {
                        throw new IllegalArgumentException("Key " + key + " has invalid type " + value.getClass());
                    }
                    double[] primitives = (double[]) value;
                    String prefix = WorkLogDefaults.prefix;
                    Double[] boxed = new Double[primitives.length];
                    while (i < primitives.length) {
                        boxed[i] = Double.valueOf(primitives[i]);
                        i++;
                    }
                    values.put(key, boxed);
                }
            }
        }
    }

    /**
     * A dismissed purchase triggers the same content reload as a successful one.
     */
    @Override
    public void onPurchaseDismissed() {
        onPurchaseSucceeded();
    }

    /**
     * target must be the MenuBaseActivity given at construction.
     */
    @Override
    public void onPurchaseSucceeded() {
        ((MenuBaseActivity) this.target).loadContent();
    }

    @Override
    public void perform() {
        // target's owner must be a Page_Game; the tour is set up as soon as its game manager has
        // tour data.
        LayoutReadyListener layoutReadyListener = (LayoutReadyListener) this.target;
        Page_Game game = (Page_Game) layoutReadyListener.owner;
        if (game.gameManager.tourData != null) {
            Page_Game.setupTour(game, (RelativeLayout) layoutReadyListener.view);
            return;
        }
        // Not ready yet: try again after a short delay.
        ApiCallbackHandler apiCallbackHandler = new ApiCallbackHandler(this, 27);
        BackgroundThreads.postToNetwork(new DelayedDismiss(apiCallbackHandler, 4, 1000L));
    }

    @Override
    public void onEvent(String name, Bundle bundle) {
        // Null until register() runs, so events before registration are dropped.
        BreadcrumbForwarder forwarder = (BreadcrumbForwarder) this.target;
        if (forwarder != null) {
            try {
                // The marker prefix precedes the JSON, e.g. "$A$:{...}" for any serialized event.
                String breadcrumb = "$A$:" + buildEventJson(name, bundle);
                CrashCore core = forwarder.core;
                // Milliseconds since the crash core's start time, not wall-clock time.
                long timestamp = System.currentTimeMillis() - core.startTime;
                d5.n_2 controller = core.controller;
                LogWriteTask task = new LogWriteTask(controller, timestamp, breadcrumb);
                controller.e_2.k(task);
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // obj is the client and obj2 the task source; the callback completes that source, and the
        // request sent is the one stored by the FidoRequest constructor.
        com.google.android.gms.common.internal.f_2 client = (zzp) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        TaskResultCallback callback = new TaskResultCallback(taskCompletionSource);
        ((zzs) client.getService()).zzc(callback, (FidoRequest) this.target);
    }

    @Override
    public void register(BreadcrumbForwarder forwarder) {
        // Replaces whatever target held, so onEvent from now on forwards to this forwarder.
        this.target = forwarder;
        // Level 3 is Log.DEBUG, so the confirmation is logged only when debug logging is enabled
        // for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Results are matched to launches first in, first out: the oldest entry is removed from
        // the target's deque even when its fragment can no longer be found.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        I_2 fragmentManager = (I_2) this.target;
        F_2 launched = (F_2) fragmentManager.C.pollFirst();
        // An empty deque means no launch is waiting, so the result is only logged.
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            FragmentRegistry registry = fragmentManager.c;
            String who = launched.a;
            Fragment fragment = registry.findByWho(who);
            if (fragment != null) {
                fragment.onActivityResult(launched.b, result.getResultCode(), result.getData());
            } else {
                // An unknown fragment means the result is dropped after a warning.
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Only NetworkException reschedules; any other failure is ignored here.
        if (exc instanceof NetworkException) {
            TagLogger logger = TokenRefresher.log;
            logger.log("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher refresher = (TokenRefresher) ((RefreshHolder) this.target).refresher;
            // Truncated to int so it can be compared with the fixed steps below.
            int seconds = (int) refresher.delaySeconds;
            // Double the delay up to 960 seconds; unexpected values start over at 30.
            long delay = 2L * refresher.delaySeconds;
            // Worked values: 30 becomes 60, 480 becomes 960, 960 stays 960, and 45 resets to 30.
            if (seconds != 30 && seconds != 60 && seconds != 120 && seconds != 240 && seconds != 480) {
                delay = seconds != 960 ? 30L : 960L;
            }
            refresher.delaySeconds = delay;
            long currentTimeMillis = System.currentTimeMillis();
            // Milliseconds, e.g. a 60-second delay gives now plus 60000.
            long nextRefresh = currentTimeMillis + (refresher.delaySeconds * 1000);
            refresher.nextRefreshMillis = nextRefresh;
            logger.log(MessageFormat.concat("Scheduling refresh for ", refresher.nextRefreshMillis));
            // The post uses the same delay in milliseconds; nextRefreshMillis serves the log line
            // above.
            refresher.handler.postDelayed(refresher.refreshTask, 1000 * refresher.delaySeconds);
        }
    }

    @Override
    public void execute() {
        // Each case casts target to the type its constructor stored; any kind not listed, such as
        // 23, falls to default, which needs an AdCallbackHandler.
        switch (this.kind) {
            case 19:
                FormData formData = (FormData) this.target;
                Window window = ((PayloadDialog) formData.dialog).getWindow();
                EditText editText = (EditText) window.findViewById(R.id.txt_dlgur);
                TextView textView = (TextView) window.findViewById(R.id.txt_status);
                // Fills the incorrect-link message with the submitted text; 0 is View.VISIBLE.
                textView.setText(String.format(IxravanApp.getStringRes(R.string.status_incorrect_link), (String) formData.text));
                textView.setVisibility(0);
                // Clears the input so the user can enter the link again.
                editText.setText("");
                break;
            case 20:
                LanguageRepository repository = (LanguageRepository) this.target;
                CountdownTimer countdownTimer = ((Dialog_Quiz) repository.store).countdownTimer;
                // Stops the countdown at 0 and redraws it before the answer is applied and scored.
                countdownTimer.seconds = 0;
                countdownTimer.refresh();
                Dialog_Quiz dialog_Quiz = (Dialog_Quiz) repository.store;
                // Answers are locked before applyAnswer, and the start control is re-enabled only
                // after scores are updated.
                dialog_Quiz.setAnswersEnabled(false);
                dialog_Quiz.applyAnswer(5, (Question) repository.listeners, true);
                Dialog_Quiz dialog_Quiz2 = (Dialog_Quiz) repository.store;
                dialog_Quiz2.showResultIcons((Question) repository.listeners);
                ((Dialog_Quiz) repository.store).updateScoreTexts();
                ((Dialog_Quiz) repository.store).setStartEnabled(true);
                break;
            case 21:
                // The dispatcher's inner target must be an Editor whose third and second slots
                // hold the page and the dialog.
                Editor editor = (Editor) ((TaggedDispatcher) this.target).target;
                Page_Game.onChallengeSendFailed((Page_Game) editor.third, (PayloadDialog) editor.second);
                break;
            case 22:
                SpeechProgressListener speechProgressListener = (SpeechProgressListener) this.target;
                // 0 is View.VISIBLE and 8 is View.GONE: shows the primary button and status text,
                // hides the secondary button and progress.
                speechProgressListener.primaryButton.setVisibility(0);
                speechProgressListener.secondaryButton.setVisibility(8);
                speechProgressListener.progressLayout.setVisibility(8);
                speechProgressListener.statusText.setVisibility(0);
                break;
            case 24:
                // GONE (8) also frees the sign-in button's layout space.
                Page_Main page_Main = (Page_Main) ((SignInPrefsManager) this.target).target;
                ((Button) page_Main.findViewById(R.id.btn_signin)).setVisibility(8);
                break;
            case 25:
                // Shows the no-connection message first, then reloads the multiplayer page
                // content.
                DialogHost.showMessageDialog(IxravanApp.getStringRes(R.string.msg_server_login_fail), IxravanApp.getStringRes(R.string.status_no_connection), null, null);
                ((Page_Multi) ((OfflineGameHelper) this.target).tertiary).loadContent();
                break;
            default:
                ((InviteAdapter) ((AdCallbackHandler) this.target).secondary).notifyDataSetChanged();
                break;
        }
    }

    /**
     * Drops the first weak reference that points to this activity, compared by identity, then
     * removes the frame-metrics listener from its window whether or not a match was found.
     */
    public void removeFrameListener(Activity activity) {
        MessengerIpcClient client = (MessengerIpcClient) this.target;
        ArrayList activities = (ArrayList) client.channel;
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            WeakReference next = (WeakReference) it.next();
            if (next.get() == activity) {
                activities.remove(next);
                // Leaving the loop right after remove avoids the ConcurrentModificationException
                // the iterator would throw on its next step.
                break;
            }
        }
        activity.getWindow().removeOnFrameMetricsAvailableListener((android.view.Window.OnFrameMetricsAvailableListener) client.queue);
    }

    /**
     * Needs a NetworkTask in target, else IllegalStateException naming that class. Three sources
     * come first (indices 0 and 2 passed through CachedProvider.wrap, index 1 used directly), then
     * four CombinedProviders for kinds 0 to 3 built on those same three.
     */
    public AppComponent buildComponent() {
        NetworkTask networkTask = (NetworkTask) this.target;
        if (networkTask != null) {
            AppComponent appComponent = new AppComponent();
            // The sources must be set before the combined providers below read them from
            // appComponent.
            appComponent.primarySource = CachedProvider.wrap(new DependencyProvider(networkTask, 0));
            appComponent.secondarySource = CachedProvider.wrap(new DependencyProvider(networkTask, 2));
            appComponent.directSource = new DependencyProvider(networkTask, 1);
            appComponent.kindTwoProvider = CachedProvider.wrap(new CombinedProvider((Provider) appComponent.primarySource, (Provider) appComponent.secondarySource, (DependencyProvider) appComponent.directSource, 2));
            appComponent.kindThreeProvider = CachedProvider.wrap(new CombinedProvider((Provider) appComponent.primarySource, (Provider) appComponent.secondarySource, (DependencyProvider) appComponent.directSource, 3));
            appComponent.kindZeroProvider = CachedProvider.wrap(new CombinedProvider((Provider) appComponent.primarySource, (Provider) appComponent.secondarySource, (DependencyProvider) appComponent.directSource, 0));
            appComponent.kindOneProvider = CachedProvider.wrap(new CombinedProvider((Provider) appComponent.primarySource, (Provider) appComponent.secondarySource, (DependencyProvider) appComponent.directSource, 1));
            return appComponent;
        }
        throw new IllegalStateException(NetworkTask.class.getCanonicalName() + " must be set");
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Long l = (Long) value;
        messageDigest.update(keyBytes);
        // The buffer is the one 8-byte target shared by every call, so writes to it are
        // serialized.
        synchronized (((ByteBuffer) this.target)) {
            ((Buffer) (ByteBuffer) this.target).position(0);
            // array() returns the full backing array, exactly the 8 bytes just written.
            messageDigest.update(((ByteBuffer) this.target).putLong(l.longValue()).array());
        }
    }

    public void showButton() {
        // target must be a Button; it is shown, recoloured from the theme attribute, then
        // animated.
        Button button = (Button) this.target;
        button.setVisibility(0);
        button.setTextColor(IxravanApp.resolveThemeAttr(R.attr.textColorOption1));
        ViewHelper.startButtonWobble(button, 2130968829);
    }

    public ComponentHandler(int i) {
        this.kind = i;
        // Kind picks the default target: 1 a MessengerIpcClient, 7 the 8-byte buffer for update, 9
        // the HashMap for putAllBoxed, 26 shared preferences, anything else a HashSet such as the
        // one LibraryVersionList reads.
        switch (i) {
            case 1:
                this.target = new MessengerIpcClient(1);
                break;
            case 7:
                this.target = ByteBuffer.allocate(8);
                break;
            case 9:
                this.target = new HashMap();
                break;
            case 26:
                HashSet sdkRequestHash = m_2.a;
                BillingSupport.ensureInitialized();
                // Mode 0 is Context.MODE_PRIVATE.
                this.target = m_2.h.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                break;
            default:
                this.target = new HashSet();
                break;
        }
    }
}
