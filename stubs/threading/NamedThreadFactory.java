// Stand-in for two library thread factories under one name: AndroidX loader's ModernAsyncTask
// factory (kind 1: threads "ModernAsyncTask #n") and Play services' NamedThreadFactory (kind 0:
// threads named after the given name).
package threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String name;
    public final AtomicInteger count = new AtomicInteger(1);

    public NamedThreadFactory(int kind) {
        this("ModernAsyncTask", kind);
    }

    public NamedThreadFactory(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        if (this.kind == 1) {
            return new Thread(runnable, this.name + " #" + this.count.getAndIncrement());
        }
        return new Thread(runnable, this.name);
    }
}
