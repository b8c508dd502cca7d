// Stand-in for gRPC's ApplicationThreadDeframerListener as the merged StateController reads it:
// the queue of messages read off the transport and not yet handed on.
package holder;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class ViewHolder {
    public final ArrayDeque<InputStream> pending = new ArrayDeque<>();
}
