// Stands in for Material Components' SideSheetBehavior settle task (the code's name for it): run()
// settles the sheet in the requested state.
package sheets;

import com.google.android.material.sidesheet.SideSheetBehavior;

public class SettleRunnable implements Runnable {
    final int state;
    final SideSheetBehavior behavior;

    public SettleRunnable(int state, int kind, SideSheetBehavior behavior) {
        this.state = state;
        this.behavior = behavior;
    }

    @Override
    public void run() {
        behavior.r(state);
    }
}
