/*
 * Supplies the open/closed state for the Play help section (kind 0) and the Music section (any
 * other kind) on Page_Help. Opening stops speech, records the chapter name and builds the section
 * text into page.lastText, then speaks it when page.speakOn is set. The Music text depends on
 * IxravanApp.isAgeOverage(): one branch gives a normal-music title, template and extra paragraph,
 * the other a silent-mode title and template. Closing clears the text and stops speech only when
 * this chapter is the one last recorded.
 */
package app.ixravan.listeners;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.spans.FontSpan;
import app.ixravan.support.ByteGrid;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Help;

public final class HelpPlayMusicToggle implements StateHolder {
    public final int kind;
    public final Page_Help page;

    public HelpPlayMusicToggle(Page_Help page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void setState(boolean isOn) {
        switch (kind) {
            case 0: {
                // The flag is written first, on both open and close, so getState always matches
                // the last call.
                page.playExpanded = isOn;
                if (isOn) {
                    // Stopping first keeps the previous section from reading on after lastText is
                    // replaced.
                    IxravanApp.stopTts();
                    page.lastChapter = "Play";
                    // Play text has four parts separated by blank lines: the title, two templates
                    // and a closing string. Both templates are filled with the same single
                    // ByteGrid entry.
                    page.lastText = IxravanApp.getStringRes(R.string.help_title_play)
                            + "\n\n"
                            + FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_text_play), IxravanApp.getStringRes(R.string.app_language), IxravanApp.getStringRes(R.string.app_name)),
                            new ByteGrid[]{new ByteGrid(R.string.menu_single_game, 2130968854, 6)})
                            + "\n\n" +
                            FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(2131886484), IxravanApp.getStringRes(R.string.settings_age_warning_body)),
                                    new ByteGrid[]{new ByteGrid(R.string.menu_single_game, 2130968854, 6)})
                            + "\n\n" + IxravanApp.getStringRes(2131886485);
                    if (page.speakOn) {
                        page.speakLastText((FrameLayout) page.findViewById(R.id.page_help_close_panel), (ViewGroup) page.findViewById(R.id.page_help_scroll_view));
                    }
                } else if ("Play".equals(page.lastChapter)) {
                    IxravanApp.stopTts();
                    page.lastText = "";
                    page.lastChapter = "";
                }
                break;
            }
            default: {
                page.musicExpanded = isOn;
                if (isOn) {
                    IxravanApp.stopTts();
                    page.lastChapter = "Music";
                    StringBuilder sb = new StringBuilder();
                    // The age check chooses between two whole texts, not just an extra paragraph.
                    if (IxravanApp.isAgeOverage()) {
                        sb.append(IxravanApp.getStringRes(R.string.help_title_normal_music));
                        sb.append("\n\n");
                        // The format string gets no arguments here; the result goes to
                        // FontSpan.fillTemplate with the same two ByteGrid entries in both
                        // branches.
                        sb.append(FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_text_normal_music)),
                                new ByteGrid[]{new ByteGrid(R.string.menu_music),
                                new ByteGrid(R.string.menu_settings)}));
                        sb.append("\n\n");
                        sb.append(IxravanApp.getStringRes(2131886497));
                    } else {
                        sb.append(IxravanApp.getStringRes(R.string.help_title_silent_mode));
                        sb.append("\n\n");
                        sb.append(FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_text_silent_mode)),
                                new ByteGrid[]{new ByteGrid(R.string.menu_music),
                                new ByteGrid(R.string.menu_settings)}));
                    }
                    // The builder is stored only after the branch finishes, so lastText never
                    // holds a partial text.
                    page.lastText = sb.toString();
                    if (page.speakOn) {
                        page.speakLastText((FrameLayout) page.findViewById(R.id.page_help_close_panel), (ViewGroup) page.findViewById(R.id.page_help_scroll_view));
                    }
                } else if ("Music".equals(page.lastChapter)) {
                    IxravanApp.stopTts();
                    page.lastText = "";
                    page.lastChapter = "";
                }
            }
        }
    }

    @Override
    public boolean getState() {
        // Reads back the flag for this kind.
        switch (kind){
            case 0: return page.playExpanded;
            default: return page.musicExpanded;
        }
    }
}
