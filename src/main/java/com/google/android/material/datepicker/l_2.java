/*
 * Builds and shows the invite filter dialog on each click. It copies the InviteAdapter's current
 * filter state into the dialog's fields and check boxes, then wires listeners that all share that
 * same adapter. The toggle, exclusive and text listeners react to edits while the dialog is open.
 * FilterApplyListener is handed every field and the dialog itself, so it can read the final values
 * and close the dialog. The adapter also keeps the apply button, which is how those listeners
 * reach it.
 */
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import app.ixravan.adapters.ExclusiveCheckListener;
import app.ixravan.adapters.FilterApplyListener;
import app.ixravan.adapters.FilterTextWatcher;
import app.ixravan.adapters.FilterToggleListener;
import app.ixravan.adapters.InviteAdapter;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.listeners.MenuBaseActivity;
import app.spans.PayloadDialog;

/**
 * The filter button of the invite list's header (kind 1, target the InviteAdapter): opens the
 * filter dialog filled with the adapter's current filters. Every change restyles the apply
 * button; apply writes the filters back and filters the list (FilterApplyListener).
 */
public final class l_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The cast assumes the target is the InviteAdapter; any other target throws
        // ClassCastException before anything is shown.
        InviteAdapter adapter = (InviteAdapter) this.target;
        IxravanApp.getGameStateValue().playClickSound();
        MenuBaseActivity activity = adapter.activity;
        // The layout is inflated without a parent, because the PayloadDialog created below becomes
        // its host.
        View layout = activity.getLayoutInflater().inflate(IxravanApp.getLayoutRes(R.layout.dialog_invite_filter), null);
        EditText nicknameField = (EditText) layout.findViewById(R.id.invite_filter_nickname);
        EditText gameNameField = (EditText) layout.findViewById(R.id.invite_filter_game);
        EditText levelField = (EditText) layout.findViewById(R.id.invite_filter_level);
        // A null filter shows as an empty field, so the text watcher and the apply step always
        // start from a string.
        nicknameField.setText(adapter.nameFilter == null ? "" : adapter.nameFilter);
        gameNameField.setText(adapter.gameNameFilter == null ? "" : adapter.gameNameFilter);
        // An exact level wins over a range. For example, level 5 shows "5", min 2 with max 7 shows
        // "2-7", and min 2 with no max shows "2-". When none of the three is set, the field is
        // left empty.
        if (adapter.level != null) {
            levelField.setText(String.valueOf(adapter.level));
        } else if (adapter.minLevel != null || adapter.maxLevel != null) {
            levelField.setText((adapter.minLevel == null ? "" : String.valueOf(adapter.minLevel)) + "-"
                    + (adapter.maxLevel == null ? "" : String.valueOf(adapter.maxLevel)));
        } else {
            levelField.setText("");
        }
        // The nickname pair and the game-name pair go through the same adapter method, and the
        // last argument tells the adapter which pair it is binding.
        adapter.bindCheckBoxes((CheckBox) layout.findViewById(R.id.invite_filter_nickname_starts),
                (CheckBox) layout.findViewById(R.id.invite_filter_nickname_contains), true);
        adapter.bindCheckBoxes((CheckBox) layout.findViewById(R.id.invite_filter_game_starts),
                (CheckBox) layout.findViewById(R.id.invite_filter_game_contains), false);
        CheckBox global = (CheckBox) layout.findViewById(R.id.invite_filter_global);
        CheckBox personal = (CheckBox) layout.findViewById(R.id.invite_filter_private);
        CheckBox expired = (CheckBox) layout.findViewById(R.id.invite_filter_expired);
        CheckBox expiring = (CheckBox) layout.findViewById(R.id.invite_filter_expiring);
        CheckBox later = (CheckBox) layout.findViewById(R.id.invite_filter_later);
        // The boxes are checked before any listener is attached, so filling them in here fires no
        // change callbacks.
        global.setChecked(adapter.showGlobal);
        personal.setChecked(adapter.showPrivate);
        expired.setChecked(adapter.showExpired);
        expiring.setChecked(adapter.showExpiring);
        later.setChecked(adapter.showLater);
        CheckBox own = (CheckBox) layout.findViewById(R.id.invite_filter_own);
        CheckBox played = (CheckBox) layout.findViewById(R.id.invite_filter_played);
        own.setChecked(adapter.ownerOnly);
        played.setChecked(adapter.participatedOnly);
        // One toggle listener instance is shared by all five visibility boxes, because each of
        // them only needs to tell the adapter that something changed.
        FilterToggleListener toggleListener = new FilterToggleListener(adapter);
        global.setOnCheckedChangeListener(toggleListener);
        personal.setOnCheckedChangeListener(toggleListener);
        expired.setOnCheckedChangeListener(toggleListener);
        expiring.setOnCheckedChangeListener(toggleListener);
        later.setOnCheckedChangeListener(toggleListener);
        // Each of the own and played boxes gets a listener holding the opposite box and its own
        // index, 0 or 1, so one box's change can act on the other.
        own.setOnCheckedChangeListener(new ExclusiveCheckListener(adapter, played, 0));
        played.setOnCheckedChangeListener(new ExclusiveCheckListener(adapter, own, 1));
        // A single watcher serves all three text fields, so editing any of them reaches the
        // adapter the same way.
        FilterTextWatcher watcher = new FilterTextWatcher(adapter);
        nicknameField.addTextChangedListener(watcher);
        gameNameField.addTextChangedListener(watcher);
        levelField.addTextChangedListener(watcher);
        PayloadDialog dialog = new PayloadDialog(activity);
        dialog.host = activity;
        dialog.contentView = layout;
        Button apply = (Button) layout.findViewById(R.id.invite_filter_apply);
        // The apply button is stored on the adapter before the dialog opens, so the change
        // listeners can restyle it as soon as the user edits anything.
        adapter.actionButton = apply;
        // Apply receives the text fields, the five visibility boxes and the dialog. The own and
        // played boxes are not passed here; their state reaches the adapter through their own
        // listeners.
        apply.setOnClickListener(new FilterApplyListener(adapter, nicknameField, gameNameField, levelField, global, personal,
                expired, expiring, later, dialog));
        dialog.show();
        // Back closes the dialog without applying.
        dialog.setCancelable(true);
    }
}
