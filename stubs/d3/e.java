// Stand-in for Google Mobile Ads' JSON-writable interface (shrunk to d3.e).
package d3;

import android.util.JsonWriter;

import java.io.IOException;

public interface e {
    void e(JsonWriter writer) throws IOException;
}
