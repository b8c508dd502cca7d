/*
 * Handles clicks for three screens, chosen by the constructor and kept in mode: a game page that
 * speaks a string, a multi page that closes an info panel, and a music list that stops playback
 * before asking for confirmation. The fields are typed loosely because each mode stores different
 * kinds of values in them, and onClick casts them back by mode. Modes 0 and 2 hide firstButton and
 * view and show secondButton and owner2. Mode 1 does the reverse.
 */
package app.ixravan.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.handlers.MultiCallback;
import music.MusicListAdapter;

public final class ButtonActionListener implements View.OnClickListener {
    public final int mode;
    /**
     * The String to speak in mode 0, an extra Button in mode 1, and the MusicListAdapter in mode
     * 2.
     */
    public final Object button1;
    public final FrameLayout owner2;
    /**
     * Page_Game, Page_Multi or MultiCallback, according to mode.
     */
    public final Object owner;
    public final View view;
    public final Button firstButton;
    public final Button secondButton;

    public ButtonActionListener(Button firstButton, Button secondButton,
                                FrameLayout owner2, TextView button2, Page_Game owner, String text) {
        this.mode = 0;
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.owner2 = owner2;
        this.view = button2;
        this.button1 = text;
    }

    /**
     * In mode 1 the FrameLayout goes to owner2, the LinearLayout to view and the last Button to
     * button1, so the parameter names do not match the fields they fill.
     */
    public ButtonActionListener(Page_Multi owner, FrameLayout button, LinearLayout button1, Button button2, Button button3, Button owner2) {
        this.mode = 1;
        this.owner = owner;
        this.owner2 = button;
        this.view = button1;
        this.firstButton = button2;
        this.secondButton = button3;
        this.button1 = owner2;
    }

    public ButtonActionListener(MultiCallback owner, Button firstButton, Button secondButton, TextView button, FrameLayout button2, MusicListAdapter musicAdapter) {
        this.mode = 2;
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.view = button;
        this.owner2 = button2;
        this.button1 = musicAdapter;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: // metni seslendirir
                int zeroValue = Page_Game.zeroValue;
                ((Page_Game) this.owner).getClass();
                IxravanApp.getGameStateValue().playClickSound();
                this.firstButton.setVisibility(8);
                this.secondButton.setVisibility(0);
                this.owner2.setVisibility(0);
                ((TextView) this.view).setVisibility(8);
                // Speaks the stored string with a SpeechProgressListener that holds the same four
                // views just switched.
                IxravanApp.speak((String) this.button1, null, new SpeechProgressListener(this.firstButton, this.secondButton,
                        this.owner2, (TextView) this.view));
                break;
            case 1: // multi
                int i = Page_Multi.DEFAULT_STATE;
                Page_Multi multi = (Page_Multi) this.owner;
                multi.getClass();
                this.owner2.setVisibility(8);
                ((LinearLayout) this.view).setVisibility(0);
                // Resets the first button's color to a theme attribute and clears the page's
                // infoShown flag before speech is stopped.
                this.firstButton.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                multi.infoShown = false;
                IxravanApp.stopTts();
                this.firstButton.setVisibility(0);
                this.secondButton.setVisibility(8);
                ((Button) this.button1).setVisibility(8);
                break;
            default: // müzik çalıyorsa durdurur
                ((MultiCallback) this.owner).getClass();
                this.firstButton.setVisibility(8);
                this.secondButton.setVisibility(0);
                ((TextView) this.view).setVisibility(8);
                this.owner2.setVisibility(0);
                // Stops the music service only when the stored player status is "started". A
                // missing key reads as "stopped", so nothing is stopped in that case.
                if ("started".equals(IxravanApp.getPrefs().getString("app.ixravan.ixravan.music.player_status", "stopped"))) {
                    IxravanApp.stopMusicService();
                    ((MusicListAdapter) this.button1).setPlayMode("none");
                }
                // Runs whether or not music was stopped, after any stop has finished.
                MultiCallback.showConfirm(this.firstButton, this.secondButton);
                break;
        }
    }
}
