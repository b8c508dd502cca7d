/*
 * Builds and shows a modal leaderboard for a finished challenge from a JSON object, and launches
 * the game page. showChallengeResults reads the challenge fields and copies the score list into a
 * display list, inserting a blank row wherever ranks skip. It also picks out the current user's
 * nick, the owner's nick and the owner's score, fills the inflated layout and shows it in a
 * PayloadDialog whose back button closes it. A missing or mistyped JSON field ends in one generic
 * error dialog instead. startGame dismisses the activity's open dialog, starts the game page, and
 * may finish the calling activity.
 */
package app.ixravan.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.spans.PayloadDialog;
import app.spans.ViewHelper;
import app.ixravan.adapters.LeaderboardEntry;
import app.ixravan.adapters.MultiViewAdapter;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.game2.GameState;

import json.JsonListParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChallengeResultsPresenter {

    /**
     * Hosting activity shared by both methods; its dialog, finishOnNavigate flag and layout
     * inflater are all used here.
     */
    public final MenuBaseActivity activity;

    public ChallengeResultsPresenter(MenuBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * With offline true, the bundle is never attached, so the game page starts with no extras at
     * all; only the online branch passes force_new and the game parameters.
     */
    public void startGame(boolean offline, GameState state) {
        this.activity.dialog.dismiss();
        final Intent intent = new Intent(this.activity, Page_Game.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("app.ixravan.ixravan.force_new", 1);
        Log.d("*#*#*BASE", "doPlay param offline: " + state.isSpecial());
        if (!offline) {
            // Lives are zeroed on the caller's own GameState object before it is serialized, so
            // the caller sees the change too.
            state.lives = 0;
            bundle.putString("app.ixravan.ixravan.game_params", state.serialize("###"));
            intent.putExtras(bundle);
        }
        this.activity.startActivity(intent);
        // finishOnNavigate decides whether the menu activity stays on the back stack under the
        // game.
        if (this.activity.finishOnNavigate) {
            this.activity.finish();
        }
    }

    public void showChallengeResults(JSONObject challengeJson) {
        final MenuBaseActivity currentActivity = this.activity;
        try {
            // These two results are discarded; the calls only make the method fall into the error
            // dialog when either key is absent.
            challengeJson.getString("challengeId");
            challengeJson.getString("gameLabel");
            String gameName = challengeJson.getString("gameName");
            // The level is shown 1-based: a stored gameLevel of 0 appears as 1.
            Integer gameLevelIndex = Integer.valueOf(challengeJson.getInt("gameLevel") + 1);
            ArrayList<LeaderboardEntry> scoreEntries = JsonListParser.parseList(challengeJson.getJSONArray("scoreList"), new LeaderboardEntry());
            final ArrayList<LeaderboardEntry> files = new ArrayList<>();
            String ownerNick = "";
            String selfNick = "";
            int playerScore = 0;
            // Holds the rank of the previous entry, with -1 meaning no entry yet, so the first
            // entry never gets a gap row before it.
            int scoreIndex = -1;
            for (LeaderboardEntry entry : scoreEntries) {
                int scoreValue = entry.rank;
                // Example: ranks 1, 2, 5 give differences 1 and 3, so the display list becomes 1,
                // 2, blank row, 5; consecutive ranks add nothing.
                if (scoreIndex > 0) {
                    int difference = scoreValue - scoreIndex;
                    if (difference > 1) {
                        // a placeholder row marks a gap in the ranking
                        files.add(LeaderboardEntry.createDefault());
                    }
                }
                files.add(entry);
                // The self flag is checked first, so an entry marked both self and owner only sets
                // selfNick and leaves the owner's score at 0; with several owner entries, the last
                // one wins.
                if (entry.self) {
                    Log.d("*#*#*CHRES", "Myself");
                    selfNick = entry.userNick;
                } else if (entry.owner) {
                    Log.d("*#*#*CHRES", "Owner");
                    ownerNick = entry.userNick;
                    playerScore = entry.score;
                }
                scoreIndex = scoreValue;
            }
            LayoutInflater inflater = currentActivity.getLayoutInflater();
            // Inflated with no parent because the view becomes the dialog's content rather than
            // part of the activity's layout.
            final View modal = inflater.inflate(IxravanApp.getLayoutRes(R.layout.modal_challenge_results), null);
            ViewHelper.setGradientColors(modal);
            TextView headerText = (TextView) modal.findViewById(R.id.modal_header_text);
            TextView explainText = (TextView) modal.findViewById(R.id.match_explain_text);
            ListView leaderBoard = (ListView) modal.findViewById(R.id.leaderboard_list);
            View btnBack = (Button) modal.findViewById(R.id.challenge_back_button);
            TextView ownerText = (TextView) modal.findViewById(R.id.match_owner_text);
            TextView selfText = (TextView) modal.findViewById(R.id.match_you_text);
            TextView wonText = (TextView) modal.findViewById(R.id.match_won_text);
            // The line is shown only for a positive owner score; no owner, or a score of 0,
            // removes it with GONE so it takes no space.
            if (playerScore > 0) {
                wonText.setVisibility(View.VISIBLE);
                wonText.setText(String.format(IxravanApp.getStringRes(R.string.modal_possible_score), Integer.valueOf(playerScore)));
            } else {
                wonText.setVisibility(View.GONE);
            }
            MultiViewAdapter lookup = new MultiViewAdapter(0);
            lookup.activity = currentActivity;
            // The adapter renders the list that includes the inserted gap rows, not the raw score
            // list.
            lookup.items = files;
            leaderBoard.setAdapter(lookup);
            headerText.setText(IxravanApp.getStringRes(R.string.challenge_results_header));
            explainText.setText(String.format(IxravanApp.getStringRes(R.string.challenge_results_explain), gameName, gameLevelIndex));
            String caption;
            // An empty nick hides the caption with INVISIBLE, unlike wonText, so the layout keeps
            // its place.
            if (ownerNick.length() > 0) {
                caption = String.format(IxravanApp.getStringRes(R.string.match_owner_caption), ownerNick);
                ownerText.setText(caption);
                ownerText.setVisibility(View.VISIBLE);
            } else {
                ownerText.setVisibility(View.INVISIBLE);
            }
            if (selfNick.length() > 0) {
                caption = String.format(IxravanApp.getStringRes(R.string.match_you_caption), selfNick);
                selfText.setText(caption);
                selfText.setVisibility(View.VISIBLE);
            } else {
                selfText.setVisibility(View.INVISIBLE);
            }
            PayloadDialog payloadDialog = new PayloadDialog(currentActivity);
            payloadDialog.host = currentActivity;
            payloadDialog.contentView = modal;
            // The back button closes only this PayloadDialog through DialogDismissListener.
            btnBack.setOnClickListener(new DialogDismissListener(payloadDialog, 6));
            payloadDialog.showAndFit(true);
        } catch (JSONException e) {
            String errorTitle = IxravanApp.getStringRes(R.string.modal_error);
            String errorMessage = IxravanApp.getStringRes(R.string.challenge_start_params_error);
            DialogHost.showMessageDialog(errorTitle, errorMessage, null, null);
        }
    }
}
