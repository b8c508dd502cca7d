// Stand-in for Firebase Auth's bundled Splitter (shrunk to zzac), splitting on one character.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

public class zzac {
    private final char separator;

    private zzac(char separator) {
        this.separator = separator;
    }

    /** on(separator) */
    public static zzac zza(char separator) {
        return new zzac(separator);
    }

    /** splitToList(text) */
    public List<String> zza(CharSequence text) {
        // This stub returns a mutable list, unlike Guava's splitToList, whose list is
        // unmodifiable.
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == separator) {
                parts.add(text.subSequence(start, i).toString());
                start = i + 1;
            }
        }
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }
}
