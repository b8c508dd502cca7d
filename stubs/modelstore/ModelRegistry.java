// Stand-in for the Facebook SDK's ModelManager: its table of on-device models stays empty.
package modelstore;

import java.util.concurrent.ConcurrentHashMap;

public final class ModelRegistry {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();
}
