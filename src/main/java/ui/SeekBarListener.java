/*
 * Seek bar listener with two behaviours chosen by mode. Mode 0 adjusts the speech rate: it updates
 * the label, saves and applies user changes, and notifies a RateUpdateCallback when the value
 * differs from the current rate. Any other mode drives volume: it shows the progress through a
 * string resource while dragging and sets the music stream volume only when the drag ends.
 */
package ui;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;

import app.spans.RateUpdateCallback;

import logging.DebugLog;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final int mode;
    /**
     * Its type depends on mode: a RateUpdateCallback for 0 and an AudioManager otherwise. Any
     * other object fails the cast in the matching callback.
     */
    public final Object target;
    public final TextView label;
    
    public SeekBarListener(final TextView label, final Object target, final int mode) {
        this.mode = mode;
        this.label = label;
        this.target = target;
    }
    
    private void ignoreSeekBar(final SeekBar seekBar) {}
    
    private void ignoreTrackingStart(final SeekBar seekBar) {}
    
    private void ignoreTrackingStop(final SeekBar seekBar) {}
    
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        switch (this.mode) {
            default: {
                this.label.setText((CharSequence)String.format(IxravanApp.getStringRes(2131887055), n));
                return;
            }
            case 0: {
                Log.d("*#*#*SEEKBAR", "progress change event: " + n + ", user: " + b);
                // The current rate read as a percentage before this change is saved; a rate of 1.0
                // gives 100, and the int cast truncates.
                final int n2 = (int)(IxravanApp.getSpeechRate() * 100.0f);
                final float n3 = n * 1.0f;
                // Only user moves are saved and applied. Programmatic progress changes refresh the
                // label and may still notify the target, but they leave the preference and the
                // engine unchanged.
                if (b) {
                    final float rate = n3 / 100.0f;
                    final SharedPreferences.Editor editor = IxravanApp.getPrefs().edit();
                    editor.putFloat("app.ixravan.ixravan.saved_speech_rate", rate);
                    editor.apply();
                    final IxravanApp app = IxravanApp.instance;
                    if (app != null) {
                        app.tts.setSpeechRate(rate);
                    }
                }
                this.label.setText((CharSequence)DebugLog.formatWithSuffix(n, "", "%"));
                Log.d("*#*#*SPEECH", "Change speech rate " + n2 + " - " + n);
                // Notifies only on a real difference. With a stored rate of 1.0 and progress 150,
                // 100 != 150, so onRateUpdated runs.
                if (n2 != n) {
                    Log.d("*#*#*SPEECH", "Change speech rate");
                    ((RateUpdateCallback)this.target).onRateUpdated();
                }
            }
        }
    }
    
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        switch (this.mode) {
            // Neither mode reacts when tracking starts.
            default: {}
            case 0: {}
        }
    }
    
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        switch (this.mode) {
            case 0: {
                break;
            }
            default: {
                Log.d("*#*#*VOLUME", "Audio focus is adjusted");
                // The volume changes once, when the finger lifts, not on every progress step.
                // Stream 3 is STREAM_MUSIC, and flags 0 show no system volume UI.
                final int progress = seekBar.getProgress();
                ((AudioManager)this.target).setStreamVolume(3, progress, 0);
                IxravanApp.saveVolume(seekBar.getProgress());
                break;
            }
        }
    }
}
