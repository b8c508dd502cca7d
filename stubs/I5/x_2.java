// Stand-in for Firebase Cloud Messaging's subscribe-to-topic continuation (shrunk to I5.x_2, built
// with a topic and a kind number). It answers with a completed task.
package I5;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class x_2 implements SuccessContinuation<Object, Void> {
    public final Object topic;
    public final int kind;

    public x_2(Object topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public Task<Void> then(Object subscriber) {
        return Tasks.forResult(null);
    }
}
