/*
 * Exposes the platform MeasurementManager through continuation-passing methods. Each method builds
 * a cancellable continuation from the caller's intercepted one and arms its cancellability.
 * getApiStatus, registerSource and registerTrigger then start the platform call with the
 * continuation wrapped in K.d_2 and return what getResult yields; registerSource and
 * registerTrigger turn a finished result into Unit. The delete and web-registration methods arm a
 * continuation and then call a u0.b_2 helper.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class MeasurementClient {
    public final MeasurementManager manager;

    /**
     * The manager is looked up once here and reused by every call.
     */
    public MeasurementClient(Context context) {
        Object systemService = context.getSystemService(MeasurementManager.class);
        MeasurementManager manager = (MeasurementManager) systemService;
        this.manager = manager;
    }

    public final Object deleteRegistrations(u0.a_2 request, Continuation continuation) {
        new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1).initCancellability();
        u0.b_2.m();
        // Not reached: the call above always throws.
        throw null;
    }

    public final Object getApiStatus(Continuation continuation) {
        // Intercepting the caller's continuation makes resumption go through the caller's
        // dispatcher; initCancellability must run before getResult so that cancelling the caller
        // is linked to this wait.
        CancellableContinuationImpl continuationHolder = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        continuationHolder.initCancellability();
        this.manager.getMeasurementApiStatus(new m.a_2(1), new K.d_2(continuationHolder));
        // getResult gives the suspension marker if no completion has arrived yet, or the value if
        // it already has.
        Object result = continuationHolder.getResult();
        Object suspendState = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Either the marker or the completed status value is returned unchanged.
        return result;
    }

    public final Object registerSource(Uri uri, InputEvent inputEvent, Continuation continuation) {
        CancellableContinuationImpl continuationHolder = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        continuationHolder.initCancellability();
        // The input event is handed straight to the platform call along with the URI.
        this.manager.registerSource(uri, inputEvent, new m.a_2(1), new K.d_2(continuationHolder));
        Object result = continuationHolder.getResult();
        Object suspendState = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // While suspended, the marker goes back so the caller resumes later; once complete, Unit
        // is returned instead of the callback's value.
        if (result == suspendState) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final Object registerTrigger(Uri uri, Continuation continuation) {
        CancellableContinuationImpl continuationHolder = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        continuationHolder.initCancellability();
        // Same flow as registerSource, without an input event.
        this.manager.registerTrigger(uri, new m.a_2(1), new K.d_2(continuationHolder));
        Object result = continuationHolder.getResult();
        Object suspendState = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (result == suspendState) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final Object registerWebSource(u0.d_2 request, Continuation continuation) {
        new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1).initCancellability();
        u0.b_2.t();
        // Not reached: the call above always throws.
        throw null;
    }

    public final Object registerWebTrigger(u0.e request, Continuation continuation) {
        new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1).initCancellability();
        u0.b_2.u();
        // Not reached: the call above always throws.
        throw null;
    }
}
