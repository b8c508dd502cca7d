// Stand-in for Firebase's analytics connector (shrunk to R4.e): listeners by origin.
package R4;

import java.util.concurrent.ConcurrentHashMap;

public class e {
    public final ConcurrentHashMap b = new ConcurrentHashMap();
}
