// Stand-in for Firebase In-App Messaging's InAppMessage (named Message here); no member is used.
package model;

public class Message {
}
