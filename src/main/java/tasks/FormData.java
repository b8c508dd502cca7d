package tasks;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.work.ApiCallbackHandler;
import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import common.IoErrorRunnable;

/**
 * The nickname dialog's save job, run on the network thread: the entered nickname is saved for
 * the user on the server and kept as the app's nickname; then, on the main thread,
 * ApiCallbackHandler kind 23 closes the dialog and hands score, position and message on to the
 * activity's onScoreSubmitted.
 */
public final class FormData implements BackgroundTask {
    /** The MenuBaseActivity that opened the dialog. */
    public Object activity;
    /** The nickname as entered. */
    public String text;
    /** The nickname dialog (a PayloadDialog). */
    public Object dialog;
    public Object score;
    public Object position;
    public Object message;

    @Override
    public final void runTask() {
        try {
            JSONObject params = new JSONObject();
            params.put("userId", IxravanApp.getAppUserId());
            params.put("nickname", text);
            JSONObject response = ApiClient.postJson("/free/multi/nickname", params.toString());
            if (response.getBoolean("success")) {
                IxravanApp.setNickname(text, false);
                BackgroundThreads.postToMain(new ApiCallbackHandler(this, 23));
                return;
            }
            Log.d("*#*#*NICKNAME", "Nickname not saved");
        } catch (IOException | JSONException e) {
            Log.d("*#*#*NICKNAME", "Nickname not saved", e);
        }
        BackgroundThreads.postToMain(new IoErrorRunnable(23));
    }
}
