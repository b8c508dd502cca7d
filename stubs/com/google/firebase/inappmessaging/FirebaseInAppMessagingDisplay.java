// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingDisplay: shows a message.
package com.google.firebase.inappmessaging;

import inapp.DisplayCallbacks;
import model.Message;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(Message message, DisplayCallbacks callbacks);
}
