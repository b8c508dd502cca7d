/*
 * Writes two kinds of debug log lines under one shared tag: the token string handed to d, and the
 * "from" value read from each message handed to c.
 */
package app.ixravan.ixravan.messaging;

import V5.s_2;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class IxravanFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void d(String token) {
        Log.d("*#*#*FBMESSAGE", "FCM token: " + token);
    }

    @Override
    public final void c(s_2 remoteMessage) {
        // The message data bundle carries the sender under "from".
        Log.d("*#*#*FBMESSAGE", "From: " + remoteMessage.a.getString("from"));
    }
}
