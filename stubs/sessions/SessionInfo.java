// Stand-in for Firebase Performance's PerfSession (named SessionInfo here).
package sessions;

import java.util.List;

import perf.SessionRecord;

public class SessionInfo {
    /** buildAndSort(sessions): one record per session, or null when there are none. */
    public static SessionRecord[] toRecords(List sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        SessionRecord[] records = new SessionRecord[sessions.size()];
        for (int i = 0; i < records.length; i++) {
            records[i] = new SessionRecord();
        }
        return records;
    }
}
