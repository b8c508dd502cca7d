// Stand-in for Firebase Performance's TraceMetric.Builder (named TraceRecordBuilder here). It is only
// built in memory and read by nobody, so the setters keep nothing.
package perf;

public class TraceRecordBuilder {
    /** The message being built. */
    public Object instance = new TraceRecord();

    public void setName(String name) {
    }

    public void setStartMicros(long micros) {
    }

    public void setDurationMicros(long micros) {
    }

    public void putCounter(String name, long count) {
    }

    public void addSubtrace(TraceRecord subtrace) {
    }

    /** Must precede each direct write to instance; the stand-in has nothing to copy. */
    public void copyOnWrite() {
    }

    public Object build() {
        return instance;
    }
}
