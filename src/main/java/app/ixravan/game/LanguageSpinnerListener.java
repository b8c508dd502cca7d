/*
 * Saves the chosen language when one of two language spinners changes: mode 0 is the first
 * language, any other mode the second. The position and the screen's showingHint flag go into a
 * SelectionSaveTask posted to the network threads, with 0 or 1 marking which language it is.
 */
package app.ixravan.game;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.net.BackgroundThreads;
import app.ixravan.game2.LanguageAdapter;
import app.ixravan.game2.SelectionSaveTask;

import model.LanguageItem;

import logging.DebugLog;

import ui.SettingsHost;

public final class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SettingsHost host;

    public final int mode;
    private final void ignoreSelection1(AdapterView parent) {
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        int mode = this.mode;
    }
    private final void ignoreSelection2(AdapterView parent) {
    }



    public LanguageSpinnerListener(SettingsHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch(mode) {
            case 0:
                Log.d("*#*#*GSETTINGS", "First language is changed, saved");
                Object adapter = parent.getAdapter();
                // Mode 0 requires the spinner's adapter to be a LanguageAdapter; the item is
                // looked up only for the log line, and only the position is saved.
                LanguageItem item = (LanguageItem) ((LanguageAdapter) adapter).items.get(position);
                DebugLog.appendAndLog(new StringBuilder().append("Selected item: ").append(item.name).append(" - "), item.code, "*#*#*GSETTINGS");
                boolean showingHint = ((MainScreen) this.host.owner).showingHint;
                BackgroundThreads.postToNetwork(new SelectionSaveTask(position, showingHint, 0));
                break;
            default:
                Log.d("*#*#*GSETTINGS", "Second language is changed, saved");
                 showingHint = ((MainScreen) this.host.owner).showingHint;
                BackgroundThreads.postToNetwork(new SelectionSaveTask(position, showingHint, 1));
        }
    }
}
