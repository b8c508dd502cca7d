/*
 * Bundles unrelated callbacks in one class: billing and dialog results, offline game loading, JSON
 * score parsing, tour dismissal, game-timer ticks, banner ad requests, window-inset handling,
 * trace records, card loading, sound effects, score rewards and a settings fetch. Most methods
 * cast the shared target field to the type they expect. An instance therefore works only for the
 * callbacks that match the object it was built with, and a mismatch shows up as a
 * ClassCastException at call time. The kind field picks a branch only in execute. parseCounts and
 * flattenScores share state through target: the first fills a TreeMap and the second reads it.
 */
package app.ixravan.listeners;

import listeners.ScrollAction;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.FrameLayout;


import ads.BannerRequestFactory;
import androidx.appcompat.view.menu.MenuBuilder;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;
import app.spans.SoundCompletionListener;
import app.ixravan.adapters.InviteAdapter;
import app.ixravan.game.GameTimer;
import app.ixravan.game.BackgroundLoader;
import app.ixravan.game.CardFactory;
import app.ixravan.game2.GameState;
import app.ixravan.work.TaskHolder;
import app.ixravan.game.Reward;
import app.ixravan.game2.GameInfo;
import app.ixravan.handlers.GameTime;
import app.ixravan.handlers.ResultHandler;
import app.ixravan.handlers.Dispatcher;
import app.ixravan.offline.FilterStore;
import offlinedao.GameStage;
import app.ixravan.offline.OfflineDataHelper;
import app.ixravan.offline.ProgressRow;
import app.ixravan.signin.SignInPrefsManager;
import app.ixravan.tour.DismissListener;
import app.ixravan.tour.GameTour;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.activities.Page_Main;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.ixravan.offline.OfflineDatabase;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.zzgdk;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.metrics.Trace;

import common.IoErrorRunnable;
import common.JsonErrorRunnable;
import androidx.core.content.ContextCompat;
import decor.DecorDelegate;
import o2.I_2;
import dialogs.DialogHostFragment;
import dialogs.ProtocolIntents;
import futures.AdFuture;
import androidx.core.graphics.Insets;
import io.CloseUtils;
import settings.SettingsHelper;
import metrics.CounterEntry;
import json.JsonEntryParser;
import perf.SessionRecord;
import perf.TraceRecord;
import perf.TraceRecordBuilder;
import sessions.SessionInfo;
import callbacks.Callback2;
import stats.UserStats;
import timing.TickTask;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import app.spans.ViewHelper;
import androidx.core.view.WindowInsetsCompat;
import music.SpeechProgressListener;
import widgets.FeatureFlags;
import widgets.FitWindowsApi29;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTaskHandler implements MainThreadAction, Continuation, OnApplyWindowInsetsListener, zzgdk, SuccessContinuation, MenuBuilder.Callback, I_2, BackgroundTask, JsonEntryParser, DismissListener, androidx.activity.result.ActivityResultCallback {
    // Selects which of the shared behaviours this instance performs.
    public final int kind;
    /**
     * Untyped on purpose: each method casts it to its own expected type. It is null only after the
     * no-argument constructor.
     */
    public Object target;


    /**
     * Fixes kind at 18 and keeps the activity that the play*Sound methods use as their MediaPlayer
     * context.
     */
    public MultiTaskHandler(MenuBaseActivity menuBaseActivity) {
        this.kind = 18;
        this.target = menuBaseActivity;
        // Raise the music stream if it is almost muted so sound effects are audible.
        AudioManager audio = (AudioManager) menuBaseActivity.getSystemService("audio");
        // Stream 3 is AudioManager.STREAM_MUSIC. A volume below 2 means 0 or 1. Flag 0 changes the
        // volume without showing any volume UI.
        if (audio.getStreamVolume(3) < 2) {
            audio.setStreamVolume(3, 50, 0);
        }
    }

    /**
     * General constructor: the kind matters only to execute. buildTraceRecord uses it with kind 3
     * to wrap each sub-trace.
     */
    public MultiTaskHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Leaves target null. parseCounts fills it with a TreeMap, and flattenScores creates an empty one
     * if it is still null.
     */
    public MultiTaskHandler() {
        this.kind = 16;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Reads the billing response code from the returned intent and forwards it, with the
        // intent extras, to the activity's ResultReceiver K when one is set. The activity is
        // finished on every path.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        Intent intent = result.getData();
        int responseCodeFromIntent = zzb.zze(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = activity.K;
        if (resultReceiver != null) {
            // A missing intent sends null extras rather than failing.
            resultReceiver.send(responseCodeFromIntent, intent == null ? null : intent.getExtras());
        }
        int i = result.getResultCode();
        // Logs unless both codes mean success: result -1 is RESULT_OK and response 0 is success.
        // For example, a canceled dialog (result 0) with response 0 is still logged.
        if (i != -1 || responseCodeFromIntent != 0) {
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + i + " and billing's responseCode: " + responseCodeFromIntent);
        }
        activity.finish();
    }

    @Override
    public final void runTask() {
        // Builds a GameInfo for every stored progress row, looking up its text and filters through
        // the other two DAOs. It then reports either the list or error code 3 to the Callback2
        // held in target.
        GameStage gameDao = OfflineDatabase.getInstance().gameDao();
        OfflineDataHelper textDao = OfflineDatabase.getInstance().textDao();
        FilterStore filterDao = OfflineDatabase.getInstance().filterDao();
        ArrayList localGames = gameDao.loadAll();
        ArrayList localGameInfo = new ArrayList();
        for (ProgressRow progressRow : (ArrayList<ProgressRow>) localGames) {
            localGameInfo.add(GameInfo.fromOffline(progressRow, textDao, filterDao));
        }
        int size = localGameInfo.size();
        Callback2 callback = (Callback2) this.target;
        // No stored games, including an empty table, reports error code 3 instead of selecting a
        // game.
        if (size < 1) {
            SettingsHelper.notifyError(callback, 3);
        } else {
            SettingsHelper.loadSelectedGame(localGameInfo, callback);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder item, MenuItem items) {
        // Returning false leaves the item unhandled here, so other handlers may take it.
        return false;
    }

    @Override
    public final void i(Bundle bundle, com.facebook.h error) {
        // Ends the host activity with RESULT_OK (-1) when there is no error and RESULT_CANCELED
        // (0) otherwise. The result intent carries the original intent, the bundle and the error.
        Activity activity = ((DialogHostFragment) this.target).hostActivity();
        activity.setResult(error == null ? -1 : 0, ProtocolIntents.createResultIntent(activity.getIntent(), bundle, error));
        activity.finish();
    }

    @Override
    public final Object parse(JSONObject object) throws JSONException {
        // Returns a new kind-16 instance holding the parsed map, not this instance.
        return MultiTaskHandler.parseCounts(object);
    }

    @Override
    public final void onDismiss() {
        GameTour controller = (GameTour) this.target;
        // The game's step is reset to 0 before the game finishes.
        controller.game.gameParams.step = 0;
        controller.game.finish();
    }

    /**
     * Any kind other than 1, 6 or 9 takes the default branch, which casts target to the
     * SpeechProgressListener whose speech has ended.
     */
    @Override
    public final void execute() {
        switch (this.kind) {
            case 1:
                ((Button) ((Page_Main) ((SignInPrefsManager) this.target).target).findViewById(R.id.signInOptions)).setVisibility(8);
                return;
            case 6:
                {
                    // Kind 6 shows the invitation-under-review message, then refreshes the
                    // multiplayer page's list through the adapter's filter.
                    DialogHost.showMessageDialog(IxravanApp.getStringRes(R.string.invitationUnderReviewTitle), IxravanApp.getStringRes(R.string.invitationUnderReviewSubTitle), null, null);
                    ((Page_Multi) ((InviteAdapter) ((ResultHandler) this.target).data).filter).refreshList();
                    return;
                }
            case 9:
                {
                    GameTimer gameTimer = (GameTimer) ((TickTask) this.target).timer;
                    // One second of game time: the multiplier is added (negative when counting
                    // down), the total is saved under the timer's key, and startTimer redraws the
                    // text without scheduling a second task. A countdown stops at 0, where the
                    // level is over: the board takes no more turns, the time-out dialog shows and
                    // the text reads 0.
                    if (!gameTimer.paused) {
                        // Example: with multiplier -1 and totalSeconds 1, the total becomes 0 and
                        // the stop branch runs. A positive multiplier counts up and never enters
                        // that branch.
                        gameTimer.totalSeconds += gameTimer.multiplier;
                        if (gameTimer.multiplier < 0 && gameTimer.totalSeconds <= 0) {
                            gameTimer.totalSeconds = 0;
                            gameTimer.stopTimer();
                            // Without a game controller, the countdown still stops at 0, but no
                            // page is locked and no dialog is built.
                            if (gameTimer.gameController != null) {
                                Page_Game page = (Page_Game) gameTimer.gameController.host;
                                page.setInteractive(false);
                                GameDialogInfo text = new GameDialogInfo(null, new android.text.Spannable[]{
                                        new android.text.SpannableString(IxravanApp.getStringRes(R.string.game_time_out))}, new android.text.Spannable[]{null}, null, false);
                                // Dialog type 12 builds the time-out dialog, and page.dialog2
                                // keeps it so the page can reach its buttons.
                                page.dialog2 = new DialogHost(text, 12).buildDialogView(text);
                                // its buttons: play the level again, leave, or buy lives (the timer then resumes)
                                View buttons = page.dialog2.contentView;
                                buttons.findViewById(R.id.dia_btnone).setOnClickListener(new messaging.ActionClickListener(page.dialog2, new ChallengeResultsPresenter(page), 3));
                                buttons.findViewById(R.id.dia_btntwo).setOnClickListener(new DismissClickListener(new androidx.activity.h(page, 0), 0));
                                buttons.findViewById(R.id.dia_btnthree).setOnClickListener(new DismissClickListener(new androidx.activity.h(page, 0), 1));
                            }
                        }
                        // Saved after every tick, including the one that stops at 0, so the stored
                        // value always matches the count just computed.
                        gameTimer.prefsEditor.putInt(gameTimer.prefKey, gameTimer.totalSeconds).apply();
                        // When the timer field is null, the text is set directly to zero hours,
                        // minutes and seconds instead of being redrawn by startTimer.
                        if (gameTimer.timer != null) {
                            gameTimer.startTimer();
                        } else {
                            gameTimer.updateTimeText(0, 0, 0);
                        }
                    }
                    return;
                }
            default:
                {
                    // Speech has ended, so the first button returns (0) and the second is hidden
                    // (8).
                    SpeechProgressListener swap = (SpeechProgressListener) this.target;
                    swap.firstButton.setVisibility(0);
                    swap.secondButton.setVisibility(8);
                    return;
                }
        }
    }

    /**
     * Menu providers would be told while the overflow menu is hidden, but appcompat 1.2.0's Toolbar
     * has no menu host that holds any, so nothing is notified.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menuItem) {
    }

    @Override
    public final AdFuture zza() {
        // Requests a banner-format ad for the factory's ad context with an empty extras Bundle and
        // returns the request's zzb() result as the AdFuture.
        BannerRequestFactory factory = (BannerRequestFactory) this.target;
        return factory.buildRequest(factory.adContext, null, "BANNER", null, null, new Bundle()).zzb();
    }

    // Pads the action mode view below the status bar and shows a colored guard view behind it.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat result = insets;
        // Kept so the end of the method can tell whether the top inset was consumed; newTop starts
        // equal to it and drops to 0 only in that case.
        int originalTop = insets.getSystemWindowInsetTop();
        DecorDelegate delegate = (DecorDelegate) this.target;
        int newTop = insets.getSystemWindowInsetTop();
        View targetView = delegate.insetTargetView;
        boolean showGuard;
        // Margins can be applied only through MarginLayoutParams. Without a target view or such
        // params, the guard is simply hidden.
        if (targetView != null && targetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) delegate.insetTargetView.getLayoutParams();
            boolean shown = delegate.insetTargetView.isShown();
            boolean marginsChanged = true;
            if (shown) {
                // The two Rects are created on first use and reused on later passes instead of
                // allocating per call.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                Rect rect = delegate.tempRect1;
                Rect rect2 = delegate.tempRect2;
                // rect starts as the raw system insets. The platform's computeFitSystemWindows
                // then adjusts it for the decor content view, with rect2 taking the local part.
                rect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup viewGroup = delegate.decorContent;
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean lookupDone = FeatureFlags.lookupDone;
                    FitWindowsApi29.compute(viewGroup, rect, rect2);
                } else {
                    // Below API 29, the hidden method is looked up by reflection only once per
                    // process; a failed lookup is not retried, and method stays null afterwards.
                    if (!FeatureFlags.lookupDone) {
                        FeatureFlags.lookupDone = true;
                        try {
                            Class[] parameterTypes = {Rect.class, Rect.class};
                            if (!(FeatureFlags.fitMethod = View.class.getDeclaredMethod("computeFitSystemWindows", parameterTypes)).isAccessible()) {
                                FeatureFlags.fitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = FeatureFlags.fitMethod;
                    // If the method is missing or invoking it fails, the failure is only logged
                    // and the margins come from rect as set above.
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, rect, rect2);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                ViewGroup viewGroup2 = delegate.decorContent;
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(viewGroup2);
                int rootLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int rootRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                // Margins are rewritten only when one differs, so an unchanged pass skips
                // setLayoutParams and the layout request it causes.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left && layoutParams.rightMargin == right) {
                    marginsChanged = false;
                } else {
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    layoutParams.rightMargin = right;
                    marginsChanged = true;
                }
                Context context = delegate.context;
                // The guard is created once, only when there is a top inset. It starts GONE, is
                // MATCH_PARENT (-1) wide and as tall as the top margin, uses gravity 51
                // (TOP|LEFT), takes side margins from the root insets and is added last in the
                // decor content.
                if (top > 0 && delegate.statusGuard == null) {
                    (delegate.statusGuard = new View(context)).setVisibility(8);
                    FrameLayout.LayoutParams guardLayoutParams = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
                    guardLayoutParams.leftMargin = rootLeft;
                    guardLayoutParams.rightMargin = rootRight;
                    delegate.decorContent.addView(delegate.statusGuard, -1, guardLayoutParams);
                } else {
                    View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = layoutParams.topMargin;
                        // An existing guard follows the current top margin and root side insets,
                        // but its params are reset only when one of them changed.
                        if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                View guard = delegate.statusGuard;
                // The guard is shown whenever it exists, even when the top margin is 0 and its
                // height is therefore 0.
                showGuard = guard != null;
                if (showGuard && guard.getVisibility() != 0) {
                    View coloredGuard = delegate.statusGuard;
                    // The color is picked only while the guard is not yet visible. Flag 0x2000 is
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which selects the light guard color.
                    coloredGuard.setBackgroundColor((coloredGuard.getWindowSystemUiVisibility() & 0x2000) != 0
                            ? ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                            : ContextCompat.getColor(context, R.color.abc_decor_view_status_guard));
                }
                // Outside overlay mode, the guard fills the status bar area, so the top inset is
                // consumed. For example, a 63 px top inset becomes a 63 px margin and guard, and
                // the insets passed on have top 0.
                if (!delegate.overlayMode && showGuard) {
                    newTop = 0;
                }
            } else if (layoutParams.topMargin != 0) {
                // A hidden target view loses its top margin. marginsChanged stays true so the
                // change is applied below.
                layoutParams.topMargin = 0;
                showGuard = false;
            } else {
                showGuard = false;
                marginsChanged = false;
            }
            if (marginsChanged) {
                delegate.insetTargetView.setLayoutParams(layoutParams);
            }
        } else {
            showGuard = false;
        }
        View guardView = delegate.statusGuard;
        // Visibility is set here for every path, so a missing or hidden target view also hides the
        // guard.
        if (guardView != null) {
            guardView.setVisibility(showGuard ? 0 : 8);
        }
        // New insets are built only when the top changed. WindowInsetsCompat.Builder picks its
        // implementation per API level.
        if (originalTop != newTop) {
            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();
            WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insets);
            builder.setSystemWindowInsets(Insets.of(left, newTop, right, bottom));
            result = builder.build();
        }
        // The view's own handler gets the adjusted insets. If it returns something different, that
        // result is returned instead; when there is no platform WindowInsets object, the compat
        // insets are returned as they are.
        WindowInsets platformInsets = result.toWindowInsets();
        if (platformInsets != null) {
            WindowInsets applied = view.onApplyWindowInsets(platformInsets);
            if (!applied.equals(platformInsets)) {
                result = WindowInsetsCompat.toWindowInsetsCompat(applied);
            }
        }
        return result;
    }

    // Reads {group: {key: [c0, c1, c2, c3]}} into a sorted map held in target.
    public static MultiTaskHandler parseCounts(JSONObject json) throws JSONException {
        // TreeMap keeps groups in alphabetical order and inner keys in numeric order, which
        // flattenScores relies on.
        MultiTaskHandler multiTaskHandler = new MultiTaskHandler();
        multiTaskHandler.target = new TreeMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String group = keys.next();
            TreeMap entries = new TreeMap();
            ((TreeMap) multiTaskHandler.target).put(group, entries);
            JSONObject inner = json.getJSONObject(group);
            Iterator<String> innerKeys = inner.keys();
            while (innerKeys.hasNext()) {
                String innerKey = innerKeys.next();
                int[] counts = new int[4];
                // Inner keys must be decimal integers, or parseInt throws NumberFormatException.
                // The array is stored before it is filled; both refer to the same object.
                entries.put(Integer.parseInt(innerKey), counts);
                JSONArray values = inner.getJSONArray(innerKey);
                // Each array needs at least four values or getInt throws JSONException; extra
                // values are ignored.
                counts[0] = values.getInt(0);
                counts[1] = values.getInt(1);
                counts[2] = values.getInt(2);
                counts[3] = values.getInt(3);
            }
        }
        return multiTaskHandler;
    }

    /**
     * Gives one GameTime per group and key, sorted by group and then by number. Example:
     * {"b":{"2":…},"a":{"10":…,"2":…}} yields a/2, a/10, b/2. An empty or never-filled map gives
     * an empty list.
     */
    public ArrayList flattenScores() {
        if (target == null) {
            target = new TreeMap<>();
        }
        ArrayList list = new ArrayList<>();
        for (String group : (Set<String>) ((TreeMap) target).keySet()) {
            Map map = (Map) ((TreeMap) target).get(group);
            for (Integer key : (Set<Integer>) map.keySet()) {
                int[] counts = (int[]) map.get(key);
                GameTime entry = new GameTime();
                entry.gameLabel = group;
                entry.gameLevel = key;
                // Array slots map in order: 0 to easy, 1 to mid, 2 to hard, 3 to single.
                entry.gameEasy = counts[0];
                entry.gameMid = counts[1];
                entry.gameHard = counts[2];
                entry.gameSingle = counts[3];
                list.add(entry);
            }
        }
        return list;
    }

    // Converts the wrapped Trace into a record, including its sub-traces.
    public TraceRecord buildTraceRecord() {
        TraceRecordBuilder builder = TraceRecord.newBuilder();
        builder.setName(((Trace) this.target).d);
        builder.setStartMicros(((Trace) this.target).A.a);
        Trace trace = (Trace) this.target;
        builder.setDurationMicros(trace.A.b(trace.B));
        // Each counter is copied with its current value under its name.
        for (CounterEntry counter : (Collection<CounterEntry>) ((Trace) this.target).e_2.values()) {
            builder.putCounter(counter.name, counter.count.get());
        }
        ArrayList subtraces = ((Trace) this.target).x;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : (ArrayList<Trace>) subtraces) {
                // Each sub-trace is converted by a new kind-3 handler, so nesting of any depth
                // ends up in the record.
                builder.addSubtrace(new MultiTaskHandler(subtrace, 3).buildTraceRecord());
            }
        }
        Map<String, String> attributes = ((Trace) this.target).getAttributes();
        // copyOnWrite must come before touching builder.instance directly, so the protobuf-lite
        // builder does not change a message it has already built.
        builder.copyOnWrite();
        TraceRecord.mutableAttributes((TraceRecord) builder.instance).putAll(attributes);
        Trace sessionTrace = (Trace) this.target;
        List list;
        // The session list is copied while holding its lock, so it cannot change mid-copy; null
        // entries are dropped.
        synchronized (sessionTrace.w) {
            ArrayList sessions = new ArrayList<>();
            for (SessionInfo session : (List<SessionInfo>) sessionTrace.w) {
                if (session != null) {
                    sessions.add(session);
                }
            }
            list = Collections.unmodifiableList(sessions);
        }
        SessionRecord[] records = SessionInfo.toRecords(list);
        // When toRecords returns null, the record carries no sessions.
        if (records != null) {
            List recordList = Arrays.asList(records);
            builder.copyOnWrite();
            TraceRecord.addAllSessions((TraceRecord) builder.instance, recordList);
        }
        return (TraceRecord) builder.build();
    }

    // Loads the level's cards for the game's card type and hands the result or the failure to the
    // main thread, where TaskHolder kind 8 builds the board. Runs on the BackgroundLoader's thread
    // once the face and back pictures are set.
    public void proceed() {
        BackgroundLoader request = (BackgroundLoader) this.target;
        int mode;
        // Codes "0" (word pairs), "1" (level images) and "2" (pictures with text) pick a dedicated
        // loader; any other code loads image pairs. A null code throws NullPointerException in the
        // string switch.
        switch (request.state.gameParams.gameImages) {
            case "0":
                mode = 0;
                break;
            case "1":
                mode = 1;
                break;
            case "2":
                mode = 2;
                break;
            default:
                mode = -1;
                break;
        }
        GameState params = request.state.gameParams;
        try {
            ArrayList list = mode != 0 ? mode != 1 ? mode != 2 ? CardFactory.fetchLevelDoubles(params) : CardFactory.fetchMixedLevel(params)
                    : CardFactory.fetchLevelImages(params) : CardFactory.fetchLevelWords(params);
            // On success, only the card list reaches the main thread, wrapped with the original
            // request.
            BackgroundThreads.postToMain(new TaskHolder(request, list, 8, false));
        } catch (JSONException e) {
            // On a JSON or I/O failure, an error runnable with code 18 is posted instead, and no
            // board is built from this run.
            BackgroundThreads.postToMain(new JsonErrorRunnable(18));
        } catch (IOException e) {
            BackgroundThreads.postToMain(new IoErrorRunnable(18));
        }
    }

    public void playCueSound() {
        // With sound disabled, no player is created. Each sound uses its own raw resource and its
        // own SoundCompletionListener kind.
        if (IxravanApp.isSoundEnabled()) {
            MediaPlayer player = MediaPlayer.create((MenuBaseActivity) target, 2131820560);
            player.setOnCompletionListener(new SoundCompletionListener(18));
            player.start();
        }
    }

    public void playAlertSound() {
        if (IxravanApp.isSoundEnabled()) {
            MediaPlayer player = MediaPlayer.create((MenuBaseActivity) target, 2131820563);
            player.setOnCompletionListener(new SoundCompletionListener(19));
            player.start();
        }
    }

    public void playClickSound() {
        if (IxravanApp.isSoundEnabled()) {
            MediaPlayer player = MediaPlayer.create((MenuBaseActivity) target, 2131820566);
            player.setOnCompletionListener(new SoundCompletionListener(12));
            player.start();
        }
    }

    /**
     * The click sound under the name the in-app message and ad-page listeners use.
     */
    public void recordTap() {
        playClickSound();
    }

    // Stores the persisted score state on the game page and applies hint and life rewards.
    public void onScorePersisted(ArrayList items, boolean persisted) {
        // The item count logs as 0 when items is null.
        Log.d("*#*#*RESULT", "********* Score is persisted method " + persisted + "," + (items != null ? items.size() : 0));
        // 1 records a saved score and -1 a failed one; the page keeps the reward list in both
        // cases.
        int scoreResult = persisted ? 1 : -1;
        Page_Game page = (Page_Game) this.target;
        page.scoreResult = scoreResult;
        page.rewardItems = items;
        if (persisted) {
            // Rewards apply only after a successful save. Labels other than "hints" and "lives"
            // are skipped, and repeated labels add up. Example: hints 2, lives 1, coins 5 gives 2
            // more hints and 1 more life.
            for (Reward item : (ArrayList<Reward>) items) {
                String type = item.rewardLabel;
                int amount = item.rewardAmount;
                if (!type.equals("hints")) {
                    if (!type.equals("lives")) {
                        continue;
                    }
                    UserStats.addLives(amount);
                    continue;
                }
                UserStats.addHints(amount);
            }
        }
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Ignores the finished task and runs the Callable in target; an exception it throws fails
        // the continuation's task.
        return ((Callable) this.target).call();
    }

    // Fetches Crashlytics settings, caches them to disk and publishes them.
    @Override
    public final Task then(Object obj) {
        try {
            ScrollAction scrollAction = (ScrollAction) this.target;
            Dispatcher settingsCall = (Dispatcher) scrollAction.settingsCall;
            k5.c_2 settingsRequest = (k5.c_2) scrollAction.settingsRequest;
            String url = (String) settingsCall.target;
            // Starts as null so the finally block can close a writer that may never have been
            // opened.
            FileWriter fileWriter = null;
            JSONObject settingsJson;
            try {
                // Query parameters come from the request's metadata, and the request headers are
                // added before the response is read.
                HashMap queryParams = Dispatcher.createReportMetadata(settingsRequest);
                tasks.NetworkTask httpRequest = new tasks.NetworkTask(url, queryParams);
                HashMap headers = (HashMap) httpRequest.context;
                headers.put("User-Agent", "Crashlytics Android SDK/19.0.2");
                headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
                Dispatcher.addRequestHeaders(httpRequest, settingsRequest);
                String requestMessage = "Requesting settings from " + url;
                // Logged only when the tag is loggable at DEBUG (3); the parameters need VERBOSE
                // (2).
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", requestMessage, null);
                }
                String paramsMessage = "Settings query params were: " + queryParams;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", paramsMessage, null);
                }
                settingsJson = settingsCall.parseSettingsResponse(httpRequest.fetchResponse());
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                // A failed request leaves settingsJson null, so nothing is cached or published,
                // and the continuation still returns a finished Task.
                settingsJson = null;
            }
            if (settingsJson != null) {
                app.json.AppSettings settings = ((CallbackDispatcher) scrollAction.settingsParser).parseSettings(settingsJson);
                long expiresAt = settings.expiresAtMillis;
                com.google.android.gms.common.api.internal.E_2 settingsCache = (com.google.android.gms.common.api.internal.E_2) scrollAction.settingsCache;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                }
                try {
                    // expires_at is written into the JSON before caching, so the cached copy
                    // carries the expiry time parsed from the response.
                    settingsJson.put("expires_at", expiresAt);
                    File cacheFile = (File) settingsCache.b;
                    fileWriter = new FileWriter(cacheFile);
                    fileWriter.write(settingsJson.toString());
                    fileWriter.flush();
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                } finally {
                    CloseUtils.closeOrLog(fileWriter, "Failed to close settings writer.");
                }
                ScrollAction.logSettings("Loaded settings: ", settingsJson);
                String instanceId = settingsRequest.f;
                // Mode 0 is MODE_PRIVATE. The request's instance identifier is saved under
                // existing_instance_identifier.
                SharedPreferences.Editor edit = ((Context) scrollAction.context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
                edit.putString("existing_instance_identifier", instanceId);
                edit.apply();
                ((AtomicReference) scrollAction.currentSettings).set(settings);
                ((TaskCompletionSource) ((AtomicReference) scrollAction.settingsTaskRef).get()).trySetResult(settings);
            }
            // Just before this, the new settings went into currentSettings and trySetResult
            // completed the pending settings task, which does nothing if that task already has a
            // result. Every path that gets here returns a Task whose result is null.
            return Tasks.forResult(null);
        } catch (Throwable th) {
            // Any Throwable, checked ones included, is rethrown unchanged, so callers see the
            // original exception type.
            throw rethrow(th);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked exception passes without a
     * throws clause. The RuntimeException return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
