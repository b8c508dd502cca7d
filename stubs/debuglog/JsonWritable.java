// Stand-in for Google Mobile Ads' JSON-writable interface of its debug network log (named
// debuglog.JsonWritable here).
package debuglog;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void writeJson(JsonWriter writer) throws IOException;
}
