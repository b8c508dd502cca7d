// Stand-in for Firebase In-App Messaging's auto-dismiss timer callback (named MessageDisplay here):
// the display and the activity it shows on.
package inapp;

import android.app.Activity;

import messaging.GameSettings;

public class MessageDisplay {
    public GameSettings settings;
    public Activity host;
}
