/*
 * Implements many unrelated listener and provider interfaces in one class. The int type field,
 * fixed at construction, picks the branch in zza(), execute() and onCompleted(); every other
 * method behaves the same for all instances. The work covers ad-overlay launching, RxJava error
 * forwarding, Facebook profile creation, offline game counting, stack-trace trimming, card shadow
 * padding, barcode writer selection and subscription bookkeeping. Results leave only through side
 * effects: offline shared preferences, static holders, dialogs and started activities. No state is
 * kept besides type, so the methods need no particular call order.
 */
package app.ixravan.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.cardview.widget.CardView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.offline.OfflineDatabase;

import adclient.AdClickListener;
import adoverlay.LaunchReceiver;
import adoverlay.LauncherIntentInfo;
import adruntime.AdServices;
import adutil.AdUtils;
import billing.BillingEventListener;
import billingcore.PurchaseResult;
import billing.PurchasesListener;
import cardshape.RoundedDrawable;
import cardshape.RoundedHelper;
import crash.DataConfig;
import trace.TrimStrategy;
import app.ixravan.listeners.DialogHost;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import features.FeatureCallback;
import features.FeatureListener;
import flags.FlagHolder;
import io.reactivex.functions.Consumer;
import app.ixravan.game2.GameInfo;
import graph.MeRequestCallback;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;
import app.net.BackgroundTask;
import app.net.MainThreadAction;
import offlinestore.CardViewHost;
import app.ixravan.offline.FilterStore;
import app.ixravan.offline.OfflineDataHelper;
import offlinedao.GameStage;
import app.ixravan.offline.ProgressRow;
import io.reactivex.plugins.RxJavaPlugins;
import safety.SafeGuard;
import support.TrackingHolder;
import support.TrackingState;
import workers.AsyncWorker;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzdgn;
import com.google.android.gms.internal.measurement.zznl;
import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.internal.measurement.zzpg;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class AppEventHandler implements ValueProvider, MeRequestCallback, PurchasesListener, BillingEventListener,
        BackgroundTask, FeatureCallback, Consumer, MainThreadAction, FeatureListener, TrimStrategy {
    /**
     * Branches on 0, 1 and the rest in zza(); on 13 and the rest in execute(); on 9 and the rest
     * in onCompleted().
     */
    public final int type;

    public AppEventHandler(int type) {
        this.type = type;
    }

    /**
     * Starts a new AsyncWorker built from 2 and the given value, then returns true whatever the
     * worker later does.
     */
    public boolean zza(String value) {
        new AsyncWorker(2, value).start();
        return true;
    }

    /**
     * The DataConfig argument is never read; such instances always get type 16, which each type
     * switch here handles in its default case.
     */
    public AppEventHandler(DataConfig dataConfig) {
        this.type = 16;
    }

    /**
     * Type 0 reads zzpg.zzb() and type 1 reads zznl.zzb(); every other type, including 16, reads
     * zzoj.zzc().
     */
    @Override
    public Object zza() {
        switch (this.type) {
            case 0:
                return zzpg.zzb();
            case 1:
                return zznl.zzb();
            default:
                return zzoj.zzc();
        }
    }

    /**
     * Either launches the target directly or opens AdActivity with the parcel attached. bl2
     * matters only on the AdActivity path, where it is sent as the shouldCallOnOverlayOpened
     * extra.
     */
    public static final void launchAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean bl2) {
        // The direct path runs only when A is 4 and c is null. Each click callback that is present
        // fires before the launch, and neither callback is required.
        if (adOverlayInfoParcel.A == 4 && adOverlayInfoParcel.c == null) {
            AdClickListener clickListener = adOverlayInfoParcel.b;
            if (clickListener != null) {
                clickListener.onAdClicked();
            }
            zzdgn clickHandler = adOverlayInfoParcel.K;
            if (clickHandler != null) {
                clickHandler.zzdG();
            }
            Activity activity = adOverlayInfoParcel.d.zzi();
            LauncherIntentInfo intentInfo = adOverlayInfoParcel.a;
            // Uses the Activity from d.zzi() only when launch info exists, its preferActivity flag
            // is set and that Activity is non-null. Otherwise it falls back to the passed context;
            // for example, preferActivity false always gives context.
            Context launchContext = intentInfo != null && intentInfo.preferActivity && activity != null ? activity : context;
            ActionHandler actionHandler = AdServices.instance.actionHandler;
            // With no launch info, both the info and the receiver passed to launch are null.
            LaunchReceiver receiver = intentInfo != null ? intentInfo.launchReceiver : null;
            ActionHandler.launch(launchContext, intentInfo, adOverlayInfoParcel.y, receiver);
            return;
        }
        Intent intent = new Intent();
        // setClassName with a Context resolves the class name inside that context's own package.
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.C.d);
        intent.putExtra("shouldCallOnOverlayOpened", bl2);
        // The parcel is wrapped in a one-entry Bundle, and that Bundle is stored under the same
        // key as an intent extra, so a reader must unwrap both levels.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // The extra launch flag is added only when the context is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        AdUtils adUtils = AdServices.instance.adUtils;
        AdUtils.startActivity(context, intent);
    }

    @Override
    public void accept(Object object) {
        // Each item must be a Throwable, or the cast throws ClassCastException. It is wrapped in
        // OnErrorNotImplementedException so that RxJava's global error handler receives it.
        Throwable throwable = (Throwable) object;
        RxJavaPlugins.onError(new OnErrorNotImplementedException(throwable));
    }

    /**
     * The argument must be a List, or the cast throws ClassCastException; the list itself is
     * emptied.
     */
    public void clearList(Object object) {
        ((List) object).clear();
    }

    @Override
    public void onFacebookError(com.facebook.h error) {
        Log.e("z", "Got unexpected exception: " + error);
    }

    public void onReset() {}

    @Override
    public void onMeResponse(JSONObject jSONObject) {
        // Builds a Facebook Profile from the id, first, middle and last name, full name and link
        // fields of the Me response. The profile goes to ProfileManager with true as the second
        // argument.
        String id = jSONObject.optString("id");
        if (id == null) {
            Log.w("z", "No user ID returned on Me request");
            return;
        }
        String link = jSONObject.optString("link");
        com.facebook.Profile profile;
        profile = new com.facebook.Profile(id, jSONObject.optString("first_name"), jSONObject.optString("middle_name"),
                jSONObject.optString("last_name"), jSONObject.optString("name"), link != null ? Uri.parse(link) : null);
        com.facebook.ProfileManager.b().e(profile, true);
    }

    @Override
    public void runTask() {
        // Counts downloaded offline games by sizeA: below 2 counts as green, 2 or more as red. For
        // example, rows with sizeA 0, 1 and 3 give green 2 and red 1. Each row is first turned
        // into a GameInfo using the text and filter DAOs.
        GameStage offlineGameDao = OfflineDatabase.getInstance().gameDao();
        OfflineDataHelper offlineDao = OfflineDatabase.getInstance().textDao();
        FilterStore filterStore = OfflineDatabase.getInstance().filterDao();
        ArrayList list = offlineGameDao.loadAll();
        ArrayList redGames = new ArrayList<>();
        ArrayList greenGames = new ArrayList<>();
        for (ProgressRow game : (ArrayList<ProgressRow>) list) {
            GameInfo gameInfo = GameInfo.fromOffline(game, offlineDao, filterStore);
            // sizeA must be non-null, since intValue() is called on it.
            if (game.sizeA.intValue() < 2) {
                greenGames.add(gameInfo);
                continue;
            }
            redGames.add(gameInfo);
        }
        SharedPreferences.Editor editor = IxravanApp.getOfflinePrefs().edit();
        editor.putInt("app.ixravan.ixravan.red.downloaded", redGames.size());
        editor.putInt("app.ixravan.ixravan.green.downloaded", greenGames.size());
        // apply() makes the two counts visible in memory at once, while the write to disk happens
        // in the background.
        editor.apply();
    }

    public void refresh() {}

    // Collapses repeated call cycles, keeping at most ten repetitions of each
    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        // Maps each frame to the index where it was last seen, which gives the length of a
        // candidate cycle ending just before the current index.
        HashMap lastIndexes = new HashMap<>();
        // The output can never exceed the input, so a buffer of equal length is enough; it is cut
        // to size at the end.
        StackTraceElement[] buffer = new StackTraceElement[elements.length];
        // Counts consecutive occurrences of the current cycle, including its first copy. Any frame
        // copied on its own resets it to 1.
        int repeatCount = 1;
        int size = 0;
        int lastIndex;
        for (int index = 0; index < elements.length; index = lastIndex + 1) {
            StackTraceElement element = elements[index];
            Integer previous = (Integer) lastIndexes.get(element);
            copyElement: {
                if (previous != null) {
                    int previousIndex = previous;
                    // Example: A seen at 0 and again at 2 gives length 2, so frames 2 and 3 are
                    // tested against frames 0 and 1.
                    int cycleLength = index - previousIndex;
                    // The whole repeat must fit inside the array; otherwise the frame is copied
                    // singly.
                    if (index + cycleLength <= elements.length) {
                        int offset = 0;
                        while (true) {
                            if (offset >= cycleLength) {
                                int length = index - previous.intValue();
                                // The first occurrence was kept frame by frame with count 1, so
                                // counts 1 to 9 copy nine repeats, ten in total. For example,
                                // twelve repetitions of A B (24 frames) shrink to 20.
                                if (repeatCount < 10) {
                                    System.arraycopy(elements, index, buffer, size, length);
                                    size += length;
                                    repeatCount++;
                                }
                                // Whether the repeat was copied or dropped, it is skipped as a
                                // whole. lastIndex ends on its last frame, so the loop resumes at
                                // index plus the cycle length.
                                length--;
                                lastIndex = length + index;
                                break copyElement;
                            }
                            // Any mismatched frame abandons the cycle; the current frame is then
                            // copied alone.
                            if (!elements[previousIndex + offset].equals(elements[index + offset])) {
                                break;
                            }
                            offset++;
                        }
                    }
                }
                buffer[size] = elements[index];
                size++;
                repeatCount = 1;
                lastIndex = index;
            }
            // Runs after either path, so a skipped repeat updates only the index of its first
            // frame.
            lastIndexes.put(element, index);
        }
        StackTraceElement[] trimmed = new StackTraceElement[size];
        System.arraycopy(buffer, 0, trimmed, 0, size);
        // When nothing was removed, the original array is returned rather than the copy; this
        // includes empty input.
        if (size < elements.length) {
            return trimmed;
        }
        return elements;
    }

    /**
     * Brings the background drawable in line with the card's elevation and padding settings, then
     * sets the host's shadow padding from the drawable's stored values.
     */
    public void updateCardPadding(CardViewHost host, float maxElevation) {
        // host.background must be a RoundedDrawable and host.cardView a CardView, or the casts
        // throw.
        RoundedDrawable drawable = (RoundedDrawable) (Drawable) host.background;
        CardView cardView = (CardView) host.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // Bounds are recomputed and the drawable invalidated only when one of the three values
        // changed, so repeated calls with the same settings redraw nothing.
        if (maxElevation != drawable.padding || drawable.insetForPadding != useCompatPadding
                || drawable.insetForRadius != preventCornerOverlap) {
            drawable.padding = maxElevation;
            drawable.insetForPadding = useCompatPadding;
            drawable.insetForRadius = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        // Without compat padding, no shadow padding is reserved.
        if (!cardView.getUseCompatPadding()) {
            host.setShadowPadding(0, 0, 0, 0);
        } else {
            // The drawable is read again after the update above, so the padding used here is the
            // new maxElevation.
            RoundedDrawable background = (RoundedDrawable) (Drawable) host.background;
            float padding = background.padding;
            float radius = background.radius;
            // Fractional padding rounds up to whole pixels, e.g. 3.2 becomes 4. Left and right
            // share the horizontal value; top and bottom share the vertical one.
            int horizontalPadding = (int) Math.ceil(RoundedHelper.calculateHorizontalPadding(padding, radius, cardView.getPreventCornerOverlap()));
            int verticalPadding = (int) Math.ceil(RoundedHelper.calculateVerticalPadding(padding, radius, cardView.getPreventCornerOverlap()));
            host.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, EnumMap hints) throws WriterException {
        Writer encoder;
        // Picks a ZXing writer by format ordinal, so these case numbers depend on BarcodeFormat's
        // declaration order. Ordinals with no case, such as 9, 12 and 13, throw
        // IllegalArgumentException naming the format.
        switch (format.ordinal()) {
            case 0:
                encoder = new AztecWriter();
                break;
            case 1:
                encoder = new CodaBarWriter();
                break;
            case 2:
                encoder = new Code39Writer();
                break;
            case 3:
                encoder = new Code93Writer();
                break;
            case 4:
                encoder = new Code128Writer();
                break;
            case 5:
                encoder = new DataMatrixWriter();
                break;
            case 6:
                encoder = new EAN8Writer();
                break;
            case 7:
                encoder = new EAN13Writer();
                break;
            case 8:
                encoder = new ITFWriter();
                break;
            case 10:
                encoder = new PDF417Writer();
                break;
            case 11:
                encoder = new QRCodeWriter();
                break;
            case 14:
                encoder = new UPCAWriter();
                break;
            case 15:
                encoder = new UPCEWriter();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
        }
        // The chosen writer gets all arguments unchanged and may throw WriterException for
        // contents it cannot encode.
        return encoder.encode(contents, format, width, height, hints);
    }

    @Override
    public void onPurchasesResponse(PurchaseResult purchaseResult, List list) {
        // Applies subscription purchases to offline preferences. Any response code other than 0 is
        // only logged, and an empty list writes nothing.
        Log.d("*#*#*PURCHASE", "Get purchases result: " + purchaseResult.responseCode);
        if (purchaseResult.responseCode == 0) {
            Log.d("*#*#*PURCHASE", "Number of subscribed items: " + list.size());
            for (Purchase purchase : (List<Purchase>) list) {
                Log.d("*#*#*PURCHASE", "Purchase status " + purchase.b());
                Iterator iterator = purchase.a().iterator();
                while (iterator.hasNext()) {
                    Log.d("*#*#*PURCHASE", "Purchased product: " + (String) iterator.next());
                }
                // Only purchases whose b() returns 1 change state; all others are only logged.
                if (purchase.b() == 1) {
                    IxravanApp ixravanApp = IxravanApp.instance;
                    ArrayList products = purchase.a();
                    // Each qualifying purchase gets its own editor, committed after all of its
                    // products are handled.
                    SharedPreferences.Editor editor = IxravanApp.getOfflinePrefs().edit();
                    for (String product : (ArrayList<String>) products) {
                        Log.d("*#*#*PURCHASE", "handle subscription " + product);
                        // The combined product sets both the offline flag and the no-ad mark. A
                        // purchase of wme_combined alone therefore ends with wme_offline true and
                        // markNoAdPurchased applied.
                        if ("wme_combined".equals(product)) {
                            Log.d("*#*#*PURCHASE", "Offline is purchased");
                            editor.putBoolean("wme_offline", true);
                            IxravanApp.markNoAdPurchased(editor);
                        }
                        if ("wme_noad".equals(product)) {
                            IxravanApp.markNoAdPurchased(editor);
                        }
                        if ("wme_offline".equals(product)) {
                            Log.d("*#*#*PURCHASE", "Offline is purchased");
                            editor.putBoolean("wme_offline", true);
                        }
                    }
                    // commit() writes synchronously on the calling thread, so the flags are stored
                    // before the product list is logged again.
                    editor.commit();
                    Iterator productIterator = purchase.a().iterator();
                    while (productIterator.hasNext()) {
                        Log.d("*#*#*PURCHASE", "Purchased product: " + (String) productIterator.next());
                    }
                }
            }
        }
    }

    @Override
    public void execute() {
        // Type 13 shows one message dialog and every other type shows another. Both take two
        // strings from resources and pass null for the last two arguments.
        switch (this.type) {
            case 13:
                {
                    DialogHost.showMessageDialog(IxravanApp.getStringRes(2131886175), IxravanApp.getStringRes(2131886173), null, null);
                    return;
                }
            default:
                {
                    DialogHost.showMessageDialog(IxravanApp.getStringRes(2131886577), IxravanApp.getStringRes(2131886575), null, null);
                    return;
                }
        }
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Type 9 can only switch FlagHolder on: true sets FlagHolder.enabled and calls start(),
        // while false does nothing. Every other type copies the enabled value into
        // TrackingHolder.enabled.
        switch (this.type) {
            case 9:
                if (enabled) {
                    boolean flag = FlagHolder.enabled;
                    // Skipped entirely once SafeGuard reports the holder disabled. Any throwable
                    // goes to SafeGuard.handleThrowable instead of propagating.
                    if (!SafeGuard.isDisabled(FlagHolder.class)) {
                        try {
                            FlagHolder.enabled = true;
                            FlagHolder.start();
                        } catch (Throwable throwable) {
                            SafeGuard.handleThrowable(FlagHolder.class, throwable);
                        }
                    }
                }
                return;
            default:
                if (enabled) {
                    TrackingState state = TrackingHolder.state;
                    if (!SafeGuard.isDisabled(TrackingHolder.class)) {
                        try {
                            TrackingHolder.enabled.set(true);
                        } catch (Throwable throwable) {
                            SafeGuard.handleThrowable(TrackingHolder.class, throwable);
                        }
                    }
                } else {
                    TrackingState state = TrackingHolder.state;
                    if (!SafeGuard.isDisabled(TrackingHolder.class)) {
                        try {
                            TrackingHolder.enabled.set(false);
                        } catch (Throwable throwable) {
                            SafeGuard.handleThrowable(TrackingHolder.class, throwable);
                        }
                    }
                }
                return;
        }
    }
}
