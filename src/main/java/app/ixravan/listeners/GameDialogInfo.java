/*
 * Supplies the texts of a game dialog to the ViewHelper base. The title, subtitle and no-network
 * message come from string resources, and the two spannables are the first elements of the hint
 * and word arrays. The label and refresh text are returned only when the age check passes, and
 * null otherwise.
 */
package app.ixravan.listeners;

import android.text.Spannable;

import app.spans.ViewHelper;
import app.ixravan.ixravan.IxravanApp;

public final class GameDialogInfo extends ViewHelper {
    public final String challengeLabel;
    public final Spannable[] wordSpans;
    public final Spannable[] hintSpans;
    public final String subtitle;
    public final boolean hideTitle;


    public GameDialogInfo(String label, Spannable[] spans, Spannable[] hints, String subtitle, boolean hideTitle) {
        this.challengeLabel = label;
        this.wordSpans = spans;
        this.hintSpans = hints;
        this.subtitle = subtitle;
        this.hideTitle = hideTitle;
    }

    @Override
    public final String getTitle() {
        // hideTitle makes the title null instead of the resource string.
        if (hideTitle) {
            return null;
        }
        return IxravanApp.getStringRes(2131886392);
    }

    @Override
    public final String getSubtitle() {
        return IxravanApp.getStringRes(2131886315);
    }

    @Override
    public final Spannable getTitleSpannable() {
        // Index 0 is read without a length check, so hintSpans must hold at least one element. The
        // same holds for wordSpans in getHintSpannable.
        return hintSpans[0];
    }

    @Override
    public final String getHint() {
        // The subtitle passed to the constructor is returned here, while getSubtitle returns a
        // fixed resource string.
        return subtitle;
    }

    @Override
    public final Spannable getHintSpannable() {
        return wordSpans[0];
    }

    @Override
    public final String getLabel() {
        if (IxravanApp.isAgeOverage()) {
            return challengeLabel;
        }
        return null;
    }

    @Override
    public final String refresh() {
        if (IxravanApp.isAgeOverage()) {
            return IxravanApp.getStringRes(2131886306);
        }
        return null;
    }

    @Override
    public final String onNoNetwork() {
        return IxravanApp.getStringRes(2131886770);
    }
}
