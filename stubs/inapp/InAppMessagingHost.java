// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging (named InAppMessagingHost here):
// the attached display and the callbacks' collaborators. No display is attached here.
package inapp;

import callbacks.CallbacksProvider;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

public class InAppMessagingHost {
    public FirebaseInAppMessagingDisplay display;
    public CallbacksProvider callbacksProvider;
}
