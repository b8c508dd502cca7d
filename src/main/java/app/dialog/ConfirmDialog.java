/*
 * Dialog created on the given activity with a fixed style resource, which keeps a reference to the
 * export fragment that opened it.
 */
package app.dialog;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class ConfirmDialog extends Dialog {

    public final ExportFragment context;

    public ConfirmDialog(ExportFragment context, FragmentActivity activity) {
        super(activity, 2131953660);
        this.context = context;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
