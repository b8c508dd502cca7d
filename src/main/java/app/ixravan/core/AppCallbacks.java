/*
 * AppCallbacks is one callback object that serves many listener and parser interfaces, and the int
 * mode fixed at construction picks the branch taken in setCollectionEnabled, zza and toString.
 * Static helpers build an instance from a calendar-item style resource, delete whole emoji spans
 * around a collapsed cursor, and turn a shared photo's web URI into JSON. Instance methods parse
 * app-settings JSON into AppSettings, clear the app's Room databases, store score data from a
 * network response one row per transaction, and send tokens of purchases with status 1 to the
 * billing client.
 */
package app.ixravan.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.u_2;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.ixravan.phonedatabase.LocalDatabase;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import app.ixravan.ixravan.usage.UsageDatabase;

import com.android.billingclient.api.Purchase;
import com.facebook.h;
import com.facebook.m_2;
import com.google.android.gms.internal.measurement.zzmz;
import com.google.android.gms.internal.measurement.zzne;
import com.google.android.gms.internal.measurement.zznr;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import billing.PurchasesListener;
import billingcore.PurchaseResult;
import androidx.core.util.Preconditions;
import crash.ExceptionLimit;
import app.ixravan.handlers.GameTime;
import app.ixravan.handlers.MultiCallback;
import androidx.room.Room;
import app.cache.data.FeatureFlags;
import app.ixravan.listeners.MultiTaskHandler;
import geometry.Bounds;
import instrument.Instrumentation;
import items.ItemCallback;
import app.net.BackgroundTask;
import app.net.JsonResponseCallback;
import json.JsonEntryParser;
import androidx.room.RoomDatabase;
import safety.SafeGuard;
import app.json.AppSettings;
import app.json.JsonParser;
import shape.CornerRadius;
import shape.ShapeAppearance;
import app.ixravan.shared.SharePhoto;
import styles.StyleAttrs;
import app.ixravan.work.ApiCallbackHandler;
import support.ColorResources;
import app.ixravan.work.PropertyDao;
import values.ValueSetter;
import web.UploadListener;
import web.WebUtils;

public final class AppCallbacks implements
        ValueProvider,
        ValueSetter,
        PurchasesListener,
        UploadListener,
        ItemCallback,
        BackgroundTask,
        OnCompleteListener,
        JsonEntryParser,
        JsonParser,
        JsonResponseCallback
{
    /**
     * Branch selector: 9 enables Instrumentation in setCollectionEnabled, 0/1/2 choose the source
     * in zza, and 11 renames toString; any other value, including the 16 and 20 set by the style
     * constructors, takes the default branches.
     */
    public final int mode;


    public AppCallbacks(int mode) {
        this.mode = mode;
    }
    /**
     * Each inset side must be nonnegative; Preconditions.checkArgumentNonnegative throws
     * IllegalArgumentException on the first negative one, so fromStyleRes fails on a negative
     * inset attribute.
     */
    public AppCallbacks(ColorStateList strokeColor, ColorStateList backgroundColor, ColorStateList textColor,
                                 int strokeWidth, ShapeAppearance shapeAppearance, Rect insets) {
        mode = 16;
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);
    }
    public AppCallbacks(Bounds viewportStartConstraintPoint, Bounds viewportEndConstraintPoint) {
        mode = 20;
        // getClass() is called only as a null check, so a null bound throws NullPointerException
        // here.
        viewportStartConstraintPoint.getClass();
        viewportEndConstraintPoint.getClass();
        float offset = 0.0f;
        if (!(0.0f <= offset)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Reads one style resource through the StyleAttrs.calendarItem attribute set; a styleResId of
     * 0 is rejected before any lookup with IllegalArgumentException.
     */
    public static AppCallbacks fromStyleRes(Context context, int styleResId) {
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray styledAttributes = context.obtainStyledAttributes(styleResId, StyleAttrs.calendarItem);
        int resourceId = styledAttributes.getDimensionPixelOffset(0, 0);
        int resourceId2 = styledAttributes.getDimensionPixelOffset(2, 0);
        int resourceId3 = styledAttributes.getDimensionPixelOffset(1, 0);
        int resourceId4 = styledAttributes.getDimensionPixelOffset(3, 0);
        // Rect takes left, top, right, bottom, so attribute indexes 0, 2, 1, 3 become left, top,
        // right and bottom in that order; a missing attribute defaults to 0.
        Rect rect = new Rect(resourceId, resourceId2, resourceId3, resourceId4);
        ColorStateList  strokeColor = ColorResources.getColorStateList(context, styledAttributes, 4);


        ColorStateList fill = ColorResources.getColorStateList(context, styledAttributes, 9);


        ColorStateList  textColor = ColorResources.getColorStateList(context, styledAttributes, 7);
        int strokeWidth = styledAttributes.getDimensionPixelSize(8, 0);
        // Shape comes from the resource ids at indexes 5 and 6, with CornerRadius(0) as the
        // fallback corner size.
        ShapeAppearance shapeAppearance = ShapeAppearance.builder(context, styledAttributes.getResourceId(5, 0), styledAttributes.getResourceId(6, 0), new CornerRadius(0)).build();


        // Recycling must come after every read, because a recycled TypedArray can no longer be
        // queried.
        styledAttributes.recycle();
        return new AppCallbacks(strokeColor, fill, textColor, strokeWidth, shapeAppearance, rect);}

    /**
     * Grows the requested deletion around the cursor to cover any u_2 span it touches, so emoji
     * are removed whole; returns false without editing on null arguments, a negative length, a
     * missing cursor, a non-empty selection, a broken surrogate pair or no u_2 span in range.
     */
    public static boolean deleteSurroundingEmoji(InputConnection inputConnection, Editable editable,
                                                 int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null || inputConnection == null) {
            return false;
        }
        if (beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor qualifies; with a selected range the method returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false;
            }
            int start;
            int end;
            if (inCodePoints) {
                // Walk backwards by code points; a broken surrogate pair gives -1
                start = selectionStart;
                int remaining = Math.max(beforeLength, 0);
                int length = editable.length();
                if (start < 0 || length < start || remaining < 0) {
                    start = -1;
                } else {
                    // Walking backwards meets the low half of a pair first, so pendingLow records
                    // that the next char must be a high surrogate. Example: "a😀" (length 3),
                    // cursor 3, beforeLength 1: index 2 is low, index 1 is high, one code point is
                    // counted and start ends at 1.
                    boolean pendingLow = false;
                    while (remaining > 0) {
                        start--;
                        if (start < 0) {
                            // Running off the front stops at 0 after counting as many code points
                            // as exist, but stopping between the halves of a pair yields -1.
                            start = pendingLow ? -1 : 0;
                            break;
                        }
                        char charAt = editable.charAt(start);
                        if (pendingLow) {
                            if (!Character.isHighSurrogate(charAt)) {
                                start = -1;
                                break;
                            }
                            remaining--;
                            pendingLow = false;
                        } else if (!Character.isSurrogate(charAt)) {
                            remaining--;
                        } else if (Character.isHighSurrogate(charAt)) {
                            start = -1;
                            break;
                        } else {
                            pendingLow = true;
                        }
                    }
                }
                // Walk forwards by code points; a broken surrogate pair gives -1
                end = selectionEnd;
                remaining = Math.max(afterLength, 0);
                length = editable.length();
                if (end < 0 || length < end || remaining < 0) {
                    end = -1;
                } else {
                    boolean pendingLow = false;
                    while (remaining > 0) {
                        // Reaching the end stops the walk at length, unless a high surrogate is
                        // still waiting for its low half, which yields -1.
                        if (end >= length) {
                            if (pendingLow) {
                                end = -1;
                            }
                            break;
                        }
                        char charAt = editable.charAt(end);
                        if (pendingLow) {
                            if (!Character.isLowSurrogate(charAt)) {
                                end = -1;
                                break;
                            }
                            remaining--;
                            end++;
                            pendingLow = false;
                        } else if (!Character.isSurrogate(charAt)) {
                            remaining--;
                            end++;
                        } else if (Character.isLowSurrogate(charAt)) {
                            end = -1;
                            break;
                        } else {
                            // A high surrogate advances end once and waits for its low half, so
                            // the pair counts as one code point only when both chars are present.
                            end++;
                            pendingLow = true;
                        }
                    }
                }
                if (start == -1 || end == -1) {
                    return false;
                }
            } else {
                // In char units the range is just clamped to [0, length], e.g. cursor 2 with
                // beforeLength 5 gives start 0.
                start = Math.max(selectionStart - beforeLength, 0);
                end = Math.min(selectionEnd + afterLength, editable.length());
            }
            u_2[] spans = editable.getSpans(start, end, u_2.class);
            if (spans == null || spans.length <= 0) {
                return false;
            }
            // Each overlapping span widens the range to its full extent, e.g. range 5..6 with a
            // span at 4..6 becomes 4..6.
            for (u_2 span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                start = Math.min(spanStart, start);
                end = Math.max(spanEnd, end);
            }
            // Clamp again so that span bounds can never push the delete outside the text.
            int iMax = Math.max(start, 0);
            int iMin = Math.min(end, editable.length());
            // Batching makes the deletion reach the input method as a single edit.
            inputConnection.beginBatchEdit();
            editable.delete(iMax, iMin);
            inputConnection.endBatchEdit();
            return true;
        }
        return false;
    }

    /**
     * Serializes the photo's URI under "url"; a non-web URI throws h before any JSON is built, and
     * a JSONException is rethrown wrapped in h.
     */
    public static JSONObject imageToJson(SharePhoto photo) {
        Uri uri = photo.imageUri;
        if (!WebUtils.isWebUri(uri)) {
            throw new h("Only web images may be used in OG objects shared via the web dialog");
        }
        JSONObject json = new JSONObject();
        try {
            json.put("url", uri.toString());
            return json;
        } catch (JSONException e) {
            throw new h("Unable to attach images", e);
        }
    }


    public void onSuccess(Object success) {

    }

    public void onFailure(Object failure) {

    }

    @Override
    public AppSettings parse(AppCallbacks ingore,JSONObject fetchedAppSettingsJSON) throws JSONException  {
        int settingsVersion = fetchedAppSettingsJSON.optInt("settings_version", 0);
        int expireAtSettings = fetchedAppSettingsJSON.optInt("cache_duration", 60*60);
        double rateMax = fetchedAppSettingsJSON.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double rateTime = fetchedAppSettingsJSON.optDouble("on_demand_backoff_base", 1.2);
        int rateTimeSecond =fetchedAppSettingsJSON.optInt("on_demand_backoff_step_duration_seconds", 60);
        final ExceptionLimit exceptionLimit;
        if (fetchedAppSettingsJSON.has("session"))
        {
            JSONObject sessionJSONObject = fetchedAppSettingsJSON.getJSONObject("session");
            int maxSessionEventCounts = sessionJSONObject.optInt("max_custom_exception_events", 8);
            exceptionLimit = new ExceptionLimit(maxSessionEventCounts);
        }
        else
        {
            // With no "session" object, an empty JSONObject yields the same default of 8, so both
            // branches build an ExceptionLimit.
            int maxSessionEventCounts = new JSONObject().optInt("max_custom_exception_events", 8);
            exceptionLimit = new ExceptionLimit(maxSessionEventCounts);
        }
        // "features" is required: getJSONObject throws JSONException when it is absent, which ends
        // the parse.
        JSONObject featuresJSONObject = fetchedAppSettingsJSON.getJSONObject("features");
        boolean collectReports = featuresJSONObject.optBoolean("collect_reports", true);
        boolean collectAnrs = featuresJSONObject.optBoolean("collect_anrs", false);
        boolean collectBuildId = featuresJSONObject.optBoolean("collect_build_ids", false);
        FeatureFlags featureFlags = new FeatureFlags(collectReports, collectAnrs, collectBuildId);
        final long expiresAtMillis;
        if (fetchedAppSettingsJSON.has("expires_at")) {
            expiresAtMillis = fetchedAppSettingsJSON.optLong("expires_at");
        } else {
            // cache_duration is in seconds and becomes an absolute time in milliseconds, e.g. 3600
            // → now + 3,600,000; an explicit "expires_at" is used as given.
            expiresAtMillis = expireAtSettings * 1000L + System.currentTimeMillis();
        }
        return new AppSettings(
            expiresAtMillis,
                exceptionLimit,
                featureFlags,
                rateMax,
                rateTime,
                rateTimeSecond
                );
    }
    @Override
    public Object parse(JSONObject json) throws JSONException {
        // getInt and getString throw JSONException when "value" or "abbreviation" is missing or of
        // the wrong type; on success the returned object has mode 19.
        AppCallbacks temperatureUnit = new AppCallbacks(19);
        json.getInt("value");
        json.getString("abbreviation");
        return temperatureUnit;
    }
    @Override
    public void runTask() {
        LocalDatabase.getInstance().clearAllTables();
        Log.d("*#*#*BASE","Local database clear all tables started.");
        OfflineDatabase.getInstance().clearAllTables();
        Log.d("*#*#*BASE","Offline database clear all tables started.");
        IxravanDatabase.getInstance().clearAllTables();
        Log.d("*#*#*BASE","Ixravan database clear all tables started.");
        // Double-checked locking on the class creates the usage database at most once across
        // threads before its tables are cleared.
        if (UsageDatabase.instance == null) {
            Class<UsageDatabase> databaseClass = UsageDatabase.class;
            synchronized (databaseClass) {
                if (UsageDatabase.instance == null) {
                    RoomDatabase.Builder<UsageDatabase> builder = Room.databaseBuilder(IxravanApp.instance, databaseClass, "wordmeusagedb");
                    // On a schema version mismatch Room drops and recreates the database instead
                    // of failing to open it.
                    builder.fallbackToDestructiveMigration();
                    UsageDatabase.instance = (UsageDatabase) builder.build();
                }
            }
        }
        UsageDatabase.instance.clearAllTables();
        Log.d("*#*#*BASE","Usage database clear all tables started.");
    }

    public void onStart() {

    }

    @Override
    public void onError2() {
        Log.d("*#*#*GAMETIMES", "Network failure.");
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject result = response.getJSONObject("result");

            MultiTaskHandler multiTaskHandler = MultiTaskHandler.parseCounts(result);

            IxravanApp instance = IxravanApp.instance;
            if (instance != null) {
                instance.levelTable = multiTaskHandler;
            }

            List<GameTime> list = multiTaskHandler.flattenScores();
            MultiCallback dataStorage = IxravanDatabase.getInstance().filterDao();
            for (GameTime gameTime : list) {
                RoomDatabase gameDatabase = (RoomDatabase) dataStorage.owner;
                // Throws if called on the main thread, before any transaction is opened.
                gameDatabase.assertNotMainThread();
                gameDatabase.beginTransaction();
                try {
                    PropertyDao childDao =  (PropertyDao) dataStorage.state;


                    childDao.insert(gameTime);
                    gameDatabase.setTransactionSuccessful();
                } finally {
                    // endTransaction in finally commits only when setTransactionSuccessful ran; if
                    // insert throws, that one row rolls back and the exception leaves the loop.
                    gameDatabase.endTransaction();

                }
            }
        } catch (JSONException e) {
            Log.e("*#*#*GAMETIMES", "JSON error when processing the returned object.", e);
        }
    }

    @Override
    public void onComplete(Task task) {

    }

    @Override
    public void onPurchasesResponse(PurchaseResult ingore,List purchases)   {
        Log.d("*#*#*PURCHASE","Get inapp purchases result: "+ingore.responseCode);
        // Only a response code of 0 is processed; any other code is just logged.
        if (ingore.responseCode == 0) {
            Log.d("*#*#*PURCHASE", "Number of inapp items: " + purchases.size());
            for (Purchase purchase : (List<Purchase>) purchases) {
                Log.d("*#*#*PURCHASE", "Purchase status " + purchase.b());
                // Only purchases whose status value is 1 are sent on, each with its own
                // ApiCallbackHandler.
                if (purchase.b() == 1) {
                    ApiCallbackHandler callback = new ApiCallbackHandler(purchase, 19);

                    String token = purchase.c();
                    if (token == null) {
                        // A purchase with status 1 but no token throws and stops processing the
                        // rest of the list.
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    D0.a_2 params = new D0.a_2();
                    params.a = token;


                    IxravanApp.billingClient.a(params, callback);
                }
            }

        }

    }
    @Override
    public void onNoNetwork() {
        Log.d("*#*#*GAMETIMES", "Network is switch off although it was on.");
    }
    @Override
    public void setCollectionEnabled(boolean enabled) {
        switch (mode) {
            case 9:
                if (enabled) {
                    boolean wasEnabled = Instrumentation.enabled;
                    // Instrumentation starts only while SafeGuard has not disabled it, and any
                    // throwable from start is handed to SafeGuard instead of reaching the caller.
                    if (!SafeGuard.isDisabled(Instrumentation.class)) {
                        try {
                            Instrumentation.enabled = true;
                            Instrumentation.start();
                        } catch (Throwable throwable) {
                            SafeGuard.handleThrowable(Instrumentation.class, throwable);
                        }
                    }
                }
                break;
            default:
                if (enabled) {
                    m_2.l = true;
                }
        }
        return;
    }

    @Override
    public Object zza() {
        // Mode chooses which measurement value is returned; 0, 1 and 2 have their own sources, and
        // every other mode uses zzne.zzb().
        switch (mode) {
            case 0:
                return zzpg.zzd();
            case 1:
                return zznr.zzb();
            case 2:
                return (int) zzmz.zzab();
            default:
                return zzne.zzb();
        }
    }


    @Override
    public String toString() {
        // Only mode 11 gets the fixed name "EmptyConsumer"; other modes keep the default Object
        // string.
        switch (mode) {
            case 11:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    }
