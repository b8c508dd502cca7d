/*
 * Handles clicks for many unrelated screens through one listener that switches on the action code
 * fixed at construction. The owner and payload are untyped, and each branch casts them to the
 * types its action expects, so the code that builds the listener must pair the code with matching
 * objects or the click throws ClassCastException. Every branch except action 0 first records a tap
 * on the shared game state. The branches dismiss dialogs, swap rows in a grouped ranking list,
 * start a game, pass nickname saves and expired results to background work, toggle panels on the
 * main page and close an in-app message.
 */
package messaging;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ixravan.adapters.MultiViewAdapter;
import app.ixravan.adapters.WordEntry;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.activities.Page_Main;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.ixravan.activities.Page_Offline;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;
import app.ixravan.listeners.ResultUploader;
import app.spans.PayloadDialog;
import app.ixravan.game.RankEntry;
import app.ixravan.game.RankingAdapter;
import app.ixravan.game.MainScreen;
import app.ixravan.offline.FilterStore;
import app.ixravan.offline.ResultHandler;
import logging.DisplayLog;
import app.ixravan.game2.GameState;
import app.net.BackgroundThreads;

import callbacks.MessageController;

import analytics.Analytics;

import inapp.CompletionAction;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * action selects the branch in onClick, and any code outside 0 to 9 falls to the default branch;
 * owner is the object whose state changes and payload is what it acts on, both cast according to
 * action.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object payload;
    public final int action;
    public final Object owner;

    public ActionClickListener(final int n, final Object owner, final Object payload) {
        this.action = n;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Stores the same three fields as the other constructor, with the dialog as payload; only the
     * parameter order differs.
     */
    public ActionClickListener(final PayloadDialog dialog, final Object owner, final int n) {
        this.action = n;
        this.payload = dialog;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final Object owner = this.owner;
        final Object payload = this.payload;
        switch (this.action) {
            default: {
                // Any unlisted code dismisses the dialog and then refreshes the adapter of the
                // offline page reached through the task handler's target, so the list redraws
                // after the dialog closes.
                IxravanApp.getGameStateValue().recordTap();
                ((PayloadDialog) payload).dismiss();
                ((Page_Offline) ((MultiTaskHandler) owner).target).adapter.notifyDataSetChanged();
                return;
            }
            case 9: {
                IxravanApp.getGameStateValue().recordTap();
                final String gameName = ((RankEntry) payload).gameName;
                final RankingAdapter rankingAdapter = (RankingAdapter) owner;
                final String currentName = rankingAdapter.currentName;
                final TreeMap<String, Integer> sortedMap = rankingAdapter.sortedMap;
                final List<RankEntry> entries = rankingAdapter.entries;
                // Collapse the currently expanded group back to its saved entries
                if (currentName != null) {
                    // The saved rows go back before the tapped group opens because sortedMap holds
                    // each group's index in the collapsed layout; expanding first would read
                    // indices shifted by the other group's extra rows.
                    Integer n;
                    int n2;
                    // Removes rows after the group's index until it reaches the row with rank -2
                    // that ends the group; such a row must follow, because get(n2) below fails at
                    // the end of the list.
                    for (n = sortedMap.get(currentName), n2 = n + 1; n2 < entries.size() && entries.get(n2).rank != -2; entries.remove(n2)) {}
                    // The end row's score holds the group's row count. Example: a group at index 3
                    // opened to five rows has its end row at 9; removing rows 4 to 8 moves it to
                    // 4, and restoring two saved rows sets its score to 2 and moves it to 6.
                    entries.get(n2).score = rankingAdapter.gameList.size();
                    entries.addAll(n2, rankingAdapter.gameList);
                    rankingAdapter.currentName = null;
                    rankingAdapter.gameList = null;
                }
                // Expand the tapped group, keeping the entries it replaces
                final List<RankEntry> list = (List<RankEntry>) rankingAdapter.entryMap.get(gameName);
                // Tapping the group that is already open collapses it above and opens it again
                // here, so a tap never leaves it closed.
                rankingAdapter.gameList = new ArrayList<RankEntry>();
                final Integer n3 = sortedMap.get(gameName);
                int n4;
                // Moves the collapsed rows between the tapped group's index and its end row into
                // gameList so that the next collapse can restore them.
                for (n4 = n3 + 1; n4 < entries.size(); ) {
                    if (entries.get(n4).rank == -2) {
                        break;
                    }
                    rankingAdapter.gameList.add(entries.get(n4));
                    entries.remove(n4);
                }
                ((RankEntry) entries.get(n4)).score = list.size();
                // The group's full list from entryMap goes in before the end row, whose score was
                // just set to that list's size.
                entries.addAll(n4, list);
                rankingAdapter.currentName = gameName;
                rankingAdapter.notifyDataSetChanged();
                rankingAdapter.listView.smoothScrollToPosition((int) n3);
                return;
            }
            case 8: {
                IxravanApp.getGameStateValue().recordTap();
                final MainScreen owner2 = (MainScreen) owner;
                // Hides the hint and closes any progress dialog, nulling the field so later checks
                // do not dismiss it again, then starts the game with the GameState payload.
                owner2.hintLayout.setVisibility(8);
                if (owner2.progressDialog != null) {
                    owner2.progressDialog.dismiss();
                    owner2.progressDialog = null;
                }
                owner2.settingsHost.startGame(true, (GameState) payload);
                return;
            }
            case 7: {
                // Closes the dialog and clears confirmDialog so the main screen keeps no reference
                // to the closed dialog.
                IxravanApp.getGameStateValue().recordTap();
                ((PayloadDialog) payload).dismiss();
                ((MainScreen) owner).confirmDialog = null;
                return;
            }
            case 6: {
                IxravanApp.getGameStateValue().recordTap();
                Log.d("*#*#*INVITE", "Save edited nickname tapped");
                Analytics.log(6, "Save nickname", "Trying to save");
                final Page_Multi owner3 = (Page_Multi) owner;
                owner3.stopSpinner();
                // The text is read at tap time, after the spinner stops, and the save is passed to
                // a FilterStore posted through BackgroundThreads rather than run in the click
                // handler.
                final String nickname = ((EditText) payload).getText().toString();
                final EditText nicknameField = (EditText) owner3.findViewById(2131363464);
                BackgroundThreads.postToNetwork(new FilterStore(6, owner3, nickname));
                return;
            }
            case 5: {
                IxravanApp.getGameStateValue().recordTap();
                final MultiViewAdapter adapter = (MultiViewAdapter) owner;
                final WordEntry entry = (WordEntry) payload;
                // Logs the expired challenge with its game name and label, then posts a
                // ResultHandler for this entry and adapter.
                Analytics.log(6, "Expired result", "Challenge: " + entry.gameName + " - " + entry.gameLabel);
                BackgroundThreads.postToNetwork(new ResultHandler(adapter, entry, 6, false));
                return;
            }
            case 4: {
                IxravanApp.getGameStateValue().recordTap();
                final Button button = (Button) payload;
                // Resets the button's label and color and stops the animation; the rotation is
                // zeroed only when an animator was running.
                button.setText(IxravanApp.getStringRes(2131886373));
                button.setTextColor(IxravanApp.resolveThemeAttr(Page_Main.getTextColorRes()));
                final Page_Main owner4 = (Page_Main) owner;
                owner4.animate = false;
                if (owner4.owlAnimator != null) {
                    owner4.owlAnimator.cancel();
                    owner4.owlAnimator = null;
                    button.setRotation(0.0f);
                }
                // A non-empty stored challenge results string sends the tap to the challenge
                // panel; otherwise the tap toggles the info layout through infoShown and leaves
                // challengeShown untouched.
                final boolean hasChallengeResults = IxravanApp.getPrefs().getString("app.ixravan.ixravan.challenge.results", "").length() > 0;
                if (hasChallengeResults) {
                    // challengeShown has three states: 1 hides the panel and goes to 0, 0 shows it
                    // and goes to 1, and any other value also shows the results and posts their
                    // upload before settling at 1.
                    if (owner4.challengeShown == 1) {
                        owner4.hideInfoPanel();
                        owner4.challengeShown = 0;
                    }
                    else if (owner4.challengeShown == 0) {
                        owner4.showChallengePanel();
                        owner4.challengeShown = 1;
                    }
                    else {
                        owner4.showChallengeResults();
                        owner4.showChallengePanel();
                        owner4.challengeShown = 1;
                        BackgroundThreads.postToNetwork(new ResultUploader(IxravanApp.loadChallengeResults()));
                    }
                }
                else if (owner4.infoShown == 1) {
                    ((LinearLayout) owner4.findViewById(2131363354)).setVisibility(8);
                    owner4.infoShown = 0;
                }
                else {
                    // Mark the current message as seen before showing it
                    final SharedPreferences prefs = IxravanApp.getPrefs();
                    final SharedPreferences.Editor edit = prefs.edit();
                    edit.putInt("app.ixravan.ixravan.message.lastseen", prefs.getInt("app.ixravan.ixravan.message.currentid", 0));
                    edit.apply();
                    owner4.showInfoText();
                    owner4.infoShown = 1;
                }
                return;
            }
            case 3: {
                IxravanApp.getGameStateValue().recordTap();
                final Page_Game b = (Page_Game) ((app.ixravan.listeners.ChallengeResultsPresenter) owner).activity;
                b.dialog2 = null;
                b.playLevel((PayloadDialog) payload);
                return;
            }
            case 2: {
                IxravanApp.getGameStateValue().recordTap();
                ((PayloadDialog) payload).dismiss();
                ((AnimatorSet) owner).cancel();
                return;
            }
            case 1: {
                IxravanApp.getGameStateValue().recordTap();
                ((PayloadDialog) payload).dismiss();
                // loadContent runs after the first-run dialog closes, and the field is cleared so
                // the activity keeps no reference to it.
                final MenuBaseActivity menuBaseActivity = (MenuBaseActivity) owner;
                menuBaseActivity.loadContent();
                menuBaseActivity.firstRunDialog = null;
                return;
            }
            case 0: {
                // The controller is completed as a click before tourState is nulled, since
                // clearing it first would lose the controller; both fields are cleared after close
                // so a later click finds nothing to complete.
                final GameSettings gameSettings = (GameSettings) owner;
                if (gameSettings.tourState != null) {
                    ((MessageController) gameSettings.tourState).complete(CompletionAction.CLICK);
                }
                DisplayLog.debug("Dismissing fiam");
                gameSettings.close((Activity) payload);
                gameSettings.currentCallout = null;
                gameSettings.tourState = null;
                return;
            }
        }
    }
}
