// Stand-in for the Facebook SDK's ShareOpenGraphObject (an open graph object's values), under the
// name the code uses.
package app.ixravan.shared;

import java.util.HashMap;
import java.util.Map;

public class ShareOpenGraphObject {
    public final Map<String, Object> values = new HashMap<>();
}
