// Stand-in for emoji2-views-helper's EmojiTextWatcher (package-private): the watcher an
// EmojiEditTextHelper adds to its EditText. It does no emoji processing here.
package f0;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class i implements TextWatcher {
    public final EditText a;

    public i(EditText editText) {
        this.a = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
