/*
 * Formats one preference entry as an indented "name = value" line for MutablePreferences.toString.
 * The key must be a PreferencesKey, or the cast fails.
 */
package datastore;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import runtime.KotlinChecks;

import java.util.Map;

public final class PreferenceEntryFormatter extends Lambda implements Function1 {
    public static final PreferenceEntryFormatter INSTANCE = new PreferenceEntryFormatter(1);

    public PreferenceEntryFormatter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        KotlinChecks.requireNotNullParameter(entry, "entry");
        return "  " + ((PreferencesKey) entry.getKey()).name + " = " + entry.getValue();
    }
}
