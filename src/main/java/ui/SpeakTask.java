/*
 * Main-thread task posted by AlternatingSpeechListener for each finished or failed utterance,
 * which hands the utterance id back to advance.
 */
package ui;

import app.net.MainThreadAction;

public final class SpeakTask implements MainThreadAction
{
    public final AlternatingSpeechListener owner;
    public final String text;
    public final int mode;
    
    public SpeakTask(final AlternatingSpeechListener owner, final String text, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.text = text;
    }
    
    @Override
    public void execute() {
        switch (this.mode) {
            // mode does not change the result: every value, including 0, calls advance.
            case 0:
            default: {
                this.owner.advance(this.text);
            }
        }
    }
}
