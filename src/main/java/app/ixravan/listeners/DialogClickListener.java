/*
 * One listener type serves four unrelated clicks, and its single constructor takes the mode
 * directly. Callers must therefore pass an owner and a dialog of the types that mode casts to: an
 * activity and a Button, a View and a PayloadDialog, a MusicListAdapter and a PayloadDialog, or a
 * TextView and a Button. Mode 1 writes a date string to shared preferences. Mode 2 detaches the
 * music adapter from preference changes before closing its dialog.
 */
package app.ixravan.listeners;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Main;
import music.MusicListAdapter;
import app.spans.PayloadDialog;
import app.spans.ViewHelper;

import java.util.Calendar;

/**
 * 0- toggles the menu details
 * 1- moves the last launch date back by the entered number of days
 * 2- closes the music dialog
 * other- visibility switch
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback dialog;
    public final Object owner;

    public DialogClickListener(Object owner, KeyEvent.Callback dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((MenuBaseActivity) this.owner).toggleMenuDetails((Button) this.dialog);
                break;
            case 1: // last launch date
                int i = Page_Main.DEFAULT_FLAG;
                IxravanApp.getGameStateValue().playClickSound();
                // Looks up the input field inside the owner view that this mode receives.
                EditText editText = (EditText) ((View) this.owner).findViewById(R.id.view_modify_dialog_txt);
                // Empty or non-numeric input leaves the dialog open without changes. A negative number moves
                // the date forward instead of back.
                int parseInt;
                try {
                    parseInt = Integer.parseInt(editText.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                SharedPreferences prefs = IxravanApp.getPrefs();
                Calendar instance = Calendar.getInstance();
                // Calendar field 5 is DATE, so this subtracts the entered days from today. For
                // example, entering 3 on the 2nd of a month gives the second-last day of the
                // previous month.
                instance.add(5, -parseInt);
                int year = instance.get(Calendar.YEAR);
                int month = instance.get(Calendar.MONTH) + 1; // Add 1 since it uses an index base of 0.
                int day = instance.get(Calendar.DAY_OF_MONTH);
                // Concatenates year, month and day in that order, with month and day passed
                // through ViewHelper.twoDigits.
                String oldValue = "" + year + ViewHelper.twoDigits(month) + ViewHelper.twoDigits(day);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("app.ixravan.ixravan.last_lauch_date", oldValue);
                // apply writes in the background, so the dialog closes without waiting for the
                // write to finish.
                edit.apply();
                ((PayloadDialog) this.dialog).dismiss();
                break;
            case 2: // close music dialog
                // Stops speech and unregisters the adapter from its own prefs before dismissing,
                // so it gets no preference change callbacks after the dialog is closed.
                IxravanApp.stopTts();
                ((MusicListAdapter) this.owner).prefs.unregisterOnSharedPreferenceChangeListener((MusicListAdapter) this.owner);
                ((PayloadDialog) this.dialog).dismiss();
                break;
            default: // visibility switch
                TextView textView = (TextView) this.owner;
                int visibility = textView.getVisibility();
                TextView button = (Button) this.dialog;
                // GONE (8) and INVISIBLE (4) both count as hidden and lead to showing the text
                // with the other color. Only a VISIBLE text is hidden.
                if (visibility != 8 && visibility != 4) {
                    button.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                    textView.setVisibility(View.GONE);
                    break;
                } else {
                    button.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
                    textView.setVisibility(View.VISIBLE);
                    break;
                }
        }
    }
}
