/*
 * Handles a tap on one of three answer images in a series dialog. The mode picks which entry of
 * indexes is used, and the chosen word is words[index + 5]. The cue sound plays when that word
 * equals words[5], and the alert sound otherwise; the selection is then animated with the chosen
 * word.
 */
package app.ixravan.listeners;

import android.view.View;
import android.widget.ImageView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Series;

public final class OptionClickListener implements View.OnClickListener {

    public final int mode;
    public final Dialog_Series series;
    public final String[] words;
    public final int[] indexes;
    public final ImageView imageView;

    public OptionClickListener(Dialog_Series series, String[] words, int[] indexes, ImageView imageView, int mode) {
        this.mode = mode;
        this.series = series;
        this.words = words;
        this.indexes = indexes;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Example: with indexes {2, 0, 1}, mode 0 reads words[7]. Only an index of 0 reads
                // words[5] itself, which always matches.
                if (words[indexes[0] + 5].equals(words[5])) {
                    IxravanApp.getGameStateValue().playCueSound();
                } else {
                    IxravanApp.getGameStateValue().playAlertSound();
                }
                String option = words[indexes[0] + 5];
                Dialog_Series.animateSelection(series, imageView, option);
                break;
            case 1:
                if (words[indexes[1] + 5].equals(words[5])) {
                    IxravanApp.getGameStateValue().playCueSound();
                } else {
                    IxravanApp.getGameStateValue().playAlertSound();
                }
                option = words[indexes[1] + 5];
                Dialog_Series.animateSelection(series, imageView, option);
                break;
            // Every mode other than 0 and 1 uses the third index.
            default:
                if (words[indexes[2] + 5].equals(words[5])) {
                    IxravanApp.getGameStateValue().playCueSound();
                } else {
                    IxravanApp.getGameStateValue().playAlertSound();
                }
                option = words[indexes[2] + 5];
                Dialog_Series.animateSelection(series, imageView, option);
                break;
        }
    }
}
