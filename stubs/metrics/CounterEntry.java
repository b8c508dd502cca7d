// Stand-in for Firebase Performance's Counter (named CounterEntry here): a name and a count.
package metrics;

import java.util.concurrent.atomic.AtomicLong;

public class CounterEntry {
    public String name;
    public final AtomicLong count = new AtomicLong();
}
