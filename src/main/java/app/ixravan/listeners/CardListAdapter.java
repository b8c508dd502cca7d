/*
 * Backs the card list dialog with rows that pair a word with its definition, plus a parallel list
 * of check flags that starts all true. Row checkboxes and the select-all box both edit that list
 * through listeners built here. refreshHeader then recounts the checked rows to switch the
 * dialog's play, stop, controls and status views. findCheckedFrom lets speech skip unchecked rows.
 */
package app.ixravan.listeners;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_CardList;

import java.util.ArrayList;
import java.util.List;

public final class CardListAdapter extends BaseAdapter {
    /**
     * True only while refreshHeader runs, so the select-all listener can ignore the setChecked
     * calls made there.
     */
    public boolean updating;
    public final Dialog_CardList dialog;
    public final CheckBox selectAllBox;
    public final List words;
    public final List definitions;
    /**
     * Holds one Boolean per row, indexed like words and definitions; its size is fixed at
     * construction.
     */
    public final ArrayList checked;

    public CardListAdapter(Dialog_CardList dialog, ArrayList words, ArrayList definitions, CheckBox selectAllBox) {
        super();
        this.dialog = dialog;
        this.selectAllBox = selectAllBox;
        this.words = words;
        this.definitions = definitions;
        // Rows exist only where both lists have an entry; for example, 5 words and 4 definitions
        // give 4 rows and 4 flags.
        int min = Math.min(words.size(), definitions.size());
        this.checked = new ArrayList(min);
        for (int i = 0; i < min; i++) {
            this.checked.add(true);
        }
        // Mode 0 makes the select-all box check or uncheck every row at once.
        selectAllBox.setOnCheckedChangeListener(new ChipCheckListener(this, 0));
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return Math.min(this.words.size(), this.definitions.size());
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Builds a new two-element array on each call, with the word at 0 and the definition at 1.
        return new String[]{(String) this.words.get(position), (String) this.definitions.get(position)};
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflates only when no recycled row is offered; otherwise the passed view is reused
            // and its contents are overwritten below.
            view = IxravanApp.getLayoutInflater().inflate(2131558454, viewGroup, false);
        }
        TextView wordView = (TextView) view.findViewById(2131362002);
        TextView definitionView = (TextView) view.findViewById(2131362001);
        final CheckBox checkBox = (CheckBox) view.findViewById(2131362004);
        String[] entry = (String[]) getItem(position);
        wordView.setText(entry[0]);
        // The definition is parsed as HTML, so markup in it renders as styled text rather than
        // literal tags.
        definitionView.setText(Html.fromHtml(entry[1], 63));
        // A recycled row still carries the listener of its previous position
        checkBox.setOnCheckedChangeListener(null);
        if (((Boolean) this.checked.get(position)).booleanValue()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnCheckedChangeListener(new CardCheckListener(this, position));
        return view;
    }

    // Returns the first checked position at or after the given one, or -1
    public final int findCheckedFrom(int start) {
        StringBuilder sb = new StringBuilder();
        // A negative start is treated as 0; the scan walks forward past false entries until it
        // finds a true one or reaches the end.
        int max = Math.max(start, 0);
        while (true) {
            ArrayList checked = this.checked;
            if (max < checked.size()) {
                if (!((Boolean) checked.get(max)).booleanValue()) {
                    max++;
                } else {
                    sb.append((String) this.words.get(max));
                    sb.append("\n\n");
                    sb.append((String) this.definitions.get(max));
                    break;
                }
            } else {
                max = -1;
                break;
            }
        }
        // On a match the builder holds at least the two newline characters, so this returns the
        // match; when the scan ran off the end, max is already -1.
        if (sb.length() >= 1) {
            return max;
        }
        return -1;
    }

    public final void refreshHeader() {
        // Counts checked rows, for example [true,false,true] gives 2; below, only whether the
        // count is zero matters.
        int count = 0;
        for (Boolean isChecked : (ArrayList<Boolean>) this.checked) {
            if (isChecked.booleanValue()) {
                count++;
            }
        }
        // Set before the select-all box is touched, so its listener skips the change instead of
        // rewriting every row.
        this.updating = true;
        Button playButton = (Button) this.dialog.findViewById(2131362012);
        Button stopButton = (Button) this.dialog.findViewById(2131362011);
        FrameLayout playerControls = (FrameLayout) this.dialog.findViewById(2131362006);
        TextView statusText = (TextView) this.dialog.findViewById(2131362020);
        // With nothing checked, speech is stopped and both buttons and the controls are hidden,
        // leaving only the status text.
        if (count == 0) {
            IxravanApp.stopTts();
            this.dialog.speakOn = false;
            this.selectAllBox.setChecked(false);
            this.selectAllBox.setText(IxravanApp.getStringRes(2131886179));
            playButton.setVisibility(8);
            stopButton.setVisibility(8);
            playerControls.setVisibility(8);
            statusText.setVisibility(0);
        } else {
            // Any checked row shows the select-all box as checked, even when some rows are
            // unchecked.
            this.selectAllBox.setChecked(true);
            this.selectAllBox.setText(IxravanApp.getStringRes(2131887086));
            // While speaking, the stop button and controls show; otherwise the play button and the
            // status text show.
            if (this.dialog.speakOn) {
                playButton.setVisibility(8);
                stopButton.setVisibility(0);
                statusText.setVisibility(8);
                playerControls.setVisibility(0);
            } else {
                playButton.setVisibility(0);
                stopButton.setVisibility(8);
                statusText.setVisibility(0);
                playerControls.setVisibility(8);
            }
        }
        this.updating = false;
    }
}
