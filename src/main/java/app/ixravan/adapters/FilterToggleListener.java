/*
 * Calls the adapter's styleButton whenever a watched checkbox or toggle changes, whatever its new
 * checked state is.
 */
package app.ixravan.adapters;

import android.widget.CompoundButton;

public final class FilterToggleListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    public final InviteAdapter dialog;

    public FilterToggleListener(InviteAdapter inviteadapter)
    {
        dialog = inviteadapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        InviteAdapter.styleButton(dialog);
    }
}
