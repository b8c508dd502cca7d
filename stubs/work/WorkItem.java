// Stand-in for the concrete WorkRequest that WorkManager's request builder returns, built from an
// id, a spec and tags (WorkManager 2.7.1 has no public constructor for it).
package work;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

public final class WorkItem extends WorkRequest {
    public WorkItem(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }
}
