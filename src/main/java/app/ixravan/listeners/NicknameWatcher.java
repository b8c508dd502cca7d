/*
 * Checks the multiplayer nickname field as the user types. A length of 4 to 20 clears the error;
 * if the text also differs from the page's last message, the send button is enabled and set
 * wobbling. If the text is the same, or the length is out of range, the spinner is stopped
 * instead.
 */
package app.ixravan.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import app.spans.ViewHelper;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Multi;

public final class NicknameWatcher implements TextWatcher {

    public final Page_Multi activity;
    public final EditText input;

    public NicknameWatcher(Page_Multi activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("*#*#*INVITE", "Nickname change to " + s);
        // Both bounds are inclusive: 4 and 20 pass, while 3 and 21 show the error.
        if (s.length() >= 4 && s.length() <= 20) {
            input.setError(null);
            if (activity.lastMessage != null && activity.lastMessage.equals(s.toString())) {
                Log.d("*#*#*INVITE", "same text");
                activity.stopSpinner();
            } else {
                Log.d("*#*#*INVITE", "different text: |" + s + "| vs |" + activity.lastMessage + "|");
                Button sendButton = (Button) activity.findViewById(R.id.sendInviteButton);
                sendButton.setTextColor(IxravanApp.resolveThemeAttr(R.attr.popupButton));
                sendButton.setEnabled(true);
                sendButton.setClickable(true);
                // Any earlier animation is cancelled and the rotation reset before a new one
                // starts, so two wobbles never run on the button at once.
                if (activity.spinAnimator != null) {
                    activity.spinAnimator.cancel();
                    sendButton.setRotation(0);
                    activity.spinAnimator = null;
                }
                activity.spinAnimator = ViewHelper.startButtonWobble(sendButton, 2130968829);
            }
        } else {
            // The limits are formatted into the message separately, so changing them means
            // changing the check above as well.
            input.setError(String.format(IxravanApp.getStringRes(R.string.multi_nickname_length), 4, 20));
            activity.stopSpinner();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
