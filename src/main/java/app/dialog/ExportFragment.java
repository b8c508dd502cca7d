package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.export.ExportOption;

import java.text.DateFormat;
import java.util.Date;

/**
 * The export dialog. Its buttons (ExportClickListener) start the export with the values captured
 * when the dialog was built.
 */
public final class ExportFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ConfirmDialog(this, requireActivity());
    }

    /**
     * Writes the export as text, a header line with the name and the date range, then the note,
     * and hands it to the share chooser in the option's format. A null date leaves its side of
     * the range empty.
     */
    public static void startExport(ExportFragment parent, String name, ExportOption option, String note,
                                   Date fromDate, Date untilDate) {
        final FragmentActivity activity = parent.getActivity();
        if (activity == null) {
            return;
        }
        final DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
        final StringBuilder text = new StringBuilder(name);
        text.append(" (");
        if (fromDate != null) {
            text.append(format.format(fromDate));
        }
        text.append(" - ");
        if (untilDate != null) {
            text.append(format.format(untilDate));
        }
        text.append(")\n");
        if (note != null) {
            text.append(note);
        }
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(option.mimeType);
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, name));
        parent.dismiss();
    }
}
