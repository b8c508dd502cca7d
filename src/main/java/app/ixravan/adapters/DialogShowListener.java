/*
 * When the dialog is shown, sets the adapter's actionButton text color to a color resolved from a
 * theme attribute through IxravanApp.resolveThemeAttr.
 */
package app.ixravan.adapters;

import android.content.DialogInterface;

import app.ixravan.ixravan.IxravanApp;

public final class DialogShowListener
    implements android.content.DialogInterface.OnShowListener
{

    public DialogShowListener(InviteAdapter inviteadapter)
    {
        dialog = inviteadapter;
    }

    @Override
    public final void onShow(DialogInterface dialoginterface)
    {
        dialog.actionButton.setTextColor(IxravanApp.resolveThemeAttr(0x7f0401fd));
    }

    public final InviteAdapter dialog;
}
