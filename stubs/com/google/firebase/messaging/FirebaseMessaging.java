// Stand-in for Firebase Cloud Messaging's FirebaseMessaging. Topic calls return completed tasks
// and nothing leaves the process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The Firebase app. */
    public N4.h a = N4.h.e("[DEFAULT]");
    /** The topics-subscriber task, already complete. */
    public Task<Object> h_2 = Tasks.forResult(new Object());

    /** getInstance() */
    public static synchronized FirebaseMessaging c() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** unsubscribeFromTopic(topic) */
    public Task<Void> j(String topic) {
        return Tasks.forResult(null);
    }
}
