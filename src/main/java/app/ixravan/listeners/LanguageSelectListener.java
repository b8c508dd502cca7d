/*
 * Reacts to a choice in one of two language spinners by writing into a shared LanguagePayload,
 * then hands the payload to the dialog. Mode 0 sets the first language; any other mode sets the
 * second. When sourceType is 1 the chosen code replaces the payload outright. Otherwise the
 * payload holds a pair as "xx", ";yy" or "xx;yy", and each spinner rewrites only its own half.
 */
package app.ixravan.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.spans.PayloadDialog;
import app.ixravan.game2.LanguageAdapter;
import model.LanguageItem;

public final class LanguageSelectListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    /**
     * Compared with 1 through unboxing, so it must not be null.
     */
    public final Integer sourceType;
    public final LanguagePayload payload;
    public final PayloadDialog listener;

    public LanguageSelectListener(
        Integer sourceType,
        LanguagePayload payload,
        PayloadDialog listener,
        int mode
    ) {
        this.mode = mode;
        this.sourceType = sourceType;
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        switch (mode) {
            case 0:
                onAdapterFirst(parent, position);
                break;
            default:
                onAdapterSecond(parent, position);
                break;
        }
    }

    private void onAdapterFirst(AdapterView<?> parent, int position) {
        Log.d("*#*#*LANG", "Language 1 selection");
        LanguageAdapter adapter = (LanguageAdapter) parent.getAdapter();
        LanguageItem item = (LanguageItem) adapter.items.get(position);
        // Examples with code "fr": null or "de" becomes "fr", ";es" becomes "fr;es", and "de;es"
        // becomes "fr;es". A length of 4, or above 5, leaves the payload unchanged.
        if (this.sourceType == 1) {
            payload.setLanguage(item.code);
        } else {
            String language = payload.getLanguage();
            if (language != null && language.length() >= 2) {
                if (language.length() == 2) {
                    payload.setLanguage(item.code);
                } else if (language.length() == 3) {
                    payload.setLanguage(new StringBuilder().append(item.code).append(language).toString());
                } else if (language.length() == 5) {
                    String rest = language.substring(2);
                    payload.setLanguage(new StringBuilder().append(item.code).append(rest).toString());
                }
            } else {
                payload.setLanguage(item.code);
            }
        }
        Log.d("*#*#*LANG", "Now the selection is " + payload.getLanguage());
        // The payload is handed on after every selection, even when its value did not change.
        this.listener.setPayload(payload);
    }

    private void onAdapterSecond(AdapterView<?> parent, int position) {
        Log.d("*#*#*LANG", "Language 2 selection");
        LanguageAdapter adapter2 = (LanguageAdapter) parent.getAdapter();
        LanguageItem item2 = (LanguageItem) adapter2.items.get(position);
        if (this.sourceType == 1) {
            payload.setLanguage(item2.code);
        } else {
            // the pair is kept as "xx", ";yy" or "xx;yy"
            String language = payload.getLanguage();
            // Examples with code "es": "fr" becomes "fr;es", ";de" becomes ";es", "fr;de" becomes
            // "fr;es", and null becomes ";es". A length of 4, or above 5, leaves it unchanged.
            if (language != null && language.length() >= 2) {
                if (language.length() == 2) {
                    payload.setLanguage(new StringBuilder(language).append(";").append(item2.code).toString());
                } else if (language.length() == 3) {
                    payload.setLanguage(";" + item2.code);
                } else if (language.length() == 5) {
                    String prefix = language.substring(0, 2);
                    payload.setLanguage(new StringBuilder(prefix).append(";").append(item2.code).toString());
                }
            } else {
                payload.setLanguage(";" + item2.code);
            }
        }
        Log.d("*#*#*LANG", "Now the selection is " + payload.getLanguage());
        this.listener.setPayload(payload);
    }

    /**
     * Clearing the selection leaves the payload as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
