/*
 * Validates a two-field date entry as the user types: with kind 0 the watched first field holds a
 * four-digit year, with any other kind a two-digit month. Only afterTextChanged acts. It reads
 * firstField rather than the Editable passed in, then sets or clears an error on that field. Once
 * a complete value is in range, it moves focus to secondField. Every change then calls
 * MenuBaseActivity.validateAgeFields so the owner re-checks the whole age form.
 */
package app.ixravan.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import java.util.Calendar;

public final class DateFieldWatcher implements TextWatcher {

    /**
     * 0 selects the year check; any other value selects the month check.
     */
    public final int kind;
    public final MenuBaseActivity owner;
    /**
     * firstField is the only field whose text is checked; secondField only receives focus after a
     * valid complete entry.
     */
    public final EditText firstField;
    public final EditText secondField;
    public final View view;


    public DateFieldWatcher(MenuBaseActivity owner, EditText firstField, EditText secondField, View view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstField = firstField;
        this.secondField = secondField;
        this.view = view;
    }

    private void ignoreFirstChange(int start, int count, int after, CharSequence s) {}

    private void ignoreSecondChange(int start, int count, int after, CharSequence s) {}

    private void ignoreThirdChange(int start, int before, int count, CharSequence s) {}

    private void ignoreFourthChange(int start, int before, int count, CharSequence s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0:
                break;
            default:
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0:
                break;
            default:
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            // The year branch judges only at exactly four characters, so partial input such as
            // "19" shows no error.
            case 0: {
                EditText field0 = firstField;
                String year;
                year = field0.getText().toString();
                if (year.length() == 4) {
                    // check for valid years
                    int maxYear = Calendar.getInstance().get(Calendar.YEAR);
                    if (maxYear < 2000)
                        maxYear += 2000;
                    // The upper bound is one below the current year. If the calendar reports year
                    // Y, the accepted range is 1901 through Y-1, so typing Y itself shows the
                    // invalid-date error.
                    maxYear--;
                    int yearValue = Integer.parseInt(year);
                    if (yearValue < 1901 || yearValue > maxYear) {
                        field0.setError(IxravanApp.getStringRes(R.string.settings_age_invalid_date));
                    } else {
                        field0.setError(null);
                        secondField.requestFocus();
                    }
                } else {
                    // Any length other than four clears an earlier error; for example, deleting
                    // one digit of a rejected year removes the message.
                    field0.setError(null);
                }
                // Runs after every change, valid or not, so the form-level check always sees the
                // latest text.
                MenuBaseActivity.validateAgeFields(owner, view);
                break;
            }
            default:
                EditText field1;
                String month;
                field1 = firstField;
                month = field1.getText().toString();
                // The month branch judges only a two-character value. "00" or "13" sets the error,
                // "01" to "12" clears it and jumps to secondField, and a single digit like "5"
                // waits without error.
                if (month.length() == 2) {
                    // check for valid month
                    int monthValue = Integer.parseInt(month);
                    if (monthValue < 1 || monthValue > 12) {
                        field1.setError(IxravanApp.getStringRes(R.string.settings_age_invalid_date));
                    } else {
                        field1.setError(null);
                        secondField.requestFocus();
                    }
                } else {
                    field1.setError(null);
                }
                MenuBaseActivity.validateAgeFields(owner, view);
        }
    }
}
