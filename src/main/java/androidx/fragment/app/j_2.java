package androidx.fragment.app;

import android.content.DialogInterface;

import app.ixravan.listeners.MenuBaseActivity;

/**
 * A dialog's dismiss listener; kind selects the job and b holds what it works on. Kind 1: the
 * hamburger menu of the activity in b closed, so the activity no longer tracks it.
 */
public final class j_2 implements DialogInterface.OnDismissListener {
    public final Object b;
    public final int a;

    public j_2(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (a) {
            case 1:
            default:
                ((MenuBaseActivity) b).clearMenuDialog();
                break;
        }
    }
}
