/*
 * Copies the filter dialog's three text fields and five checkboxes into the adapter's filter
 * fields, logs the whole filter set, reapplies the filters and dismisses the dialog. A blank text
 * field clears its filter to null. The rank field holds either one level or a dash-separated
 * range. A single level clears both range bounds and a range clears the single level, so only one
 * kind is ever set. ownerOnly and participatedOnly are not read here: they are logged as other
 * listeners left them.
 */
package app.ixravan.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.ixravan.ixravan.IxravanApp;

import app.spans.PayloadDialog;

import analytics.Analytics;

public final class FilterApplyListener
    implements android.view.View.OnClickListener
{

    public FilterApplyListener(InviteAdapter inviteadapter, EditText edittext, EditText edittext1, EditText edittext2, CheckBox checkbox, CheckBox checkbox1, 
            CheckBox checkbox2, CheckBox checkbox3, CheckBox checkbox4, PayloadDialog payloaddialog)
    {
        owner = inviteadapter;
        nicknameField = edittext;
        gameNameField = edittext1;
        rankField = edittext2;
        flagBoxM = checkbox;
        flagBoxN = checkbox1;
        flagBoxO = checkbox2;
        flagBoxP = checkbox3;
        flagBoxQ = checkbox4;
        dialog = payloaddialog;
    }

    @Override
    public final void onClick(View view)
    {
        IxravanApp.getGameStateValue().playClickSound();
        String s = nicknameField.getText().toString();
        // An empty field clears the name filter instead of matching on an empty string.
        if (s.length() < 1)
        {
            owner.nameFilter = null;
        } else
        {
            owner.nameFilter = s;
        }
        s = gameNameField.getText().toString();
        if (s.length() < 1)
        {
            owner.gameNameFilter = null;
        } else
        {
            owner.gameNameFilter = s;
        }
        s = rankField.getText().toString();
        if (s.length() < 1)
        {
            owner.level = null;
            owner.minLevel = null;
            owner.maxLevel = null;
        } else
        if (s.contains("-"))
        {
            // Any text with a dash is a range, so "-5" is read as an upper bound of 5, never as a
            // negative level.
            owner.level = null;
            // Splitting on a dash drops trailing empty parts. "5-10" gives ["5","10"], "5-" gives
            // ["5"], "-10" gives ["","10"] and "1-2-3" gives three parts.
            String as[] = s.split("\\-");
            if (as.length == 2)
            {
                // An empty first part, as in "-10", leaves the lower bound open.
                if (as[0].length() < 1)
                {
                    owner.minLevel = null;
                } else
                {
                    try
                    {
                        owner.minLevel = Integer.parseInt(as[0]);
                    }
                    catch (NumberFormatException numberformatexception)
                    {
                        owner.minLevel = null;
                    }
                }
                try
                {
                    // A bad upper part fails on its own: "5-x" gives minLevel 5 and maxLevel null.
                    owner.maxLevel = Integer.parseInt(as[1]);
                }
                catch (NumberFormatException numberformatexception1)
                {
                    owner.maxLevel = null;
                }
            } else
            {
                // a text of dashes only splits into no parts
                if (as.length < 1)
                {
                    owner.minLevel = null;
                } else
                {
                    try
                    {
                        // For "5-" this sets minLevel 5 and leaves the range open upward.
                        owner.minLevel = Integer.parseInt(as[0]);
                    }
                    catch (NumberFormatException numberformatexception2)
                    {
                        owner.minLevel = null;
                    }
                }
                // Every split other than exactly two parts loses its upper bound, so "1-2-3"
                // becomes minLevel 1 with no maximum.
                owner.maxLevel = null;
            }
        } else
        {
            owner.minLevel = null;
            owner.maxLevel = null;
            try
            {
                // Text that is not an integer, such as "12a", leaves all three level fields null,
                // so no level filter applies.
                owner.level = Integer.parseInt(s);
            }
            catch (NumberFormatException numberformatexception3)
            {
                owner.level = null;
            }
        }
        InviteAdapter inviteadapter = owner;
        // The checkbox order is fixed by the constructor arguments: the first through fifth boxes
        // map to showGlobal, showPrivate, showExpired, showExpiring and showLater.
        inviteadapter.showGlobal = flagBoxM.isChecked();
        inviteadapter.showPrivate = flagBoxN.isChecked();
        inviteadapter.showExpired = flagBoxO.isChecked();
        inviteadapter.showExpiring = flagBoxP.isChecked();
        inviteadapter.showLater = flagBoxQ.isChecked();
        Analytics.log(6, "Filter dialog", (new StringBuilder("apply: ")).append(inviteadapter.nameFilter).append(",").append(inviteadapter.gameNameFilter).append(",").append(inviteadapter.level).append(",").append(inviteadapter.minLevel).append(",").append(inviteadapter.maxLevel).append(",").append(inviteadapter.showGlobal).append(",").append(inviteadapter.showPrivate).append(",").append(inviteadapter.showExpired).append(",").append(inviteadapter.showExpiring).append(",").append(inviteadapter.showLater).append(",").append(inviteadapter.ownerOnly).append(",").append(inviteadapter.participatedOnly).toString());
        // The filters are applied before the dialog closes.
        inviteadapter.applyFilters();
        dialog.dismiss();
    }

    public final PayloadDialog dialog;
    public final CheckBox flagBoxM;
    public final CheckBox flagBoxN;
    public final CheckBox flagBoxO;
    public final CheckBox flagBoxP;
    public final CheckBox flagBoxQ;
    public final EditText gameNameField;
    public final EditText nicknameField;
    public final InviteAdapter owner;
    public final EditText rankField;
}
