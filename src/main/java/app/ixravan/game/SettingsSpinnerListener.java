/*
 * Saves a changed selection from the game settings spinners, with mode telling which spinner it
 * serves. Mode 0 saves the level as a SelectionSaveTask of kind 2, and modes 1 to 3 post a
 * FilterChangedEvent with the filter number, the current game and the position. Both kinds go to
 * the network threads together with MainScreen.showingHint. Any other mode serves a PopupList and
 * only unhides its list selection.
 */
package app.ixravan.game;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.net.BackgroundThreads;
import app.ixravan.game2.GameState;
import app.ixravan.game2.SelectionSaveTask;

import events.FilterChangedEvent;

import settings.SettingsHelper;

import widget.DropDownListView;
import widget.PopupList;

public final class SettingsSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Its class depends on mode: a SettingsLoadCallback for modes 0 to 3, a PopupList otherwise.
     */
    public final Object owner;

    private final void ignoreSelection4(AdapterView parent) {
    }

    private final void ignoreSelection1(AdapterView parent) {
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        int mode = this.mode;
    }

    private final void ignoreSelection2(AdapterView parent) {
    }

    private final void ignoreSelection5(AdapterView parent) {
    }

    private final void ignoreSelection3(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch(mode) {
            case 0:
                Log.d("*#*#*GSETTINGS", "Level is changed, saved");
                // Mode 0 is the level row of a SettingsLoadCallback, like modes 1 to 3.
                boolean is = ((SettingsLoadCallback) this.owner).owner.showingHint;
                // Kind 2 sets level saves apart from the language saves of
                // LanguageSpinnerListener, which use 0 and 1.
                BackgroundThreads.postToNetwork(new SelectionSaveTask(position, is,2));
                break;
            case 1:
                Log.d("*#*#*GSETTINGS", "Filter 1 is changed, saved");
                is = ((SettingsLoadCallback) owner) .owner.showingHint;
                // The current game is read at selection time, so the event carries the game as
                // SettingsHelper holds it then.
                GameState game =  SettingsHelper.getCurrentGame();
                BackgroundThreads.postToNetwork(new FilterChangedEvent(1, game, position, is));
                break;
            case 2:
                Log.d("*#*#*GSETTINGS", "Filter 2 is changed, saved");
                is =  ((SettingsLoadCallback) owner) .owner.showingHint;
                game =  SettingsHelper.getCurrentGame();
                BackgroundThreads.postToNetwork(new FilterChangedEvent(2, game, position, is));
                break;
            case 3:
                Log.d("*#*#*GSETTINGS", "Filter 3 is changed, saved");
                is =  ((SettingsLoadCallback) owner) .owner.showingHint;
                game =  SettingsHelper.getCurrentGame();
                BackgroundThreads.postToNetwork(new FilterChangedEvent(3, game, position, is));
                break;
            default:
                // Position -1 means no item; then, or when the popup has no list yet, nothing is
                // changed.
                if (position != -1) {
                    DropDownListView listView = ((PopupList) this.owner).dropDownList;
                    if (listView != null) {
                        listView.setListSelectionHidden(false);
                    }
                }
                break;
        }
    }

    public SettingsSpinnerListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    public final int mode;
}
