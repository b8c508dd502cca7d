package app.ixravan.handlers;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import ads.overlay.ActionClickListener;
import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;
import app.spans.PayloadDialog;
import app.version.ComponentHandler;
import app.ixravan.adapters.Invite;
import app.ixravan.adapters.InviteAdapter;
import app.ixravan.core.AppEventHandler;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;

import app.ads.internal.v_2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzaqu;
import com.google.android.gms.internal.ads.zzaqz;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meaning of primary and secondary depends on which interface method is called. Each method
 * casts them to the types that role needs.
 */
public final class AdCallbackHandler implements ResourceEncoder, R4.a_2, R4.b_2, MainThreadAction, zzaqu, BackgroundTask, io.reactivex.SingleObserver {
    public Object primary;
    public Object secondary;

    /**
     * Arguments are stored swapped: first goes to secondary and second to primary. useFlag only
     * selects this overload.
     */
    public AdCallbackHandler(Object first, Object second, boolean useFlag) {
        this.primary = second;
        this.secondary = first;
    }

    public AdCallbackHandler(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * resource must wrap a BitmapDrawable. Its bitmap is rewrapped with the pool in primary and
     * written by the encoder in secondary.
     */
    @Override
    public boolean encode(Object resource, File file, Options options) {
        Bitmap bitmap = ((BitmapDrawable) ((Resource) resource).get()).getBitmap();
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool = (com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool) this.primary;
        com.bumptech.glide.load.resource.bitmap.BitmapResource bitmapResource = new com.bumptech.glide.load.resource.bitmap.BitmapResource(bitmap, bitmapPool);
        return ((ResourceEncoder) this.secondary).encode(bitmapResource, file, options);
    }

    @Override // SingleObserver
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        ((io.reactivex.SingleObserver) this.primary).onSubscribe(disposable);
    }

    @Override // R4.a_2
    public void c(Set set) {
        R4.e connector = (R4.e) this.secondary;
        connector.getClass();
        String origin = (String) this.primary;
        // An empty origin, or one with no registered listener, is ignored. Only "fiam" with a
        // non-empty set is delivered.
        if (origin.isEmpty()) {
            return;
        }
        ConcurrentHashMap listeners = connector.b;
        if (!listeners.containsKey(origin) || listeners.get(origin) == null) {
            return;
        }
        if (origin.equals("fiam") && set != null && !set.isEmpty()) {
            ((S4.a_2) listeners.get(origin)).a(set);
        }
    }

    @Override // ResourceEncoder
    public EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) this.secondary).getEncodeStrategy(options);
    }

    /**
     * The server delete comes first. An exception from postJson leaves both local lists untouched
     * and posts the matching failure action.
     */
    @Override // app.net.BackgroundTask
    public void runTask() {
        Invite invite = (Invite) this.primary;
        InviteAdapter inviteAdapter = (InviteAdapter) this.secondary;
        try {
            JSONObject params = new JSONObject();
            params.put("inviteId", invite.inviteId);
            params.put("challengeId", invite.challengeId);
            StringBuilder builder = new StringBuilder("Params: ");
            builder.append(params.toString());
            Log.d("*#*#*INVADAPTER", builder.toString());
            ApiClient.postJson("/free/multi/invitedelete", params.toString());
            // The lists are changed on the main thread, where the adapter reads them.
            BackgroundThreads.postToMain(() -> {
                int i = 0;
                while (true) {
                    if (i >= inviteAdapter.invites.size()) {
                        break;
                    }
                    // Only the first invite with the same id is removed from each list.
                    if (((Invite) inviteAdapter.invites.get(i)).inviteId == invite.inviteId) {
                        inviteAdapter.invites.remove(i);
                        break;
                    }
                    i++;
                }
                for (int j = 0; j < inviteAdapter.filteredInvites.size(); j++) {
                    if (((Invite) inviteAdapter.filteredInvites.get(j)).inviteId == invite.inviteId) {
                        inviteAdapter.filteredInvites.remove(j);
                        break;
                    }
                }
            });
            // The UI refresh is posted after the change, so it runs after both lists have been changed.
            BackgroundThreads.postToMain(new ComponentHandler(this, 27));
        } catch (JSONException unused) {
            BackgroundThreads.postToMain(new AppEventHandler(17));
        } catch (IOException unused2) {
            BackgroundThreads.postToMain(new AppEventHandler(17));
        }
    }

    @Override // R4.b_2
    public void m(int id, Bundle bundle) {
        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + id + ", Extras: " + bundle;
        // Level 2 is Log.VERBOSE. The message is built even when it is not logged.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String name = bundle.getString("name");
        if (name == null) {
            return;
        }
        Bundle params = bundle.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        // An "_o" of "clx" routes to primary and anything else to secondary. A missing params
        // bundle becomes empty and therefore goes to secondary.
        b5.b_2 receiver = "clx".equals(params.getString("_o")) ? (b5.b_2) this.primary : (b5.b_2) this.secondary;
        if (receiver != null) {
            receiver.e(name, params);
        }
    }

    @Override // SingleObserver
    public void onError(Throwable error) {
        ((io.reactivex.SingleObserver) this.primary).onError(error);
    }

    /**
     * The value callback runs before the observer. If it throws, the observer gets the error
     * instead of the value.
     */
    @Override // SingleObserver
    public void onSuccess(Object value) {
        io.reactivex.SingleObserver observer = (io.reactivex.SingleObserver) this.primary;
        try {
            ((io.reactivex.functions.Consumer) ((i7.a_2) this.secondary).c).accept(value);
        } catch (Throwable error) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(error);
            observer.onError(error);
            return;
        }
        observer.onSuccess(value);
    }

    /**
     * Switches the dialog to invite mode: invite shown, neutral and dismiss gone, and the info
     * area shown with an empty message.
     */
    @Override // app.net.MainThreadAction
    public void execute() {
        Page_Game page_Game = (Page_Game) this.secondary;
        Button button = (Button) page_Game.findViewById(R.id.button_challenge);
        PayloadDialog payloadDialog = (PayloadDialog) this.primary;
        View inviteButton = payloadDialog.getWindow().findViewById(R.id.challenge_display_invite);
        View neutralButton = payloadDialog.getWindow().findViewById(R.id.challenge_display_neutral);
        View dismissButton = payloadDialog.getWindow().findViewById(R.id.challenge_display_dismiss);
        inviteButton.setVisibility(0);
        neutralButton.setVisibility(8);
        dismissButton.setVisibility(8);
        ((Button) inviteButton).setText(IxravanApp.getStringRes(R.string.button_challenge_action_invite));
        ((Button) inviteButton).setOnClickListener(new ActionClickListener(this, 4));
        TextView textView = (TextView) payloadDialog.getWindow().findViewById(R.id.challenge_display_message);
        TextView textView2 = (TextView) payloadDialog.getWindow().findViewById(R.id.challenge_display_heading);
        TextView textView3 = (TextView) payloadDialog.getWindow().findViewById(R.id.challenge_display_button_text);
        CheckBox checkBox = (CheckBox) payloadDialog.getWindow().findViewById(R.id.challenge_display_checkbox);
        ScrollView scrollView = (ScrollView) payloadDialog.getWindow().findViewById(R.id.challenge_display_info);
        LinearLayout linearLayout = (LinearLayout) payloadDialog.getWindow().findViewById(R.id.challenge_display_info_holder);
        LinearLayout linearLayout2 = (LinearLayout) payloadDialog.getWindow().findViewById(R.id.challenge_display_check_box_holder);
        checkBox.setVisibility(8);
        linearLayout2.setVisibility(8);
        linearLayout.setVisibility(0);
        scrollView.setVisibility(0);
        textView2.setVisibility(8);
        textView.setText("");
        textView3.setText(IxravanApp.getStringRes(R.string.button_challenge_body));
        textView3.setVisibility(0);
        SharedPreferences.Editor edit = IxravanApp.getPrefs().edit();
        // apply writes asynchronously. The hidden status is visible in memory at once.
        edit.putString("app.ixravan.ixravan.challenge.button.status", "hidden");
        edit.apply();
    }

    @Override // com.google.android.gms.internal.ads.zzaqu
    public void zza(zzaqz error) {
        String errorText = error.toString();
        StringBuilder builder = new StringBuilder("Failed to load URL: ");
        builder.append((String) this.primary);
        builder.append("\n");
        builder.append(errorText);
        d3.g_2.g(builder.toString());
        ((v_2) this.secondary).zzc(null);
    }

    public AdCallbackHandler() {
    }
}
