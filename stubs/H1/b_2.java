// Stand-in for Glide's DiskCacheWriteLocker.WriteLock (shrunk to H1.b_2): a=the lock, b=the
// number of threads interested in it.
package H1;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class b_2 {
    public final Lock a = new ReentrantLock();
    public int b;
}
