// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingDisplayCallbacks (named
// DisplayCallbacks here).
package inapp;

public interface DisplayCallbacks {
    void recordImpression();
}
