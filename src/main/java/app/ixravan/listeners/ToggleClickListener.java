/*
 * Handles clicks with one of two behaviours, chosen by constructor. On Page_Main it stops speech,
 * clears both owl flags and restores the resting layout, with the content group hidden but keeping
 * its space. On Page_Multi it toggles an info panel. Closing the panel brings back the content
 * group and the show button. Opening it fills the title, the styled body and the footer from
 * string resources, stores a plain-text copy on the page and swaps the visible buttons.
 */
package app.ixravan.listeners;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.spans.FontSpan;
import app.ixravan.support.ByteGrid;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Main;
import app.ixravan.ixravan.activities.Page_Multi;

public final class ToggleClickListener implements View.OnClickListener {
    /**
     * 0 comes from the Page_Main constructor and 1 from the Page_Multi one; onClick treats any
     * non-zero value as the Page_Multi case.
     */
    public final int mode;
    /**
     * Declared as MenuBaseActivity so that both pages fit; each branch casts it to its own page
     * type.
     */
    public final MenuBaseActivity host;
    public final Button showButton;
    public final Button hideButton;
    public final ViewGroup contentGroup;
    public final View auxView;
    public final View topView;
    public final View middleView;
    public final FrameLayout panel;
    public final View bottomView;

    public ToggleClickListener(Page_Main mainPage, Button showButton, Button hideButton, ConstraintLayout contentGroup, ImageView auxView, ImageView topView, ImageView middleView, FrameLayout panel, ViewGroup bottomView) {
        this.mode = 0;
        this.host = mainPage;
        this.showButton = showButton;
        this.hideButton = hideButton;
        this.contentGroup = contentGroup;
        this.auxView = auxView;
        this.topView = topView;
        this.middleView = middleView;
        this.panel = panel;
        this.bottomView = bottomView;
    }

    /**
     * The parameters map onto the shared fields by role, so here auxView is a Button and the three
     * text fields are TextViews, matching the casts in the default branch.
     */
    public ToggleClickListener(Page_Multi multiPage, FrameLayout panel, LinearLayout contentGroup, Button showButton, Button hideButton, Button auxView, TextView topView, TextView middleView, TextView bottomView) {
        this.mode = 1;
        this.host = multiPage;
        this.panel = panel;
        this.contentGroup = contentGroup;
        this.showButton = showButton;
        this.hideButton = hideButton;
        this.auxView = auxView;
        this.topView = topView;
        this.middleView = middleView;
        this.bottomView = bottomView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        View bottomView = this.bottomView;
        View middleView = this.middleView;
        View topView = this.topView;
        View auxView = this.auxView;
        View hideButton = this.hideButton;
        Button showButton = this.showButton;
        ViewGroup contentGroup = this.contentGroup;
        View panel = this.panel;
        MenuBaseActivity host = this.host;
        switch (mode) {
            case 0:
                int flag = Page_Main.DEFAULT_FLAG;
                Page_Main mainPage = (Page_Main) host;
                mainPage.getClass();
                IxravanApp.stopTts();
                // Both flags are cleared; owlState is the flag that ResultAnimationClickListener
                // sets to true.
                mainPage.owlState = false;
                mainPage.owlSpeaks = false;
                // The show and hide buttons swap back, and the content group becomes INVISIBLE (4)
                // and keeps its space, while the image views, the panel and the bottom group
                // become visible.
                showButton.setVisibility(0);
                hideButton.setVisibility(8);
                ((ConstraintLayout) contentGroup).setVisibility(4);
                ((ImageView) auxView).setVisibility(0);
                ((ImageView) topView).setVisibility(0);
                ((ImageView) middleView).setVisibility(0);
                panel.setVisibility(0);
                ((ViewGroup) bottomView).setVisibility(0);
                return;
            default:
                int value = Page_Multi.DEFAULT_STATE;
                Page_Multi multiPage = (Page_Multi) host;
                multiPage.getClass();
                // A visible info panel is closed, a hidden one is filled and shown
                if (panel.getVisibility() == 0) {
                    panel.setVisibility(8);
                    ((LinearLayout) contentGroup).setVisibility(0);
                    // The show button's color comes from a theme attribute, with a different
                    // attribute for the closed and open states.
                    showButton.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                    showButton.setVisibility(0);
                    ((Button) hideButton).setVisibility(8);
                    ((Button) auxView).setVisibility(8);
                    multiPage.infoShown = false;
                    return;
                }
                // Opening refills the panel on every click instead of keeping text from an earlier
                // opening.
                String title = IxravanApp.getStringRes(2131886735);
                ((TextView) topView).setText(title);
                // String.format with no arguments returns the text unchanged except for escapes,
                // for example "%%" becomes "%".
                String format = String.format(IxravanApp.getStringRes(2131886736));
                // Each ByteGrid pairs a string resource with -1 and 6, and the three are handed to
                // FontSpan to style parts of the body.
                ByteGrid firstSpan = new ByteGrid(2131886381, -1, 6);
                ByteGrid secondSpan = new ByteGrid(2131886387, -1, 6);
                ByteGrid thirdSpan = new ByteGrid(2131886397, -1, 6);
                SpannableString styledText = FontSpan.buildStyledText(format, new ByteGrid[]{firstSpan, secondSpan, thirdSpan});
                ((TextView) middleView).setText(styledText);
                String footer = IxravanApp.getStringRes(2131886737);
                ((TextView) bottomView).setText(footer);
                // infoText repeats the title, body and footer as plain text joined by blank lines,
                // using fillTemplate in place of the styled builder and a new set of ByteGrid
                // objects.
                multiPage.infoText = IxravanApp.getStringRes(2131886735) + "\n\n" + FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(2131886736)), new ByteGrid[]{new ByteGrid(2131886381, -1, 6), new ByteGrid(2131886387, -1, 6), new ByteGrid(2131886397, -1, 6)}) + "\n\n" + IxravanApp.getStringRes(2131886737);
                panel.setVisibility(0);
                ((LinearLayout) contentGroup).setVisibility(8);
                showButton.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
                // INVISIBLE rather than GONE keeps the show button's space in the layout while the
                // hide button appears.
                showButton.setVisibility(4);
                hideButton.setVisibility(0);
                ((Button) auxView).setVisibility(8);
                // infoShown mirrors whether the panel is open, but the next toggle is decided by
                // the visibility check above, not by this flag.
                multiPage.infoShown = true;
                return;
        }
    }
}
