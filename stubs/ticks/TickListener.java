// Stand-in for Firebase In-App Messaging's RenewableTimer.Callback (named TickListener here): told
// when the impression timer finishes.
package ticks;

public interface TickListener {
    void onTimerFinished();
}
