// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: an Android Service whose
// callbacks subclasses override. Nothing delivers messages to it here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** onMessageReceived(message) */
    public void c(V5.s_2 message) {
    }

    /** onNewToken(token) */
    public void d(String token) {
    }
}
