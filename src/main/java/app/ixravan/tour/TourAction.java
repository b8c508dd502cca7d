/*
 * Runs one speech callback of a TourSpeechListener on the main thread: kind 0 calls onSpeechStart,
 * while 1 and any other value call onSpeechEnd.
 */
package app.ixravan.tour;

import app.net.MainThreadAction;

public final class TourAction implements MainThreadAction {
    public final int kind;
    public final TourSpeechListener owner;

    public TourAction(TourSpeechListener tourSpeechListener, int i) {
        this.kind = i;
        this.owner = tourSpeechListener;
    }

    @Override // app.net.MainThreadAction
    public final void execute() {
        switch (this.kind) {
            case 0:
                this.owner.onSpeechStart();
                return;
            case 1:
                this.owner.onSpeechEnd();
                return;
            // Kind 2, posted when an utterance finishes, ends here just as an error does.
            default:
                this.owner.onSpeechEnd();
                return;
        }
    }
}
