/*
 * Bundles several unrelated helpers behind one class: three untyped slots whose meaning is fixed
 * by the constructor used, plus a kind code that only toString reads. Each method casts the slots
 * to the types it expects, so it works only on a holder built for its role. The database role runs
 * Room inserts, queries and deletes of game-language rows. The work-request role builds WorkItems,
 * and the billing role checks and assembles BillingParams. The game role, run as a BackgroundTask,
 * builds a level list and posts it to the main thread, while the last two roles keep parallel
 * arrays or parallel sorted lists.
 */
package app.ixravan.offline;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import billing.BillingParams;

import androidx.work.Constraints;
import work.WorkItem;

import kotlin.jvm.internal.Intrinsics;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import androidx.room.util.CursorUtil;

import subscription.UpdateParams;

import products.ProductDetailsParams;

import io.grpc.Attributes;

import model.LanguageItem;

import android.database.Cursor;
import android.text.TextUtils;

import app.auth.AuthUtils;
import kotlin.collections.CollectionsKt;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.ixravan.game.ClickLock;
import app.ixravan.game2.GameInfo;
import app.ixravan.game2.GameState;
import app.ixravan.handlers.ConfigEntry;
import app.ixravan.handlers.Coordinator;
import app.ixravan.handlers.TaggedHandler;
import app.ixravan.util.StringUtils;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import app.ixravan.work.QueryDao;
import app.ixravan.work.PropertyDao;
import androidx.work.impl.model.WorkSpec;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

public final class TaskBuilderHolder implements BackgroundTask {
    // Selects which role this holder plays; the three slots are typed per role.
    public final int kind;
    /**
     * Typed per role: the database, UUID, address list, string-array table or first list in
     * primary, with matching companions in the other two slots.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * The caller picks the kind; buildBillingParams and runTask cast slots filled through this
     * constructor (product and SKU lists plus a ClickLock, or GameState and GameInfo).
     */
    public TaskBuilderHolder(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    /**
     * Kind 7 leaves all three slots null. Any other kind starts with three empty lists, the form
     * insertSorted relies on.
     */
    public TaskBuilderHolder(int i, byte b) {
        this.kind = i;
        switch (i) {
            case 7:
                return;
            default:
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                this.tertiary = new ArrayList();
                return;
        }
    }

    /**
     * The PropertyDao in secondary serves saveLanguage, and the QueryDao in tertiary supplies the
     * prepared statement for deleteGameLanguage.
     */
    public TaskBuilderHolder(OfflineDatabase offlineDatabase) {
        this.kind = 0;
        this.primary = offlineDatabase;
        this.secondary = new PropertyDao(offlineDatabase, 10);
        this.tertiary = new QueryDao(offlineDatabase, 22);
    }

    /**
     * Starts a work request: a random id, a WorkSpec keyed by that id's string and the worker
     * class name, and a tag set seeded with the class name.
     */
    public TaskBuilderHolder(Class cls) {
        this.kind = 3;
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID()");
        this.primary = randomUUID;
        String uuid = ((UUID) this.primary).toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "id.toString()");
        this.secondary = new WorkSpec(uuid, cls.getName());
        String[] strArr = {cls.getName()};
        int expectedSizeToCapacity = AuthUtils.expectedSizeToCapacity(1);
        LinkedHashSet linkedHashSet = new LinkedHashSet(expectedSizeToCapacity);
        CollectionsKt.addAll(linkedHashSet, strArr);
        this.tertiary = linkedHashSet;
    }

    /**
     * Each argument is checked for null before it is stored, so toString for kind 2 can print all
     * three without guarding.
     */
    public TaskBuilderHolder(List list, Attributes attributesMap, Object[][] objArr) {
        this.kind = 2;
        Preconditions.checkNotNull(list, "addresses are not set");
        this.primary = list;
        Preconditions.checkNotNull(attributesMap, "attrs");
        this.secondary = attributesMap;
        Preconditions.checkNotNull(objArr, "customOptions");
        this.tertiary = objArr;
    }

    /**
     * Creates i empty rows per array; putArrays fills them one index at a time.
     */
    public TaskBuilderHolder(int i) {
        this.kind = 4;
        this.primary = new String[i][];
        this.secondary = new int[i][];
        this.tertiary = new int[i][];
    }

    /**
     * The insert runs inside a transaction and commits only if insert returns normally;
     * endTransaction in finally rolls back on an exception.
     */
    public void saveLanguage(ResourceRow resourceRow) {
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            ((PropertyDao) this.secondary).insert(resourceRow);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Returns an item built from the current id, spec and tags, then gives the holder a fresh id
     * and a new WorkSpec derived from the old one. The returned item keeps the old spec object,
     * and the next call to buildRequest yields a different id.
     */
    public WorkItem buildRequest() {
        WorkItem workItem = new WorkItem((UUID) this.primary, (WorkSpec) this.secondary, (LinkedHashSet) this.tertiary);
        Constraints constraints = ((WorkSpec) this.secondary).constraints;
        // Network and storage constraints are not tested here, so an expedited job may still carry
        // them.
        boolean noConstraints = !constraints.hasContentUriTriggers() && !constraints.requiresBatteryNotLow() && !constraints.requiresCharging() && !constraints.requiresDeviceIdle();
        WorkSpec workSpec = (WorkSpec) this.secondary;
        if (workSpec.expedited) {
            if (!noConstraints) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints".toString());
            }
            if (workSpec.initialDelay > 0) {
                throw new IllegalArgumentException("Expedited jobs cannot be delayed".toString());
            }
        }
        // Each build gets a fresh id and its own copy of the spec.
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID()");
        this.primary = randomUUID;
        String uuid = randomUUID.toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "id.toString()");
        WorkSpec workSpec2 = (WorkSpec) this.secondary;
        Intrinsics.checkNotNullParameter(workSpec2, "other");
        this.secondary = new WorkSpec(workSpec2);
        ((WorkSpec) this.secondary).id = uuid;
        return workItem;
    }

    /**
     * Exactly one of the two lists must be non-empty: secondary holds SkuDetails and primary holds
     * ProductDetailsParams. A null list counts as empty. Both empty fails with "must be provided",
     * and both set fails with "not both".
     */
    public BillingParams buildBillingParams() {
        boolean hasSkuDetails;
        boolean hasProductParams = true;
        ArrayList arrayList = (ArrayList) this.secondary;
        if (arrayList == null || arrayList.isEmpty()) {
            hasSkuDetails = false;
        } else {
            hasSkuDetails = true;
        }
        ArrayList arrayList2 = (ArrayList) this.primary;
        if (arrayList2 == null || arrayList2.isEmpty()) {
            hasProductParams = false;
        }
        if (hasSkuDetails || hasProductParams) {
            if (!hasSkuDetails || !hasProductParams) {
                if (hasSkuDetails) {
                    // With a single SKU, only the null check applies, because the type and package
                    // checks run only for two or more.
                    if (((ArrayList) this.secondary).contains(null)) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    } else if (((ArrayList) this.secondary).size() > 1) {
                        SkuDetails skuDetails = (SkuDetails) ((ArrayList) this.secondary).get(0);
                        String skuType = skuDetails.a();
                        ArrayList arrayList3 = (ArrayList) this.secondary;
                        int size = arrayList3.size();
                        for (int i = 0; i < size; i++) {
                            SkuDetails skuDetails2 = (SkuDetails) arrayList3.get(i);
                            // Any pair involving "play_pass_subs" is exempt. For example, types
                            // "subs" and "inapp" throw, but "subs" with "play_pass_subs" passes.
                            if (!skuType.equals("play_pass_subs") && !skuDetails2.a().equals("play_pass_subs") && !skuType.equals(skuDetails2.a())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String optString = skuDetails.b.optString("packageName");
                        ArrayList arrayList4 = (ArrayList) this.secondary;
                        int size2 = arrayList4.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            SkuDetails skuDetails3 = (SkuDetails) arrayList4.get(i2);
                            if (!skuType.equals("play_pass_subs") && !skuDetails3.a().equals("play_pass_subs") && !optString.equals(skuDetails3.b.optString("packageName"))) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                } else {
                    // The first product is the reference. Index 0 skips the type comparison with
                    // itself, but a null at index 0 still fails at this loop's null check.
                    ProductDetailsParams productDetailsParams = (ProductDetailsParams) ((ArrayList) this.primary).get(0);
                    for (int i3 = 0; i3 < ((ArrayList) this.primary).size(); i3++) {
                        ProductDetailsParams productDetailsParams2 = (ProductDetailsParams) ((ArrayList) this.primary).get(i3);
                        if (productDetailsParams2 == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        } else if (!(i3 == 0 || productDetailsParams2.productDetails.productType.equals(productDetailsParams.productDetails.productType) || productDetailsParams2.productDetails.productType.equals("play_pass_subs"))) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                    // The package comparison tests the reference product's type against
                    // "play_pass_subs", not only the current product's type.
                    String optString2 = productDetailsParams.productDetails.parsedJson.optString("packageName");
                    for (ProductDetailsParams productDetailsParams3 : (ArrayList<ProductDetailsParams>) this.primary) {
                        if (!productDetailsParams.productDetails.productType.equals("play_pass_subs") && !productDetailsParams3.productDetails.productType.equals("play_pass_subs") && !optString2.equals(productDetailsParams3.productDetails.parsedJson.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                }
                BillingParams billingParams = new BillingParams();
                boolean hasExternalTransactionId = false;
                // True when the first entry of whichever list is set has a non-empty "packageName"
                // in its JSON.
                billingParams.hasPackageName = (hasSkuDetails && !((SkuDetails) ((ArrayList) this.secondary).get(0)).b.optString("packageName").isEmpty())
                        || (hasProductParams && !((ProductDetailsParams) ((ArrayList) this.primary).get(0)).productDetails.parsedJson.optString("packageName").isEmpty());
                billingParams.accountId = null;
                billingParams.obfuscatedProfileId = null;
                ((ClickLock) this.tertiary).getClass();
                boolean isEmpty = TextUtils.isEmpty(null);
                boolean hasOldPurchase = (isEmpty && TextUtils.isEmpty(null)) ? false : true;
                if (!TextUtils.isEmpty(null)) {
                    hasExternalTransactionId = true;
                }
                // Supplying both old-purchase data and an external transaction id is rejected.
                // Supplying neither is rejected unless the ClickLock's accepting flag is set.
                if (hasOldPurchase && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                } else if (!((ClickLock) this.tertiary).accepting && !hasOldPurchase && !hasExternalTransactionId) {
                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                }
                UpdateParams updateParams = new UpdateParams(1);
                updateParams.oldPurchaseToken = null;
                updateParams.prorationMode = 0;
                updateParams.originalTransactionId = null;
                billingParams.updateParams = updateParams;
                ArrayList arrayList5 = (ArrayList) this.secondary;
                // The SKU list is copied into a new ArrayList, so later changes to the holder's
                // list do not alter the returned params.
                billingParams.skuDetailsList = arrayList5 != null ? new ArrayList(arrayList5) : new ArrayList();
                billingParams.offerPersonalized = false;
                ArrayList arrayList6 = (ArrayList) this.primary;
                billingParams.productDetailsParamsList = arrayList6 != null ? zzai.zzj(arrayList6) : zzai.zzk();
                return billingParams;
            }
            throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
        }
        throw new IllegalArgumentException("Details of the products must be provided.");
    }

    public ArrayList findGameLanguages(String str, String str2) {
        // The query is bound with two parameters. Under SQL rules, a null argument binds NULL, and
        // "= NULL" matches no row, so the result is then empty. Rows come back ordered by
        // gameLangOrder.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from offlinegamelang where gameLabel = ? AND language = ? order by gameLangOrder", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        Cursor query = roomDatabase.query(acquire, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "gameLabel");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "gameLangCode");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "language");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "gameLangOrder");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "gameLangText");
            // Each column is read with a null check, so a NULL order stays a null Integer rather
            // than becoming 0.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                ResourceRow resourceRow = new ResourceRow();
                if (query.isNull(columnIndex)) {
                    resourceRow.gameLabel = null;
                } else {
                    resourceRow.gameLabel = query.getString(columnIndex);
                }
                if (query.isNull(columnIndex2)) {
                    resourceRow.gameLangCode = null;
                } else {
                    resourceRow.gameLangCode = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    resourceRow.language = null;
                } else {
                    resourceRow.language = query.getString(columnIndex3);
                }
                if (query.isNull(columnIndex4)) {
                    resourceRow.gameLangOrder = null;
                } else {
                    resourceRow.gameLangOrder = Integer.valueOf(query.getInt(columnIndex4));
                }
                if (query.isNull(columnIndex5)) {
                    resourceRow.gameLangText = null;
                } else {
                    resourceRow.gameLangText = query.getString(columnIndex5);
                }
                arrayList.add(resourceRow);
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even when
            // row mapping throws. The query must not be used after release.
            query.close();
            acquire.release();
        }
    }

    /**
     * The shared statement from the QueryDao takes one parameter. The outer finally returns it to
     * the DAO whether the transaction commits or rolls back.
     */
    public void deleteGameLanguage(String str) {
        RoomDatabase roomDatabase = (RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        QueryDao gameLangDeleteStatement = (QueryDao) this.tertiary;
        SupportSQLiteStatement acquire = gameLangDeleteStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            gameLangDeleteStatement.release(acquire);
        }
    }

    @Override
    public void runTask() {
        // Runs off the main thread and finishes by posting the prepared list to the main thread.
        GameState gameState = (GameState) this.primary;
        int startLevel = gameState.getStartLevel();
        int maxLevel = gameState.getMaxLevel();
        TaggedHandler gameLangUpdateDao = IxravanDatabase.getInstance().gameLangUpdateDao();
        String str = ((GameInfo) this.secondary).label;
        ConfigEntry findProperty = gameLangUpdateDao.findProperty(str, "current_level");
        // A missing "current_level" entry is created from gameState.level and saved. An existing
        // entry that differs is changed only in memory, since saveProperty is called only for a
        // new entry.
        if (findProperty == null) {
            findProperty = new ConfigEntry();
            findProperty.name = str;
            findProperty.url = "current_level";
            findProperty.token = "" + gameState.level;
            gameLangUpdateDao.saveProperty(findProperty);
        } else {
            try {
                if (Integer.parseInt(findProperty.token) != gameState.level.intValue()) {
                    findProperty.token = "" + gameState.level;
                }
            } catch (NumberFormatException e) {
                // a non-numeric stored value is left unchanged
            }
        }
        IxravanApp.getStringRes(2131886114);
        String[] stringArray = IxravanApp.getAppResources().getStringArray(2130903050);
        ArrayList arrayList2 = new ArrayList();
        int i = 0;
        // One item per level from startLevel to maxLevel, reading the string array at index
        // level-1. For example, startLevel 3 and maxLevel 5 read indices 2, 3 and 4, with labels
        // built from the counter values 0, 1 and 2.
        for (int i2 = startLevel - 1; i2 < maxLevel; i2++) {
            LanguageItem languageItem = new LanguageItem();
            languageItem.label = StringUtils.concat(i, "");
            languageItem.name = stringArray[i2];
            arrayList2.add(languageItem);
            i++;
        }
        FilterStore challengeCheckListener = new FilterStore(10);
        challengeCheckListener.items = arrayList2;
        challengeCheckListener.selection = new int[1];
        // A stored level at or past the list size resets to 0; for example, size 3 with stored 5
        // selects 0.
        int parseInt = Integer.parseInt(findProperty.token);
        ((int[]) challengeCheckListener.selection)[0] = parseInt >= arrayList2.size() ? 0 : parseInt;
        // never select a level beyond the last one reached
        int i3 = IxravanApp.getSavedGamePrefs().getInt("game_last_level_" + str, 0);
        // The saved last level defaults to 0 when absent, so the selection then drops to the first
        // item.
        if (((int[]) challengeCheckListener.selection)[0] > i3) {
            ((int[]) challengeCheckListener.selection)[0] = i3;
        }
        // The Coordinator receives this holder and the FilterStore, and the work it does is
        // carried out on the main thread.
        BackgroundThreads.postToMain(new Coordinator(this, challengeCheckListener, 9));
    }

    /**
     * Sets row i of all three arrays together. The index must be below the size given to the int
     * constructor, or the array store throws.
     */
    public void putArrays(int i, String[] strArr, int[] iArr, int[] iArr2) {
        ((String[][]) this.primary)[i] = strArr;
        ((int[][]) this.secondary)[i] = iArr;
        ((int[][]) this.tertiary)[i] = iArr2;
    }

    // Keeps the three lists ordered by the first score, then by the second.
    public void insertSorted(String str, double d, double d2) {
        // The first score d is stored in tertiary and the second score d2 in secondary. The order
        // is ascending, and an entry equal on both scores goes after existing equals. For example,
        // tertiary [1, 2, 2] and secondary [5, 3, 7] with d=2 and d2=4 insert at index 2.
        int i;
        int i2 = 0;
        while (true) {
            // The loop bound uses primary's size, so all three lists must stay the same length. A
            // NaN score fails every comparison and lands at the end.
            if (i2 >= ((ArrayList) this.primary).size()) {
                i = i2;
                break;
            }
            double doubleValue = ((Double) ((ArrayList) this.tertiary).get(i2)).doubleValue();
            double doubleValue2 = ((Double) ((ArrayList) this.secondary).get(i2)).doubleValue();
            if (!(d < doubleValue)) {
                if (doubleValue == d && d2 < doubleValue2) {
                    i = i2;
                    break;
                }
                i2++;
            } else {
                i = i2;
                break;
            }
        }
        ((ArrayList) this.primary).add(i, str);
        ((ArrayList) this.tertiary).add(i, Double.valueOf(d));
        ((ArrayList) this.secondary).add(i, Double.valueOf(d2));
    }

    @Override
    public String toString() {
        // Only kind 2 prints its fields, using deepToString so the nested option arrays show their
        // contents. Every other kind falls back to Object's default.
        switch (this.kind) {
            case 2:
                MoreObjects.ToStringHelper createEditor = MoreObjects.toStringHelper(this);
                createEditor.add("addrs", (List) this.primary);
                createEditor.add("attrs", (Attributes) this.secondary);
                createEditor.add("customOptions", Arrays.deepToString((Object[][]) this.tertiary));
                return createEditor.toString();
            default:
                return super.toString();
        }
    }
}
