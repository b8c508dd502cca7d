// Stand-in for the shrunk holder of a leaderboard panel's views that SignInPrefsManager kind 23
// updates (root view, loading frame, content, two buttons); nothing here builds one.
package ui;

public final class ListenerHolder {
    public Object root;
    public Object frame;
    public Object container;
    public Object firstButton;
    public Object secondButton;
}
