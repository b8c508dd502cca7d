/*
 * Supplies the open/closed state for the Language help section (kind 0) and the Challenge section
 * (any other kind) on Page_Help. Opening stops speech, records the chapter in page.lastChapter and
 * builds the text into page.lastText, then speaks it if page.speakOn is set. Closing resets both
 * only if this chapter is the one last recorded. getState reads back the flag setState wrote.
 */
package app.ixravan.listeners;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.spans.FontSpan;
import app.ixravan.support.ByteGrid;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Help;

public final class HelpLanguageChallengeToggle implements StateHolder {
    public final int kind;
    public final Page_Help page;

    public HelpLanguageChallengeToggle(Page_Help page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void setState(boolean isOn) {
        switch (kind) {
        case 0: {
            // The flag is updated on both open and close.
            page.languageExpanded = isOn;
            if (isOn) {
                IxravanApp.stopTts();
                page.lastChapter = "Language";
                // A title, a blank line, and the language template filled through
                // FontSpan.fillTemplate with a single ByteGrid entry.
                page.lastText = IxravanApp.getStringRes(R.string.help_title_language)
                    + "\n\n"
                    + FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_text_language), IxravanApp.getStringRes(R.string.app_language)),
                        new ByteGrid[]{new ByteGrid(R.string.menu_settings)});
                if (page.speakOn) {
                    page.speakLastText((FrameLayout) page.findViewById(R.id.page_help_close_panel), (ViewGroup) page.findViewById(R.id.page_help_scroll_view));
                }
            } else if ("Language".equals(page.lastChapter)) {
                IxravanApp.stopTts();
                page.lastText = "";
                page.lastChapter = "";
            }
            break;
        }
        default: {
            page.challengeExpanded = isOn;
            if (isOn) {
                IxravanApp.stopTts();
                page.lastChapter = "Challenge";
                // The Challenge text follows the same shape: a title, then one template formatted
                // with one string and filled with a single ByteGrid entry.
                page.lastText = IxravanApp.getStringRes(R.string.help_title_challenge)
                        + "\n\n" +
                    FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_text_challenge), IxravanApp.getStringRes(2131886487)),
                        new ByteGrid[]{new ByteGrid(2131886328, -1, 6)});
                if (page.speakOn) {
                    page.speakLastText((FrameLayout) page.findViewById(R.id.page_help_close_panel), (ViewGroup) page.findViewById(R.id.page_help_scroll_view));
                }
            } else if ("Challenge".equals(page.lastChapter)) {
                IxravanApp.stopTts();
                page.lastText = "";
                page.lastChapter = "";
            }
        }
    }
}

    @Override
    public boolean getState() {
        // Returns the flag for this kind, which ToggleButtonClickListener's flipping mode reads.
        switch (kind){
            case 0: return page.languageExpanded;
            default: return page.challengeExpanded;
        }
    }
}
