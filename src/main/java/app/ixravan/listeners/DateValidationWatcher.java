/*
 * Checks a day/month/year birth date once the day field holds two characters, using Calendar's
 * rollover to reject impossible days. A real date clears the day field's error and hides the soft
 * keyboard; otherwise the error is set on the day field. Every change ends with
 * MenuBaseActivity.validateAgeFields so the owner can re-evaluate the whole form.
 */
package app.ixravan.listeners;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import java.util.Calendar;

public final class DateValidationWatcher implements TextWatcher {

    public final MenuBaseActivity owner;
    public final EditText dayField;
    public final EditText monthField;
    public final EditText yearField;
    public final View view;

    public DateValidationWatcher(MenuBaseActivity owner, EditText dayField, EditText monthField, EditText yearField, View view) {
        this.owner = owner;
        this.dayField = dayField;
        this.monthField = monthField;
        this.yearField = yearField;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // validater for born date
        EditText field0 = dayField;
        String day;
        day = field0.getText().toString();
        // Only a full two-character day triggers the check; shorter input clears any earlier
        // error.
        if (day.length() == 2) {
            String month = monthField.getText().toString();
            String year = yearField.getText().toString();
            int dayValue = Integer.parseInt(day);
            // A non-numeric month or year, including an empty field, lands in the catch and marks
            // the day invalid.
            try {
                int monthValue = Integer.parseInt(month);
                int yearValue = Integer.parseInt(year);
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, yearValue);
                c.set(Calendar.MONTH, monthValue - 1);
                c.set(Calendar.DATE, dayValue);
                // Calendar is lenient by default, so setting day 31 in April rolls over to 1 May
                // once the fields are recomputed. This call forces that recomputation before the
                // fields are read back.
                c.getTimeInMillis();
                // The date is real only if all three values survive unchanged. For example, 29
                // with month 02 in a non-leap year becomes 1 March; the month no longer matches,
                // so the error is shown.
                if ( c.get(Calendar.YEAR) == yearValue
                  && c.get(Calendar.MONTH) == monthValue - 1
                  && c.get(Calendar.DATE) == dayValue
                ) {
                    field0.setError(null);
                    // A valid date closes the soft keyboard attached to the day field's window.
                    InputMethodManager imm = (InputMethodManager) owner.getSystemService(Activity.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(field0.getWindowToken(), 0);
                } else {
                    field0.setError(IxravanApp.getStringRes(R.string.settings_age_invalid_date));
                }
            } catch(NumberFormatException e) {
                field0.setError(IxravanApp.getStringRes(R.string.settings_age_invalid_date));
            }

        } else {
            // A day that is not yet two characters long shows no error, whatever the month and
            // year hold.
            field0.setError(null);
        }
        MenuBaseActivity.validateAgeFields(owner, view);
    }
}
