/*
 * Handles clicks that turn tour narration on or off. Kinds 0 and 2 play a click, show the tour
 * view and, if the tour has current text, speak it and store the speak preference as true. Kind 1
 * and any other value play a click, stop speech, hide the view, run the tour's end-of-speech
 * handling and store the preference as false. The key is the one SpeakTourAction writes, and
 * speakAloud mirrors the stored value.
 */
package app.ixravan.tour;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import app.ixravan.ixravan.IxravanApp;

public final class TourButtonListener implements View.OnClickListener {
    public final int kind;
    public final GameTour owner;
    public final SharedPreferences prefs;
    public final FrameLayout tourView;

    public TourButtonListener(GameTour gameTour, FrameLayout frameLayout, SharedPreferences sharedPreferences, int i) {
        this.kind = i;
        this.owner = gameTour;
        this.tourView = frameLayout;
        this.prefs = sharedPreferences;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GameTour gameTour = this.owner;
                gameTour.getClass();
                IxravanApp.getGameStateValue().playClickSound();
                // The view becomes visible even when there is no text; only speaking, the
                // preference and the flag depend on currentSpeech.
                this.tourView.setVisibility(View.VISIBLE);
                String str = gameTour.currentSpeech;
                if (str != null) {
                    // The tour is passed as listener, so its start and end handlers follow this
                    // utterance.
                    IxravanApp.speak(str, null, gameTour);
                    SharedPreferences.Editor edit = this.prefs.edit();
                    edit.putBoolean("app.ixravan.ixravan.tour.speak", true);
                    edit.apply();
                    gameTour.speakAloud = true;
                    return;
                }
                return;
            case 1:
                GameTour gameTour2 = this.owner;
                gameTour2.getClass();
                IxravanApp.getGameStateValue().playClickSound();
                // Speech is stopped before the view is hidden and end handling runs, so the tour
                // finishes with TTS already silent.
                IxravanApp.stopTts();
                this.tourView.setVisibility(View.GONE);
                // onSpeechEnd runs directly on the click, not through a posted TourAction.
                gameTour2.onSpeechEnd();
                SharedPreferences.Editor edit2 = this.prefs.edit();
                // Unlike the speak branches, false is stored whether or not any text was set.
                edit2.putBoolean("app.ixravan.ixravan.tour.speak", false);
                edit2.apply();
                gameTour2.speakAloud = false;
                return;
            case 2:
                GameTour gameTour3 = this.owner;
                gameTour3.getClass();
                IxravanApp.getGameStateValue().playClickSound();
                // Same steps as kind 0.
                this.tourView.setVisibility(View.VISIBLE);
                String str2 = gameTour3.currentSpeech;
                if (str2 != null) {
                    IxravanApp.speak(str2, null, gameTour3);
                    SharedPreferences.Editor edit3 = this.prefs.edit();
                    edit3.putBoolean("app.ixravan.ixravan.tour.speak", true);
                    edit3.apply();
                    gameTour3.speakAloud = true;
                    return;
                }
                return;
            default:
                GameTour gameTour4 = this.owner;
                gameTour4.getClass();
                IxravanApp.getGameStateValue().playClickSound();
                // Same steps as kind 1.
                IxravanApp.stopTts();
                this.tourView.setVisibility(View.GONE);
                gameTour4.onSpeechEnd();
                SharedPreferences.Editor edit4 = this.prefs.edit();
                edit4.putBoolean("app.ixravan.ixravan.tour.speak", false);
                edit4.apply();
                gameTour4.speakAloud = false;
                return;
        }
    }
}
