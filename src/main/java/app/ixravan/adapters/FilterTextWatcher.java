/*
 * Calls the adapter's styleButton on every text change in a field it watches. The before-change
 * and after-change hooks do nothing.
 */
package app.ixravan.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public final class FilterTextWatcher
    implements TextWatcher
{

    public final InviteAdapter dialog;

    public FilterTextWatcher(InviteAdapter inviteadapter)
    {
        dialog = inviteadapter;
    }

    /**
     * Left empty: only onTextChanged reacts, once per edit.
     */
    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        InviteAdapter.styleButton(dialog);
    }
}
