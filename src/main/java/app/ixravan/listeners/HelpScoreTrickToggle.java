/*
 * Supplies the open/closed state for the Score help section (kind 0) and the Trick section (any
 * other kind) on Page_Help. Opening stops speech, records the chapter and builds page.lastText,
 * speaking it if page.speakOn is set. Closing clears both only when this chapter is the one last
 * recorded. getState returns the flag setState wrote.
 */
package app.ixravan.listeners;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.spans.FontSpan;
import app.ixravan.support.ByteGrid;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Help;

public final class HelpScoreTrickToggle implements StateHolder {

    public final int kind;
    public final Page_Help page;

    public HelpScoreTrickToggle(Page_Help page, int kind) {
        this.kind = kind;
        this.page = page;
    }


    @Override
    public void setState(boolean isOn) {
        switch (kind) {
        case 0: {
            // The flag is updated whether the section opens or closes.
            page.scoreExpanded = isOn;
            if (isOn) {
                IxravanApp.stopTts();
                page.lastChapter = "Score";
                // Html.fromHtml turns the markup into a Spanned, and string concatenation takes
                // its toString. So lastText, and the speech built from it, hold only the plain
                // text without tags.
                page.lastText = IxravanApp.getStringRes(R.string.help_score_title)
                    + "\n\n"
                    + Html.fromHtml(IxravanApp.getStringRes(R.string.help_score_info), Html.FROM_HTML_MODE_LEGACY)
                    + "\n\n"
                    + IxravanApp.getStringRes(R.string.help_score_footnote);
                if (page.speakOn) {
                    page.speakLastText((FrameLayout) page.findViewById(R.id.page_help_close_panel), (ViewGroup) page.findViewById(R.id.page_help_scroll_view));
                }
            } else if ("Score".equals(page.lastChapter)) {
                IxravanApp.stopTts();
                page.lastText = "";
                page.lastChapter = "";
            }
            break;
        }
        default: {
            page.trickExpanded = isOn;
            if (isOn) {
                IxravanApp.stopTts();
                page.lastChapter = "Trick";
                // The Trick text is a title, a template filled with two ByteGrid entries, and a
                // footnote formatted with the player-dialog info string.
                page.lastText = IxravanApp.getStringRes(R.string.help_score_trick_title)
                    + "\n\n" +
                    FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_score_trick_info)),
                    new ByteGrid[]{new ByteGrid(R.string.menu_trick_game, -1, 6),
                    new ByteGrid(2131886331, 2130968891, 6)})
                    + "\n\n" +
                    String.format(IxravanApp.getStringRes(R.string.help_score_trick_footnote), IxravanApp.getStringRes(R.string.help_player_dialog_info));
                if (page.speakOn) {
                    page.speakLastText((FrameLayout) page.findViewById(R.id.page_help_close_panel), (ViewGroup) page.findViewById(R.id.page_help_scroll_view));
                }
            } else if ("Trick".equals(page.lastChapter)) {
                IxravanApp.stopTts();
                page.lastText = "";
                page.lastChapter = "";
            }
        }
    }
}

    @Override
    public boolean getState() {
        // Returns the flag for this kind.
        switch (kind){
            case 0: return page.scoreExpanded;
            default: return page.trickExpanded;
        }
    }
}
