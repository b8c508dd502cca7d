// Stand-in for Firebase Performance's Timer: a time in microseconds.
package com.google.firebase.perf.util;

public class Timer {
    /** The time in microseconds. */
    public long a;

    /** getDurationMicros(end) */
    public long b(Timer end) {
        return end.a - a;
    }
}
