/*
 * Enables the modal's login button and starts a wobble animation on it once the watched field
 * holds more than two characters; shorter input resets the button through the activity.
 */
package app.ixravan.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.spans.ViewHelper;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

public final class InputLengthWatcher implements TextWatcher {

    public final View view;
    public final MenuBaseActivity activity;
    public final EditText editText;

    public InputLengthWatcher(MenuBaseActivity activity, EditText editText, View view) {
        this.activity = activity;
        this.editText = editText;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // no action
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // Length comes from the EditText's current content rather than the callback's arguments.
        int length = this.editText.getText().length();
        final View view = this.view;
        final MenuBaseActivity activity = this.activity;
        // Example: "abc" (length 3) enables the button; deleting back to "ab" resets it.
        if (length > 2) {
            Button button = (Button) view.findViewById(R.id.btn_modal_login);
            // A running animator is cancelled and the rotation set back to 0 first, so each
            // keystroke does not stack another wobble on a tilted button.
            if (activity.rotationAnimator != null) {
                activity.rotationAnimator.cancel();
                button.setRotation(0F);
                activity.rotationAnimator = null;
            }
            button.setTextColor(IxravanApp.resolveThemeAttr(R.attr.colorButton));
            button.setEnabled(true);
            button.setClickable(true);
            // The new animator is stored on the activity so the next change or the reset can stop
            // it.
            activity.rotationAnimator = ViewHelper.startButtonWobble(button, 2130968829);
        } else {
            activity.resetRotatingButton(view);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no action
    }
}
