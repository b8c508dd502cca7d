/*
 * Static helpers for several unrelated platform tasks: checking a WorkManager enqueue against the
 * content-URI-trigger worker limit, closing a resource while keeping a primary exception, loading
 * drawables with fallbacks, and tracking a view's ancestor elevation. Other helpers do saturating
 * request accounting on AtomicLong counters, toggle layout suppression, and run a callable under a
 * relaxed StrictMode thread policy. sendToReceiverService gets an intent from
 * findReceiverServiceIntent, binds, waits up to five seconds for the binder, sends one
 * transaction, unbinds, and returns a small integer code. The two boolean fields record that an
 * optional API was found missing, so later calls skip it.
 */
package app.events;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

import workers.WorkConfiguration;
import androidx.work.WorkRequest;

import androidx.work.impl.WorkContinuationImpl;

import androidx.core.view.ViewCompat;

import kotlin.collections.CollectionsKt;
import app.ixravan.util.StringUtils;
import androidx.work.impl.model.WorkSpecDao;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.work.impl.WorkDatabase;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.gms.internal.ads.zzbvs;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import outlines.ViewOutline;

import attribution.BillingSupport;
import platform.PackageUtils;

import receiver.ReceiverService;
import receiver.ReceiverServiceProxy;
import receiver.ReceiverServiceStub;

import safety.SafeGuard;

import views.AlternateStrategy;
import views.DefaultStrategy;
import views.ViewHolder;
import views.ViewState;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public abstract class AndroidHelpers {
    public static Boolean flag;
    /**
     * Cleared by setLayoutSuppressed after a NoSuchMethodError, so below API 29 the call is never
     * tried again in this process.
     */
    public static boolean suppressLayoutAvailable = true;
    /**
     * Cleared by drawable on NoClassDefFoundError; volatile so other threads see the change and
     * skip the AppCompat loader.
     */
    public static volatile boolean drawableLoaderAvailable = true;

    /**
     * Counts the work requests with content URI triggers in the continuation and every ancestor
     * reached through getParents, then adds the count already in the database outside states 2, 3
     * and 5. It throws IllegalArgumentException when the sum exceeds the configured limit.
     * Example: limit 8, 3 already enqueued and 6 in this chain gives 9 > 8, so it throws; with 5
     * in the chain the sum is 8 and it returns.
     */
    public static final void checkContentUriTriggerWorkerLimits(WorkDatabase workDatabase, WorkConfiguration workConfiguration, WorkContinuationImpl workContinuation) {
        Intrinsics.checkNotNullParameter(workConfiguration, "configuration");
        Intrinsics.checkNotNullParameter(workContinuation, "continuation");
        // Used as a stack seeded with the continuation being enqueued.
        ArrayList listeners = CollectionsKt.arrayListOf(new WorkContinuationImpl[]{workContinuation});
        // Despite its name, this is the running total of triggered requests in this enqueue, not a
        // maximum.
        int maxSize = 0;
        // Pops from the end of the list; the parents of each popped continuation are pushed in turn.
        while (!listeners.isEmpty()) {
            if (listeners.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            } else {
                WorkContinuationImpl listener = (WorkContinuationImpl)listeners.remove(CollectionsKt.getLastIndex(listeners));
                List pendingTasks = listener.getWork();
                Intrinsics.checkNotNullExpressionValue(pendingTasks, "current.work");
                Iterable list = (Iterable)pendingTasks;
                int count;
                if (list instanceof Collection && ((Collection)list).isEmpty()) {
                    count = 0;
                } else {
                    count = 0;

                    // 统计带有 content URI 触发器的任务数量。
                    for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                        Object obj = iterator.next();
                        WorkRequest workItem = (WorkRequest)obj;
                        // A request counts only when its trigger set is non-empty; the < 0 test
                        // catches int wraparound of the counter.
                        if (!((Collection)workItem.getWorkSpec().constraints.getContentUriTriggers().getTriggers()).isEmpty() && ++count < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }

                maxSize += count;
                List parents = listener.getParents();
                // A null parents list ends that branch of the walk.
                if (parents != null) {
                    listeners.addAll(parents);
                }
            }
        }

        int pendingTasks;
        // With no triggered requests in this enqueue the limit cannot be exceeded, so the database
        // is not queried.
        if (maxSize == 0) {
            return;
        }

        // 获取 DAO 实例。
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        // 查询当前已入队且带有 content URI 触发器的 Worker 数量。
        workSpecDao.getClass();
        // The query has no bind arguments, hence the 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)", 0);
        RoomDatabase roomDatabase = workDatabase;
        // 调用 assertNotSuspendingTransaction() 检查当前不在挂起事务中。
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(statement, null);

        try {
            // An empty result is read as zero already enqueued.
            if (cursor.moveToFirst()) {
                pendingTasks = cursor.getInt(0);
            } else {
                pendingTasks = 0;
            }
        } finally {
            // Both the cursor and the pooled query statement are released even when reading
            // throws.
            cursor.close();
            statement.release();
        }

        int limit = workConfiguration.contentUriTriggerWorkersLimit;
        // The comparison is strict, so reaching exactly the limit is allowed.
        if (pendingTasks + maxSize > limit) {
            // 抛出异常。
            throw new IllegalArgumentException(StringUtils.buildMessage(StringUtils.builder("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ", limit, ";\nalready enqueued count: ", pendingTasks, ";\ncurrent enqueue operation count: "), maxSize, ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."));
        }
    }

    /**
     * A null closeable does nothing. With no prior throwable, a close failure propagates; with
     * one, a close failure is attached to it as suppressed and not thrown. Whatever escapes is
     * rethrown unchanged through sneakyThrow, so checked exceptions pass without wrapping.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }

                try {
                    closeable.close();
                } catch (Throwable th2) {
                    kotlin.ExceptionsKt.addSuppressed(th, th2);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 0 maps to DefaultStrategy(0) and 1 to AlternateStrategy; every other value, negatives
     * included, falls back to DefaultStrategy(0).
     */
    public static ActivityPlayerBinding createStrategy(int i) {
        switch (i) {
            case 0:
                return new DefaultStrategy(0);
            case 1:
                return new AlternateStrategy();
            default:
                return new DefaultStrategy(0);
        }
    }

    /**
     * Returns at once when the state has no outline or it is disabled. Otherwise it stores the
     * summed elevation of all View ancestors as elevationOffset and calls refresh only when the
     * sum changed. Example: ancestors at 4f and 2f give 6f; a second call on the same tree stores
     * nothing and does not refresh.
     */
    public static void updateElevation(View view, ViewHolder viewHolder) {
        ViewOutline viewOutline;
        float f = 0.0f;

        viewOutline = viewHolder.state.outline;
        if (viewOutline == null || !viewOutline.enabled) {
            return;
        }

        // The walk stops at the first parent that is not a View, such as the view root.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View parentView = (View)parent;
            f += ViewCompat.getElevation(parentView);
        }

        ViewState viewState = viewHolder.state;
        if (viewState.elevationOffset != f) {
            viewState.elevationOffset = f;
            viewHolder.refresh();
        }
    }

    /**
     * NoClassDefFoundError turns the first loader off for all later calls. IllegalStateException
     * is rethrown when both contexts share a package, otherwise the drawable comes from context2
     * via ContextCompat. NotFoundException falls through to the Resources lookup below, which
     * uses context2's theme when none was given.
     */
    public static Drawable drawable(Context context, Context context2, int i, Resources.Theme theme) {
        try {
            if (drawableLoaderAvailable) {
                Context target = context2;
                // With a theme, context2 is wrapped so the AppCompat loader resolves theme
                // attributes against that theme.
                if (theme != null) {
                    target = new ContextThemeWrapper(context2, theme);
                }

                return androidx.appcompat.content.res.AppCompatResources.getDrawable(target, i);
            }
        } catch (NoClassDefFoundError ignored) {
            drawableLoaderAvailable = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }

            return ContextCompat.getDrawable(context2, i);
        } catch (Resources.NotFoundException ignored) {
        }

        // Also reached directly, with no attempt above, once drawableLoaderAvailable is false.
        if (theme == null) {
            theme = context2.getTheme();
        }

        Resources resources = context2.getResources();
        return ResourcesCompat.getDrawable(resources, i, theme);
    }

    /**
     * Builds "ReceiverService" intents for two fixed packages in order and returns the first that
     * both resolves a service and passes PackageUtils.isInstalled. It returns null when neither
     * qualifies, when the PackageManager is null, or when SafeGuard has disabled this class. Any
     * throwable goes to SafeGuard.handleThrowable and also yields null.
     */
    public static Intent findReceiverServiceIntent(Context context) {
        if (SafeGuard.isDisabled(AndroidHelpers.class)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                Intent intent = new Intent("ReceiverService");
                intent.setPackage("com.facebook.katana");

                if (packageManager.resolveService(intent, 0) != null && PackageUtils.isInstalled(context, "com.facebook.katana")) {
                    return intent;
                }

                // The second package is tried only when the first fails either check.
                Intent intent2 = new Intent("ReceiverService");
                intent2.setPackage("com.facebook.wakizashi");
                if (packageManager.resolveService(intent2, 0) != null && PackageUtils.isInstalled(context, "com.facebook.wakizashi")) {
                    return intent2;
                }
            }
            return null;
        } catch (Throwable th) {
            SafeGuard.handleThrowable(AndroidHelpers.class, th);
            return null;
        }
    }

    /**
     * Adds j with a CAS loop, clamps at Long.MAX_VALUE and returns the previous value. A counter
     * already at Long.MAX_VALUE is returned without a write. Example: 5 plus 3 stores 8 and
     * returns 5; Long.MAX_VALUE - 1 plus 10 wraps, so saturatedAdd stores Long.MAX_VALUE.
     */
    public static long getAndAddSaturated(AtomicLong atomicLong, long j) {
        long currentValue;
        do {
            currentValue = atomicLong.get();
            if (currentValue == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(currentValue, saturatedAdd(currentValue, j)));
        return currentValue;
    }

    /**
     * Subtracts j produced items from the outstanding count in a CAS loop; a counter at
     * Long.MAX_VALUE counts as unbounded and is left unchanged. A negative result is reported to
     * RxJavaPlugins.onError and stored as 0, e.g. 3 requested and 5 produced reports -2 and stores
     * 0.
     */
    public static void produce(AtomicLong atomicLong, long j) {
        while (true) {
            long currentValue = atomicLong.get();
            if (currentValue != Long.MAX_VALUE) {
                long newValue = currentValue - j;
                if (newValue < 0) {
                    io.reactivex.plugins.RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + newValue));
                    newValue = 0L;
                }

                // On contention the loop rereads the counter and recomputes from the fresh value.
                if (!atomicLong.compareAndSet(currentValue, newValue)) {
                    continue;
                }
            }

            return;
        }
    }

    /**
     * Both operands are expected to be non-negative: a sum that wraps past Long.MAX_VALUE turns
     * negative and is clamped, e.g. Long.MAX_VALUE + 1 returns Long.MAX_VALUE.
     */
    public static long saturatedAdd(long j, long j2) {
        long j3 = j + j2;
        return j3 < 0 ? Long.MAX_VALUE : j3;
    }

    /**
     * Return codes: 0 when SafeGuard disables this class or handles a throwable. 2 when no intent
     * is found or no binder arrived within the wait. 3 when bindService fails or the wait or
     * transaction throws InterruptedException or RemoteException. 1 once a binder was obtained,
     * even if no bundle was built.
     */
    public static int sendToReceiverService(String str, int i, List list) {
        if (SafeGuard.isDisabled(AndroidHelpers.class)) {
            return 0;
        }
        try {
            HashSet hashSet = com.facebook.m_2.a;
            BillingSupport.ensureInitialized();
            Context applicationContext = com.facebook.m_2.h;
            Intent findReceiverServiceIntent = findReceiverServiceIntent(applicationContext);
            if (findReceiverServiceIntent == null) {
                return 2;
            }

            BillingHelper serviceConnection = new BillingHelper();
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if not already
            // running.
            if (!applicationContext.bindService(findReceiverServiceIntent, serviceConnection, 1)) {
                return 3;
            }

            int result;
            try {
                // A timeout is not checked here; a binder still null afterwards yields code 2
                // below.
                serviceConnection.latch.await(5L, TimeUnit.SECONDS);
                IBinder iBinder = serviceConnection.service;
                if (iBinder == null) {
                    result = 2;
                } else {
                    ReceiverService receiverService = ReceiverServiceStub.asInterface(iBinder);
                    // A null bundle skips the transaction but still leads to code 1.
                    Bundle parcelableRequest = ActivityPlayerBinding.createBundle(str, i, list);
                    if (parcelableRequest != null) {
                        ReceiverServiceProxy receiverServiceProxy = (ReceiverServiceProxy) receiverService;
                        Parcel obtain = Parcel.obtain();
                        Parcel obtain2 = Parcel.obtain();
                        try {
                            // Standard AIDL layout: interface token, then 1 marking a non-null
                            // bundle, then the bundle; transaction code 1 with flags 0 waits for
                            // the reply.
                            obtain.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                            obtain.writeInt(1);
                            parcelableRequest.writeToParcel(obtain, 0);
                            receiverServiceProxy.remote.transact(1, obtain, obtain2, 0);
                            // readException rethrows an exception the remote side wrote into the
                            // reply; the returned int is read and not used.
                            obtain2.readException();
                            obtain2.readInt();
                        } finally {
                            // Both parcels go back to the pool even when transact throws.
                            obtain2.recycle();
                            obtain.recycle();
                        }
                        parcelableRequest.toString();
                    }
                    result = 1;
                }
            } catch (InterruptedException | RemoteException e) {
                HashSet hashSet2 = com.facebook.m_2.a;
                // After a successful bind every exit unbinds once: here, in the rethrow branch
                // below, and after the try on success.
                applicationContext.unbindService(serviceConnection);
                return 3;
            } catch (Throwable th) {
                applicationContext.unbindService(serviceConnection);
                HashSet hashSet3 = com.facebook.m_2.a;
                // Other throwables are rethrown after unbinding and reach the outer catch, which
                // returns 0.
                throw th;
            }

            applicationContext.unbindService(serviceConnection);
            return result;
        } catch (Throwable th) {
            SafeGuard.handleThrowable(AndroidHelpers.class, th);
            return 0;
        }
    }

    /**
     * From API 29 suppressLayout is called directly; below that it is tried, and a
     * NoSuchMethodError turns it off so later calls do nothing.
     */
    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppressed) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppressed);
        } else if (suppressLayoutAvailable) {
            try {
                viewGroup.suppressLayout(suppressed);
            } catch (NoSuchMethodError e) {
                suppressLayoutAvailable = false;
            }
        }
    }

    /**
     * Widens the current thread's StrictMode policy to permit disk reads and writes, runs the
     * callable, and restores the original policy in finally even if the callable throws. Any
     * throwable is logged, passed to zzbvs.zza(context).zzg with a tag, and yields null, so a null
     * result can also mean the callable returned null.
     */
    public static Object runWithLaxStrictMode(Context context, Callable callable) {
        try {
            StrictMode.ThreadPolicy currentPolicy = StrictMode.getThreadPolicy();
            try {
                // The builder starts from the current policy, so its other rules stay in force.
                StrictMode.ThreadPolicy customPolicy = new StrictMode.ThreadPolicy.Builder(currentPolicy).permitDiskReads().permitDiskWrites().build();
                StrictMode.setThreadPolicy(customPolicy);

                return callable.call();
            } finally {
                StrictMode.setThreadPolicy(currentPolicy);
            }
        } catch (Throwable throwable) {
            adsutil.AdsLoggingBase.logError("Unexpected exception.", throwable);
            zzbvs.zza(context).zzg(throwable, "StrictModeUtil.runWithLaxStrictMode");
            return null;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchecked; the RuntimeException return
        // type lets callers write throw sneakyThrow(...) though it never returns.
        throw (T) thrown;
    }
}
