/*
 * Speaks two parallel lists of entries in turn, changing the text-to-speech language for each, and
 * moves the ListView selection to the current row. Every finished or failed utterance posts a
 * SpeakTask to the main thread, which calls advance to speak the next entry. When the lists run
 * out, the delegate gets onDone. side and index are the state that advance carries from one
 * utterance to the next.
 */
package ui;

import android.speech.tts.UtteranceProgressListener;
import android.widget.ListView;

import app.ixravan.ixravan.IxravanApp;

import app.ixravan.listeners.SpeechProgressListener;

import messaging.ViewTourCallback;

import app.net.BackgroundThreads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class AlternatingSpeechListener extends UtteranceProgressListener
{
    public final List queue;
    public final List alternateQueue;
    public final ListView listView;
    public final Locale locale;
    public final Locale alternateLocale;
    public int side;
    public int index;
    public final UtteranceProgressListener delegate;
    public final HashMap ttsParams;
    public final Locale fallbackLocale;
    
    public AlternatingSpeechListener(final SpeechProgressListener delegate, final ArrayList queue, final ArrayList alternateQueue, final ListView listView, final Locale locale, final Locale alternateLocale, final HashMap ttsParams, final Locale fallbackLocale) {
        this.side = 0;
        this.index = 0;
        this.delegate = delegate;
        this.queue = queue;
        this.alternateQueue = alternateQueue;
        this.listView = listView;
        this.locale = locale;
        this.alternateLocale = alternateLocale;
        this.ttsParams = ttsParams;
        this.fallbackLocale = fallbackLocale;
    }
    
    // Switches between the two lists and speaks the next entry; reports done once the entries run out
    public void advance(final String s) {
        // Traced from side 0 and index 0: the first call switches to side 1 and speaks queue[0];
        // the second returns to side 0, raises index to 1 and speaks alternateQueue[1]. If the two
        // lists differ in size, side is forced to 0 on every call, so index rises each time and
        // only alternateQueue is spoken.
        this.side = 1 - this.side;
        if (this.queue.size() != this.alternateQueue.size()) {
            this.side = 0;
        }
        if (this.side == 0) {
            ++this.index;
        }
        this.listView.setSelection(this.index);
        List list;
        if (this.side == 0) {
            list = this.alternateQueue;
        }
        else {
            list = this.queue;
        }
        // Side 0 pairs alternateQueue with locale; side 1 pairs queue with alternateLocale.
        final Locale locale = (this.side == 0) ? this.locale : this.alternateLocale;
        if (this.index < list.size()) {
            final String s2 = (String)list.get(this.index);
            IxravanApp.instance.tts.setLanguage(locale);
            // Mode 0 is QUEUE_FLUSH, so this drops anything still queued. The language is set just
            // for this call and reset to the fallback right after.
            IxravanApp.instance.tts.speak(s2, 0, (HashMap)this.ttsParams);
            IxravanApp.instance.tts.setLanguage(this.fallbackLocale);
        }
        else {
            // Reached once index passes the end of the chosen list; the id of the last utterance
            // goes to the delegate.
            IxravanApp.instance.tts.setLanguage(this.fallbackLocale);
            this.delegate.onDone(s);
        }
    }
    
    @Override
    public void onDone(final String s) {
        // Posted to the main thread because advance touches the ListView. An error is handled the
        // same way as a finished utterance, so a failed entry is skipped and the next one is
        // spoken.
        BackgroundThreads.postToMain(new SpeakTask(this, s, 1));
    }
    
    @Override
    public void onError(final String s) {
        BackgroundThreads.postToMain(new SpeakTask(this, s, 0));
    }
    
    @Override
    public void onStart(final String s) {
        BackgroundThreads.postToMain(new ViewTourCallback(17, this.delegate, s));
    }
}
