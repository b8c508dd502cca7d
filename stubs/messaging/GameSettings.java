// Stand-in for Firebase In-App Messaging's display (com.google.firebase.inappmessaging.display.
// FirebaseInAppMessagingDisplay, named GameSettings here): the message on screen and its callbacks.
// No message is ever shown here.
package messaging;

import android.app.Activity;

import inapp.DisplayCallbacks;
import model.Message;

public class GameSettings {
    /** The message on screen, or null. */
    public Message currentCallout;
    /** Its callbacks, or null. */
    public DisplayCallbacks tourState;

    /** Removes the message's views from the activity. */
    public void close(Activity activity) {
    }
}
