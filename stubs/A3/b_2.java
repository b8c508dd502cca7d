// Stand-in for Firebase Cloud Messaging's Rpc (shrunk to A3.b_2): the pending requests by key.
package A3;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public final Map a = new HashMap();
}
