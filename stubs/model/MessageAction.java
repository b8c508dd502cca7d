// Stand-in for Firebase In-App Messaging's Action (named MessageAction here): the link a click
// opens.
package model;

public class MessageAction {
    public String url;
}
