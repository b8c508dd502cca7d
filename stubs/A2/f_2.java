// Stand-in for Glide's DiskCacheWriteLocker.WriteLockPool (shrunk into A2.f_2, kind 3): b=the
// pooled locks.
package A2;

import java.util.ArrayDeque;

public final class f_2 {
    public final int a;
    public final Object b;

    public f_2(int kind) {
        this.a = kind;
        this.b = new ArrayDeque();
    }
}
