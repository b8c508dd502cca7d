/*
 * Multi-purpose holder that packs an integer kind and two untyped objects, with each method
 * casting source and target back to the types it expects. The constructors fix those pairings. A
 * cross-process file lock (kind 3) pairs a channel with its lock, and a Room database (kind 0)
 * pairs with a DAO. A configuration setup (kind 9) shares one LinkedHashSet between this holder
 * and the realtime updater. execute() dispatches on kind to UI work, while the other methods only
 * make sense for the matching construction, so calling one on a holder built for another purpose
 * fails with a ClassCastException.
 */
package app.ixravan.work;

import app.net.MainThreadAction;

import app.ixravan.core.DelayedTask;
import app.ixravan.core.FeatureFlags;
import app.ixravan.core.ServiceCallbacks;
import core.MeasurementHost;
import core.SettingsWriter;
import app.ixravan.core.Trigger;
import app.ixravan.core.TriggerRegistrar;
import app.ixravan.core.WrappedValue;

import app.ixravan.game.BackgroundLoader;
import app.ixravan.game.GameState2;
import app.ixravan.game.TextStyleHelper;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Main;

import com.facebook.E_2;

import safety.SafeGuard;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class TaskHolder
    implements MainThreadAction
{

    /**
     * Selects the branch execute() takes; any value other than 5, 6 and 8 falls to the default
     * branch.
     */
    public final int kind;
    /**
     * What source and target hold depends on the constructor used, and every method casts them
     * without checking.
     */
    public final Object source;
    public final Object target;

    public TaskHolder(int i, Object obj, Object obj1)
    {
        kind = i;
        source = obj;
        target = obj1;
    }

    /**
     * Takes target before source, the reverse of the three-argument constructor; the flag is never
     * read.
     */
    public TaskHolder(Object obj, Object obj1, int i, boolean flag)
    {
        kind = i;
        source = obj1;
        target = obj;
    }

    /**
     * Kind 1 pairs the review client with a Handler on the main looper, so anything posted to
     * target runs on the UI thread.
     */
    public TaskHolder(review.InAppReviewClient reviewhelper)
    {
        kind = 1;
        target = new Handler(Looper.getMainLooper());
        source = reviewhelper;
    }

    /**
     * Kind 0 keeps the database in source, where queryTags reads it, and a PropertyDao over it in
     * target.
     */
    public TaskHolder(androidx.room.RoomDatabase appdatabase)
    {
        kind = 0;
        source = appdatabase;
        target = new PropertyDao(appdatabase, 6);
        new QueryDao(appdatabase, 19);
    }

    /**
     * The same LinkedHashSet is stored in source and handed to the updater, so entries added
     * through either reference are seen by both.
     */
    public TaskHolder(platform.ContextHolder contextholder, ids.IdSource idsource, config.ConfigFetcher fetcher, config.ConfigCache cache, Context context, 
            String s, config.ConfigMetadata metadata, ScheduledExecutorService scheduledexecutorservice)
    {
        kind = 9;
        source = new LinkedHashSet();
        target = new config.RealtimeUpdater(contextholder, idsource, fetcher, cache, context, s, (LinkedHashSet)source, metadata, scheduledexecutorservice);
    }

    // Returns null when the lock file could not be opened or locked.
    public static TaskHolder acquireFileLock(Context context)
    {
        FileChannel channel = null;
        FileLock lock = null;
        try
        {
            // The lock file lives in the app's private files directory, so every process of the
            // app contends for the same file.
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = (new RandomAccessFile(file, "rw")).getChannel();
            // lock() blocks until no other process holds the file; a second lock from this same
            // JVM throws OverlappingFileLockException, which the catch below handles.
            lock = channel.lock();
            // Kind 3 stores the channel as source and the lock as target, the layout that
            // releaseFileLock casts back.
            return new TaskHolder(3, channel, lock);
        }
        catch(IOException | Error | OverlappingFileLockException exception)
        {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", exception);
            // Whatever was acquired before the failure is undone so nothing leaks; close errors
            // are ignored because null is returned regardless.
            if(lock != null)
                try
                {
                    lock.release();
                }
                catch(IOException ignored) { }
            if(channel != null)
                try
                {
                    channel.close();
                }
                catch(IOException ignored) { }
            return null;
        }
    }

    public final Boolean handleBackKey(KeyEvent keyevent)
    {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so only the release of the back
        // key is handled; null tells the caller the event was some other key, unlike false.
        if(keyevent != null && keyevent.getKeyCode() == 4 && keyevent.getAction() == 1)
        {
            // target must be a View.OnClickListener and source the ViewGroup passed to it as the
            // clicked view.
            View.OnClickListener onclicklistener = (View.OnClickListener)target;
            if(onclicklistener != null)
            {
                onclicklistener.onClick((ViewGroup)source);
                return Boolean.valueOf(true);
            } else
            {
                return Boolean.valueOf(false);
            }
        } else
        {
            return null;
        }
    }

    public final ArrayList queryTags(String s)
    {
        androidx.room.RoomSQLiteQuery sqlstatement = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        // A null id binds SQL NULL, and because work_spec_id=NULL is never true, the result is
        // then an empty list.
        if(s == null)
            sqlstatement.bindNull(1);
        else
            sqlstatement.bindString(1, s);
        androidx.room.RoomDatabase appdatabase = (androidx.room.RoomDatabase)source;
        // Throws if called from inside a suspending transaction, before any query runs.
        appdatabase.assertNotSuspendingTransaction();
        Cursor cursor = appdatabase.query(sqlstatement, null);
        ArrayList arraylist;
        try
        {
            arraylist = new ArrayList(cursor.getCount());
            while(cursor.moveToNext())
                arraylist.add(cursor.isNull(0) ? null : cursor.getString(0));
        }
        finally
        {
            // Cursor and pooled statement are released even if reading a row throws.
            cursor.close();
            sqlstatement.release();
        }
        return arraylist;
    }

    public final void retryRegisterTrigger(Throwable throwable)
    {
        TriggerRegistrar registrar = (TriggerRegistrar)target;
        registrar.prepare();
        registrar.registerInProgress = false;
        MeasurementHost host = (MeasurementHost)registrar.host;
        // With the retry flag off, pending triggers are dropped and the failure is only logged as
        // an error.
        if(!host.config.isEnabled(null, FeatureFlags.RETRY_TRIGGERS))
        {
            registrar.clearPending();
            registrar.writer().error.logSingle("registerTriggerAsync failed with throwable", throwable);
            return;
        }
        // The failed trigger is queued again before deciding whether a retry gets scheduled.
        registrar.pendingTriggers().add((Trigger)source);
        // Past 64 the backoff resets to 1 and nothing is scheduled; starting from 1, failures
        // schedule retries after 1, 2, 4, 8, 16, 32 and 64 seconds, and the next failure, seeing
        // 128, resets instead.
        if(registrar.retryDelay > 64)
        {
            registrar.retryDelay = 1;
            SettingsWriter writer = registrar.writer();
            WrappedValue appId = SettingsWriter.wrap(host.appInfo().getAppId());
            WrappedValue error = SettingsWriter.wrap(throwable.toString());
            writer.warning.logPair(appId, "registerTriggerAsync failed. May try later. App ID, throwable", error);
            return;
        }
        SettingsWriter writer = registrar.writer();
        WrappedValue appId = SettingsWriter.wrap(host.appInfo().getAppId());
        WrappedValue delay = SettingsWriter.wrap(String.valueOf(registrar.retryDelay));
        WrappedValue error = SettingsWriter.wrap(throwable.toString());
        writer.warning.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
        // Retry after the current delay, then double it for the next failure.
        int i = registrar.retryDelay;
        // The delayed task is created once and reused for every later retry.
        if(registrar.retryTask == null)
            registrar.retryTask = new DelayedTask(registrar, host, 0);
        // The delay is kept in seconds while schedule takes milliseconds, so a delay of 8 becomes
        // 8000.
        registrar.retryTask.schedule(i * 1000);
        registrar.retryDelay <<= 1;
    }

    public final void initAnalytics()
    {
        settings.AppSettings appsettings = (settings.AppSettings)source;
        boolean enabled = false;
        // Startup proceeds only when the settings exist and are enabled and the guarded check
        // below also returns true.
        int i = appsettings != null && appsettings.enabled ? 1 : 0;
        HashSet hashset = com.facebook.m_2.a;
        AtomicBoolean atomicboolean = E_2.a;
        // Each guarded call is skipped when SafeGuard has disabled that class, and any Throwable
        // goes to SafeGuard instead of propagating.
        if(!SafeGuard.isDisabled(E_2.class))
        {
            try
            {
                E_2.e();
                enabled = E_2.f.a();
            }
            catch(Throwable throwable)
            {
                SafeGuard.handleThrowable(E_2.class, throwable);
            }
        }
        if(i != 0 && enabled)
        {
            boolean blocked = SafeGuard.isDisabled(events.EventTracker.class);
            ServiceCallbacks callbacks = null;
            if(!blocked)
            {
                try
                {
                    callbacks = events.EventTracker.callbacks;
                }
                catch(Throwable throwable)
                {
                    SafeGuard.handleThrowable(events.EventTracker.class, throwable);
                }
            }
            String s = (String)target;
            // Fails fast when the callbacks are missing.
            callbacks.getClass();
            if(!SafeGuard.isDisabled(events.EventTracker.class))
            {
                try
                {
                    // The started flag is set before the job is submitted, so later calls never
                    // submit it again.
                    if(!events.EventTracker.started)
                    {
                        events.EventTracker.started = Boolean.TRUE;
                        com.facebook.m_2.a().execute(new androidx.activity.h(s, 20));
                    }
                }
                catch(Throwable throwable)
                {
                    SafeGuard.handleThrowable(events.EventTracker.class, throwable);
                }
            }
        }
    }

    public final void releaseFileLock()
    {
        try
        {
            ((FileLock)target).release();
            ((FileChannel)source).close();
            return;
        }
        catch(IOException ioexception)
        {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ioexception);
        }
    }

    @Override
    public final void execute()
    {
        switch(kind)
        {
        // Every kind not listed below, including the ones set by the typed constructors, ends here
        // with source cast to the callback and target to the filter store.
        default:
            ((callbacks.Callback2)source).handle((app.ixravan.offline.FilterStore)target);
            return;

        case 6: // '\006'
            JSONObject jsonobject = (JSONObject)source;
            // The activity is reached through the result handler's target adapter.
            Page_Main page_main = (Page_Main)((app.ixravan.adapters.MultiViewAdapter)((app.ixravan.offline.ResultHandler)target).target).activity;
            app.ixravan.listeners.ChallengeResultsPresenter challengeresultspresenter = new app.ixravan.listeners.ChallengeResultsPresenter(page_main);
            // Results are not shown once the activity is destroyed, though the presenter is still
            // built.
            if(page_main.getLifecycle().getCurrentState() != androidx.lifecycle.Lifecycle.State.DESTROYED)
                challengeresultspresenter.showChallengeResults(jsonobject);
            return;

        case 8: // '\b'
            BackgroundLoader backgroundloader = (BackgroundLoader)target;
            // Cards from source are bound to the layout first, since the board shown afterwards is
            // built on that state.
            GameState2.bindCards(backgroundloader.state, backgroundloader.layout, (List)source);
            // The animator is replaced before showBoard runs, so showBoard, called on the same
            // state, can use the new helper.
            backgroundloader.state.animator = new TextStyleHelper(backgroundloader.layout, backgroundloader.startupFlag, backgroundloader.state);
            backgroundloader.state.showBoard(backgroundloader.layout, backgroundloader.traceLabel, backgroundloader.startupFlag);
            return;

        case 5: // '\005'
            Object aobj1[] = new Object[1];
            tasks.FormData formdata = (tasks.FormData)target;
            Window window = ((app.spans.PayloadDialog)formdata.dialog).getWindow();
            EditText edittext = (EditText)window.findViewById(0x7f0a06c2);
            TextView textview = (TextView)window.findViewById(0x7f0a06c8);
            TextView textview1 = (TextView)window.findViewById(0x7f0a06c7);
            TextView textview2 = (TextView)window.findViewById(0x7f0a06c6);
            // The input is cleared, and the first text view is filled from the format string with
            // the form's text, then made visible (0 is View.VISIBLE).
            edittext.setText("");
            String format = IxravanApp.getStringRes(0x7f12029f);
            aobj1[0] = formdata.text;
            textview.setText(String.format(format, aobj1));
            textview.setVisibility(0);
            String s = (String)source;
            // The other two views appear only when source has text; with an empty string only the
            // first message is shown.
            if(s.length() > 0)
            {
                textview1.setVisibility(0);
                textview2.setText(s);
                textview2.setVisibility(0);
            }
            return;
        }
    }
}
