/*
 * Reacts to spinner choices in two ways. Modes 0 and 1 edit a shared language string on a payload,
 * mode 0 its first code and mode 1 its second, and then hand the payload to a dialog. Any other
 * mode shows or hides a panel by position, clears hints on the main screen and stores the game
 * type found at the selected index.
 */
package app.ixravan.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import app.databinding.ContentBinding;
import app.ixravan.game.MainScreen;
import app.ixravan.game2.GameState;
import app.ixravan.game2.LanguageAdapter;
import model.LanguageItem;
import settings.SettingsHelper;
import app.spans.PayloadDialog;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 or 1 is passed to the first constructor as given, while the second constructor always sets
     * 2.
     */
    public final int mode;
    public final Object receiver;
    public final Object source;
    public final Object payload;

    /**
     * The game state only supplies languageCount, which decides whether one code or two are kept.
     */
    public SpinnerSelectionListener(GameState gameState, LanguagePayload languagePayload, PayloadDialog payloadDialog, int mode) {
        this.mode = mode;
        this.source = gameState;
        this.payload = languagePayload;
        this.receiver = payloadDialog;
    }

    public SpinnerSelectionListener(MainScreen settingsController, FrameLayout frameLayout, ContentBinding contentBinding) {
        this.mode = 2;
        this.receiver = settingsController;
        this.source = frameLayout;
        this.payload = contentBinding;
    }

    private final void handleFirstSelection(AdapterView adapterView) {
    }

    private final void handleSecondSelection(AdapterView adapterView) {
    }

    private final void handleThirdSelection(AdapterView adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        int mode = this.mode;
        Object payload = this.payload;
        Object source = this.source;
        // The selection is kept as "xx", ";yy" or "xx;yy"
        switch (mode) {
            case 0:
                Log.d("*#*#*LANG", "Language 1 selection");
                // The adapter must be a LanguageAdapter whose items line up with spinner
                // positions.
                LanguageItem item = (LanguageItem) ((LanguageAdapter) adapterView.getAdapter()).items.get(position);
                int count = ((GameState) source).languageCount;
                LanguagePayload languagePayload = (LanguagePayload) payload;
                // With a single language the string is just the new code and is never joined with
                // a separator.
                if (count == 1) {
                    languagePayload.setLanguage(item.code);
                } else {
                    String language = languagePayload.getLanguage();
                    // A missing, empty or one-character value is replaced by the code alone.
                    if (language == null || language.length() < 2) {
                        languagePayload.setLanguage(item.code);
                    } else if (language.length() == 2) {
                        languagePayload.setLanguage(item.code);
                    } else if (language.length() == 3) {
                        // A lone second code gets this one in front; for example, ";de" with "en"
                        // becomes "en;de".
                        languagePayload.setLanguage(item.code + language);
                    } else if (language.length() == 5) {
                        // A full pair keeps its second half; for example, "fr;de" with "en"
                        // becomes "en;de", while a length of 4 or above 5 leaves the value
                        // untouched.
                        languagePayload.setLanguage(item.code + language.substring(2));
                    }
                }
                Log.d("*#*#*LANG", "Now the selection is " + languagePayload.getLanguage());
                ((PayloadDialog) this.receiver).setPayload(languagePayload);
                return;
            case 1:
                Log.d("*#*#*LANG", "Language 2 selection");
                LanguageItem secondItem = (LanguageItem) ((LanguageAdapter) adapterView.getAdapter()).items.get(position);
                int secondCount = ((GameState) source).languageCount;
                LanguagePayload secondPayload = (LanguagePayload) payload;
                if (secondCount == 1) {
                    // With a single language the second spinner also writes a bare code, replacing
                    // whatever was there.
                    secondPayload.setLanguage(secondItem.code);
                } else {
                    String secondLanguage = secondPayload.getLanguage();
                    if (secondLanguage == null || secondLanguage.length() < 2) {
                        // With no first code yet, the value starts with the separator; for
                        // example, "de" gives ";de".
                        secondPayload.setLanguage(";" + secondItem.code);
                    } else if (secondLanguage.length() == 2) {
                        // Appends the second code; for example, "en" with "de" becomes "en;de".
                        secondPayload.setLanguage(new StringBuilder(secondLanguage).append(";").append(secondItem.code).toString());
                    } else if (secondLanguage.length() == 3) {
                        // An existing lone second code is replaced outright.
                        secondPayload.setLanguage(";" + secondItem.code);
                    } else if (secondLanguage.length() == 5) {
                        // Keeps the first code and swaps the second; for example, "en;fr" with
                        // "de" becomes "en;de", and other lengths leave the value unchanged.
                        secondPayload.setLanguage(secondLanguage.substring(0, 2) + ";" + secondItem.code);
                    }
                }
                Log.d("*#*#*LANG", "Now the selection is " + secondPayload.getLanguage());
                ((PayloadDialog) this.receiver).setPayload(secondPayload);
                return;
            default:
                // Position 0 hides the panel (GONE), and any other position shows it.
                View panel = (FrameLayout) source;
                if (position == 0) {
                    panel.setVisibility(8);
                } else {
                    panel.setVisibility(0);
                }
                MainScreen.hideHints((MainScreen) this.receiver, (ContentBinding) payload);
                // position also indexes gameTypes, so the spinner must have no more entries than
                // that array.
                SettingsHelper.setGameType(MainScreen.gameTypes[position]);
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
        // No branch does anything when the selection clears, whatever the mode.
        switch (this.mode) {
            case 0:
            case 1:
            default:
        }
    }
}
