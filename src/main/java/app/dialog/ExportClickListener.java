/*
 * Holds the export choices gathered for one request and passes them, with the owning fragment, to
 * ExportFragment.startExport when a dialog button is clicked.
 */
package app.dialog;

import android.content.DialogInterface;

import app.export.ExportOption;

import java.util.Date;

public final class ExportClickListener implements DialogInterface.OnClickListener {

    public final ExportFragment parent;

    public final String name, note;
    public final ExportOption option;
    public final Date fromDate, untilDate;

    public ExportClickListener( ExportFragment parent,
                                String name, ExportOption option, String note,
                                Date fromDate, Date untilDate ) {
        this.parent = parent;
        this.name = name;
        this.option = option;
        this.note = note;
        this.fromDate = fromDate;
        this.untilDate = untilDate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button of the dialog starts the same export.
        ExportFragment.startExport( parent, name, option, note, fromDate, untilDate );
    }
}
