/*
 * On a rate-update callback, restarts tour narration: current speech is stopped, the owner tour's
 * current text is spoken again with the tour as utterance listener, and narration is recorded as
 * on in both preferences and the tour's speakAloud field.
 */
package app.ixravan.tour;

import android.content.SharedPreferences;

import app.spans.RateUpdateCallback;

import app.ixravan.ixravan.IxravanApp;

public final class SpeakTourAction implements RateUpdateCallback {
    public final int kind;
    public final GameTour owner;
    public final SharedPreferences prefs;

    public SpeakTourAction(GameTour gameTour, SharedPreferences sharedPreferences, int i) {
        this.kind = i;
        this.owner = gameTour;
        this.prefs = sharedPreferences;
    }

    @Override // app.spans.RateUpdateCallback
    public final void onRateUpdated() {
        // Case 0 and the default branch run identical steps, so any kind value gives the same
        // result.
        switch (this.kind) {
            case 0:
                GameTour gameTour = this.owner;
                // getClass throws NullPointerException on a null owner, before speech is stopped.
                gameTour.getClass();
                IxravanApp.stopTts();
                String str = gameTour.currentSpeech;
                // With no current text, speech stays stopped while the preference and flag keep
                // their old values.
                if (str != null) {
                    IxravanApp.speak(str, null, gameTour);
                    SharedPreferences.Editor edit = this.prefs.edit();
                    edit.putBoolean("app.ixravan.ixravan.tour.speak", true);
                    // apply writes the preference asynchronously and does not report failure.
                    edit.apply();
                    gameTour.speakAloud = true;
                    return;
                }
                return;
            default:
                GameTour gameTour2 = this.owner;
                gameTour2.getClass();
                IxravanApp.stopTts();
                String str2 = gameTour2.currentSpeech;
                if (str2 != null) {
                    IxravanApp.speak(str2, null, gameTour2);
                    SharedPreferences.Editor edit2 = this.prefs.edit();
                    edit2.putBoolean("app.ixravan.ixravan.tour.speak", true);
                    edit2.apply();
                    gameTour2.speakAloud = true;
                    return;
                }
                return;
        }
    }
}
