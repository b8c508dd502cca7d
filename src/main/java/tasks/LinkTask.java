package tasks;

import android.content.SharedPreferences;
import android.util.Log;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.activities.Page_Deeplink;
import app.ixravan.listeners.DeeplinkClickListener;
import app.ixravan.listeners.DialogHost;
import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a challenge from a shared link (kind 5). On the network thread it fetches the challenged
 * game and stores it where the game screen reads it (saved-game prefs "Challenge"); on the main
 * thread it hands the challenge id to the main page (kind 6), or shows the broken-link dialog
 * (kind 7).
 */
public final class LinkTask implements BackgroundTask, MainThreadAction {
    public final Page_Deeplink page;
    public final String challengeId;
    public final int kind;
    public String error;

    public LinkTask(Page_Deeplink page, String challengeId, int kind) {
        this.page = page;
        this.challengeId = challengeId;
        this.kind = kind;
    }

    @Override
    public void runTask() {
        try {
            JSONObject request = new JSONObject();
            request.put("userId", IxravanApp.getAppUserId());
            request.put("appLang", IxravanApp.getStringRes(R.string.user_language));
            request.put("challengeId", challengeId);
            JSONObject response = ApiClient.getJson("/free/multi/challengedgame", request);
            JSONObject result = response.getJSONObject("result");
            SharedPreferences.Editor editor = IxravanApp.getSavedGamePrefs().edit();
            editor.putString("app.ixravan.ixravan.Challenge", result.toString());
            editor.apply();
            BackgroundThreads.postToMain(new LinkTask(page, challengeId, 6));
        } catch (JSONException | IOException ex) {
            Log.d("*#*#*DEEP", "The challenge of the link cannot be loaded: " + ex.getMessage());
            LinkTask failure = new LinkTask(page, challengeId, 7);
            failure.error = IxravanApp.getStringRes(ex instanceof IOException
                    ? R.string.err_network : R.string.err_internal_data_processing);
            BackgroundThreads.postToMain(failure);
        }
    }

    @Override
    public void execute() {
        if (kind == 6) {
            Page_Deeplink.launchMainWithChallengeId(page, challengeId);
        } else {
            DialogHost.showMessageDialog(IxravanApp.getStringRes(R.string.txt_deeplink_broken), error, null,
                    new DeeplinkClickListener(page, 3));
        }
    }
}
