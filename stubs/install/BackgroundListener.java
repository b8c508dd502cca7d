// Stand-in for a Firebase background-state listener (named BackgroundListener here, built with an
// owner and a kind number). It does nothing on a change.
package install;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public class BackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final Object owner;
    public final int kind;

    public BackgroundListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onBackgroundStateChanged(boolean background) {
    }
}
