// Stand-in for the Facebook SDK's share value container (the values of shared content), under the
// name the code uses.
package app.ixravan.shared;

import java.util.HashMap;
import java.util.Map;

public class ShareLinkContent {
    public final Map<String, Object> values = new HashMap<>();
}
