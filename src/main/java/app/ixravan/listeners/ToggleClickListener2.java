/*
 * Opens or closes a box view when its toggle label is clicked, keeping the state in the label's
 * tag instead of a field. All three modes play the click sound and treat only the tag "closed" as
 * closed. A closed label shows the box and takes an open color, and any other tag hides the box
 * and takes a closed color. The modes differ in the open tag they write ("opened" or "open") and
 * in the theme color attributes they use.
 */
package app.ixravan.listeners;

import android.view.View;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;

// Etiketteki "closed" durumuna göre kutuyu açıp kapatır.
public final class ToggleClickListener2 implements View.OnClickListener {
    public final int mode;
    public final TextView toggleButton;
    public final TextView toggleBox;

    public ToggleClickListener2(TextView toggleButton, TextView toggleBox, int mode) {
        this.mode = mode;
        this.toggleButton = toggleButton;
        this.toggleBox = toggleBox;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                IxravanApp.getGameStateValue().playClickSound();
                // A null tag does not equal "closed", so the first click hides the box and writes
                // "closed". The next click opens it.
                boolean closed = "closed".equals((String) this.toggleButton.getTag());
                this.toggleBox.setVisibility(closed ? 0 : 8);
                this.toggleButton.setTextColor(closed ?
                        IxravanApp.resolveThemeAttr(2130968880) :
                        IxravanApp.resolveThemeAttr(2130968829));
                this.toggleButton.setTag(closed ? "opened" : "closed");
                break;
            case 1:
                IxravanApp.getGameStateValue().playClickSound();
                // Any tag other than "closed", including the "open" written below, makes the next
                // click close the box.
                boolean settingsHidden = "closed".equals(this.toggleButton.getTag().toString());
                if (settingsHidden) {
                    this.toggleButton.setTag("open");
                    this.toggleButton.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
                    this.toggleBox.setVisibility(View.VISIBLE);
                } else {
                    this.toggleButton.setTag("closed");
                    this.toggleButton.setTextColor(IxravanApp.resolveThemeAttr(2130968839));
                    this.toggleBox.setVisibility(View.GONE);
                }
                break;
            default:
                IxravanApp.getGameStateValue().playClickSound();
                // The tag "closed" shows the box and writes "opened". Any other tag hides the box
                // and writes "closed", so the clicks alternate.
                boolean hidden = "closed".equals(this.toggleButton.getTag().toString());
                if (hidden) {
                    this.toggleBox.setVisibility(View.VISIBLE);
                    this.toggleButton.setTextColor(IxravanApp.resolveThemeAttr(2130968847));
                    this.toggleButton.setTag("opened");
                } else {
                    this.toggleBox.setVisibility(View.GONE);
                    this.toggleButton.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                    this.toggleButton.setTag("closed");
                }
                break;
        }
    }
}
