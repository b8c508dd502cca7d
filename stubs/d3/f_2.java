// Stand-in for Google Mobile Ads' JSON utility (shrunk to d3.f_2): writes each map entry as a
// name and its value.
package d3;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class f_2 {
    public static void e(JsonWriter writer, Map map) throws IOException {
        if (map == null) {
            return;
        }
        for (Object key : map.keySet()) {
            Object value = map.get(key);
            writer.name(String.valueOf(key));
            if (value == null) {
                writer.nullValue();
            } else if (value instanceof Number) {
                writer.value((Number) value);
            } else if (value instanceof Boolean) {
                writer.value((Boolean) value);
            } else {
                writer.value(String.valueOf(value));
            }
        }
    }
}
