// Stand-in for Firebase Performance's Trace: a named trace's times, counters, sub-traces, sessions
// and attributes. Nothing is sent.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Trace {
    /** The name. */
    public String d;
    /** Start time. */
    public Timer A;
    /** End time. */
    public Timer B;
    /** Counters by name. */
    public final Map e_2 = new ConcurrentHashMap();
    /** Sub-traces. */
    public final ArrayList x = new ArrayList();
    /** Sessions; also the lock that guards them. */
    public final List w = new ArrayList();
    private final Map<String, String> attributes = new HashMap<>();

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
