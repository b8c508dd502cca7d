// Stand-in for gRPC OkHttp's framed FrameWriter: only flushing is called.
package framing;

import java.io.IOException;

public interface FrameWriter {
    void flush() throws IOException;
}
