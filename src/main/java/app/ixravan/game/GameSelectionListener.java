/*
 * Handles picks in the game spinner. It looks up the chosen GameInfo by position in gameList.items
 * and compares its name with the game name stored in the offline or online preferences. If the
 * name differs, it stores the new name and a freshly serialized GameState, then hides the hints
 * and reloads settings on the MainScreen held by the ViewHolder. When nothing is selected, it
 * falls back to the first entry at most once.
 */
package app.ixravan.game;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.ixravan.ixravan.IxravanApp;
import app.databinding.ContentBinding;
import app.ixravan.game2.GameInfo;
import app.ixravan.game2.GameState;
import app.ixravan.game2.ThemedLevelAdapter;
import settings.SettingsHelper;
import app.ixravan.views.ViewHolder;

public final class GameSelectionListener implements AdapterView.OnItemSelectedListener {

    public final ViewHolder holder;
    /**
     * Starts true and is cleared on the first empty selection, so the fallback to position 0 can
     * happen only once per listener.
     */
    public boolean firstSelection;
    public final ThemedLevelAdapter gameList;

    public GameSelectionListener(ViewHolder holder, ThemedLevelAdapter gameList) {
        this.holder = holder;
        this.gameList = gameList;
        firstSelection = true;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
        // The spinner position indexes gameList.items directly, so the adapter must list games in
        // the same order as that list.
        GameInfo selectedGame = (GameInfo) gameList.items.get(position);
        MainScreen owner = (MainScreen) holder.target;
        boolean showingHint = owner.showingHint;

        SharedPreferences preferences;
        // The same store is used for both the read below and the writes, so offline and online
        // selections are tracked separately.
        if (SettingsHelper.isOffline()) {
            preferences = IxravanApp.getOfflinePrefs();
        } else {
            preferences = IxravanApp.getPrefs();
        }
        // "nogameyet" is the default when no game was ever saved, and it never counts as a match.
        String previouslySelectedGameName = preferences.getString("app.ixravan.ixravan.settings.selectedgame", "nogameyet");

        // Log previously selected game
        Log.d("*#*#*SHELPER", "Last game: " + previouslySelectedGameName);

        // If the stored name is "A" and the user picks "A", the method returns and nothing is
        // written. If the stored value is the default, it always goes on to save.
        if (!"nogameyet".equals(previouslySelectedGameName) && previouslySelectedGameName.equals(selectedGame.name)) return; //same selected

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("app.ixravan.ixravan.settings.selectedgame", selectedGame.name);

        GameState gameState = new GameState(selectedGame, SettingsHelper.isOffline());
        // When a hint is on screen, the retry count is zeroed before the state is serialized, so
        // the stored state starts with zero retries.
        if (showingHint) {
            Log.d("*#*#*GAME", "setStarted 0 - saveSelectedGameIfChanged2");
            gameState.retries = 0;
        }
        // commit() writes synchronously, so both keys are on disk before the hints are hidden and
        // the settings are reloaded.
        editor.putString("app.ixravan.ixravan.settings.gamepreferences", gameState.serialize("###"));
        editor.commit();

        ContentBinding binding = (ContentBinding) holder.data;
        MainScreen.hideHints(owner, binding);
        MainScreen.loadSettings(owner, selectedGame, binding, false);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Fall back to the first entry once
        if (firstSelection) {
            firstSelection = false;
            parent.setSelection(0);
        }
    }
}
