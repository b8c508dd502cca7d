// Stand-in for the R8 Executor lambda (Runnable::run) that androidx.privacysandbox.ads
// (ads-adservices) hands to MeasurementManager; the int is R8's lambda kind.
package m;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
