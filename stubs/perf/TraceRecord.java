// Stand-in for Firebase Performance's TraceMetric message (named TraceRecord here). It is only
// built in memory.
package perf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraceRecord {
    final Map<String, String> attributes = new HashMap<>();
    final List sessions = new ArrayList();

    public static TraceRecordBuilder newBuilder() {
        return new TraceRecordBuilder();
    }

    public static Map<String, String> mutableAttributes(TraceRecord record) {
        return record.attributes;
    }

    public static void addAllSessions(TraceRecord record, List sessions) {
        record.sessions.addAll(sessions);
    }
}
