// Stand-in for AndroidX core's EditorInfoCompat internal that stores the initial surrounding
// text and selection of an editor in its extras (used below API 30).
package input;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

public final class InputConnectionHelper {
    public static void setSurroundingText(EditorInfo outAttrs, CharSequence text, int selStart, int selEnd) {
        if (outAttrs.extras == null) {
            outAttrs.extras = new Bundle();
        }
        outAttrs.extras.putCharSequence("surroundingText", text != null ? new SpannableStringBuilder(text) : null);
        outAttrs.extras.putInt("surroundingTextSelectionHead", selStart);
        outAttrs.extras.putInt("surroundingTextSelectionEnd", selEnd);
    }
}
