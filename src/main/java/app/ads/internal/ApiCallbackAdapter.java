package app.ads.internal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.ContentBinding;
import app.databinding.SettingsItemBinding;
import app.diskcache.Editor;
import app.ixravan.game.GameListCallback;
import app.ixravan.game.MainScreen;
import app.ixravan.game.Refreshable;
import app.ixravan.game.SettingsLoadCallback;
import app.ixravan.game2.GameInfo;
import app.ixravan.ixravan.utils.IxravanSpinner;
import app.ixravan.listeners.DialogHost;
import app.ixravan.offline.OfflineDataHelper;
import app.net.JsonResponseCallback;
import app.spans.ViewHelper;

import com.google.android.gms.common.api.internal.E_2;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import logging.DebugLog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import settings.SettingsHelper;

/**
 * kind selects the role and what target holds:
 * 0 the product-details query parameters (target the product list of the DialogHost builder);
 * 2 the observer of the completable that OfflineDataHelper resumes with after an error
 * (target the OfflineDataHelper, whose handle is the downstream observer);
 * 4 the step after filter 2 of the settings screen (target the GameListCallback): filter 3 is
 * loaded or hidden, then the Editor of the chain loads the languages;
 * 7 the OkHttp callback of ApiClient.getAsync (target the JsonResponseCallback): a failure, a
 * status outside 2xx, a body that is not JSON or a false "success" go to onError2, anything
 * else to onResponse.
 */
public final class ApiCallbackAdapter implements Callback, CompletableObserver, Refreshable {
    public final int kind;
    public final Object target;

    public ApiCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ApiCallbackAdapter(DialogHost builder) {
        this.kind = 0;
        this.target = builder.target;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((JsonResponseCallback) this.target).onError2();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        JsonResponseCallback callback = (JsonResponseCallback) this.target;
        int statusCode = response.code();
        if (statusCode < 200 || statusCode >= 300) {
            response.close();
            callback.onError2();
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(response.body().string());
            if (!json.getBoolean("success")) {
                callback.onError2();
                return;
            }
        } catch (JSONException e) {
            callback.onError2();
            return;
        }
        callback.onResponse(json);
    }

    @Override
    public void onSubscribe(Disposable d) {
        ((OfflineDataHelper) this.target).onSubscribe(d);
    }

    @Override
    public void onComplete() {
        ((CompletableObserver) ((OfflineDataHelper) this.target).handle).onComplete();
    }

    @Override
    public void onError(Throwable e) {
        ((CompletableObserver) ((OfflineDataHelper) this.target).handle).onError(e);
    }

    @Override
    public void refresh() {
        GameListCallback callback = (GameListCallback) this.target;
        Editor editor = (Editor) ((E_2) callback.target).b;
        MainScreen mainScreen = (MainScreen) editor.third;
        GameInfo game = (GameInfo) editor.first;
        DebugLog.appendAndLog(new StringBuilder().append("..... loadFilter3Filter for "), game.gameLabel, "*#*#*GSETTINGS");
        ContentBinding item = (ContentBinding) editor.second;
        SettingsItemBinding is3 = item.rowBinding3;
        LinearLayout container = is3.container;
        TextView hint = is3.hint;
        IxravanSpinner spinner = is3.spinner;
        FrameLayout frame = item.frame3;
        // Without a meaningful filter3 the row is hidden and the languages follow at once.
        if (ViewHelper.isMeaningful(game.filter3)) {
            SettingsHelper.readFilter(game, 3, new SettingsLoadCallback(mainScreen, item, game, spinner, hint, container, frame, editor, 2));
        } else {
            hint.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            frame.setVisibility(View.GONE);
            editor.refresh();
        }
    }
}
