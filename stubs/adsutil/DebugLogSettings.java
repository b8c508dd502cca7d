// Stand-in for Google Mobile Ads' debug logging state (named adsutil.DebugLogSettings here), and
// its writer of request headers for the debug network log.
package adsutil;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class DebugLogSettings {
    public static final Object lock = new Object();
    public static boolean loggingEnabled;
    public static boolean enablementChecked;

    /** writes the headers as an array of name and value pairs */
    public static void writeHeaders(JsonWriter writer, Map headers) throws IOException {
        if (headers == null) {
            return;
        }
        writer.name("headers").beginArray();
        for (Object key : headers.keySet()) {
            Object value = headers.get(key);
            List values = value instanceof List ? (List) value : java.util.Collections.singletonList(value);
            for (Object each : values) {
                writer.beginObject();
                writer.name("name").value(String.valueOf(key));
                writer.name("value").value(String.valueOf(each));
                writer.endObject();
            }
        }
        writer.endArray();
    }
}
