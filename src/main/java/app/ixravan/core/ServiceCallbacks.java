/*
 * Implements many callback and provider interfaces in one class, with the int type field choosing
 * branches in apply(), runTask(), onCompleted(), toString() and zza(). Its real work is database
 * bookkeeping: clearing offline game data, uploading or reinserting purchase audit rows, storing
 * service, game-language and filter updates from a server response, and marking in-app purchases.
 * Many other callbacks are fixed no-ops or constant answers. Each Room insert shown here runs in
 * its own transaction.
 */
package app.ixravan.core;

import android.content.SharedPreferences;
import android.text.Spannable;
import android.util.Log;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import app.ixravan.ixravan.usage.AuditDatabase;

import dao.AuditDao;
import dao.PurchaseAuditEntry;

import billing.BillingListener;
import billingcore.PurchaseResult;
import billing.PurchasesListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.zzmz;
import com.google.android.gms.internal.measurement.zzop;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.internal.play_billing.zzhe;

import app.ixravan.listeners.DialogHost;
import features.FeatureCallback;
import com.bumptech.glide.util.pool.FactoryPools;
import graph.GraphListener;
import androidx.room.EntityInsertionAdapter;
import json.JsonListParser;
import app.menu.MenuPresenterCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import modelstore.ModelRegistry;
import modelstore.TaskRunnable;
import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.MainThreadAction;
import app.net.JsonResponseCallback;
import app.ixravan.offline.OfflineGameHelper;
import app.ixravan.offline.OfflineDataHelper;
import offlinedao.GameStage;
import app.ixravan.offline.ProgressRow;
import app.ixravan.offline.TaskBuilderHolder;
import androidx.room.RoomDatabase;
import safety.SafeGuard;
import androidx.sqlite.db.SupportSQLiteStatement;
import sync.GameLanguageUpdate;
import sync.ServiceEntry;
import sync.ServiceUpdate;
import app.ixravan.handlers.AdCallbackHandler;
import app.ixravan.handlers.FilterRecord;
import app.ixravan.handlers.CompositeHandler;
import app.ixravan.handlers.PairEntry;
import app.ixravan.handlers.ServiceRecord;
import app.ixravan.handlers.GameLookupTask;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCallbacks implements ValueProvider, GraphListener, PurchasesListener, BillingListener,
        FeatureCallback, FactoryPools.Factory, BackgroundTask, MainThreadAction, MenuPresenterCallback,
        JsonResponseCallback, Function {
    public static ServiceCallbacks instance;
    /**
     * Branches on 11 in apply() and toString(), 12 in runTask(), 9 in onCompleted(), and 0 and 1
     * in zza(); all other values take the defaults.
     */
    public final int type;

    public ServiceCallbacks(int type) {
        this.type = type;
    }

    public boolean isSpannableHandled(Spannable spannable) {
        return false;
    }

    @Override
    public Object apply(Object value) {
        // Type 11 returns the input unchanged, matching its toString(). Every other type needs a
        // zzhe, or the cast throws, and returns that object's zzc().
        switch (type) {
            case 11:
                // identity function
                break;
            default:
                value = ((zzhe) value).zzc();
                break;
        }
        return value;
    }

    public boolean isEnabled() {
        return false;
    }

    @Override
    public Object create() {
        // Returns a new empty ArrayList on every call, so objects created for the pool never share
        // one list.
        return new ArrayList<>();
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}

    public boolean isConsumed() {
        return false;
    }

    @Override
    public void runTask() {
        switch (this.type) {
            case 12:
                {
                    // Type 12 removes every stored offline game together with its text, language
                    // and content rows, each keyed by the game's name as label. An empty table
                    // does nothing.
                    GameStage gameDao = OfflineDatabase.getInstance().gameDao();
                    OfflineDataHelper textDao = OfflineDatabase.getInstance().textDao();
                    TaskBuilderHolder gameLanguageDao = OfflineDatabase.getInstance().gameLangDao();
                    OfflineGameHelper contentDao = OfflineDatabase.getInstance().contentDao();
                    for (ProgressRow game : gameDao.loadAll()) {
                        String label = game.name;
                        gameDao.deleteByLabel(label);
                        textDao.deleteOfflineText(label);
                        gameLanguageDao.deleteGameLanguage(label);
                        contentDao.deleteItemsByLabel(label);
                    }
                    return;
                }
            default:
                {
                    // Default: reads all audit entries inside a transaction and, if there are any,
                    // posts them as one JSON array.
                    AuditDao auditDao = AuditDatabase.getInstance().getAuditDao();
                    RoomDatabase database = (RoomDatabase) auditDao.database;
                    database.beginTransaction();
                    ArrayList list;
                    try {
                        list = AuditDao.getAllEntries(auditDao);
                        // Marking the transaction successful before endTransaction() commits it;
                        // without that call, Room rolls the transaction back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    if (list.size() >= 1) {
                        try {
                            // Each entry becomes an object with userId, areaId, keyText and
                            // valueText, so two entries post a two-element array.
                            JSONArray array = new JSONArray();
                            for (PurchaseAuditEntry entry : (ArrayList<PurchaseAuditEntry>) list) {
                                JSONObject object = new JSONObject();
                                object.put("userId", entry.userId);
                                object.put("areaId", entry.areaId);
                                object.put("keyText", entry.keyText);
                                object.put("valueText", entry.valueText);
                                array.put(object);
                            }
                            ApiClient.postJson("/free/usage/audit", array.toString());
                        } catch (JSONException | IOException e) {
                            // On failure the entries are written back into the audit table
                            RoomDatabase retryDatabase = (RoomDatabase) auditDao.database;
                            // Fails fast if a coroutine transaction is active on this thread,
                            // since Room does not allow mixing it with a blocking one.
                            retryDatabase.assertNotSuspendingTransaction();
                            retryDatabase.beginTransaction();
                            try {
                                EntityInsertionAdapter adapter = auditDao.adapter;
                                // The whole list is inserted as one batch in one transaction, so
                                // either every entry is stored again or none is.
                                adapter.insert(list);
                                retryDatabase.setTransactionSuccessful();
                            } finally {
                                retryDatabase.endTransaction();
                            }
                        }
                    }
                    return;
                }
        }
    }

    public void refresh() {}

    @Override
    public void onError2() {
        Log.d("*#*#*TIMESTAMP", "Network failure.");
    }

    public void setMode(int mode) {}

    @Override
    public void onResponse(JSONObject response) {
        // Stores server updates in three stages: services, then game languages, then filters. A
        // JSONException, such as a missing result or array key, stops processing at that point and
        // is logged. Rows already inserted remain, since each insert commits on its own.
        try {
            JSONObject result = response.getJSONObject("result");
            // Each entry becomes one row; for example, a service with two entries yields two
            // ServiceRecord rows sharing the service name.
            ArrayList services = JsonListParser.parseList(result.getJSONArray("updatedServices"), new ServiceUpdate());
            GameLookupTask serviceDao = IxravanDatabase.getInstance().generalUpdateDao();
            for (ServiceUpdate service : (ArrayList<ServiceUpdate>) services) {
                String serviceName = service.name;
                for (ServiceEntry entry : (ArrayList<ServiceEntry>) service.entries) {
                    String key = entry.key;
                    String value = entry.value;
                    ServiceRecord record = new ServiceRecord();
                    record.service = serviceName;
                    record.key = key;
                    record.value = value;
                    RoomDatabase database = (RoomDatabase) serviceDao.database;
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    try {
                        ((EntityInsertionAdapter) serviceDao.insertAdapter).insert(record);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            }
            // Every element must carry gameLabel and languageTimestamp strings, or getString
            // throws and processing stops.
            JSONArray gameLanguages = result.getJSONArray("updatedGamelangs");
            ArrayList languageUpdates = new ArrayList<>();
            // All language updates are parsed before any is stored, so a malformed element leaves
            // this table untouched.
            for (int index = 0; index < gameLanguages.length(); index++) {
                JSONObject gameLanguage = gameLanguages.getJSONObject(index);
                GameLanguageUpdate update = new GameLanguageUpdate();
                update.gameLabel = gameLanguage.getString("gameLabel");
                update.languageTimestamp = gameLanguage.getString("languageTimestamp");
                languageUpdates.add(update);
            }
            CompositeHandler gameLanguageDao = IxravanDatabase.getInstance().gameLangDao();
            for (GameLanguageUpdate update : (ArrayList<GameLanguageUpdate>) languageUpdates) {
                // Each update is stored as a key-value pair of game label and timestamp.
                PairEntry record = new PairEntry();
                record.key = update.gameLabel;
                record.value = update.languageTimestamp;
                RoomDatabase database = (RoomDatabase) gameLanguageDao.payload;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    ((EntityInsertionAdapter) gameLanguageDao.extra).insert(record);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            // Filters reuse the ServiceUpdate shape; each entry becomes a FilterRecord under the
            // filter's name.
            ArrayList filters = JsonListParser.parseList(result.getJSONArray("updatedFilters"), new ServiceUpdate());
            AdCallbackHandler filterDao = IxravanDatabase.getInstance().filterUpdateDao();
            for (ServiceUpdate filter : (ArrayList<ServiceUpdate>) filters) {
                String filterName = filter.name;
                for (ServiceEntry entry : (ArrayList<ServiceEntry>) filter.entries) {
                    FilterRecord record = new FilterRecord();
                    record.filter = filterName;
                    record.key = entry.key;
                    record.value = entry.value;
                    RoomDatabase database = (RoomDatabase) filterDao.primary;
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    try {
                        ((EntityInsertionAdapter) filterDao.secondary).insert(record);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            }
        } catch (JSONException e) {
            Log.d("*#*#*TIMESTAMP", "JSON error when decoding the response", e);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        return false;
    }

    @Override
    public void onPurchasesResponse(PurchaseResult response, List list) {
        // Handles in-app purchases. Any response code other than 0 is only logged, and only
        // purchases whose b() returns 1 are applied.
        Log.d("*#*#*PURCHASE", "Get inapp purchases result: " + response.responseCode);
        if (response.responseCode == 0) {
            Log.d("*#*#*PURCHASE", "Number of inapp items: " + list.size());
            for (Purchase purchase : (List<Purchase>) list) {
                Log.d("*#*#*PURCHASE", "Purchase status " + purchase.b());
                Iterator iterator = purchase.a().iterator();
                while (iterator.hasNext()) {
                    Log.d("*#*#*PURCHASE", "Purchased product: " + (String) iterator.next());
                }
                if (purchase.b() == 1) {
                    IxravanApp app = IxravanApp.instance;
                    ArrayList products = purchase.a();
                    SharedPreferences.Editor editor = IxravanApp.getOfflinePrefs().edit();
                    for (String product : (ArrayList<String>) products) {
                        Log.d("*#*#*PURCHASE", "handle inapp " + product);
                        // Each product matches at most one id; continue skips the remaining
                        // checks.
                        if ("wmeapp_noad".equals(product)) {
                            Log.d("*#*#*PURCHASE", "set NOAD");
                            IxravanApp.markNoAdPurchased(editor);
                            continue;
                        }
                        // Level-range products are passed to markProductPurchased by id rather
                        // than written through the editor.
                        if ("wmeapp_l06..10".equals(product)) {
                            Log.d("*#*#*PURCHASE", "set L_06");
                            IxravanApp.markProductPurchased("wmeapp_l06..10");
                            continue;
                        }
                        if ("wmeapp_l11..15".equals(product)) {
                            Log.d("*#*#*PURCHASE", "set L_11");
                            IxravanApp.markProductPurchased("wmeapp_l11..15");
                            continue;
                        }
                        // The combined range marks both range ids, so wmeapp_l06..15 has the same
                        // effect as buying wmeapp_l06..10 and wmeapp_l11..15.
                        if ("wmeapp_l06..15".equals(product)) {
                            Log.d("*#*#*PURCHASE", "set L_all");
                            IxravanApp.markProductPurchased("wmeapp_l06..10");
                            IxravanApp.markProductPurchased("wmeapp_l11..15");
                        }
                    }
                    // commit() writes synchronously; in this loop, only markNoAdPurchased receives
                    // the editor.
                    editor.commit();
                }
            }
        }
    }

    public void onBoundsChange() {}

    public void onScrolled() {}

    public void onToggle(boolean enabled) {}

    @Override
    public void onNoNetwork() {
        Log.d("*#*#*TIMESTAMP", "The network is switched off although it was on.");
    }

    public void onDetached() {}

    @Override
    public void execute() {
        // Every type shows the same pair of resource strings, with null for the last two
        // arguments.
        DialogHost.showMessageDialog(IxravanApp.getStringRes(2131886175), IxravanApp.getStringRes(2131886173), null, null);
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Type 9 acts only when enabled is true, passing TaskRunnable(11) to execute on the object
        // from m_2.a().
        switch (this.type) {
            case 9:
                if (enabled) {
                    ConcurrentHashMap registry = ModelRegistry.registry;
                    if (!SafeGuard.isDisabled(ModelRegistry.class)) {
                        try {
                            TaskRunnable task = new TaskRunnable(11);
                            // Exceptions from execute are caught and ignored here; other
                            // Throwables from this block go to SafeGuard.handleThrowable.
                            try {
                                com.facebook.m_2.a().execute(task);
                            } catch (Exception e) {}
                        } catch (Throwable e) {
                            SafeGuard.handleThrowable(ModelRegistry.class, e);
                        }
                    }
                }
                return;
            default:
                // Other types only ever set m_2.m to true; false leaves it unchanged.
                if (enabled) {
                    com.facebook.m_2.m = true;
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 11:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

    public void onPositionChanged(int position) {}

    @Override
    public Object zza() {
        // Type 0 reads zzpg.zzi(); type 1 narrows zzmz.zzad() to int and so returns an Integer;
        // every other type reads zzop.zzb().
        switch (type) {
            case 0:
                return zzpg.zzi();
            case 1:
                return (int) zzmz.zzad();
            default:
                return zzop.zzb();
        }
    }
}
