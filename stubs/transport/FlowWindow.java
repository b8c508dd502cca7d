// Stand-in for gRPC OkHttp's OutboundFlowController.StreamState: a stream's send window, its
// queued data and the stream it belongs to. No frames are written here; sending only uses up
// the window.
package transport;

import okio.Buffer;
import checks.ExceptionLimit;

public class FlowWindow {
    public int windowSize;
    public int pending;
    public boolean endStream;
    public Buffer buffer;
    public Owner stream;

    public static class Owner {
        public Object connectionWindow;
    }

    public int addWindow(int delta) {
        windowSize += delta;
        return windowSize;
    }

    public void writeData(Buffer source, int bytes, boolean endStream) {
        windowSize -= bytes;
    }

    public void flush(int bytes, ExceptionLimit status) {
        int n = Math.min(bytes, windowSize);
        if (n > 0) {
            writeData(buffer, n, endStream);
            status.count++;
        }
    }
}
