// Stand-in for Play services cloud messaging's IPC request (internal there), queued by
// MessengerIpcClient.sendRequest: its task completes when the service answers, which the stand-in
// MessageQueue never does.
package app.ixravan.support;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ChallengeLoader {
    public final TaskCompletionSource completionSource = new TaskCompletionSource();
}
