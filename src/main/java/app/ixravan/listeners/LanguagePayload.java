/*
 * Holds a record id and a mutable language string that starts as null, logging each read and write
 * under the *#*#*LANG tag; LanguageSelectListener builds the string from two selections.
 */
package app.ixravan.listeners;

import android.util.Log;

public final class LanguagePayload {

    public final Long id;
    public String language;

    public LanguagePayload(Long id) {
        Log.d("*#*#*LANG", "Create payload");
        this.id = id;
        this.language = null;
    }

    public String getLanguage() {
        Log.d("*#*#*LANG", "Get language: " + language);
        return language;
    }

    public void setLanguage(String language) {
        Log.d("*#*#*LANG", "Set language to " + language);
        this.language = language;
    }

    @Override
    public String toString() {
        return "ID: " + id + "; language: " + language;
    }
}
