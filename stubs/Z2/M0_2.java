// Stand-in for Google Mobile Ads' background initialization task (shrunk to Z2.M0_2).
package Z2;

import android.content.Context;

public final class M0_2 implements Runnable {
    private final O0_2 settingManager;
    private final Context context;

    public M0_2(O0_2 settingManager, Context context, int kind) {
        this.settingManager = settingManager;
        this.context = context;
    }

    @Override
    public void run() {
        settingManager.p(context);
    }
}
