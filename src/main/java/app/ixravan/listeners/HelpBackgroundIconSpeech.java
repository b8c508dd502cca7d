/*
 * Links two collapsible help sections to their expanded flags and to read-aloud; mode 0 is the
 * background section and any other mode is the icons section. Expanding a section stops current
 * speech, records its chapter name and builds its full text into the page's lastText, then speaks
 * it when the page's speakOn flag is set. Collapsing sets the flag but stops speech and clears
 * lastText and lastChapter only when this section is the one last built. Collapsing a different
 * section therefore leaves the current reading alone.
 */
package app.ixravan.listeners;

import android.text.Html;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.spans.FontSpan;
import app.ixravan.support.ByteGrid;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Help;

public final class HelpBackgroundIconSpeech implements StateHolder {

    public final Page_Help help;
    public final int mode;

    public HelpBackgroundIconSpeech(Page_Help help, int mode) {
        this.mode = mode;
        this.help = help;
    }

    @Override
    public boolean getState() {
        // Mode 0 reads the background flag; every other value reads the icon flag.
        switch(this.mode) {
        case 0:
            return help.backgroundExpanded;
        default:
            return help.iconExpanded;
        }
    }

    @Override
    public void setState(boolean s) {
        StringBuilder all;
        String str;
        String[] descr;
        String tip;
        String[] names;
        switch(this.mode) {
        case 0:
            this.help.backgroundExpanded = s;
            if(s) {
                IxravanApp.stopTts();
                this.help.lastChapter = "Background";
                // Three paragraphs joined by blank lines; the middle header gets the UK
                // orthography string formatted in, then goes through FontSpan.buildStyledText with
                // two language names.
                this.help.lastText = IxravanApp.getStringRes(R.string.help_background_header1) + "\n\n" + FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(R.string.help_background_header2), new Object[]{IxravanApp.getStringRes(R.string.orthography_uk)}), new ByteGrid[]{new ByteGrid(R.string.lang_english_name), new ByteGrid(R.string.lang_greek_name)}) + "\n\n" + IxravanApp.getStringRes(R.string.help_background_header3);
                if(this.help.speakOn) {
                    // Reading needs the page's close panel and scroll view, looked up fresh on
                    // each call.
                    this.help.speakLastText(((FrameLayout)this.help.findViewById(R.id.page_help_close_panel)), ((ViewGroup)this.help.findViewById(R.id.page_help_scroll_view)));
                }
            }
            else if("Background".equals(this.help.lastChapter)) {
                IxravanApp.stopTts();
                this.help.lastText = "";
                this.help.lastChapter = "";
            }
            return;
        default:
            this.help.iconExpanded = s;
            if(s) {
                Log.d("*#*#*SPEECH", "Read aloud Icons");
                IxravanApp.stopTts();
                this.help.lastChapter = "Icon";
                all = new StringBuilder();
                // isAgeOverage selects the alternate description array; the name array is the same
                // either way.
                if(IxravanApp.isAgeOverage()) {
                    descr = IxravanApp.getAppResources().getStringArray(R.array.icons_help_descriptions_showback);
                }
                else {
                    descr = IxravanApp.getAppResources().getStringArray(R.array.icons_help_descriptions);
                }
                names = IxravanApp.getAppResources().getStringArray(R.array.icon_names);
                int i = 0;
                // Descriptions pair with names by index; an entry past the end of the name array
                // is added without a title line.
                while(i < names.length || i < descr.length) {
                    tip = descr[i];
                    // Descriptions shorter than three characters count as empty, and both the
                    // description and its name are left out of the spoken text.
                    if(tip.length() < 3) {
                        Log.d("*#*#*SPEECH", "Empty icon text ");
                    }
                    else {
                        all.append("\n\n");
                        if(i < names.length) {
                            all.append(names[i]);
                            all.append("\n");
                        }
                        // The six-character "[hand]" prefix is cut off and the rest is filled as a
                        // template with three button and hand entries; "[repeat]" below is eight
                        // characters and takes one entry.
                        if(tip.startsWith("[hand]")) {
                            str = tip.substring(6);
                            all.append(FontSpan.fillTemplate(str, new ByteGrid[]{new ByteGrid(R.string.help_check_button, -1, 6), new ByteGrid(R.string.help_icon1_hand_check, 2130968854, 6), new ByteGrid(R.string.help_icon1_hand_cross, 2130968891, 6)}));
                        }
                        else if(tip.startsWith("[repeat]")) {
                            str = tip.substring(8);
                            all.append(FontSpan.fillTemplate(str, new ByteGrid[]{new ByteGrid(R.string.help_repeat_button, -1, 6)}));
                        }
                        else {
                            // Plain descriptions are parsed as HTML so tags do not reach the
                            // spoken text; appending the Spanned keeps only its characters.
                            all.append(Html.fromHtml(tip, Html.FROM_HTML_MODE_LEGACY));
                        }
                    }
                    ++i;
                }
                this.help.lastText = all.toString();
                Log.d("*#*#*SPEECH", "TEXT: " + this.help.lastText.length());
                if(this.help.speakOn) {
                    this.help.speakLastText(((FrameLayout)this.help.findViewById(R.id.page_help_close_panel)), ((ViewGroup)this.help.findViewById(R.id.page_help_scroll_view)));
                }
            }
            else {
                Log.d("*#*#*SPEECH", "Shut up Icons");
                // Collapsing icons clears state only if icons were the chapter being read.
                if("Icon".equals(this.help.lastChapter)) {
                    IxravanApp.stopTts();
                    this.help.lastText = "";
                    this.help.lastChapter = "";
                }
            }
        }
    }
}
