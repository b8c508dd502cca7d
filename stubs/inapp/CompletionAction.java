// Stand-in for Firebase In-App Messaging's InAppMessagingDismissType (named CompletionAction here).
package inapp;

public enum CompletionAction {
    AUTO, CLICK
}
