package app.spans;

/**
 * Told by the speech-rate bar (IxravanApp.setupSpeechRateBar) that the user moved it to a new
 * rate, so that the text being read can be spoken again at that rate.
 */
public interface RateUpdateCallback {

    void onRateUpdated();

}
