/*
 * Keeps two checkboxes mutually exclusive for the adapter's owner-only and participated-only
 * filter flags. Mode 0 drives ownerOnly and any other mode drives participatedOnly. Checking one
 * box clears the other box and its flag, and styleButton is called on every change.
 */
package app.ixravan.adapters;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class ExclusiveCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    public ExclusiveCheckListener(InviteAdapter inviteadapter, CheckBox checkbox, int i)
    {
        mode = i;
        dialog = inviteadapter;
        checkBox = checkbox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        switch (mode)
        {
        case 0:
            // styleButton runs before the flags change, on checking and unchecking alike.
            InviteAdapter.styleButton(dialog);
            if (flag)
            {
                // The other box is unchecked so that at most one filter is on. The flags are then
                // set directly, so they hold even when that box was already unchecked and fires no
                // change.
                checkBox.setChecked(false);
                dialog.participatedOnly = false;
                dialog.ownerOnly = true;
                return;
            } else
            {
                dialog.ownerOnly = false;
                return;
            }

        default:
            InviteAdapter.styleButton(dialog);
            break;
        }
        if (flag)
        {
            checkBox.setChecked(false);
            dialog.ownerOnly = false;
            dialog.participatedOnly = true;
            return;
        } else
        {
            dialog.participatedOnly = false;
            return;
        }
    }

    public final CheckBox checkBox;
    public final InviteAdapter dialog;
    public final int mode;
}
