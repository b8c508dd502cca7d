// Stand-in for Firebase encoders' Encoder (shrunk to r5.a_2).
package r5;

import java.io.IOException;

public interface a_2 {
    /** encode(value, context) */
    void a(Object value, Object context) throws IOException;
}
