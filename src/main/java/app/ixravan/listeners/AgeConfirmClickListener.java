/*
 * Handles the confirm button of the dialog. It plays the click sound, dismisses the dialog, clears
 * firstRunDialog and reads the three text fields. MenuBaseActivity.isUnderFourteen maps those
 * fields to "underage" or "overage", and the result is compared with the stored agedeclaration
 * preference. A missing or different value is saved, the background is reapplied and
 * setupAdConsent runs, while a matching value goes straight to loadContent. Either way, the
 * firstrun flag is then set to true.
 */
package app.ixravan.listeners;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.ixravan.ixravan.IxravanApp;

import app.game.Backgrounds;

import com.google.android.gms.internal.consent_sdk.zza;

import app.spans.PayloadDialog;

public final class AgeConfirmClickListener implements View.OnClickListener {
    public final MenuBaseActivity owner;
    public final PayloadDialog dialog;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    /**
     * When true, the consent reset is skipped, and the same flag is passed on to setupAdConsent.
     */
    public final boolean skipReset;

    public AgeConfirmClickListener(MenuBaseActivity owner, PayloadDialog dialog, EditText firstInput,
                                   EditText secondInput, EditText thirdInput, boolean skipReset) {
        this.owner = owner;
        this.dialog = dialog;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.skipReset = skipReset;
    }

    @Override
    public final void onClick(View view) {
        IxravanApp.getGameStateValue().playClickSound();
        MenuBaseActivity menuBaseActivity = this.owner;
        menuBaseActivity.prepareDialogs();
        this.dialog.dismiss();
        menuBaseActivity.firstRunDialog = null;
        String firstFieldValue = this.firstInput.getText().toString();
        String secondFieldValue = this.secondInput.getText().toString();
        String thirdFieldValue = this.thirdInput.getText().toString();
        String ageGroup = IxravanApp.getPrefs().getString("app.ixravan.ixravan.admob.agedeclaration", "notyet");

        // True when nothing is stored yet ("notyet") or the stored group differs from the one the
        // fields give now. For example, a stored "overage" with isUnderFourteen true gives
        // "underage", so the declaration is rewritten.
        if ("notyet".equals(ageGroup) || !(MenuBaseActivity.isUnderFourteen(firstFieldValue, secondFieldValue, thirdFieldValue) ? "underage" : "overage").equals(ageGroup)) {
            if (!this.skipReset) {
                Log.d("*#*#*BASE", "Reset consent info");
                zza.zza(menuBaseActivity).zzb().reset();
            }
            SharedPreferences prefs = IxravanApp.getPrefs();
            prefs.getString("app.ixravan.ixravan.admob.agedeclaration", "notyet");
            SharedPreferences.Editor ageEditor = prefs.edit();
            boolean underAge = MenuBaseActivity.isUnderFourteen(firstFieldValue, secondFieldValue, thirdFieldValue);
            Log.d("*#*#*AGE", "Under age: " + underAge);
            ageEditor.putString("app.ixravan.ixravan.admob.agedeclaration", underAge ? "underage" : "overage");
            ageEditor.apply();
            View root = menuBaseActivity.getRootView();
            // Index 0 is used in portrait and index 1 otherwise, so the returned array needs at
            // least two entries.
            int[] backgroundRes = Backgrounds.getPictureResIds(menuBaseActivity.getBackgroundGroup(), null, false);
            if (menuBaseActivity.isPortrait()) {
                root.setBackground(IxravanApp.getDrawableRes(backgroundRes[0]));
            } else {
                root.setBackground(IxravanApp.getDrawableRes(backgroundRes[1]));
            }
            menuBaseActivity.setupAdConsent(this.skipReset);
        } else {
            // An unchanged declaration skips the save, the background update and the consent
            // setup.
            menuBaseActivity.loadContent();
        }
        SharedPreferences.Editor editor = IxravanApp.getPrefs().edit();
        editor.putBoolean("app.ixravan.ixravan.main.firstrun", true);
        // commit writes synchronously, unlike the apply used for the declaration, so the firstrun
        // flag is stored before onClick returns.
        editor.commit();
    }
}
