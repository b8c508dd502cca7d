/*
 * Drives a collapsible help section from its on/off buttons, panel and label, with the section's
 * state kept in a StateHolder. Kind 0 flips according to toggle.getState(), kind 1 always opens,
 * and any other kind always closes. Opening hides onButton, shows offButton and the panel, and
 * colours the label with positive1Color; closing does the reverse with defaultSubTextColor. The
 * views change before setState is called, so section text is built and spoken with the panel
 * already shown or hidden.
 */
package app.ixravan.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

public final class ToggleButtonClickListener implements View.OnClickListener  {

    public final int kind;
    public final Button onButton;
    public final Button offButton;
    public final ViewGroup panel;
    public final TextView label;
    public final StateHolder toggle;

    public ToggleButtonClickListener(Button onButton, Button offButton, ViewGroup panel, TextView label, StateHolder toggle, int kind) {
        this.kind = kind;
        this.onButton = onButton;
        this.offButton = offButton;
        this.panel = panel;
        this.label = label;
        this.toggle = toggle;
    }

    /**
     * A shorthand for the flipping mode: kind is fixed at 0.
     */
    public ToggleButtonClickListener(StateHolder toggle, Button onButton, Button offButton, ViewGroup panel, TextView label) {
        this.kind = 0;
        this.toggle = toggle;
        this.onButton = onButton;
        this.offButton = offButton;
        this.panel = panel;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Only the flipping mode plays the click sound.
                IxravanApp.getGameStateValue().playClickSound();
                StateHolder toggle0 = toggle;
                int color;
                // An open section is closed by this click, and a closed one opened.
                if (toggle0.getState()) {
                    onButton.setVisibility(View.VISIBLE);
                    offButton.setVisibility(View.GONE);
                    panel.setVisibility(View.GONE);
                    color = IxravanApp.resolveThemeAttr(R.attr.defaultSubTextColor);
                    label.setTextColor(color);
                    toggle0.setState(false);
                } else {
                    onButton.setVisibility(View.GONE);
                    offButton.setVisibility(View.VISIBLE);
                    panel.setVisibility(View.VISIBLE);
                    color = IxravanApp.resolveThemeAttr(R.attr.positive1Color);
                    label.setTextColor(color);
                    toggle0.setState(true);
                }
                break;
            }
            // Opens without reading the current state. Repeating it calls setState(true) again,
            // which stops speech and rebuilds the section text.
            case 1: {
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.VISIBLE);
                panel.setVisibility(View.VISIBLE);
                int color = IxravanApp.resolveThemeAttr(R.attr.positive1Color);
                label.setTextColor(color);
                toggle.setState(true);
                break;
            }
            // Closes unconditionally. The StateHolder then clears the stored text only if its
            // chapter is still the one recorded.
            default: {
                onButton.setVisibility(View.VISIBLE);
                offButton.setVisibility(View.GONE);
                panel.setVisibility(View.GONE);
                int color = IxravanApp.resolveThemeAttr(R.attr.defaultSubTextColor);
                label.setTextColor(color);
                toggle.setState(false);
            }
        }
    }
}
