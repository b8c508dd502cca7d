/*
 * Wraps one empty ConcurrentHashMap created at construction; every kind, through either branch,
 * ends with the same kind of empty map.
 */
package app.ads.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcurrentCacheHolder {
    public final ConcurrentHashMap cache;

    public ConcurrentCacheHolder(int kind) {
        switch (kind) {

            default:
                this.cache = new ConcurrentHashMap();
                new AtomicInteger(0);
                break;

            case 1:
                this.cache = new ConcurrentHashMap();
                break;
        }
    }
}
