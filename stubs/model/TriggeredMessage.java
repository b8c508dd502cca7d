// Stand-in for Firebase In-App Messaging's TriggeredInAppMessage (named TriggeredMessage here): a
// message and the event that triggered it.
package model;

public class TriggeredMessage {
    public Message message;
    public String trigger;
}
