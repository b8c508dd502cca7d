/*
 * Routes calls from many unrelated callback interfaces through one class. Each interface method
 * casts the stored target to the type it needs and acts on it. Data-store calls forward to a
 * wrapped DataStore. The layout methods read edges, padding and children from a
 * RecyclerView.LayoutManager. The score callbacks hand a parsed reward list, or a failure, to a
 * MultiTaskHandler. execute picks a UI or timer action by kind, so the kind and the target chosen
 * at construction must match the interface and branch the caller will use.
 */
package app.ixravan.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.datastore.core.DataStore;

import app.net.JsonResponseCallback;
import app.net.MainThreadAction;
import app.spans.CountdownTimer;
import app.ixravan.adapters.InviteAdapter;
import app.ixravan.game.Reward;
import app.ixravan.game2.GameInfo;
import app.ixravan.handlers.ResultHandler;
import app.ixravan.handlers.SavedGames;
import callbacks.Callback2;
import tasks.DelayedDismiss;
import settings.SettingsHelper;
import timing.TickTask;
import app.ixravan.tour.DismissListener;
import music.SpeechProgressListener;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.ixravan.activities.Page_Offline;
import app.ixravan.ixravan.storage.database.IxravanDatabase;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/**
 * One object serving many callback interfaces. What target must be depends on the method called,
 * and a mismatch throws ClassCastException. execute also switches on kind.
 */
public final class CallbackDispatcher implements DataStore, MainThreadAction, l.e0_2, JsonResponseCallback, g4.a_2, l.z0_2,
        o2.I_2, ActivityResultCallback, y0.c0_2 {

    /**
     * Selects the branch in execute: 4, 8, 11 and 14 have their own cases, and every other value
     * falls through to the countdown tick.
     */
    public final int kind;
    /**
     * The one object every method casts to its own expected type; nothing here checks it for null
     * or checks its type before the cast.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Runs the billing support setup first, then keeps the access-token SharedPreferences, opened
     * in private mode 0, as the target, with kind fixed at 1.
     */
    public CallbackDispatcher() {
        this.kind = 1;
        attribution.BillingSupport.ensureInitialized();
        SharedPreferences sharedPreferences = com.facebook.m_2.h.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences",
                0);
        this.target = sharedPreferences;
    }

    @Override
    public Object updateData(Function2 transform, Continuation continuation) {
        // The caller's transform is wrapped before it reaches the underlying store, with null as
        // the second argument, so the store receives d0.c_2 rather than the raw function.
        d0.c_2 wrappedTransform = new d0.c_2(transform, null);
        return ((DataStore) this.target).updateData(wrappedTransform, continuation);
    }

    @Override
    public void b(k.j_2 menu, k.l_2 item) {
        // After an item is chosen in a menu, finds that menu among the target's y entries and
        // then, 200 ms later, posts a task carrying the entry that follows it, or null when the
        // menu is last.
        final k.e instance = (k.e) target;
        // A null token matches every pending entry, so all earlier scheduled tasks on w are
        // dropped before the new one is queued.
        instance.w.removeCallbacksAndMessages(null);
        final ArrayList subMenus = instance.y;
        int i = 0;
        int size = subMenus.size();
        // Linear search for the entry whose b is this menu; i ends as its index, or as -1 when
        // none matches. Example: with three entries and the menu in the second, i is 1.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            else if (menu == ((k.d_2) subMenus.get(i)).b) {
                break;
            }
            else {
                ++i;
            }
        }
        // A menu not found in the list schedules nothing.
        if (i == -1) {
            return;
        }
        // Moves to the following entry; for the last entry the index equals size, so nextInfo
        // becomes null.
        ++i;
        k.d_2 nextInfo;
        if (i < subMenus.size()) {
            nextInfo = (k.d_2) subMenus.get(i);
        }
        else {
            nextInfo = null;
        }
        // The task receives this dispatcher, the neighbouring entry, the item and the menu, along
        // with the constant 15 as given.
        final M6.a_2 task = new M6.a_2(this, nextInfo, item, menu, 15);
        // Uses the uptime clock, so the delay is unaffected by wall-clock changes. Passing the
        // menu as the token lets d() cancel exactly this menu's pending task.
        long when = SystemClock.uptimeMillis() + 200;
        instance.w.postAtTime(task, menu, when);
    }

    @Override
    public void onActivityResult(Object o) {
        // Forwards the billing outcome to the activity's receiver, logs unusual results and then
        // closes the activity.
        final ActivityResult result = (ActivityResult) o;
        final ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        final Intent data = result.getData();
        final int responseCode = zzb.zze(data, "ProxyBillingActivityV2").responseCode;
        final ResultReceiver receiver = proxyBillingActivityV2.L;
        // With no receiver L the outcome is not forwarded, but the activity is still finished
        // below.
        if (receiver != null) {
            Bundle extras;
            // A result without an Intent sends null extras rather than reading from a missing
            // object.
            if (data == null) {
                extras = null;
            }
            else {
                extras = data.getExtras();
            }
            receiver.send(responseCode, extras);
        }
        final int resultCode = result.getResultCode();
        // -1 is Activity.RESULT_OK and 0 is the billing OK code; any other combination is only
        // logged, not treated as an error.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        // Reached on every path, so the proxy activity closes whether or not a receiver exists.
        proxyBillingActivityV2.finish();
    }

    /**
     * Cancels only tasks posted with this menu as token, which removes the delayed task that b()
     * scheduled for it.
     */
    @Override
    public void d(k.j_2 menu, MenuItem menuItem) {
        ((k.e) target).w.removeCallbacksAndMessages(menu);
    }

    @Override
    public int e() {
        final androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = (androidx.recyclerview.widget.RecyclerView.LayoutManager) target;
        // End of the usable width: the layout width minus the right padding, e.g. 1080 - 32 =
        // 1048.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    public void handleUncaughtException(c1.n_2 settingsProvider, Thread thread, Throwable ex) {
        final d5.n_2 instance = (d5.n_2) this.target;
        // Locks the target so that only one uncaught exception is handled at a time; other threads
        // wait here.
        synchronized (instance) {
            final String concat = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so this message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", concat, (Throwable) null);
            }
            // The timestamp is taken before the work is queued, so it reflects when the crash was
            // handled.
            final long currentTimeMillis = System.currentTimeMillis();
            final Task task = instance.e_2.k(new d5.k_2(instance, currentTimeMillis, ex, thread, settingsProvider));
            // Both catches log and swallow, so no exception from this call escapes the handler.
            try {
                d5.y_2.a(task);
            }
            catch (final TimeoutException timeout) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", (Throwable) null);
            }
            catch (final Exception failure) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", failure);
            }
        }
    }

    @Override
    public int g(View view) {
        // Left edge pushed further left by the left decoration and the left margin.
        final ViewGroup.MarginLayoutParams params = (androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a decorated left of 40 and a margin of 8 give 32.
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) target).getDecoratedLeft(view) - params.leftMargin;
    }

    @Override
    public Flow getData() {
        // Reads pass straight through to the wrapped store, unlike writes, whose transform is
        // wrapped first.
        return ((DataStore) target).getData();
    }

    @Override
    public void onError2() {
        // Reports failure with no rewards, the same outcome as onNoNetwork and as a parse failure
        // in onResponse.
        Log.e("*#*#*SCORE", "Network error, result is not persisted.");
        MultiTaskHandler handler = (MultiTaskHandler) this.target;
        ArrayList<Reward> rewards = null;
        boolean isSuccess = false;
        handler.onScorePersisted(rewards, isSuccess);
    }

    @Override
    public void i(Bundle result, com.facebook.h error) {
        // Ends the host activity with result -1 (RESULT_OK) and the bundle as its extras; the
        // error argument is not read, and a null bundle becomes an empty one, so the caller still
        // receives an Intent.
        Activity activity = ((dialogs.DialogHostFragment) this.target).hostActivity();
        Intent intent = new Intent();
        if (result == null) {
            result = new Bundle();
        }
        intent.putExtras(result);
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    public void onResponse(JSONObject obj) {
        // Expects a top-level "result" array of reward objects, each with missionText, rewardText,
        // rewardLabel and an integer rewardAmount.
        MultiTaskHandler destination = (MultiTaskHandler) this.target;
        Log.d("*#*#*SCORE", "Result is persisted.");
        try {
            JSONArray rewards = obj.getJSONArray("result");
            ArrayList<Reward> list = new ArrayList<>();
            // A missing key or a wrong type throws JSONException, which discards the whole list
            // rather than skipping the bad entry.
            for (int i = 0; i < rewards.length(); i++) {
                JSONObject reward = rewards.getJSONObject(i);
                Reward r = new Reward();
                r.missionText = reward.getString("missionText");
                r.rewardText = reward.getString("rewardText");
                r.rewardLabel = reward.getString("rewardLabel");
                r.rewardAmount = reward.getInt("rewardAmount");
                list.add(r);
            }
            // An empty array still counts as success, with an empty list; the array is logged only
            // after the handler has been told.
            destination.onScorePersisted(list, true);
            Log.d("*#*#*RESULT", rewards.toString());
        } catch (JSONException e) {
            Log.d("*#*#*RESULT", "No answer " + e.getMessage());
            destination.onScorePersisted(null, false);
        }
    }

    public app.json.AppSettings parseSettings(JSONObject obj) {
        try {
            // Only version 3 gets V3.A_2; every other version logs and falls back to V3.E_2. For
            // example, version 2 logs the message and uses the fallback.
            final int version = obj.getInt("settings_version");
            k5.b_2 transform;
            if (version != 3) {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", (Throwable) null);
                transform = new V3.E_2(20);
            }
            else {
                transform = new V3.A_2(21);
            }
            // The target must be a V3.A_2. Any throwable, including a missing settings_version, is
            // rethrown unchanged.
            return transform.d((V3.A_2) target, obj);
        } catch (Throwable undeclaredThrowable) {
            // sneakyRethrow throws on its own, so this throw is never reached; it only lets the
            // method end without a return.
            throw sneakyRethrow(undeclaredThrowable);
        }
    }

    @Override
    public View l(int offset) {
        final androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = (androidx.recyclerview.widget.RecyclerView.LayoutManager) target;
        // The offset is a child index in the layout's current child order.
        return layoutManager.getChildAt(offset);
    }

    @Override
    public int m() {
        // Start of the usable width, the counterpart of e().
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public int n(View view) {
        // The cast requires RecyclerView.LayoutParams on the view. Example: a decorated right of
        // 500 plus a margin of 8 gives 508.
        final ViewGroup.MarginLayoutParams params = (androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams();
        // Right edge pushed further right by the right decoration and the right margin.
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) target).getDecoratedRight(view) + params.rightMargin;
    }

    /**
     * Stores each game as a SavedGames row under the profile index string and the given value,
     * numbered 1, 2, 3 in list order, then passes the whole list on to load the selected game.
     */
    public void saveResults(String value, ArrayList<GameInfo> games) {
        String userProfile;
        int counter;
        ResultHandler languageDAO;

        userProfile = IxravanApp.getStringRes(R.string.wmego_index);
        counter = 1;
        languageDAO = IxravanDatabase.getInstance().gameDao();
        // Each row is inserted in its own transaction, so a failure on the third game leaves the
        // first two committed and skips the hand-off at the end.
        for (GameInfo info : games) {
            SavedGames savedGame = new SavedGames();
            savedGame.index = userProfile;
            savedGame.counter = value;
            savedGame.ordering = counter;
            savedGame.gameLabel = info.gameLabel;
            savedGame.gameName = info.gameName;
            savedGame.gameHints = info.gameHints;
            savedGame.gameImages = info.gameImages;
            savedGame.gameColor = info.gameColor;
            savedGame.gameStartLevel = info.gameStartLevel;
            savedGame.gameEndLevel = info.gameEndLevel;
            savedGame.gameLanguages = info.gameLanguages;
            savedGame.filter1 = info.filter1;
            savedGame.filter1Name = info.filter1Name;
            savedGame.filter2 = info.filter2;
            savedGame.filter2Name = info.filter2Name;
            savedGame.filter3 = info.filter3;
            savedGame.filter3Name = info.filter3Name;
            savedGame.gameExpires = info.gameExpires;
            savedGame.gameBox = info.gameBox;
            savedGame.gameBoxDark = info.gameBoxDark;
            androidx.room.RoomDatabase database = (androidx.room.RoomDatabase) languageDAO.source;
            // Room throws here when called inside a suspending transaction, so this method must
            // not run from one.
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            // endTransaction() sits in finally, so it runs even when the insert throws. In that case
            // setTransactionSuccessful() is skipped.
            try {
                ((androidx.room.EntityInsertionAdapter) languageDAO.data).insert(savedGame);
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
            // Reached only after a successful insert, since a throw leaves the loop.
            counter += 1;
        }
        // The target here must be a DialogHost whose own target is a Callback2. An empty list
        // inserts nothing but is still passed on.
        SettingsHelper.loadSelectedGame(games, (Callback2) ((DialogHost) this.target).target);
    }

    @Override
    public void onNoNetwork() {
        // Gives the same failure report as onError2, with its own log line.
        Log.e("*#*#*SCORE", "Missing network, result is not persisted.");
        ((MultiTaskHandler) this.target).onScorePersisted(null, false);
    }

    @Override
    public void execute() {
        // Each branch casts the target to a different type, so the kind must match what was
        // stored.
        switch (kind) {
            case 8: {
                SpeechProgressListener progress = (SpeechProgressListener) this.target;
                // The second button is set to GONE, so it gives up its layout space as well as
                // being hidden.
                progress.firstButton.setVisibility(View.VISIBLE);
                progress.secondButton.setVisibility(View.GONE);
                break;
            }

            case 4: {
                ResultHandler handler = (ResultHandler) this.target;
                // Passes null for the last two arguments, then refreshes the multiplayer page
                // reached through the handler's adapter filter.
                DialogHost.showMessageDialog(IxravanApp.getStringRes(R.string.multi_challenged_title), IxravanApp.getStringRes(R.string.multi_challenged_content), null, null);
                ((Page_Multi) (((InviteAdapter) handler.data).filter)).refreshList();
                break;
            }
            case 11: {
                // The target is a DialogHost wrapping another dispatcher, whose own target is the
                // offline page.
                final Page_Offline activity = (Page_Offline) ((CallbackDispatcher) ((DialogHost) this.target).target).target;
                final LinearLayout loadingLayout = (LinearLayout) activity.findViewById(2131363558);
                final FrameLayout loadingEmpty = (FrameLayout) activity.findViewById(2131363559);
                final FrameLayout errorContainer = (FrameLayout) activity.findViewById(2131363546);
                final TextView emptyNotice = (TextView) activity.findViewById(2131363547);

                IxravanApp.getOfflinePrefs();
                emptyNotice.setText(2131886783);
                // 8 is GONE and 0 is VISIBLE: both loading views disappear and the error container
                // with its notice is shown.
                loadingLayout.setVisibility(8);
                loadingEmpty.setVisibility(8);
                errorContainer.setVisibility(0);
                break;
            }

            default: {
                // Every kind without its own case lands here, so the target must then be a
                // TickTask.
                CountdownTimer timer = (CountdownTimer) ((TickTask) this.target).timer;
                // The countdown moves on by one step.
                timer.tick();
                break;
            }

            case 14: {
                ((DismissListener) (((DelayedDismiss) this.target).listener)).onDismiss();
                break;
            }

        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without declaring it; at the call
     * site T is inferred as RuntimeException.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T)t;
    }

}
