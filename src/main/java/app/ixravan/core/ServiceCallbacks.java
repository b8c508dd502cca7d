package app.ixravan.core;

import android.content.SharedPreferences;
import android.text.Spannable;
import android.util.Log;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import app.ixravan.ixravan.usage.AuditDatabase;

import audit.PurchaseAuditDao;
import audit.PurchaseAuditEntry;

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
import games.GameEvent;
import graph.GraphListener;
import androidx.room.EntityInsertionAdapter;
import jsonutil.JsonLists;
import app.menu.MenuPresenterCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import modelstore.ModelRegistry;
import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.MainThreadAction;
import network.ResponseCallback;
import offlinestore.OfflineContentDao;
import offlinestore.OfflineDao;
import offlinestore.OfflineGameDao;
import offlinestore.OfflineGameEntity;
import offlinestore.OfflineGameLanguageDao;
import androidx.room.RoomDatabase;
import safety.SafeGuard;
import androidx.sqlite.db.SupportSQLiteStatement;
import sync.FilterEntry;
import sync.FilterUpdate;
import sync.GameLanguageUpdate;
import sync.ServiceEntry;
import sync.ServiceUpdate;
import syncstore.FilterDao;
import syncstore.FilterRecord;
import syncstore.GameLanguageDao;
import syncstore.GameLanguageRecord;
import syncstore.ServiceRecord;
import syncstore.ServiceRecordDao;
import io.reactivex.functions.Function;
import ui.UiCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCallbacks implements ValueProvider, GraphListener, PurchasesListener, BillingListener,
        FeatureCallback, FactoryPools.Factory, BackgroundTask, MainThreadAction, UiCallback, MenuPresenterCallback,
        ResponseCallback, Function {
    public static ServiceCallbacks instance;
    public final int type;

    public ServiceCallbacks(int type) {
        this.type = type;
    }

    public boolean isSpannableHandled(Spannable spannable) {
        return false;
    }

    @Override
    public Object apply(Object value) {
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

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public Object create() {
        return new ArrayList<>();
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}

    @Override
    public boolean isConsumed() {
        return false;
    }

    @Override
    public void runInBackground() {
        switch (this.type) {
            case 12:
                {
                    OfflineGameDao gameDao = OfflineDatabase.getInstance().gameDao();
                    OfflineDao textDao = OfflineDatabase.getInstance().textDao();
                    OfflineGameLanguageDao gameLanguageDao = OfflineDatabase.getInstance().gameLangDao();
                    OfflineContentDao contentDao = OfflineDatabase.getInstance().contentDao();
                    for (OfflineGameEntity game : (ArrayList<OfflineGameEntity>) gameDao.getAllGames()) {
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
                    PurchaseAuditDao auditDao = AuditDatabase.getInstance().getAuditDao();
                    RoomDatabase database = (RoomDatabase) auditDao.database;
                    database.beginTransaction();
                    ArrayList list;
                    try {
                        list = PurchaseAuditDao.getAllEntries(auditDao);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    if (list.size() >= 1) {
                        try {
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
                            retryDatabase.assertNotSuspendingTransaction();
                            retryDatabase.beginTransaction();
                            try {
                                EntityInsertionAdapter adapter = (EntityInsertionAdapter) auditDao.insertAdapter;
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

    @Override
    public void refresh() {}

    @Override
    public void onNetworkFailure() {
        Log.d("*#*#*TIMESTAMP", "Network failure.");
    }

    @Override
    public void setMode(int mode) {}

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject result = response.getJSONObject("result");
            ArrayList services = JsonLists.parseArray(result.getJSONArray("updatedServices"), new ServiceUpdate());
            ServiceRecordDao serviceDao = IxravanDatabase.getInstance().serviceDao();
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
            JSONArray gameLanguages = result.getJSONArray("updatedGamelangs");
            ArrayList languageUpdates = new ArrayList<>();
            for (int index = 0; index < gameLanguages.length(); index++) {
                JSONObject gameLanguage = gameLanguages.getJSONObject(index);
                GameLanguageUpdate update = new GameLanguageUpdate();
                update.gameLabel = gameLanguage.getString("gameLabel");
                update.languageTimestamp = gameLanguage.getString("languageTimestamp");
                languageUpdates.add(update);
            }
            GameLanguageDao gameLanguageDao = IxravanDatabase.getInstance().gameLanguageDao();
            for (GameLanguageUpdate update : (ArrayList<GameLanguageUpdate>) languageUpdates) {
                GameLanguageRecord record = new GameLanguageRecord();
                record.gameLabel = update.gameLabel;
                record.languageTimestamp = update.languageTimestamp;
                RoomDatabase database = (RoomDatabase) gameLanguageDao.database;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    ((EntityInsertionAdapter) gameLanguageDao.insertAdapter).insert(record);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            ArrayList filters = JsonLists.parseArray(result.getJSONArray("updatedFilters"), new FilterUpdate());
            FilterDao filterDao = IxravanDatabase.getInstance().filterDao();
            for (FilterUpdate filter : (ArrayList<FilterUpdate>) filters) {
                String filterName = filter.name;
                for (FilterEntry entry : (ArrayList<FilterEntry>) filter.entries) {
                    FilterRecord record = new FilterRecord();
                    record.filter = filterName;
                    record.key = entry.key;
                    record.value = entry.value;
                    RoomDatabase database = (RoomDatabase) filterDao.database;
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    try {
                        ((EntityInsertionAdapter) filterDao.insertAdapter).insert(record);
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
                        if ("wmeapp_noad".equals(product)) {
                            Log.d("*#*#*PURCHASE", "set NOAD");
                            IxravanApp.markNoAdPurchased(editor);
                            continue;
                        }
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
                        if ("wmeapp_l06..15".equals(product)) {
                            Log.d("*#*#*PURCHASE", "set L_all");
                            IxravanApp.markProductPurchased("wmeapp_l06..10");
                            IxravanApp.markProductPurchased("wmeapp_l11..15");
                        }
                    }
                    editor.commit();
                }
            }
        }
    }

    @Override
    public void onBoundsChange() {}

    @Override
    public void onScrolled() {}

    @Override
    public void onToggle(boolean enabled) {}

    @Override
    public void onNetworkLost() {
        Log.d("*#*#*TIMESTAMP", "The network is switched off although it was on.");
    }

    @Override
    public void onGameEvent(GameEvent event) {}

    @Override
    public void onDetached() {}

    @Override
    public void runOnMainThread() {
        DialogHost.showMessageDialog(IxravanApp.getStringRes(2131886175), IxravanApp.getStringRes(2131886173), null, null);
    }

    @Override
    public void onCompleted(boolean enabled) {
        switch (this.type) {
            case 9:
                if (enabled) {
                    ConcurrentHashMap registry = ModelRegistry.registry;
                    if (!SafeGuard.isDisabled(ModelRegistry.class)) {
                        try {
                            TaskRunnable task = new TaskRunnable(11);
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

    @Override
    public void onPositionChanged(int position) {}

    @Override
    public Object zza() {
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
