// Stand-in for androidx.fragment.app.SpecialEffectsController.Operation (fragment 1.3):
// printed in log messages; a() is its completion call.
package androidx.fragment.app;

public class Z_2 {
    public void a() {
    }
}
