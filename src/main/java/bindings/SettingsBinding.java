package bindings;

import android.view.View;
import android.widget.Button;

/**
 * The game settings dialog's view and its two buttons.
 */
public final class SettingsBinding {
    public View root;
    public Button primaryButton;
    public Button secondaryButton;
}
