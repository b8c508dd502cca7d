/*
 * Supplies the open/closed state for two help sections on Page_Help: kind 0 is the General
 * section, any other kind the Offline section. Opening a section stops speech, records the chapter
 * name in page.lastChapter and builds the section text into page.lastText; if page.speakOn is set,
 * it then reads the text aloud through page.speakLastText. Closing clears the stored text and
 * stops speech only when the closed section is the one recorded as last opened. getState returns
 * the same page flags that setState writes; ToggleButtonClickListener uses it to decide which way
 * to flip.
 */
package app.ixravan.listeners;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.spans.FontSpan;
import app.ixravan.support.ByteGrid;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Help;

public final class HelpGeneralOfflineToggle implements StateHolder {
    public final int kind;
    public final Page_Help page;

    public HelpGeneralOfflineToggle(Page_Help page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void setState(boolean isOn) {
        switch (kind) {
            case 0: {
                // The flag is written on both open and close, before any text is built.
                page.generalExpanded = isOn;
                if (isOn) {
                    // Stops speech from any previously opened section before this one replaces
                    // lastChapter and lastText.
                    IxravanApp.stopTts();
                    page.lastChapter = "General";
                    StringBuilder sb = new StringBuilder();
                    sb.append(IxravanApp.getStringRes(R.string.help_title_general));
                    sb.append("\n\n");
                    sb.append(IxravanApp.getStringRes(R.string.help_text_general_body));
                    // The warning paragraph is appended only when IxravanApp.isAgeOverage() is
                    // true.
                    if (IxravanApp.isAgeOverage()) {
                        sb.append("\n\n");
                        sb.append(IxravanApp.getStringRes(R.string.help_text_general_warning));
                    }
                    page.lastText = sb.toString();
                    if (page.speakOn) {
                        // Speaks only when speech mode is already on, passing the close panel and
                        // scroll view looked up by id.
                        page.speakLastText((FrameLayout) page.findViewById(R.id.page_help_close_panel), (ViewGroup) page.findViewById(R.id.page_help_scroll_view));
                    }
                } else if ("General".equals(page.lastChapter)) {
                    IxravanApp.stopTts();
                    page.lastText = "";
                    page.lastChapter = "";
                }
                break;
            }
            default: {
                page.helpExpanded = isOn;
                if (isOn) {
                    IxravanApp.stopTts();
                    page.lastChapter = "Offline";
                    // The Offline text joins a title and three templates with blank lines. Each
                    // template is formatted with String.format and then passed to
                    // FontSpan.fillTemplate with ByteGrid entries built from resource ids.
                    page.lastText = IxravanApp.getStringRes(R.string.help_title_offline)
                            + "\n\n" +
                            FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_text_help_offline), IxravanApp.getStringRes(R.string.title_activity_help)), new ByteGrid[]{new ByteGrid(R.string.menu_settings), new ByteGrid(2131886321)})
                            + "\n\n" +
                            FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_text_offline_body), IxravanApp.getStringRes(R.string.app_language), IxravanApp.getStringRes(R.string.menu_challenge_game)),
                                    new ByteGrid[]{new ByteGrid(R.string.menu_friends, 2130968891, 6),
                                    new ByteGrid(2131886328, R.attr.defaultSubTextColor, 6)})
                            + "\n\n" +
                            FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_text_info), IxravanApp.getStringRes(R.string.menu_about)),
                                    new ByteGrid[]{new ByteGrid(R.string.help_help)});
                    if (page.speakOn) {
                        page.speakLastText((FrameLayout) page.findViewById(R.id.page_help_close_panel), (ViewGroup) page.findViewById(R.id.page_help_scroll_view));
                    }
                } else if ("Offline".equals(page.lastChapter)) {
                    IxravanApp.stopTts();
                    page.lastText = "";
                    page.lastChapter = "";
                }
            }
        }
    }

    @Override
    public boolean getState() {
        // Reads back the flag that setState wrote for the same kind.
        switch (kind){
            case 0: return page.generalExpanded;
            default: return page.helpExpanded;
        }
    }
}
