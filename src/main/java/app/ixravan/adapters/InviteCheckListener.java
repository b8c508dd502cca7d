/*
 * Pairs two checkboxes as a choice of match mode for the name filter when isPrimary is true, and
 * for the game-name filter otherwise. Mode 0 sets the starts-with flag to true when its box is
 * checked; any other mode sets it to false. Checking a box unchecks its partner, and unchecking a
 * box rechecks its partner, so one of the pair stays checked.
 */
package app.ixravan.adapters;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class InviteCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    public InviteCheckListener(InviteAdapter inviteadapter, boolean flag, CheckBox checkbox, int i)
    {
        mode = i;
        dialog = inviteadapter;
        isPrimary = flag;
        checkBox = checkbox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        switch (mode)
        {
        default:
            InviteAdapter.styleButton(dialog);
            // In any mode other than 0, checking the box turns starts-with off for the chosen
            // filter.
            CompoundButton compoundbutton2 = checkBox;
            if (flag)
            {
                if (isPrimary)
                {
                    dialog.nameStartsWith = false;
                } else
                {
                    dialog.gameNameStartsWith = false;
                }
                // The flag is set before the partner is unchecked.
                compoundbutton2.setChecked(false);
                return;
            }
            // When the box is unchecked, the partner is checked only if it is not already checked,
            // so the pair is never left empty.
            if (!compoundbutton2.isChecked())
            {
                compoundbutton2.setChecked(true);
            }
            return;

        case 0:
            InviteAdapter.styleButton(dialog);
            CompoundButton compoundbutton1 = checkBox;
            if (flag)
            {
                if (isPrimary)
                {
                    dialog.nameStartsWith = true;
                } else
                {
                    dialog.gameNameStartsWith = true;
                }
                compoundbutton1.setChecked(false);
                return;
            }
            if (!compoundbutton1.isChecked())
            {
                compoundbutton1.setChecked(true);
            }
            return;
        }
    }

    public final CheckBox checkBox;
    public final InviteAdapter dialog;
    public final boolean isPrimary;
    public final int mode;
}
