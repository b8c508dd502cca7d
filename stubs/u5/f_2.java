// Stand-in for Firebase encoders' ProtobufDataEncoderContext (shrunk to u5.f_2): the stream and the
// encoders it writes with.
package u5;

import java.io.OutputStream;
import java.util.Map;

public class f_2 {
    public f_2(OutputStream stream, Map objectEncoders, Map valueEncoders, r5.d_2 fallbackEncoder) {
    }
}
