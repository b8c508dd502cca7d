/*
 * Does one of two jobs, chosen by the kind fixed at construction. Kind 5 copies three extras of
 * the incoming intent into preferences. Any other kind starts the system's text-to-speech data
 * installer from the stored activity. Kind 5 reads preferences, which no constructor sets, so that
 * field must be assigned before the first broadcast arrives.
 */
package receivers;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import app.ixravan.listeners.MenuBaseActivity;

/**
 * The app's broadcast receiver. Kind 5 (registered by IxravanApp for
 * "app.ixravan.ixravan.music.broadcast") mirrors the music player's status, track index and play
 * type into preferences, where the music list reads them. Kind 6 (registered by each page for
 * "app.ixravan.ixravan.speech.download") opens the system's text-to-speech data install.
 */
public final class SpeechDownloadReceiver extends BroadcastReceiver {
    public final int kind;
    public final MenuBaseActivity activity;
    /**
     * Not final and not set by either constructor; it is assigned from outside and read only by
     * kind 5.
     */
    public SharedPreferences preferences;

    public SpeechDownloadReceiver(int kind) {
        this.kind = kind;
        // This constructor leaves activity null, so it suits kind 5 only; the default branch calls
        // startActivity on it.
        this.activity = null;
    }

    public SpeechDownloadReceiver(MenuBaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 5: {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("app.ixravan.ixravan.music.player_status",
                        intent.getStringExtra("app.ixravan.ixravan.music.player_status"));
                // If the intent has no index extra, -1 is stored.
                editor.putInt("app.ixravan.ixravan.music.player_index",
                        intent.getIntExtra("app.ixravan.ixravan.music.player_index", -1));
                editor.putString("app.ixravan.ixravan.music.player_type",
                        intent.getStringExtra("app.ixravan.ixravan.music.player_type"));
                // apply writes asynchronously, so onReceive returns without waiting for the disk.
                editor.apply();
                break;
            }
            default: {
                Log.d("*#*#*SPEECH", "Install text-to-speech data");
                Intent install = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                try {
                    activity.startActivity(install);
                } catch (ActivityNotFoundException ex) {
                    Log.d("*#*#*SPEECH", "No text-to-speech installer", ex);
                }
                break;
            }
        }
    }
}
