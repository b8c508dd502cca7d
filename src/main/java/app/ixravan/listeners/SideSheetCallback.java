/*
 * Serves as an accessibility action that moves a side sheet to a requested state. It is also a
 * main-thread action for a card list dialog that either speaks the current item or stops speech,
 * depending on how the dialog's current index compares with a stored value.
 */
package app.ixravan.listeners;

import android.view.View;
import android.view.ViewParent;

import logging.DebugLog;
import app.net.MainThreadAction;
import sheets.SettleRunnable;
import ui.SpeechEventListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import app.ixravan.ixravan.activities.Dialog_CardList;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * perform always treats target as a SideSheetBehavior and value as the requested state. mode only
 * matters in execute.
 */
public final class SideSheetCallback implements MainThreadAction, AccessibilityViewCommand {
    public final int mode;
    public final Object target;
    /**
     * In perform this is the requested sheet state; in execute it is the index threshold.
     */
    public final int value;

    public SideSheetCallback(int value, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        // getClass only forces an early NullPointerException if target is null.
        sideSheetBehavior.getClass();
        int state = this.value;
        // States 1 and 2 are the transient dragging and settling states, and requesting either one
        // throws before anything changes.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(DebugLog.append(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        // When p holds no live view, the state is passed straight to r without any settling step.
        Reference reference = sideSheetBehavior.p;
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.r(state);
        } else {
            View child = (View) sideSheetBehavior.p.get();
            SettleRunnable settleRunnable = new SettleRunnable(state, 1, sideSheetBehavior);
            ViewParent parent = child.getParent();
            boolean postLater = false;
            // The settle is posted only when the parent has a layout pending and the child is
            // attached to a window; in every other case it runs at once.
            if (parent != null && parent.isLayoutRequested()) {
                if (ViewCompat.isAttachedToWindow(child)) {
                    postLater = true;
                }
            }
            // Settles after a pending layout pass if one is requested
            if (postLater) {
                child.post(settleRunnable);
            } else {
                settleRunnable.run();
            }
        }
        // Every path that does not throw returns true, reporting the action as handled.
        return true;
    }

    @Override // app.net.MainThreadAction
    public final void execute() {
        int mode = this.mode;
        Object target = this.target;
        int value = this.value;
        switch (mode) {
            case 0:
                Dialog_CardList dialog = (Dialog_CardList) ((SpeechEventListener) target).host;
                // Speech continues only while currentIndex is above value; for example, index 3
                // with value 2 speaks, while index 2 stops.
                if (dialog.currentIndex > value) {
                    dialog.speakCurrentItem();
                    return;
                } else {
                    dialog.stopSpeech();
                    return;
                }
            // The logic is the same as case 0, so mode does not change the outcome.
            default:
                Dialog_CardList cardDialog = (Dialog_CardList) ((SpeechEventListener) target).host;
                if (cardDialog.currentIndex > value) {
                    cardDialog.speakCurrentItem();
                    return;
                } else {
                    cardDialog.stopSpeech();
                    return;
                }
        }
    }
}
