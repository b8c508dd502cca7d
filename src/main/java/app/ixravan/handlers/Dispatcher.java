/*
 * A second kind-switched helper: the constructor picks kind and the meaning of the untyped holder
 * and target fields, and each implemented callback assumes its own pairing. Kind 2 wraps a
 * java.util.logging logger and level to trace HTTP/2 frames. A Context-built instance lazily maps
 * transport backend names to factory classes read from service metadata. Other instances forward
 * reactive completion events, add emoji spans to text, track gRPC subchannel state, parse settings
 * responses or run a main-thread action, while static helpers fill crash-report request headers
 * and metadata. A method called on an instance built for another purpose throws on its casts.
 */
package app.ixravan.handlers;

import io.grpc.LoadBalancer.Subchannel;
import io.grpc.LoadBalancer.SubchannelStateListener;

import V3.B_2;
import V3.E_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.emoji2.text.m_2;
import androidx.emoji2.text.t_2;
import androidx.emoji2.text.u_2;
import androidx.emoji2.text.w_2;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.storage.database.IxravanDatabase;

import callbacks.Callback2;

import app.ixravan.game.CardFactory;

import tasks.NetworkTask;

import app.net.MainThreadAction;

import app.ixravan.offline.FilterStore;

import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;

import o2.I_2;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class Dispatcher implements SubchannelStateListener, m_2, MainThreadAction, io.reactivex.CompletableObserver, I_2 {
    public final int kind;
    /**
     * holder and target change meaning per kind; findBackend and d also overwrite them lazily
     * after construction.
     */
    public Object holder;
    public Object target;

    /**
     * holder and target are stored as given; the types they need depend on the method later
     * called.
     */
    public Dispatcher(int kind, Object holder, Object target) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
    }

    /**
     * Fills the same fields as the three-argument constructor, with arguments in target, holder,
     * kind order.
     */
    public Dispatcher(Object target, Object holder, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Kind 6 pairs the fixed "LibraryVersion" label with the value; empty and null values both end
     * up as a null holder.
     */
    public Dispatcher(String value) {
        this.kind = 6;
        this.target = "LibraryVersion";
        this.holder = (value == null || value.length() <= 0) ? null : value;
    }

    /**
     * Kind 0 holds the database in target and a PropertyDao built from it in holder.
     */
    public Dispatcher(IxravanDatabase ixravanDatabase) {
        this.kind = 0;
        this.target = ixravanDatabase;
        this.holder = new PropertyDao(ixravanDatabase, 22);
        new QueryDao(ixravanDatabase, 9);
    }

    /**
     * The logger is the one named after N6.n_2's class; level and logger are both null-checked
     * before being stored.
     */
    public Dispatcher(Level level) {
        Logger logger = Logger.getLogger(N6.n_2.class.getName());
        this.kind = 2;
        com.google.common.base.Preconditions.checkNotNull(level, "level");
        this.holder = level;
        com.google.common.base.Preconditions.checkNotNull(logger, "logger");
        this.target = logger;
    }

    /**
     * Kind 8 keeps the url in target, where parseSettingsResponse quotes it in log messages; a
     * null url is rejected immediately.
     */
    public Dispatcher(String url, B_2 requestFactory) {
        this.kind = 8;
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.holder = requestFactory;
        this.target = url;
    }

    /**
     * holder starts null, so findBackend builds its backend map on first use.
     */
    public Dispatcher(Context context) {
        this.kind = 1;
        this.holder = null;
        this.target = context;
    }

    /**
     * Fills the task's header map from the request; putHeader skips null values, so absent fields
     * are omitted instead of sent empty. The installation id is read through request.e when this
     * runs.
     */
    public static void addRequestHeaders(NetworkTask networkTask, k5.c_2 request) {
        putHeader(networkTask, "X-CRASHLYTICS-GOOGLE-APP-ID", request.a);
        putHeader(networkTask, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(networkTask, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.0.2");
        putHeader(networkTask, "Accept", "application/json");
        putHeader(networkTask, "X-CRASHLYTICS-DEVICE-MODEL", request.b);
        putHeader(networkTask, "X-CRASHLYTICS-OS-BUILD-VERSION", request.c);
        putHeader(networkTask, "X-CRASHLYTICS-OS-DISPLAY-VERSION", request.d);
        putHeader(networkTask, "X-CRASHLYTICS-INSTALLATION-ID", ((d5.w_2) request.e).c().a);
    }

    public static void putHeader(NetworkTask networkTask, String name, String value) {
        if (value != null) {
            ((HashMap) networkTask.context).put(name, value);
        }
    }

    /**
     * build_version, display_version and source (request.i as decimal text) are always put;
     * instance is added only when non-empty, so null and "" are both left out.
     */
    public static HashMap createReportMetadata(k5.c_2 request) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", request.h);
        hashMap.put("display_version", request.g);
        hashMap.put("source", Integer.toString(request.i));
        String instance = request.f;
        if (!TextUtils.isEmpty(instance)) {
            hashMap.put("instance", instance);
        }
        return hashMap;
    }

    /**
     * Hex-encodes at most 64 bytes without consuming the buffer: 10 bytes give 20 hex digits,
     * while 100 bytes give the first 64 bytes as 128 digits followed by "...".
     */
    public static String describeBuffer(okio.Buffer buffer) {
        long size = buffer.size();
        if (size <= 64) {
            return buffer.snapshot().hex();
        }
        return buffer.snapshot((int) Math.min(size, 64L)).hex() + "...";
    }

    /**
     * Completion and subscription pass straight through to the observer in target.
     */
    @Override
    public void onComplete() {
        ((io.reactivex.CompletableObserver) this.target).onComplete();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        ((io.reactivex.CompletableObserver) this.target).onSubscribe(disposable);
    }

    /**
     * Returns the span wrapper that d creates on its first emoji, or whatever target held before
     * then.
     */
    @Override
    public Object c() {
        return (w_2) this.target;
    }

    @Override
    public boolean d(CharSequence charSequence, int start, int end, t_2 emojiInfo) {
        Spannable spannable;
        // When bit 4 is set in emojiInfo.c, the match is accepted without adding a span.
        if ((emojiInfo.c & 4) > 0) {
            return true;
        }
        // The wrapper is created on the first emoji only: a Spannable input is used directly, any
        // other text is copied into a new SpannableString.
        if (((w_2) this.target) == null) {
            if (charSequence instanceof Spannable) {
                spannable = (Spannable) charSequence;
            } else {
                SpannableString spannableString = new SpannableString(charSequence);
                spannable = spannableString;
            }
            this.target = new w_2(spannable);
        }
        ((E_2) this.holder).getClass();
        ((w_2) this.target).setSpan(new u_2(emojiInfo), start, end, 33);
        return true;
    }

    /**
     * The name-to-class map is built on the first call and reused afterwards; when metadata cannot
     * be read, an empty map is cached, so every later lookup returns null without another attempt.
     */
    public CctBackendFactory findBackend(String name) {
        if (((Map) this.holder) == null) {
            Context context = (Context) this.target;
            Bundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    // 128 is PackageManager.GET_META_DATA, without which metaData would not be
                    // filled in.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class<?>) TransportBackendDiscovery.class), 128);
                    if (serviceInfo == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    } else {
                        bundle = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            Map emptyMap = Collections.emptyMap();
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                this.holder = emptyMap;
            } else {
                HashMap hashMap = new HashMap();
                // Only String values under keys starting with "backend:" count; each
                // comma-separated name maps to the key minus its 8-character prefix. Example: key
                // "backend:pkg.Factory" with value "a, b" maps both "a" and "b" to "pkg.Factory".
                // Blank parts, such as the middle of "a,,b", are skipped, and a name listed under
                // two keys keeps whichever key comes last.
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if ((value instanceof String) && key.startsWith("backend:")) {
                        for (String part : ((String) value).split(",", -1)) {
                            String trim = part.trim();
                            if (!trim.isEmpty()) {
                                hashMap.put(trim, key.substring(8));
                            }
                        }
                    }
                }
                this.holder = hashMap;
            }
        }
        String className = (String) ((Map) this.holder).get(name);
        if (className == null) {
            return null;
        }
        try {
            // The named class must extend CctBackendFactory and have an accessible no-argument
            // constructor; each caught reflection failure is logged and turned into a null result.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        }
    }

    /**
     * Forwards the dialog result, with the DialogArgs in target, to the handler in holder.
     */
    @Override
    public void i(Bundle bundle, com.facebook.h error) {
        ((w2.u_2) this.holder).l((dialog.DialogArgs) this.target, bundle, error);
    }

    /**
     * Status codes 200 to 203 count as success, so 204 or 500 take the failure path. A parse
     * failure and a failed status both return null, so the result alone cannot tell them apart.
     */
    public JSONObject parseSettingsResponse(h5.a_2 httpResponse) {
        int code = httpResponse.a;
        String message = "Settings response code was: " + code;
        a5.c_2 logger = a5.c_2.a;
        logger.e(message);
        String url = (String) this.target;
        boolean success = code == 200 || code == 201 || code == 202 || code == 203;
        if (success) {
            String body = httpResponse.b;
            // On a parse failure the url and then the full body are logged.
            try {
                return new JSONObject(body);
            } catch (Exception e) {
                logger.f("Failed to parse settings JSON from " + url, e);
                logger.f("Settings response " + body, null);
                return null;
            }
        }
        String failure = "Settings request failed; (status: " + code + ") from " + url;
        // null is returned either way; the Android error log line is written only when logger.b(6)
        // holds, 6 being the value of Log.ERROR.
        if (!logger.b(6)) {
            return null;
        }
        Log.e("FirebaseCrashlytics", failure, null);
        return null;
    }

    /**
     * Every frame logger checks this first, so message strings are built only when the level is
     * enabled.
     */
    public boolean isLoggable() {
        return ((Logger) this.target).isLoggable((Level) this.holder);
    }

    /**
     * The bytes field shows at most the first 64 bytes in hex, while length reports the full frame
     * length.
     */
    public void logData(int direction, int streamId, okio.Buffer buffer, int length, boolean endStream) {
        if (isLoggable()) {
            ((Logger) this.target).log((Level) this.holder, r0.a_2.r(direction) + " DATA: streamId=" + streamId + " endStream=" + endStream + " length=" + length + " bytes=" + describeBuffer(buffer));
        }
    }

    /**
     * The debug data is copied into a fresh Buffer only so describeBuffer can render it; length
     * still gives the full size when bytes is cut to 64.
     */
    public void logGoAway(int direction, int lastStreamId, P6.a_2 errorCode, okio.ByteString debugData) {
        if (isLoggable()) {
            String typeName = r0.a_2.r(direction);
            String valueOf = String.valueOf(errorCode);
            int size = debugData.size();
            okio.Buffer buffer = new okio.Buffer();
            buffer.write(debugData);
            ((Logger) this.target).log((Level) this.holder, typeName + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + valueOf + " length=" + size + " bytes=" + describeBuffer(buffer));
        }
    }

    /**
     * The ping payload prints as a decimal long, and ack is always written as false.
     */
    public void logPing(int direction, long data) {
        if (isLoggable()) {
            ((Logger) this.target).log((Level) this.holder, r0.a_2.r(direction) + " PING: ack=false bytes=" + data);
        }
    }

    public void logRstStream(int direction, int streamId, P6.a_2 errorCode) {
        if (isLoggable()) {
            ((Logger) this.target).log((Level) this.holder, r0.a_2.r(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode);
        }
    }

    /**
     * The predicate in holder picks the outcome: true turns the error into completion, false
     * passes the error on. If the predicate itself throws, throwIfFatal rethrows fatal errors, and
     * any other throwable is delivered together with the original error as a CompositeException.
     */
    @Override
    public void onError(Throwable error) {
        io.reactivex.CompletableObserver observer = (io.reactivex.CompletableObserver) this.target;
        boolean handled;
        try {
            handled = ((io.reactivex.functions.Predicate) ((e7.d_2) this.holder).c).test(error);
        } catch (Throwable th) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(th);
            observer.onError(new io.reactivex.exceptions.CompositeException(error, th));
            return;
        }
        if (handled) {
            observer.onComplete();
        } else {
            observer.onError(error);
        }
    }

    public void logSettings(int direction, F1.k_2 settings) {
        if (isLoggable()) {
            StringBuilder builder = new StringBuilder().append(r0.a_2.r(direction)).append(" SETTINGS: ack=false settings=");
            // Only settings that settings.c reports present are included, ordered by enum
            // declaration in the EnumMap, each valued from the int array at the setting's index a.
            EnumMap enumMap = new EnumMap(N6.o_2.class);
            for (N6.o_2 setting : N6.o_2.values()) {
                if (settings.c(setting.a)) {
                    enumMap.put(setting, Integer.valueOf(((int[]) settings.b)[setting.a]));
                }
            }
            builder.append(enumMap.toString());
            ((Logger) this.target).log((Level) this.holder, builder.toString());
        }
    }

    @Override
    public void onSubchannelState(io.grpc.ConnectivityStateInfo stateInfo) {
        T6.s_2 balancer = (T6.s_2) this.holder;
        // Updates from a subchannel that is no longer the one stored in balancer.d for its address
        // group are ignored, so an outdated subchannel cannot change the stored state.
        if (balancer.d.get(new io.grpc.EquivalentAddressGroup(((Subchannel) this.target).getAddresses().getAddresses(), io.grpc.Attributes.EMPTY)) != ((Subchannel) this.target)) {
            return;
        }
        io.grpc.ConnectivityState state = stateInfo.getState();
        io.grpc.ConnectivityState transientFailure = io.grpc.ConnectivityState.TRANSIENT_FAILURE;
        io.grpc.ConnectivityState idle = io.grpc.ConnectivityState.IDLE;
        // TRANSIENT_FAILURE and IDLE both trigger a fresh name resolution; IDLE also asks the
        // subchannel to reconnect.
        if (state == transientFailure || state == idle) {
            balancer.c.refreshNameResolution();
        }
        io.grpc.ConnectivityState newState = stateInfo.getState();
        if (newState == idle) {
            ((Subchannel) this.target).requestConnection();
        }
        T6.q_2 picker = T6.s_2.f((Subchannel) this.target);
        // A stored TRANSIENT_FAILURE is kept through CONNECTING and IDLE; only READY, SHUTDOWN or
        // another TRANSIENT_FAILURE replace it. Example: stored TRANSIENT_FAILURE and new
        // CONNECTING returns with no update.
        if (((io.grpc.ConnectivityStateInfo) picker.a).getState().equals(transientFailure) && (newState.equals(io.grpc.ConnectivityState.CONNECTING) || newState.equals(idle))) {
            return;
        }
        // The new state is stored before balancer.g() runs, so g sees it.
        picker.a = stateInfo;
        balancer.g();
    }

    public void logWindowUpdate(int direction, long increment, int streamId) {
        if (isLoggable()) {
            ((Logger) this.target).log((Level) this.holder, r0.a_2.r(direction) + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + increment);
        }
    }

    @Override
    public void execute() {
        // Kind 5 shows the player error on the NetworkTask's view and logs the IOException in
        // target; every other kind hands the FilterStore in holder to the callback in target.
        switch (this.kind) {
            case 5:
                CardFactory.showMessage((View) ((NetworkTask) this.holder).extra, IxravanApp.getStringRes(R.string.error_player).toString());
                Log.e("*#*#*PLAY", "IO Error when reading the results", (IOException) this.target);
                return;
            default:
                ((Callback2) this.target).handle((FilterStore) this.holder);
                return;
        }
    }
}
