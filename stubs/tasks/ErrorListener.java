// Stand-in for Play Billing's AcknowledgePurchaseResponseListener as the acknowledge timeout
// calls it (the shrinker dropped its unused result argument).
package tasks;

public interface ErrorListener {
    void notifyError();
}
