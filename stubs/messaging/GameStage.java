// Stand-in for Firebase In-App Messaging's impression timer callback (named GameStage here): the
// display it reports for.
package messaging;

public class GameStage {
    public GameSettings settings;
}
