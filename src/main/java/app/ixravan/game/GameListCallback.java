/*
 * Maps several callback interfaces onto one object, and the interface that is called decides what
 * target is cast to. HTTP results are checked and handed to a JsonResponseCallback, parsed game
 * lists go to a CallbackDispatcher, and ad results go to a zzdhc. Row removal works on a
 * RecyclerView, and refresh() loads the second filter row of the game settings screen. An instance
 * therefore works only through the interface its target matches, and mode is read only by
 * execute().
 */
package app.ixravan.game;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdResponse;

import app.ads.internal.ApiCallbackAdapter;
import app.databinding.ContentBinding;
import app.databinding.SettingsItemBinding;
import app.diskcache.Editor;
import app.net.JsonResponseCallback;
import app.net.MainThreadAction;
import app.spans.ActionHolder;
import app.spans.ViewHelper;
import app.ixravan.game2.GameInfo;
import app.ixravan.listeners.CallbackDispatcher;
import app.ixravan.listeners.DialogHost;
import app.ixravan.support.MessengerIpcClient;
import app.ixravan.work.ActionWrapper;
import app.ixravan.ixravan.utils.IxravanSpinner;

import com.google.android.gms.common.api.internal.E_2;
import com.google.android.gms.internal.ads.zzdhc;
import com.google.android.gms.internal.ads.zzgea;

import callbacks.Callback2;

import java.io.IOException;
import java.util.ArrayList;

import logging.DebugLog;

import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import settings.SettingsHelper;

import androidx.viewpager.widget.ViewPager;

public class GameListCallback implements Refreshable, Callback, ViewPager.OnPageChangeListener, JsonResponseCallback, MainThreadAction, zzgea{
    public final int mode;
    public final Object target;


    public GameListCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void refresh() {
        // target must be an E_2 whose b is an Editor holding the GameInfo in first, the row
        // bindings in second and the MainScreen in third.
        final Editor editor = (Editor) ((E_2) this.target).b;
        MainScreen mainScreen =  (MainScreen) editor.third;
        ApiCallbackAdapter adapter = new ApiCallbackAdapter(this, 4);
        mainScreen.getClass();
        GameInfo game = (GameInfo) editor.first;
        DebugLog.appendAndLog(new StringBuilder().append("..... loadFilter2Filter for "), game.gameLabel, "*#*#*GSETTINGS");
        ContentBinding item = (ContentBinding) editor.second;
        SettingsItemBinding is2 =  item.rowBinding2;
        LinearLayout container = is2.container;
        boolean hasFilter = ViewHelper.isMeaningful(game.filter2);
        TextView hint = is2.hint;
        IxravanSpinner spinner = is2.spinner;
        FrameLayout frame = item.frame2;
        // With a second filter, SettingsLoadCallback mode 1 fills the row and calls
        // adapter.refresh() when done. Without one, the whole row and its frame are hidden and
        // adapter.refresh() runs at once, so the later steps run either way.
        if(hasFilter) {
            SettingsHelper.readFilter(game, 2, new SettingsLoadCallback(mainScreen, item, game, spinner, hint, container, frame, adapter, 1));
        } else {
            hint.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            frame.setVisibility(View.GONE);
            adapter.refresh();
        }

    }

    @Override
    public void onError2() {
        Log.d("*#*#*NETGAMELIST", "400: get games");
        // Error code 2 goes to the Callback2 reached through CallbackDispatcher.target and then
        // DialogHost.target; onNoNetwork uses the same path with code 1.
        SettingsHelper.notifyError((Callback2) ((DialogHost) ((CallbackDispatcher) this.target).target).target, 2);
    }


    @Override
    public void onFailure(Call call, IOException e) {
        ((JsonResponseCallback) this.target).onError2();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int statusCode = response.code();
        // Any 2xx code counts as success, e.g. 200 or 204; 404 or 500 close the response unread
        // and report an error.
        boolean success =  statusCode >= 200 && statusCode < 300;
        JsonResponseCallback callback = (JsonResponseCallback) this.target;
        if (!success) {
            response.close();
            callback.onError2();
            return;
        }
        try {
            ResponseBody body = response.body();
            JSONObject json = new JSONObject(body.string());
            // A false success flag, a missing key or a body that is not a JSON object all end in
            // onError2; an IOException while reading the body propagates out of this method.
            if (json.getBoolean("success")) {
                callback.onResponse(json);
            } else {
                callback.onError2();
            }
        } catch (JSONException ex) {
            callback.onError2();
        }
    }

    @Override
    public void onResponse(JSONObject obj) {
        CallbackDispatcher dispatcher = (CallbackDispatcher) this.target;
        Log.d("*#*#*NETGAMELIST", "200: get games");
        try {
            // Each element of result is parsed with GameInfo.parseJson, and the list is saved with
            // the timestamp only after the whole array has parsed, so one element that fails drops
            // the batch and reports code 2.
            String timestamp = obj.getString("timestamp");
            JSONArray array = obj.getJSONArray("result");
            ArrayList path = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                path.add(GameInfo.parseJson(array.getJSONObject(i)));
            }
            dispatcher.saveResults(timestamp, path);
            return;
        } catch (JSONException ex) {
            Log.d("*#*#*NETGAMELIST", "200: Unexpected returned object");
            ex.getMessage();
            SettingsHelper.notifyError((Callback2) ((DialogHost) dispatcher.target).target, 2);
        }
    }


    @Override
    public void onNoNetwork() {
        SettingsHelper.notifyError((Callback2) ((DialogHost) ((CallbackDispatcher) this.target).target).target, 1);
    }

    @Override
    public void execute() {
        switch(this.mode){
            // Mode 6 sends error code 2 to the Callback2 held as channel of the ActionWrapper's
            // MessengerIpcClient; every other mode needs an ActionHolder target and invokes its
            // callback.
            case 6:
                SettingsHelper.notifyError((Callback2) ((MessengerIpcClient)((ActionWrapper)this.target).ipcClient).channel, 2);
                break;
            default:
                ((ActionHolder)this.target).callback.invoke();
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int px) {

    }

    /**
     * Passes on only the throwable's message, which may be null.
     */
    @Override
    public void zza(Throwable throwable) {
        ((zzdhc)this.target).zzb(throwable.getMessage());
    }

    @Override
    public void zzb(Object result) {
        ((zzdhc) target).zza((AdResponse) result);
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * A child found at index has its animation cleared first; for an index with no child that step
     * is skipped, but removeViewAt is still called.
     */
    public void removeItemAt(int index){
        final ViewGroup layout = (RecyclerView) this.target;
        View view = layout.getChildAt(index);
        if (view != null) {
            ((RecyclerView) layout).getChildViewHolder(view);
            view.clearAnimation();
        }
        layout.removeViewAt(index);
    }
}
