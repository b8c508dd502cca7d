/*
 * Bundles many unrelated callback and helper roles into one class that holds an untyped target and
 * an int kind. Each constructor picks what target becomes, sometimes by kind and sometimes by
 * argument type. Most methods cast target to the one type they need, so a method works only on an
 * instance whose target was built for it; otherwise the cast throws ClassCastException. build and
 * execute switch on kind to choose among several behaviours. onLayoutReady is also reached through
 * execute with kind 27.
 */
package app.ixravan.work;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import loaders.LoaderSource;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.FileLoader;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import reader.FileSource;
import reader.EndOfDataException;

import compat.InsetsControllerImpl;

import app.ixravan.core.ModeParser;
import app.ixravan.core.ErrorEventSink;
import app.ixravan.core.EventLogger;
import core.MeasurementHost;
import app.ixravan.core.ModeEnum;

import app.ixravan.data.TaggedDispatcher;
import app.ixravan.handlers.TaggedHandler;
import app.ixravan.shared.TypedHolder;
import app.ixravan.listeners.LayoutReadyListener;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.SpeechProgressListener;
import app.ixravan.billing.PurchaseListener;
import app.ixravan.signin.SignInPrefsManager;
import app.ixravan.support.TaggedTask;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.activities.Page_Main;
import app.ixravan.ixravan.activities.Page_Multi;
import app.spans.PayloadDialog;
import app.spans.Refreshable;
import app.net.BackgroundThreads;
import app.net.JsonResponseCallback;
import app.net.MainThreadAction;
import app.diskcache.Editor;
import app.version.ComponentHandler;

import ads.AdRequestData;
import tasks.FormData;
import app.ads.client.AdFlagsHolder;
import ads.overlay.OverlayState;


import androidx.room.RoomDatabase;

import fragmentstore.FragmentRegistry;

import androidx.core.os.HandlerCompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.F_2;
import androidx.fragment.app.I_2;

import com.android.billingclient.api.Purchase;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzcbr;
import com.google.android.gms.internal.ads.zzfvc;
import com.google.android.gms.internal.ads.zzfvd;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class ApiCallbackHandler implements ModelLoaderFactory, FileSource, ErrorEventSink, androidx.activity.result.ActivityResultCallback, zzfvd, MainThreadAction, Refreshable, PurchaseListener, JsonResponseCallback {
    /**
     * Chooses the branch taken in the constructors that switch on it, and in build and execute.
     */
    public final int kind;
    /**
     * Untyped and cast at each use; its real type depends on the constructor used, or on what the
     * caller passed to the (Object, int) constructor.
     */
    public Object target;

    public ApiCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ApiCallbackHandler(RoomDatabase database) {
        this.kind = 0;
        this.target = database;
        new PropertyDao(database, 3);
    }

    /**
     * Kind 16 keeps the application context rather than the given one, and null-checks both. Every
     * other kind wraps the given context in a WorkTracker tagged 2.
     */
    public ApiCallbackHandler(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                Preconditions.checkNotNull(context);
                Context applicationContext = context.getApplicationContext();
                Preconditions.checkNotNull(applicationContext);
                this.target = applicationContext;
                return;
            default:
                this.target = new WorkTracker(context, 2);
                return;
        }
    }

    /**
     * Kind 11 either way: on API 30 and above the target is an InsetsControllerImpl bound to the
     * view, and below that it is a TypedHolder around the view.
     */
    public ApiCallbackHandler(View view) {
        this.kind = 11;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl controllerImpl = new InsetsControllerImpl(view, 12);
            controllerImpl.view = view;
            this.target = controllerImpl;
            return;
        }
        this.target = new TypedHolder(view, 12);
    }

    public ApiCallbackHandler(WindowInsetsController windowInsetsController) {
        this.kind = 11;
        // Built with no view; the controller that was passed in is set on it instead.
        InsetsControllerImpl controllerImpl = new InsetsControllerImpl((View) null, 12);
        controllerImpl.controller = windowInsetsController;
        this.target = controllerImpl;
    }

    /**
     * Kinds 4, 6, 10 and 12 build a target. Kind 7 returns early, leaving target at its default
     * null, and any other kind sets it to null. Kind 6's ModelCache (size 500) is what build's
     * default branch expects.
     */
    public ApiCallbackHandler(int kind) {
        Handler handler;
        this.kind = kind;
        switch (kind) {
            case 4:
                this.target = new LoaderSource(7);
                return;
            case 6:
                this.target = new ModelCache(500);
                return;
            case 7:
                return;
            case 10:
                Looper mainLooper = Looper.getMainLooper();
                // Kind 10 needs a Handler on the main looper created as async. API 28 and above
                // has HandlerCompat.createAsync. Below that, reflection calls Handler(Looper,
                // Callback, boolean) with true for async. If that constructor can't be reached, a
                // plain synchronous Handler is used instead and a warning is logged.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{mainLooper, null, Boolean.TRUE});
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (!(cause instanceof RuntimeException)) {
                            if (cause instanceof Error) {
                                throw ((Error) cause);
                            }
                            throw new RuntimeException(cause);
                        }
                        throw ((RuntimeException) cause);
                    }
                }
                this.target = handler;
                return;
            case 12:
                // Kind 12 starts with one device id already in deviceIds; addNetworkExtras may
                // remove it again.
                AdRequestData requestData = new AdRequestData();
                this.target = requestData;
                requestData.deviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;
            default:
                this.target = null;
                return;
        }
    }

    public static ApiCallbackHandler fromString(String value) {
        // Only a string of exactly one character is parsed, through ModeParser.fromChar on that
        // character. For example "a" gives fromChar('a'), while null, "" or "ab" give
        // ModeEnum.UNINITIALIZED. The result is stored as target with kind 14.
        return new ApiCallbackHandler(!TextUtils.isEmpty(value) && value.length() <= 1 ? ModeParser.fromChar(value.charAt(0)) : ModeEnum.UNINITIALIZED, 14);
    }

    @Override
    public void logErrorEvent(String origin, String name, Bundle bundle) {
        // Only an empty or null origin is accepted; any other origin throws IllegalStateException.
        // With an empty origin the bundle is logged as "_err" under origin "auto", stamped with
        // System.currentTimeMillis(). The getClass() calls act only as null checks on host and
        // clock.
        boolean isEmpty = TextUtils.isEmpty(origin);
        EventLogger logger = (EventLogger) this.target;
        if (!isEmpty) {
            MeasurementHost host = (MeasurementHost) logger.host;
            host.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((MeasurementHost) logger.host).clock.getClass();
        logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    public void addNetworkExtras(Bundle bundle) {
        AdRequestData requestData = (AdRequestData) this.target;
        requestData.getClass();
        String name = AdMobAdapter.class.getName();
        // The bundle is stored under AdMobAdapter's class name, replacing any earlier bundle under
        // that key. When its "_emulatorLiveAds" boolean is true, the device id preset by the kind
        // 12 constructor is removed. A missing key reads as false, and a null bundle makes
        // getBoolean throw.
        Bundle extras = requestData.extras;
        extras.putBundle(name, bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            requestData.deviceIds.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        Map map = (Map) obj;
        // Turns the map of permission to granted flag into the two parallel arrays the fragment
        // callback expects, with true mapped to 0 and false to -1. For example {CAMERA=true,
        // RECORD_AUDIO=false} gives permissions [CAMERA, RECORD_AUDIO] and grantResults [0, -1].
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList results = new ArrayList(map.values());
        int[] grantResults = new int[results.size()];
        for (int index = 0; index < results.size(); index++) {
            grantResults[index] = ((Boolean) results.get(index)).booleanValue() ? 0 : -1;
        }
        I_2 fragmentManager = (I_2) this.target;
        // Pending requests sit in the fragment manager's queue C and are matched in first-in
        // first-out order. An empty queue means the result is logged and dropped.
        F_2 request = (F_2) fragmentManager.C.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        FragmentRegistry fragmentStore = fragmentManager.c;
        String who = request.a;
        // A request whose fragment is no longer found is only logged; a found one gets the results.
        Fragment fragment = fragmentStore.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        } else {
            fragment.onRequestPermissionsResult(request.b, permissions, grantResults);
        }
    }

    public int readFully(int length, byte[] buffer) throws IOException {
        // Keeps reading until length bytes are in the buffer or the stream ends, and returns the
        // count actually read. The count can be short: with length 10 and 4 bytes left, it returns
        // 4. EndOfDataException is thrown only when the stream ended before any byte was read.
        // Length 0 returns 0 without throwing, since read stays 0.
        int total = 0;
        int read = 0;
        for (; total < length; total += read) {
            read = ((InputStream) this.target).read(buffer, total, length - total);
            if (read == -1) {
                break;
            }
        }
        if (total == 0 && read == -1) {
            throw new EndOfDataException();
        }
        return total;
    }

    @Override
    public short readUnsignedByte() throws IOException {
        // InputStream.read yields 0 to 255, or -1 at the end, so the short is never negative; the
        // end of the stream throws EndOfDataException.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfDataException();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian, because Java evaluates the left operand first, so the first byte read is the
        // high byte. Bytes 0x12 then 0x34 give 0x1234, which is 4660.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public void zza(zzfvc zzfvc) {
        OverlayState overlayState = (OverlayState) this.target;
        overlayState.getClass();
        // sessionId is replaced only by a non-empty value, and only while the zzlg flag reads
        // false.
        if (!TextUtils.isEmpty(zzfvc.zzb()) && !((Boolean) AdFlagsHolder.INSTANCE.flags.zza(zzbdz.zzlg)).booleanValue()) {
            overlayState.sessionId = zzfvc.zzb();
        }
        // Codes 8152, 8153 and 8155 post opened, clicked and close callbacks with empty params on
        // the zzcbr.zze executor. Codes 8160 to 8162 post a failed-to-open callback with "error"
        // set to the code as text, for example "8161". Code 8157 clears the session, listener and
        // active flag. Every other code is ignored.
        switch (zzfvc.zza()) {
            case 8152:
                HashMap openedParams = new HashMap();
                zzcbr.zze.execute(new TaggedTask(overlayState, "onLMDOverlayOpened", openedParams, 23));
                return;
            case 8153:
                HashMap clickedParams = new HashMap();
                zzcbr.zze.execute(new TaggedTask(overlayState, "onLMDOverlayClicked", clickedParams, 23));
                return;
            case 8154:
            case 8156:
            default:
                return;
            case 8155:
                HashMap closeParams = new HashMap();
                zzcbr.zze.execute(new TaggedTask(overlayState, "onLMDOverlayClose", closeParams, 23));
                return;
            case 8157:
                overlayState.sessionId = null;
                overlayState.listener = null;
                overlayState.active = false;
                return;
            case 8158:
            case 8159:
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap failedParams = new HashMap();
                failedParams.put("error", String.valueOf(zzfvc.zza()));
                zzcbr.zze.execute(new TaggedTask(overlayState, "onLMDOverlayFailedToOpen", failedParams, 23));
                return;
        }
    }

    @Override
    public void refresh() {
        Dialog_Quiz dialogQuiz = (Dialog_Quiz) this.target;
        // Animates the quiz dialog's fader to answerOneText over 150L, passing this wrapped in a
        // TypedHolder tagged 25.
        dialogQuiz.fader.animateToView(dialogQuiz.answerOneText, 2131363773, 150L, new TypedHolder(this, 25));
    }

    @Override
    public long skip(long count) throws IOException {
        // A negative count skips nothing. When InputStream.skip makes no progress, one byte is
        // read to tell the end of the stream apart from a stalled skip: -1 stops the loop, and any
        // other byte counts as one skipped. For example, asking for 100 with 30 bytes left skips
        // 30, then the read returns -1, so it returns 30.
        if (count < 0) {
            return 0;
        }
        long remaining = count;
        while (remaining > 0) {
            long skipped = ((InputStream) this.target).skip(remaining);
            if (skipped <= 0) {
                if (((InputStream) this.target).read() == -1) {
                    break;
                }
                remaining--;
            } else {
                remaining -= skipped;
            }
        }
        return count - remaining;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        switch (this.kind) {
            case 4:
                return new FileLoader((LoaderSource) this.target);
            // Kind 5 needs a Resources target, and its loader delegates to the registry's Uri to
            // InputStream loader.
            case 5:
                return new ResourceLoader((Resources) this.target, registry.build(Uri.class, InputStream.class));
            // Any kind other than 4 or 5 expects a ModelCache target, which only kind 6 in
            // the int constructor sets.
            default:
                return new HttpGlideUrlLoader((ModelCache) this.target);
        }
    }

    @Override
    public void teardown() {
    }

    @Override
    public void onError2() {
        // Shows the string resource through the Page_Multi target's showError; onNoNetwork does
        // the same with a different resource.
        String message = IxravanApp.getStringRes(2131886743);
        int instanceCount = Page_Multi.DEFAULT_STATE;
        ((Page_Multi) this.target).showError(message);
    }

    public void onLayoutReady() {
        // Two levels of targets: this target is a ComponentHandler, whose own target is the
        // LayoutReadyListener, whose owner is the Page_Game. The tour is set up on the listener's
        // view only when tourData exists; otherwise the page is finished.
        LayoutReadyListener layoutReadyListener = (LayoutReadyListener) ((ComponentHandler) this.target).target;
        Page_Game page_Game = (Page_Game) layoutReadyListener.owner;
        if (page_Game.gameManager.tourData != null) {
            Page_Game.setupTour(page_Game, (RelativeLayout) layoutReadyListener.view);
        } else {
            page_Game.finish();
        }
    }

    @Override
    public void onNoNetwork() {
        String message = IxravanApp.getStringRes(2131886713);
        int instanceCount = Page_Multi.DEFAULT_STATE;
        ((Page_Multi) this.target).showError(message);
    }

    @Override
    public void onPurchaseDismissed() {
        ((Page_Game) this.target).gameManager.resumeTimer();
    }

    @Override
    public void onPurchaseSucceeded() {
        ((Page_Game) this.target).gameManager.resumeTimer();
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // The response is handed to the main thread, wrapped with this in a TaggedHandler tagged
        // 6, rather than handled on the calling thread.
        BackgroundThreads.postToMain(new TaggedHandler(6, this, jsonObject));
    }

    public void logConsumedPurchases() {
        // Logs each string in the purchase's a() list at debug level.
        Iterator iterator = ((Purchase) this.target).a().iterator();
        while (iterator.hasNext()) {
            Log.d("*#*#*PURCHASE", "Consumed product: " + ((String) iterator.next()));
        }
    }

    @Override
    public void execute() {
        switch (this.kind) {
            case 27:
                // ComponentHandler's retry, after its delay: the game page's tour is set up now.
                onLayoutReady();
                return;
            case 21:
                // The menu activity is set as the pending dialog's host before resizeToScreen
                // runs.
                MenuBaseActivity menuBaseActivity = (MenuBaseActivity) this.target;
                PayloadDialog payloadDialog = menuBaseActivity.pendingDialog;
                payloadDialog.host = menuBaseActivity;
                payloadDialog.resizeToScreen();
                return;
            case 22:
                SpeechProgressListener speechProgressListener = (SpeechProgressListener) this.target;
                // The values 0 and 8 are View.VISIBLE and View.GONE. The primary button and status
                // text are shown, and the secondary button and progress layout are hidden.
                speechProgressListener.primaryButton.setVisibility(0);
                speechProgressListener.secondaryButton.setVisibility(8);
                speechProgressListener.progressLayout.setVisibility(8);
                speechProgressListener.statusText.setVisibility(0);
                return;
            case 23:
                FormData formData = (FormData) this.target;
                ((PayloadDialog) formData.dialog).dismiss();
                Integer position = (Integer) formData.position;
                String message = (String) formData.message;
                ((MenuBaseActivity) formData.activity).onScoreSubmitted((Long) formData.score, position, message);
                return;
            case 25:
                // The Editor's third entry is the game page and its second entry is the dialog,
                // and both go to onChallengeSendFailed.
                Editor editor = (Editor) ((TaggedDispatcher) this.target).target;
                Page_Game.onChallengeSendFailed((Page_Game) editor.third, (PayloadDialog) editor.second);
                return;
            default:
                // The default branch fills the main page's info view from its infoText HTML, using
                // flag 0, the legacy mode. It then recolours the button from a theme attribute and
                // sets animate before starting the owl animation.
                SignInPrefsManager signInPrefsManager = (SignInPrefsManager) this.target;
                TextView textView = (TextView) ((Page_Main) signInPrefsManager.target).findViewById(2131363352);
                Page_Main page_Main = (Page_Main) signInPrefsManager.target;
                textView.setText(Html.fromHtml(page_Main.infoText, 0));
                Button button = (Button) page_Main.findViewById(2131362318);
                page_Main.getClass();
                button.setTextColor(IxravanApp.resolveThemeAttr(Page_Main.getTextColorRes()));
                page_Main.animate = true;
                page_Main.startOwlAnimation();
                return;
        }
    }
}
