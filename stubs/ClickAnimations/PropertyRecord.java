// Stand-in for Firebase In-App Messaging display's InAppMessageLayoutConfig, the layout settings
// its Dagger component provides; the display never shows a message, so it holds nothing.
package ClickAnimations;

public final class PropertyRecord {
}
