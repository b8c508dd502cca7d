package app.ixravan.handlers;

import L6.x0_2;

import V4.u_2;
import V4.x_2;

import W4.y_2;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import analytics.Analytics;
import app.diskcache.Editor;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;
import app.spans.PayloadDialog;
import app.spans.ViewHelper;
import app.ixravan.challenge.ViewHolder;
import app.ixravan.data.TaggedDispatcher;
import app.ixravan.tour.DismissListener;
import app.ixravan.tour.GameTour;
import app.ixravan.tour.TourAnimationListener;
import app.ixravan.util.StringUtils;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;

import androidx.recyclerview.widget.RecyclerView;
import y0.d0_2;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.android.gms.internal.firebase_auth_api.zzaft;
import com.google.android.gms.internal.firebase_auth_api.zzxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several unrelated roles, chosen by kind. What payload and extra hold depends on
 * that kind: a database, gradient colors and stops, a task and its future, a request, a holder map
 * pair, or observers.
 */
public final class CompositeHandler implements MainThreadAction, io.reactivex.SingleObserver, InstallReferrerStateListener, DismissListener {
    public final int kind;
    public Object payload;
    public Object extra;

    /**
     * The last two arguments are stored in reverse: pole goes into extra and clk goes into
     * payload.
     */
    public CompositeHandler(int flags, Object pole, Object clk) {
        this.kind = flags;
        this.extra = pole;
        this.payload = clk;
    }

    /**
     * Unlike the three-argument constructor, this keeps argument order (bnd into payload, self
     * into extra). The boolean only selects this overload.
     */
    public CompositeHandler(Object bnd, Object self, int flags, boolean unused) {
        this.kind = flags;
        this.payload = bnd;
        this.extra = self;
    }

    public CompositeHandler(IxravanDatabase ixravanDatabase) {
        this.kind = 0;
        this.payload = ixravanDatabase;
        this.extra = new PropertyDao(ixravanDatabase, 17);
        new QueryDao(ixravanDatabase, 4);
    }

    public CompositeHandler(TaggedHandler taggedHandler) {
        this.kind = 3;
        this.payload = (Q6.b_2) taggedHandler.target;
        O6.e headersBuilder = (O6.e) taggedHandler.data;
        headersBuilder.getClass();
        this.extra = new TaggedDispatcher(headersBuilder);
    }

    /**
     * Only kind 11 allocates the holder map (payload) and list (extra). Every other kind leaves
     * both null.
     */
    public CompositeHandler(int outSide) {
        this.kind = outSide;
        switch (outSide) {
            case 11:
                this.payload = new ArrayMap();
                this.extra = new LongSparseArray();
                break;
            default:
                break;
        }
    }

    /**
     * alphas must have at least as many entries as positions, or get throws
     * IndexOutOfBoundsException. A null element throws on unboxing.
     */
    public CompositeHandler(ArrayList positions, ArrayList alphas) {
        this.kind = 1;
        int size = positions.size();
        this.payload = new int[size];
        this.extra = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.payload)[i] = ((Integer) positions.get(i)).intValue();
            ((float[]) this.extra)[i] = ((Float) alphas.get(i)).floatValue();
        }
    }

    /**
     * Two colors get stops 0 and 1, so startColor sits at the start and endColor at the end.
     */
    public CompositeHandler(int startColor, int endColor) {
        this.kind = 1;
        this.payload = new int[]{startColor, endColor};
        this.extra = new float[]{0.0f, 1.0f};
    }

    public CompositeHandler(x0_2 task, ScheduledFuture scheduledFuture) {
        this.kind = 2;
        this.payload = task;
        com.google.common.base.Preconditions.checkNotNull(scheduledFuture, "future");
        this.extra = scheduledFuture;
    }

    /**
     * Three colors are spread evenly: center at 0.5, e.g. stops {0.0, 0.5, 1.0}.
     */
    public CompositeHandler(int startColor, int centerColor, int endColor) {
        this.kind = 1;
        this.payload = new int[]{startColor, centerColor, endColor};
        this.extra = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Creates the record on first use. It sets c together with bit 8, so takeAction(holder, 8)
     * returns c and clears that bit.
     */
    public void storeAction(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        ArrayMap layoutHolderMap = (ArrayMap) this.payload;
        d0_2 record = (d0_2) layoutHolderMap.getOrDefault(holder, null);
        if (record == null) {
            record = d0_2.a();
            layoutHolderMap.put(holder, record);
        }
        record.c = info;
        record.a |= 8;
    }

    @Override // SingleObserver
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // Kind 7 stores the disposable into its AtomicReference. Other kinds forward to the
        // observer held in payload.
        switch (this.kind) {
            case 7:
                io.reactivex.internal.disposables.DisposableHelper.replace((AtomicReference) this.payload, disposable);
                return;
            default:
                ((io.reactivex.SingleObserver) this.payload).onSubscribe(disposable);
                return;
        }
    }

    /**
     * The task's b flag is set before the future is cancelled. Cancelling with false does not
     * interrupt a run that has already started.
     */
    public void cancel() {
        ((x0_2) this.payload).b = true;
        ((ScheduledFuture) this.extra).cancel(false);
    }

    @Override // app.ixravan.tour.DismissListener
    public void onDismiss() {
        GameTour gameTour = (GameTour) this.extra;
        // Once the tour is stopped, dismissing the pointer starts no further flip animation.
        if (gameTour.stopped) {
            return;
        }
        ViewHelper.startDefaultFlip(gameTour.firstPointer, new TourAnimationListener(this));
    }

    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (safety.SafeGuard.isDisabled(this)) {
            return;
        }
        try {
            // Only response 0 (OK) reads the referrer. Code 2 (feature not supported) still calls
            // o2.f_2.a, and any other code returns without it.
            if (responseCode != 0) {
                if (responseCode == 2) {
                    o2.f_2.a();
                    return;
                }
                return;
            }
            try {
                InstallReferrerClient installReferrerClient = (InstallReferrerClient) this.payload;
                Intrinsics.checkNotNullExpressionValue(installReferrerClient, "referrerClient");
                ReferrerDetails details = installReferrerClient.a();
                String installReferrer = details.a.getString("install_referrer");
                // A referrer is saved only when it contains "fb" or "facebook". It
                // goes under install_referrer in the app-event preferences.
                if (installReferrer != null && (installReferrer.contains("fb") || installReferrer.contains("facebook"))) {
                    this.extra.getClass();
                    if (!safety.SafeGuard.isDisabled(b2.m_2.class)) {
                        try {
                            HashSet sdkSet = com.facebook.m_2.a;
                            attribution.BillingSupport.ensureInitialized();
                            com.facebook.m_2.h.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                    .putString("install_referrer", installReferrer).apply();
                        } catch (Throwable error) {
                            safety.SafeGuard.handleThrowable(b2.m_2.class, error);
                        }
                    }
                }
                // Runs after a successful read whether or not the referrer matched. A
                // RemoteException from reading skips it.
                o2.f_2.a();
            } catch (RemoteException unused) {
            }
        } catch (Throwable th) {
            // Any other failure goes to SafeGuard.handleThrowable rather than leaving the callback.
            safety.SafeGuard.handleThrowable(this, th);
        }
    }

    /**
     * flag must be 4 (returns b) or 8 (returns c). A missing holder, or a record without that bit,
     * returns null. Any other flag whose bits are set throws, after those bits have already been
     * cleared.
     */
    public RecyclerView.ItemAnimator.ItemHolderInfo takeAction(RecyclerView.ViewHolder holder, int flag) {
        RecyclerView.ItemAnimator.ItemHolderInfo info;
        ArrayMap layoutHolderMap = (ArrayMap) this.payload;
        int index = layoutHolderMap.indexOfKey(holder);
        RecyclerView.ItemAnimator.ItemHolderInfo result = null;
        if (index >= 0) {
            d0_2 record = (d0_2) layoutHolderMap.valueAt(index);
            if (record != null && (record.a & flag) != 0) {
                int remaining = record.a & (~flag);
                record.a = remaining;
                if (flag == 4) {
                    info = record.b;
                } else {
                    if (flag != 8) {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    info = record.c;
                }
                result = info;
                // 12 is 4|8. The record is unmapped and pooled once neither bit remains, whatever
                // other bits are set. Example: a=13, take 4 leaves 9 and the record is kept; take
                // 8 leaves 1 and the record is recycled.
                if ((remaining & 12) == 0) {
                    layoutHolderMap.removeAt(index);
                    record.a = 0;
                    record.b = null;
                    record.c = null;
                    d0_2.d.a(record);
                }
            }
        }
        return result;
    }

    public void clearFlag(RecyclerView.ViewHolder holder) {
        d0_2 record = (d0_2) ((ArrayMap) this.payload).getOrDefault(holder, null);
        if (record == null) {
            return;
        }
        // -2 clears only bit 1, leaving bits 4 and 8 and their infos in place.
        record.a &= -2;
    }

    /**
     * The search runs from the end and removes only the last match from the old changed holders.
     * The record is then removed from the map and cleared before pooling.
     */
    public void removeAction(RecyclerView.ViewHolder holder) {
        LongSparseArray oldChangedHolders = (LongSparseArray) this.extra;
        for (int index = oldChangedHolders.size() - 1; index >= 0; index--) {
            if (holder == oldChangedHolders.valueAt(index)) {
                oldChangedHolders.removeAt(index);
                break;
            }
        }
        d0_2 record = (d0_2) ((ArrayMap) this.payload).remove(holder);
        if (record != null) {
            record.a = 0;
            record.b = null;
            record.c = null;
            d0_2.d.a(record);
        }
    }

    /**
     * Returns null when userInfos is empty. Also returns null, after Log.wtf with the tag from
     * extra, on any of the caught parse errors.
     */
    public W4.d_2 fromJson(JSONObject json) {
        W4.d_2 result = null;
        try {
            String cachedTokenState = json.getString("cachedTokenState");
            String applicationName = json.getString("applicationName");
            boolean anonymous = json.getBoolean("anonymous");
            String version = json.getString("version");
            if (version == null) {
                version = "2";
            }
            JSONArray userInfos = json.getJSONArray("userInfos");
            int length = userInfos.length();
            if (length == 0) {
                return null;
            }
            ArrayList providerData = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                providerData.add(y_2.j(userInfos.getString(i)));
            }
            W4.d_2 user = new W4.d_2(N4.h.e(applicationName), providerData);
            // An empty cachedTokenState leaves the user without a token state.
            if (!TextUtils.isEmpty(cachedTokenState)) {
                zzafm tokenState = zzafm.zzb(cachedTokenState);
                Preconditions.checkNotNull(tokenState);
                user.a = tokenState;
            }
            // Only non-anonymous users get x set to FALSE. Anonymous users keep whatever the
            // constructor set.
            if (!anonymous) {
                user.x = Boolean.FALSE;
            }
            user.w = version;
            if (json.has("userMetadata")) {
                W4.e metadata = W4.e.a(json.getJSONObject("userMetadata"));
                if (metadata != null) {
                    user.y = metadata;
                }
            }
            if (json.has("userMultiFactorInfo")) {
                JSONArray factorInfos = json.getJSONArray("userMultiFactorInfo");
                if (factorInfos != null) {
                    ArrayList factors = new ArrayList();
                    for (int i = 0; i < factorInfos.length(); i++) {
                        JSONObject factorJson = new JSONObject(factorInfos.getString(i));
                        String factorId = factorJson.optString("factorIdKey");
                        // An unknown factorIdKey adds null, so factors keeps the same length and
                        // order as the JSON array.
                        factors.add("phone".equals(factorId) ? u_2.l(factorJson) : Objects.equals(factorId, "totp") ? x_2.l(factorJson) : null);
                    }
                    user.m(factors);
                }
            }
            if (json.has("passkeyInfo")) {
                JSONArray passkeyInfos = json.getJSONArray("passkeyInfo");
                if (passkeyInfos != null) {
                    ArrayList passkeys = new ArrayList();
                    for (int i = 0; i < passkeyInfos.length(); i++) {
                        passkeys.add(zzaft.zza(new JSONObject(passkeyInfos.getString(i))));
                    }
                    user.C = passkeys;
                }
            }
            return user;
        } catch (JSONException | ArrayIndexOutOfBoundsException | IllegalArgumentException | zzxy e) {
            Log.wtf(((logging.TagLogger) this.extra).a, e);
            return result;
        }
    }

    /**
     * Kind 7 forwards to extra. Otherwise the error callback runs first; if it throws, the
     * observer gets a CompositeException holding both errors.
     */
    @Override // SingleObserver
    public void onError(Throwable error) {
        io.reactivex.SingleObserver observer;
        switch (this.kind) {
            case 7:
                ((io.reactivex.SingleObserver) this.extra).onError(error);
                return;
            default:
                i7.a_2 source = (i7.a_2) this.extra;
                try {
                    ((io.reactivex.functions.Consumer) source.c).accept(error);
                    observer = (io.reactivex.SingleObserver) this.payload;
                } catch (Throwable callbackError) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(callbackError);
                    observer = (io.reactivex.SingleObserver) this.payload;
                    error = new io.reactivex.exceptions.CompositeException(error, callbackError);
                }
                observer.onError(error);
                return;
        }
    }

    /**
     * Kind 7 forwards to extra, while every other kind forwards to payload.
     */
    @Override // SingleObserver
    public void onSuccess(Object value) {
        switch (this.kind) {
            case 7:
                ((io.reactivex.SingleObserver) this.extra).onSuccess(value);
                return;
            default:
                ((io.reactivex.SingleObserver) this.payload).onSuccess(value);
                return;
        }
    }

    @Override // app.net.MainThreadAction
    public void execute() {
        int currentKind = this.kind;
        Object payloadObject = this.payload;
        Object extraObject = this.extra;
        // Kind 5 handles the challenge dialog action. Every other kind launches a challenge from
        // Page_Multi.
        switch (currentKind) {
            case 5:
                TaggedDispatcher taggedDispatcher = (TaggedDispatcher) extraObject;
                Editor editor = (Editor) taggedDispatcher.target;
                boolean inviteMode = editor.flag;
                PayloadDialog payloadDialog = (PayloadDialog) editor.second;
                String challengeId = (String) payloadObject;
                if (inviteMode) {
                    // The server keeps the round's result: the challenge dialog offers it no more
                    IxravanApp.getPlayPrefs().edit().putLong("app.ixravan.ixravan.play.stored.once",
                            IxravanApp.getPlayPrefs().getLong("app.ixravan.ixravan.play.result.once", 0L)).apply();
                    // Invite mode closes the dialog before opening the share chooser.
                    payloadDialog.dismiss();
                    Page_Game page_Game = (Page_Game) editor.third;
                    int gameValue = Page_Game.zeroValue;
                    page_Game.getClass();
                    Log.d("*#*#*GAME", "Invite friends");
                    IxravanApp.logContentSelect("SHARE", "share_opened", "Share item", "share");
                    Analytics.log(7, "Challenge", "Displaying challenge invite options");
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", page_Game.getString(2131887041));
                    shareIntent.putExtra("android.intent.extra.TEXT",
                            String.format(page_Game.getString(2131887040), StringUtils.concat("AAA", challengeId), IxravanApp.getStringRes(2131886114)));
                    page_Game.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    int gameValue = Page_Game.zeroValue;
                    Page_Game page_Game2 = (Page_Game) editor.third;
                    page_Game2.getClass();
                    Log.d("*#*#*GAME", "Global challenge");
                    // In the global branch the dialog stays open and is passed to the network
                    // task.
                    BackgroundThreads.postToNetwork(new ViewHolder(page_Game2, payloadDialog, challengeId));
                }
                return;
            default:
                int multiValue = Page_Multi.DEFAULT_STATE;
                Page_Multi page_Multi = (Page_Multi) extraObject;
                page_Multi.getClass();
                String runChallengeId = (String) payloadObject;
                Log.d("*#*#*MULTI", "Run challenge: " + runChallengeId);
                Analytics.log(6, "Play Challenge", "Launching challenge " + runChallengeId);
                Intent intent = new Intent(page_Multi, (Class<?>) Page_Game.class);
                Bundle bundle = new Bundle();
                bundle.putInt("app.ixravan.ixravan.play_challenge", 1);
                bundle.putString("app.ixravan.ixravan.play_challengeid", runChallengeId);
                intent.putExtras(bundle);
                page_Multi.startActivity(intent);
                // Finishing removes Page_Multi, so Back from the game does not return to it.
                page_Multi.finish();
                return;
        }
    }

    public String toString() {
        switch (this.kind) {
            // Only kind 3 holds a Q6.b_2 in payload. Other kinds use the default Object text.
            case 3:
                return "Request{url=" + ((Q6.b_2) this.payload) + '}';
            default:
                return super.toString();
        }
    }
}
