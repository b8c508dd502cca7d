// Stand-in for the Facebook SDK's FacebookDialogFragment.
package dialogs;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

public class DialogHostFragment extends DialogFragment {
    /** getActivity */
    public final Activity hostActivity() {
        return getActivity();
    }
}
