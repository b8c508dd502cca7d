// Stand-in for androidx.core.os's continuation-backed OutcomeReceiver
// (OutcomeReceiverKt.asOutcomeReceiver, core 1.9; the build has core 1.3.2).
package K;

import android.os.OutcomeReceiver;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Resumes the continuation on every callback, unlike androidx's receiver, which resumes only the
 * first time.
 */
public final class d_2 implements OutcomeReceiver {
    public final Continuation a;

    public d_2(Continuation continuation) {
        this.a = continuation;
    }

    @Override
    public void onResult(Object result) {
        this.a.resumeWith(result);
    }

    @Override
    public void onError(Throwable error) {
        this.a.resumeWith(ResultKt.createFailure(error));
    }
}
