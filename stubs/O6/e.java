// Stand-in for the Headers.Builder bundled in gRPC's OkHttp transport (shrunk to O6.e): a=the
// names and values, in pairs.
package O6;

import java.util.ArrayList;

public final class e {
    public final ArrayList a = new ArrayList(20);
}
