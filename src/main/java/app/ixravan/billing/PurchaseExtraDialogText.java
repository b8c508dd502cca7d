/*
 * Supplies the texts of the extra-purchase dialog for a given mode: a fixed subtitle, a styled
 * hint for modes 2, 3 and 6, a no-network message, and null for refresh.
 */
package app.ixravan.billing;

import android.text.Spannable;

import app.ixravan.ixravan.IxravanApp;

import app.spans.FontSpan;
import app.spans.ViewHelper;

import app.ixravan.support.ByteGrid;

public final class PurchaseExtraDialogText extends ViewHelper {
    public final int mode;

    public PurchaseExtraDialogText(int mode) {
        this.mode = mode;
    }

    @Override
    public final String getSubtitle() {
        return IxravanApp.getStringRes(2131886315);
    }

    @Override
    public final Spannable getHintSpannable() {
        // Modes 3, 2 and 6 each format their own template with the same inserted string and the
        // same styling argument. Any other mode returns null.
        int mode = this.mode;
        if (mode == 3) {
            return FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886143), IxravanApp.getStringRes(2131886432)), new ByteGrid[]{new ByteGrid(2131886362, -1, 6)});
        }
        if (mode == 2) {
            return FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886144), IxravanApp.getStringRes(2131886432)), new ByteGrid[]{new ByteGrid(2131886362, -1, 6)});
        }
        return mode == 6 ? FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886141), IxravanApp.getStringRes(2131886432)), new ByteGrid[]{new ByteGrid(2131886362, -1, 6)}) : null;
    }

    @Override
    public final String onNoNetwork() {
        // Mode 3 has its own no-network message, and every other mode shares a single one.
        return this.mode == 3 ? IxravanApp.getStringRes(2131886421) : IxravanApp.getStringRes(2131886135);
    }

    @Override
    public final String refresh() {
        return null;
    }
}
