/*
 * Text-to-speech progress listener whose reaction depends on mode. Mode 0 forwards each event to
 * the application's utteranceListener when one is set. Mode 1 moves a card list to the next
 * checked card when an utterance finishes or fails. Other modes toggle Page_Main's owlSpeaks flag
 * and post a button-state update to the main thread, using code 2 for start, 1 for done and 0 for
 * error.
 */
package ui;

import android.content.ContextWrapper;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_CardList;
import app.ixravan.ixravan.activities.Page_Main;

import app.ixravan.listeners.SideSheetCallback;
import app.ixravan.listeners.ButtonStateCallback;

import app.net.BackgroundThreads;

/**
 * host must match the mode: IxravanApp for 0, Dialog_CardList for 1, and Page_Main for any other. A
 * mismatch fails the cast.
 */
public final class SpeechEventListener extends UtteranceProgressListener
{
    public final int mode;
    public final ContextWrapper host;
    
    public SpeechEventListener(final ContextWrapper host, final int mode) {
        this.mode = mode;
        this.host = host;
    }
    
    private void ignoreUtterance(final String s) {}
    
    @Override
    public void onDone(final String s) {
        switch (this.mode) {
            case 0: {
                // The listener is read again after logging; it may be null, and in that case the
                // event is only logged.
                Log.d("*#*#*APP", "Speech ends " + ((IxravanApp)this.host).utteranceListener);
                if (((IxravanApp)this.host).utteranceListener != null) {
                    ((IxravanApp)this.host).utteranceListener.onDone(s);
                }
                return;
            }
            case 1: {
                final Dialog_CardList dialog_CardList = (Dialog_CardList)this.host;
                // The next index is found by searching from the following position for a checked
                // card and stored at once. The posted callback gets the old index, with 1 here for
                // done and 0 for an error.
                final int currentIndex = dialog_CardList.currentIndex;
                dialog_CardList.currentIndex = dialog_CardList.adapter.findCheckedFrom(currentIndex + 1);
                BackgroundThreads.postToMain(new SideSheetCallback(currentIndex, 1, this));
                return;
            }
            default: {
                ((Page_Main)this.host).owlSpeaks = false;
                BackgroundThreads.postToMain(new ButtonStateCallback(this, 1));
            }
        }
    }
    
    @Override
    public void onError(final String s) {
        switch (this.mode) {
            case 0: {
                Log.d("*#*#*APP", "Speech error " + s);
                if (((IxravanApp)this.host).utteranceListener != null) {
                    ((IxravanApp)this.host).utteranceListener.onError(s);
                }
                return;
            }
            case 1: {
                final Dialog_CardList dialog_CardList = (Dialog_CardList)this.host;
                final int currentIndex = dialog_CardList.currentIndex;
                dialog_CardList.currentIndex = dialog_CardList.adapter.findCheckedFrom(currentIndex + 1);
                BackgroundThreads.postToMain(new SideSheetCallback(currentIndex, 0, this));
                return;
            }
            default: {
                ((Page_Main)this.host).owlSpeaks = false;
                BackgroundThreads.postToMain(new ButtonStateCallback(this, 0));
            }
        }
    }
    
    @Override
    public void onStart(final String s) {
        switch (this.mode) {
            case 0: {
                Log.d("*#*#*APP", "Speech starts " + ((IxravanApp)this.host).utteranceListener);
                if (((IxravanApp)this.host).utteranceListener != null) {
                    ((IxravanApp)this.host).utteranceListener.onStart(s);
                }
                return;
            }
            case 1: {
                // Mode 1 ignores the start of an utterance and acts only on done or error.
                break;
            }
            default: {
                ((Page_Main)this.host).owlSpeaks = true;
                BackgroundThreads.postToMain(new ButtonStateCallback(this, 2));
                break;
            }
        }
    }
}
