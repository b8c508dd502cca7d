// Stand-in for a Facebook SDK dialog fragment (the device share dialog) whose cancel button
// ads.overlay.ActionClickListener dismisses; the SDK stand-in never shows one.
package app.purchase;

import android.app.Dialog;

public class PurchaseFragment {
    public Dialog dialog;
}
