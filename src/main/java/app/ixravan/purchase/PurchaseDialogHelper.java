/*
 * Builds the in-app purchase dialog from a list of store products and starts the billing queries
 * that produce that list, alongside assorted static helpers for logging, JSON conversion, theme
 * attributes, motion easing and coroutine contexts. startPurchaseFlow stores the requested mode in
 * the static purchaseMode field, may first show an intermediate dialog, and then calls
 * launchExtraPurchase. That method checks the billing client and queries nine fixed product ids
 * through either a product-details query or an older SKU query, and each path hands its result to
 * a PurchaseResultHandler. showPurchaseExtraDialog turns a product list into a ProductListAdapter,
 * reading purchaseMode and offline download counts from shared preferences, and posts the dialog
 * on the UI thread. toJsonValue, valueMapToJson and bundleToJson call each other recursively to
 * serialize nested share values.
 */
package app.ixravan.purchase;

import util.SkuComparator;

import app.ixravan.core.AppCallbacks;
import core.ProductDetailsQuery;
import core.ProductQuery;
import core.TimeoutHandler;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.DialogHost;

import app.ads.internal.ApiCallbackAdapter;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgz;
import com.google.android.gms.internal.play_billing.zzhb;

import app.ixravan.billing.ProductListAdapter;
import app.ixravan.billing.ProductItem;
import app.ixravan.billing.PurchaseExtraDialogText;
import app.ixravan.billing.PurchaseListener;
import app.ixravan.billing.PurchaseResultHandler;

import app.ixravan.work.WorkTracker;

import app.ixravan.handlers.AdCallbackHandler;

import app.spans.ViewHelper;
import app.spans.PayloadDialog;
import app.spans.FontSpan;
import spans.DialogCallback;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.EmptyCoroutineContext;

import billing.ErrorMessages;
import store.StoreProduct;
import billing.ErrorFactory;
import billingcore.PurchaseResult;
import x1.b_2;
import billingcore.ProductRequest;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;


import androidx.core.view.animation.PathInterpolatorCompat;

import androidx.core.graphics.PathParser;

import safety.SafeGuard;

import tasks.DialogRunnable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ixravan.shared.ShareLinkContent;
import app.ixravan.shared.SharePhoto;
import app.ixravan.shared.ShareOpenGraphObject;

public abstract class PurchaseDialogHelper {

    /**
     * Shared mode flag, 1 by default. startPurchaseFlow writes it, and showPurchaseExtraDialog
     * reads it to pick the body text and copies it into the adapter. Modes 3, 2 and 6 select the
     * hints or lives text, and any other value selects the subscription text.
     */
    public static int purchaseMode = 1;

    /**
     * Accepts either StoreProduct or SkuDetails elements, and the first element decides which form
     * the whole list is read as. A null list still shows the dialog, but with the list hidden and
     * an error text.
     */
    public static void showPurchaseExtraDialog(final MenuBaseActivity act, final PurchaseListener listener, final ArrayList purchasableList) {
        Log.d("*#*#*Purchase", "showPurchaseExtraDialog");
        final LayoutInflater inflater = act.getLayoutInflater();
        View layout = inflater.inflate(IxravanApp.getLayoutRes(R.layout.dialog_purchase_more), null);
        Log.d("*#*#*Purchase", "Dialog is inflated");
        final TextView message = (TextView) layout.findViewById(R.id.message);
        if (purchaseMode == 3) {
            Log.d("*#*#*Purchase", "Show only hints");
            // The leading space is kept in the first token, and the body string must contain the
            // __camera__ marker, otherwise tokens[1] throws ArrayIndexOutOfBoundsException.
            String[] tokens = (" " + IxravanApp.getStringRes(R.string.pack_hints_body)).split("__camera__");
            message.setText(FontSpan.buildBoldSpannable(null, tokens[0], IxravanApp.getStringRes(R.string.camera_icon), tokens[1]));
            message.setVisibility(View.VISIBLE);
        } else if (purchaseMode == 2 || purchaseMode == 6) {
            Log.d("*#*#*Purchase", "Show only lives");
            String[] tokens = (" " + IxravanApp.getStringRes(R.string.pack_lives_body)).split("__camera__");
            final SpannableString spannable = FontSpan.buildBoldSpannable(null, tokens[0], IxravanApp.getStringRes(R.string.camera_icon), tokens[1]);
            message.setVisibility(View.VISIBLE);
            message.setText(spannable);
        } else {
            Log.d("*#*#*Purchase", "Show more");
            message.setText(IxravanApp.getStringRes(R.string.subscribe_body));
        }
        Log.d("*#*#*Purchase", "setup body");
        final ListView listview = layout.findViewById(R.id.list);

        // Stays null when no list was given, and DialogRunnable then receives a null adapter.
        ProductListAdapter adapter = null;
        if (purchasableList != null) {
            final int mod = purchaseMode;
            adapter = new ProductListAdapter();
            // All four position fields start at -1, meaning the item is absent, so the updates
            // just below and any mode without those products see no position.
            adapter.hintsPosition = -1;
            adapter.livesPosition = -1;
            adapter.purchaseIndex = -1;
            adapter.selection = -1;
            adapter.updateHints();
            adapter.updateLives();
            adapter.activity = act;
            adapter.headerView = message;
            adapter.purchaseMode = mod;
            // Exposes the adapter through the application instance so code elsewhere can reach the
            // dialog's list while it is shown.
            if (IxravanApp.instance != null) IxravanApp.instance.adapter = adapter;
            Log.d("*#*#*ITEMADAPTER", "Products: " + purchasableList.size());
            adapter.items = new ArrayList<>();
            if (purchasableList.size() > 0) {
                // Elements are cast one by one to the type of element 0, so a list that mixes
                // StoreProduct and SkuDetails throws ClassCastException in the loop.
                final Object o = purchasableList.get(0);
                if (o instanceof StoreProduct) {
                    for (int i = 0; i < purchasableList.size(); i++) {
                        final StoreProduct li = (StoreProduct) purchasableList.get(i);
                        // Products the adapter rejects for the current mode are dropped here and
                        // never get a type or a position.
                        if (adapter.isAvailableForMode(li.productId)) {
                            final ProductItem pi = new ProductItem();
                            pi.title = li.title;
                            pi.message = li.description;
                            // The displayed price comes from the product's offer details rather
                            // than from a flat price field.
                            pi.subtitle = li.getOfferDetails().price;
                            pi.product = li;
                            adapter.items.add(pi);
                        }
                    }
                } else if (o instanceof SkuDetails) {
                    for (int i = 0; i < purchasableList.size(); i++) {
                        final SkuDetails sku = (SkuDetails) purchasableList.get(i);
                        if (!adapter.isAvailableForMode(sku.b.optString("productId"))) continue;
                        final ProductItem pi = new ProductItem();
                        final JSONObject jo = sku.b;
                        String title = jo.optString("title");
                        // Strip the app name suffix that the store appends to product titles
                        if (title.endsWith("(IxraVan For You)")) {
                            title = title.substring(0, title.length() - 16);
                        }
                        pi.title = title;
                        pi.message = jo.optString("description");
                        pi.subtitle = jo.optString("price");
                        pi.skuDetails = sku;
                        adapter.items.add(pi);
                    }
                }
            }
            // Gives each known product id a fixed numeric type. Ids not listed keep whatever
            // default type ProductItem has, and the sort below uses these values.
            for (final ProductItem pi : (ArrayList<ProductItem>) adapter.items) {
                switch (pi.getProductId()) {
                    case "wmeapp_offline_orange..red":
                        pi.type = 7;
                        break;
                    case "wmeapp_support":
                        pi.type = 9;
                        break;
                    case "wmeapp_l06..10":
                        pi.type = 2;
                        break;
                    case "wmeapp_l06..15":
                        pi.type = 4;
                        break;
                    case "wmeapp_l11..15":
                        pi.type = 3;
                        break;
                    case "wmeapp_noad":
                        pi.type = 1;
                        break;
                    case "wmeapp_hint50":
                        pi.type = 5;
                        break;
                    case "wmeapp_live25":
                        pi.type = 6;
                        break;
                    case "wmeapp_offline_blue..green":
                        pi.type = 8;
                        break;
                    default:
                        break;
                }
            }
            // Sorting happens before positions are recorded, because recording them earlier would
            // leave indices pointing at the wrong rows after the reorder.
            adapter.items.sort(new SkuComparator(4));
            // Records the row index of each special product in the sorted list. If an id appears
            // twice, the later index wins.
            for (int i = 0; i < adapter.items.size(); i++) {
                final ProductItem item = (ProductItem) adapter.items.get(i);
                if ("wmeapp_hint50".equals(item.getProductId())) {
                    adapter.hintsPosition = i;
                } else if ("wmeapp_live25".equals(item.getProductId())) {
                    adapter.livesPosition = i;
                } else if ("wmeapp_offline_blue..green".equals(item.getProductId())) {
                    adapter.purchaseIndex = i;
                } else if ("wmeapp_offline_orange..red".equals(item.getProductId())) {
                    adapter.selection = i;
                }
            }
            // Runs again now that the real positions are known, because the earlier calls only saw
            // -1.
            adapter.updateHints();
            adapter.updateLives();
            // For the blue/green offline pack, the limit is the sum of two stored maxima and owned
            // is the stored download count. For example, green.maxcount 3 and blue.maxcount 2 give
            // a limit of 5, and green.downloaded 4 gives owned 4. Missing keys count as 0.
            if (adapter.purchaseIndex >= 0) {
                final SharedPreferences prfs = IxravanApp.getOfflinePrefs();
                final int maxGreen = prfs.getInt("app.ixravan.ixravan.green.maxcount", 0);
                final int blueGreen = prfs.getInt("app.ixravan.ixravan.blue.maxcount", 0);
                final int greenMe = prfs.getInt("app.ixravan.ixravan.green.downloaded", 0);
                final ProductItem pi = (ProductItem) adapter.items.get(adapter.purchaseIndex);
                pi.limit = maxGreen + blueGreen;
                pi.owned = greenMe;
            }
            // Same calculation for the orange/red pack, using the orange and red maxima and
            // red.downloaded as the owned count.
            if (adapter.selection >= 0) {
                final SharedPreferences prfs = IxravanApp.getOfflinePrefs();
                final int maxGreen = prfs.getInt("app.ixravan.ixravan.orange.maxcount", 0);
                final int blueGreen = prfs.getInt("app.ixravan.ixravan.red.maxcount", 0);
                final int greenMe = prfs.getInt("app.ixravan.ixravan.red.downloaded", 0);
                final ProductItem pi = (ProductItem) adapter.items.get(adapter.selection);
                pi.limit = maxGreen + blueGreen;
                pi.owned = greenMe;
            }
            listview.setAdapter(adapter);
        } else {
            listview.setVisibility(View.GONE);
            message.setText("Error retrieving the purchasable items. You cannot continue.");
        }

        // Carries the activity and the inflated layout to DialogRunnable, which needs both to show
        // the dialog.
        final AdCallbackHandler callback = new AdCallbackHandler();
        callback.primary = act;
        callback.secondary = layout;

        ViewHelper.setGradientColors(layout);
        // The dialog is posted with runOnUiThread, so this method can be called from a billing
        // callback thread while the views are only touched on the UI thread.
        act.runOnUiThread(new DialogRunnable(callback, adapter, listener, layout, 12, false));
    }

    /**
     * The tag is "TRuntime." plus key, and formatting runs only when that tag is loggable at level
     * 3 (DEBUG). The message is a format string that receives the receiver as its single argument,
     * for example "%s ready" with receiver "x" logs "x ready".
     */
    public static void logDebug(final Object receiver, final String key, final String message) {
        final String s = "TRuntime.".concat(key);
        if (Log.isLoggable(s, 3)) {
            Log.d(s, String.format(message, receiver));
        }
    }

    /**
     * Logs at level 6 (ERROR) under the same "TRuntime."-prefixed tag, passing the exception so
     * its stack trace is printed.
     */
    public static void logError(final Exception ex, final String key, final String message) {
        final String s = "TRuntime.".concat(key);
        if (Log.isLoggable(s, 6)) {
            Log.e(s, message, ex);
        }
    }

    /**
     * Treats the element as a context holding just itself: removing its own key yields the empty
     * context, and any other key leaves it unchanged.
     */
    public static CoroutineContext minusKey(final Element element2, final Key elementKey) {
        Intrinsics.checkNotNullParameter(elementKey, "key");
        return Intrinsics.areEqual(element2.getKey(), elementKey) ? EmptyCoroutineContext.INSTANCE : element2;
    }

    /**
     * Returns the element only when its key equals the requested one, otherwise null.
     */
    public static Element getElementOrNull(final Element element2, final Key elementKey) {
        Intrinsics.checkNotNullParameter(elementKey, "key");
        return Intrinsics.areEqual(element2.getKey(), elementKey) ? element2 : null;
    }

    /**
     * Maps a primitive class to its boxed wrapper, for example int to Integer.class. The cast to
     * ClassReference means any other KClass implementation throws ClassCastException.
     */
    public static final Class getJavaClass(final KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        final Class jClass = ((ClassReference) kClass).getJClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        } else {
            final String name = jClass.getName();
            switch (name) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    // A primitive name outside the listed nine is returned as the primitive class
                    // itself.
                    return jClass;
            }
        }
    }

    /**
     * Parses one cubic-bezier coordinate. Values outside 0 to 1 are rejected, so "1.2" throws
     * IllegalArgumentException, and a non-numeric token throws NumberFormatException from
     * parseFloat.
     */
    public static float parseControlPoint(final int index, final String[] array) {
        final float float1 = Float.parseFloat(array[index]);
        if (float1 < 0.0f || float1 > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + float1);
        }
        return float1;
    }

    /**
     * Checks that the string has the form name(...). For example, "path(M0,0 L1,1)" matches
     * "path", but "paths(x)" does not, because the open parenthesis must directly follow the name.
     */
    public static boolean matchesFunctionCall(final String str, final String str2) {
        return str.startsWith(str2.concat("(")) && str.endsWith(")");
    }

    /**
     * Adding the empty context returns this element unchanged. Any other context is merged through
     * the default plus implementation.
     */
    public static CoroutineContext plusContext(final Element element2, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return (context == EmptyCoroutineContext.INSTANCE) ? element2 : CoroutineContext.DefaultImpls.plus(element2, context);
    }

    /**
     * The theme's value of the attribute, or null when the theme does not set it.
     */
    private static TypedValue resolveAttribute(final Context context, final int attr) {
        final TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(attr, typedValue, true) ? typedValue : null;
    }

    /**
     * Returns the attribute's data only when the theme resolves it with type 16 (TYPE_INT_DEC). An
     * unset attribute or a value of any other type yields the fallback n2.
     */
    public static int resolveIntAttr(final Context context, final int n, final int n2) {
        final TypedValue resolveAttribute = resolveAttribute(context, n);
        int data = n2;
        if (resolveAttribute != null) {
            final int type = resolveAttribute.type;
            if (type != 16) {
                data = n2;
            } else {
                data = resolveAttribute.data;
            }
        }
        return data;
    }

    /**
     * Turns a motion-easing theme attribute into an interpolator. If the theme does not set the
     * attribute, the given fallback is returned.
     */
    public static TimeInterpolator resolveMotionEasing(final Context context, final int n, final Interpolator interpolator) {
        final TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(n, typedValue, true)) {
            return interpolator;
        }
        // Only type 3 (TYPE_STRING) is accepted here, and every other resolved type throws.
        if (typedValue.type != 3) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        final String value = String.valueOf(typedValue.string);
        // A string that is neither cubic-bezier(...) nor path(...) is treated as an interpolator
        // resource and loaded by its resource id.
        if (!matchesFunctionCall(value, "cubic-bezier") && !matchesFunctionCall(value, "path")) {
            return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
        }
        final Interpolator fromPath;
        if (matchesFunctionCall(value, "cubic-bezier")) {
            // 13 is the length of "cubic-bezier(", so "cubic-bezier(0.4,0,0.2,1)" leaves
            // "0.4,0,0.2,1". That splits into four tokens, which become x1, y1, x2 and y2 in that
            // order.
            final String[] split = value.substring(13, value.length() - 1).split(",");
            if (split.length != 4) {
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + split.length);
            }
            fromPath = PathInterpolatorCompat.create(parseControlPoint(0, split), parseControlPoint(1, split), parseControlPoint(2, split), parseControlPoint(3, split));
        } else {
            if (!matchesFunctionCall(value, "path")) {
                throw new IllegalArgumentException("Invalid motion easing type: " + value);
            }
            // 5 is the length of "path(", so the text between the parentheses is parsed as SVG
            // path data.
            fromPath = PathInterpolatorCompat.create(PathParser.createPathFromPathData(value.substring(5, value.length() - 1)));
        }
        return (TimeInterpolator) fromPath;
    }

    /**
     * Rethrows only VM errors, ThreadDeath and linkage errors. Any other throwable returns
     * normally, so the caller can go on to handle or swallow it.
     */
    public static void rethrowIfFatal(final Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /**
     * Must run before the dialog is built, because it sets the static mode that
     * showPurchaseExtraDialog reads later.
     */
    public static void startPurchaseFlow(final int purchaseMode, final MenuBaseActivity menuBaseActivity, final PurchaseListener purchaseListener) {
        PurchaseDialogHelper.purchaseMode = purchaseMode;
        // When the age check passes, every mode goes straight to the billing query, with response
        // code 0.
        if (IxravanApp.isAgeOverage()) {
            launchExtraPurchase(0, menuBaseActivity, purchaseListener);
        } else {
            // Below that age, only the hints and lives modes (3, 2, 6) get the intermediate text
            // dialog first, and all other modes query billing directly.
            if (purchaseMode != 3 && purchaseMode != 2 && purchaseMode != 6) {
                launchExtraPurchase(0, menuBaseActivity, purchaseListener);
                return;
            }
            final DialogHost dialogHost = new DialogHost(new PurchaseExtraDialogText(purchaseMode), 12);
            // The callback is created before the dialog exists, so a one-element array lets it
            // reach the dialog once buildDialogView has stored it in array[0].
            final PayloadDialog[] array = {null};
            array[0] = dialogHost.buildDialogView(new DialogCallback(array, purchaseListener));
        }
    }

    /**
     * Converts a share value to a JSON-compatible value. Null becomes JSONObject.NULL, strings,
     * booleans and the listed number types pass through unchanged, photos and link content are
     * converted, and lists become JSONArrays through recursion. Any other type, Byte or Short
     * included, throws, is passed to SafeGuard.handleThrowable and yields null.
     */
    public static Object toJsonValue(final Object o, final AppCallbacks appCallbacks) {
        // When SafeGuard reports this class disabled, every conversion returns null without
        // inspecting the value.
        final boolean disabled = SafeGuard.isDisabled(PurchaseDialogHelper.class);
        JSONArray jsonArray = null;
        if (disabled) {
            return null;
        }
        try {
            if (o == null) {
                return JSONObject.NULL;
            }
            if (o instanceof String || o instanceof Boolean || o instanceof Double || o instanceof Float || o instanceof Integer || o instanceof Long) {
                return o;
            }
            if (o instanceof SharePhoto) {
                return AppCallbacks.imageToJson((SharePhoto) o);
            }
            if (o instanceof ShareLinkContent) {
                return valueMapToJson((ShareLinkContent) o, appCallbacks);
            }
            if (!(o instanceof List)) {
                throw new IllegalArgumentException("Invalid object found for JSON serialization: " + o.toString());
            }
            final List list = (List) o;
            // An element that fails inside the recursive call returns null and is stored as null.
            // A throw in this loop itself leaves jsonArray null, so the whole list becomes null.
            if (!SafeGuard.isDisabled(PurchaseDialogHelper.class)) {
                try {
                    final JSONArray jsonArray2 = new JSONArray();
                    for (final Object item : list) {
                        jsonArray2.put(toJsonValue(item, appCallbacks));
                    }
                    jsonArray = jsonArray2;
                } catch (Throwable t) {
                    SafeGuard.handleThrowable(PurchaseDialogHelper.class, t);
                }
            }
            return jsonArray;
        } catch (Throwable t) {
            SafeGuard.handleThrowable(PurchaseDialogHelper.class, t);
            return null;
        }
    }

    /**
     * Copies each entry of the content's values map under its own key, converting the value with
     * toJsonValue. Any throw is passed to SafeGuard.handleThrowable and the whole object becomes
     * null.
     */
    public static JSONObject valueMapToJson(final ShareLinkContent shareLinkContent, final AppCallbacks appCallbacks) {
        if (SafeGuard.isDisabled(PurchaseDialogHelper.class)) {
            return null;
        }
        try {
            final JSONObject jsonObject = new JSONObject();
            for (final String s : shareLinkContent.values.keySet()) {
                jsonObject.put(s, toJsonValue(shareLinkContent.values.get(s), appCallbacks));
            }
            return jsonObject;
        } catch (Throwable t) {
            SafeGuard.handleThrowable(PurchaseDialogHelper.class, t);
            return null;
        }
    }

    /**
     * Same key-by-key conversion as valueMapToJson, applied to an open graph object's values.
     */
    public static JSONObject bundleToJson(final ShareOpenGraphObject shareOpenGraphObject, final AppCallbacks appCallbacks) {
        if (SafeGuard.isDisabled(PurchaseDialogHelper.class)) {
            return null;
        }
        try {
            final JSONObject jsonObject = new JSONObject();
            for (final String s : shareOpenGraphObject.values.keySet()) {
                jsonObject.put(s, toJsonValue(shareOpenGraphObject.values.get(s), appCallbacks));
            }
            return jsonObject;
        } catch (Throwable t) {
            SafeGuard.handleThrowable(PurchaseDialogHelper.class, t);
            return null;
        }
    }

    /**
     * responseCode is not used for the query itself, and is only handed to PurchaseResultHandler
     * along with both listeners.
     */
    public static void launchExtraPurchase(int responseCode, final MenuBaseActivity listener, final PurchaseListener purchaseListener) {
        // Nine fixed in-app product ids, which are the same ids that showPurchaseExtraDialog later
        // maps to types and positions.
        final ArrayList skuList = new ArrayList();
        skuList.add("wmeapp_support");
        skuList.add("wmeapp_live25");
        skuList.add("wmeapp_hint50");
        skuList.add("wmeapp_l06..10");
        skuList.add("wmeapp_l11..15");
        skuList.add("wmeapp_l06..15");
        skuList.add("wmeapp_noad");
        skuList.add("wmeapp_offline_blue..green");
        skuList.add("wmeapp_offline_orange..red");
        Log.d("*#*#*Purchase", "Extra SkuList: " + skuList.size());
        final b_2 billingClient = IxravanApp.billingClient;
        // Without a billing client, the user sees an error dialog and the listener is told the
        // purchase was dismissed, so the caller is never left waiting.
        if (billingClient == null) {
            DialogHost.showMessageDialog(IxravanApp.getStringRes(R.string.error_dialog_title), IxravanApp.getStringRes(R.string.error_mobile_purchase), null, null);
            purchaseListener.onPurchaseDismissed();
            return;
        }

        // Log whether product details can be queried before choosing the query path
        PurchaseResult purchaseResult;
        // The result chosen here both feeds the success-or-failure logging and decides, through
        // its responseCode, which query path runs below.
        if (!billingClient.isReady()) {
            purchaseResult = ErrorMessages.SERVICE_DISCONNECTED;
            if (purchaseResult.responseCode != 0) {
                billingClient.report(ErrorFactory.create(2, 5, purchaseResult));
            } else {
                billingClient.logSuccessEvent(ErrorFactory.successEvent(5));
            }
        } else {
            PurchaseResult defaultResult = ErrorMessages.DEFAULT_RESULT;
            purchaseResult = billingClient.supportsProductDetails ? ErrorMessages.PRODUCT_DETAILS_SUPPORTED : ErrorMessages.PRODUCT_DETAILS_NOT_SUPPORTED;
            // A nonzero response code builds a failure payload carrying the code and debug
            // message. If building it throws, null is reported instead.
            if (purchaseResult.responseCode != 0) {
                int state = ErrorFactory.state;
                zzga failurePayload;
                try {
                    zzfz payloadBuilder = zzga.zzy();
                    zzgg resultBuilder = zzgk.zzy();
                    resultBuilder.zzn(purchaseResult.responseCode);
                    resultBuilder.zzm(purchaseResult.debugMessage);
                    resultBuilder.zzo(20);
                    payloadBuilder.zzl(resultBuilder);
                    payloadBuilder.zzn(5);
                    zzgz detailsBuilder = zzhb.zzy();
                    detailsBuilder.zzl(10);
                    payloadBuilder.zzm((zzhb) detailsBuilder.zzf());
                    failurePayload = (zzga) payloadBuilder.zzf();
                } catch (Exception e) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                    failurePayload = null;
                }
                billingClient.report(failurePayload);
            } else {
                int state = ErrorFactory.state;
                zzge successPayload;
                try {
                    zzgd payloadBuilder = zzge.zzy();
                    payloadBuilder.zzm(5);
                    zzgz detailsBuilder = zzhb.zzy();
                    detailsBuilder.zzl(10);
                    payloadBuilder.zzl((zzhb) detailsBuilder.zzf());
                    successPayload = (zzge) payloadBuilder.zzf();
                } catch (Exception e) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                    successPayload = null;
                }
                billingClient.logSuccessEvent(successPayload);
            }
        }

        // Response code 0 uses the product-details query. Any other code falls back to the older
        // SKU query for the same ids.
        if (purchaseResult.responseCode == 0) {
            final ArrayList list = new ArrayList();
            // Every product is requested with the type "inapp".
            for (final String sku : (ArrayList<String>) skuList) {
                final WorkTracker productBuilder = new WorkTracker();
                productBuilder.primary = sku;
                productBuilder.secondary = "inapp";
                if (sku == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                list.add(new ProductRequest(productBuilder));
            }
            final DialogHost paramsBuilder = new DialogHost();
            // The checks here mirror the product-details request rules: the list must not be
            // empty, and all products except play_pass_subs must share one type. Because all nine
            // are "inapp", both checks pass.
            if (list.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            final HashSet set = new HashSet();
            for (final ProductRequest next : (ArrayList<ProductRequest>) list) {
                if (!"play_pass_subs".equals(next.productType)) {
                    set.add(next.productType);
                }
            }
            if (set.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBuilder.target = zzai.zzj(list);
            final ApiCallbackAdapter params = new ApiCallbackAdapter(paramsBuilder);
            Log.d("*#*#*Purchase", "query product details");
            // Every outcome below, success, failure or timeout, ends in this handler, and failures
            // are passed an empty list.
            final PurchaseResultHandler handler = new PurchaseResultHandler(responseCode, listener, purchaseListener);
            // Readiness is checked again here because the connection can drop between the logging
            // step and the query.
            if (!billingClient.isReady()) {
                final PurchaseResult result = ErrorMessages.SERVICE_DISCONNECTED;
                billingClient.report(ErrorFactory.create(2, 7, result));
                handler.handleResult(result, new ArrayList<>());
            } else if (!billingClient.supportsProductDetails) {
                zzb.zzk("BillingClient", "Querying product details is not supported.");
                final PurchaseResult result = ErrorMessages.PRODUCT_DETAILS_NOT_SUPPORTED;
                billingClient.report(ErrorFactory.create(20, 7, result));
                handler.handleResult(result, new ArrayList<>());
            } else if (billingClient.executeAsync(new ProductDetailsQuery(billingClient, params, handler, 5, false), 30000L, new TimeoutHandler(24, billingClient, handler), billingClient.getHandler()) == null) {
                final PurchaseResult result = billingClient.getUnavailableResult();
                billingClient.report(ErrorFactory.create(25, 7, result));
                handler.handleResult(result, new ArrayList<>());
            }
        } else {
            // The fallback path queries the same nine ids as a plain list, and its failures go to
            // handleResultSilently with a null list.
            final ArrayList list2 = new ArrayList(skuList);
            final PurchaseResultHandler handler = new PurchaseResultHandler(responseCode, listener, purchaseListener);
            if (!billingClient.isReady()) {
                final PurchaseResult result = ErrorMessages.SERVICE_DISCONNECTED;
                billingClient.report(ErrorFactory.create(2, 8, result));
                handler.handleResultSilently(result, null);
            } else if (TextUtils.isEmpty("inapp")) {
                zzb.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.");
                final PurchaseResult result = ErrorMessages.EMPTY_SKU_TYPE;
                billingClient.report(ErrorFactory.create(49, 8, result));
                handler.handleResultSilently(result, null);
            } else if (billingClient.executeAsync(new ProductQuery(billingClient, "inapp", list2, handler), 30000L, new TimeoutHandler(22, billingClient, handler), billingClient.getHandler()) == null) {
                final PurchaseResult result = billingClient.getUnavailableResult();
                billingClient.report(ErrorFactory.create(25, 8, result));
                handler.handleResultSilently(result, null);
            }
        }
    }
}
