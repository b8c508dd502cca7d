/*
 * Links the level section (holderType 0) and the age section (any other value) of the help page to
 * their expanded flags and to read-aloud. Expanding stops speech, records the chapter name, builds
 * the section text into lastText and speaks it when speakOn is set. Collapsing stops speech and
 * clears the text only when this section was the last chapter built.
 */
package app.ixravan.listeners;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.spans.FontSpan;
import app.ixravan.support.ByteGrid;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Help;

public final class HelpLevelAgeSpeech implements StateHolder {

    public final Page_Help help;
    public final int holderType;

    public HelpLevelAgeSpeech(Page_Help help, int holderType) {
        this.holderType = holderType;
        this.help = help;
    }

    @Override
    public boolean getState() {
        switch(this.holderType) {
        case 0:
            return this.help.levelExpanded;
        default:
            return this.help.ageExpanded;
        }

    }

    @Override
    public void setState(boolean s) {
        switch(this.holderType) {
        case 0:
            this.help.levelExpanded = s;
            if(s) {
                IxravanApp.stopTts();
                this.help.lastChapter = "Level";
                // Four paragraphs; the third and fourth have the right and left speed-option
                // strings formatted in, then go through FontSpan.fillTemplate with their language
                // names.
                this.help.lastText = IxravanApp.getStringRes(R.string.help_level_guide1) + "\n\n" + IxravanApp.getStringRes(R.string.help_level_guide2) + "\n\n" + FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_level_guide3), new Object[]{IxravanApp.getStringRes(R.string.tour_speak_speed_options_right)}), new ByteGrid[]{new ByteGrid(R.string.lang_english_name), new ByteGrid(R.string.lang_english_simple_name)}) + "\n\n" + FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_level_animals), new Object[]{IxravanApp.getStringRes(R.string.tour_speak_speed_options_left)}), new ByteGrid[]{new ByteGrid(R.string.lang_animals_name)});
                if(this.help.speakOn) {
                    this.help.speakLastText(((FrameLayout)this.help.findViewById(R.id.page_help_close_panel)), ((ViewGroup)this.help.findViewById(R.id.page_help_scroll_view)));
                }
            }
            else if("Level".equals(this.help.lastChapter)) {
                IxravanApp.stopTts();
                this.help.lastText = "";
                this.help.lastChapter = "";
            }
            return;
        default:
            this.help.ageExpanded = s;
            if(s) {
                IxravanApp.stopTts();
                this.help.lastChapter = "Age";
                // Formatting with no arguments still turns escapes such as %% into their plain
                // form before the template is filled.
                this.help.lastText = IxravanApp.getStringRes(R.string.help_age_guide1) + "\n\n" + FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.help_age_guide2), new Object[0]), new ByteGrid[]{new ByteGrid(R.string.opt_hayfever, -1, 6)}) + "\n\n" + IxravanApp.getStringRes(R.string.help_age_guide3);
                if(this.help.speakOn) {
                    this.help.speakLastText(((FrameLayout)this.help.findViewById(R.id.page_help_close_panel)), ((ViewGroup)this.help.findViewById(R.id.page_help_scroll_view)));
                }
            }
            else if("Age".equals(this.help.lastChapter)) {
                IxravanApp.stopTts();
                this.help.lastText = "";
                this.help.lastChapter = "";
            }
        }
    }
}
