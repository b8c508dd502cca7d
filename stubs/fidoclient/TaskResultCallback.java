// Stand-in for the FIDO API's callback that completes a task (named TaskResultCallback here).
package fidoclient;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskResultCallback {
    public TaskResultCallback(TaskCompletionSource completionSource) {
    }
}
