/*
 * Holds two untyped slots, primary and secondary, whose meaning depends on which constructor built
 * the instance. Each method casts the slots to the types it expects, so a method called on an
 * instance built for another use fails with ClassCastException. The slots can hold an action-mode
 * callback and its delegate, a lock and a map of work ids to start tokens, a Room database, a key
 * list and entry map, Resources and a package name, or trim strategies. They can also hold the
 * game state and callback for a language-loading task, or a result JSON and a stage for a
 * main-thread action. The map of work ids to start tokens is only touched while synchronized on
 * primary, and the key registry methods synchronize on the instance itself.
 */
package app.ixravan.work;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.animation.Animation;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.storage.database.IxravanDatabase;

import com.google.android.gms.common.internal.Preconditions;

import compat.CompatDelegate;
import compat.FadeOutListener;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.MainThreadAction;
import callbacks.Callback2;
import app.ixravan.handlers.Dispatcher;
import app.ixravan.handlers.GameLookupTask;
import app.ixravan.handlers.AccountEntry;
import app.ixravan.handlers.LanguageRepository;
import app.ixravan.handlers.PairEntry;
import app.ixravan.handlers.SettingsEntry;
import app.ixravan.game2.GameState;
import app.ixravan.game2.LanguageInfo;
import settings.SettingsHelper;
import kotlin.jvm.internal.Intrinsics;
import ipc.MessengerBinder;
import kotlin.collections.CollectionsKt;
import android.view.Menu;
import androidx.appcompat.view.ActionMode;
import registry.RegistryEntry;
import game.GameRound;
import stages.GameStage;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import support.LanguageLoadCallback;
import tokens.StartToken;
import trace.TrimStrategy;
import androidx.room.util.CursorUtil;

public final class WorkTracker implements BackgroundTask, ActionMode.Callback, TrimStrategy, MainThreadAction {
    /**
     * Type 4 builds the registry layout that getOrCreateList and getMatchingTypes read: a list of
     * keys plus a HashMap from each key to its entries. Any other type builds a fresh lock object
     * and an insertion-ordered map, which is the layout that containsId, getOrCreate, remove2 and
     * removeByWorkSpecId expect.
     */
    public WorkTracker(int type) {
        switch (type) {
            case 4:
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                break;
            default:
                this.primary = new Object();
                this.secondary = new LinkedHashMap();
                break;
        }
    }

    /**
     * Type 7 stores the context's Resources together with a package name, the pair that
     * getStringResource reads; Preconditions rejects a null context first. Any other type keeps
     * the context and a fixed cache name string.
     */
    public WorkTracker(Context context, int type) {
        super();
        switch (type) {
            case 7:
                Preconditions.checkNotNull(context);
                Resources resources = context.getResources();
                this.primary = resources;
                // The package is taken from the package that defines this string resource, so
                // later getIdentifier lookups search that package.
                this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                break;
            default:
                this.primary = context;
                this.secondary = "image_manager_disk_cache";
                break;
        }
    }

    public Object primary;
    public Object secondary;

    /**
     * General two-slot constructor. Note that secondary comes first in the argument list and
     * primary second.
     */
    public WorkTracker(Object secondary, Object primary) {
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Sorts the binder by its interface descriptor. A platform messenger goes into primary, while
     * the compat descriptor goes into secondary wrapped in a MessengerBinder, so only one slot is
     * set. Any other descriptor, including null, is logged and rejected with RemoteException.
     */
    public WorkTracker(IBinder binder) throws RemoteException {
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(binder);
            this.secondary = null;
            return;
        }
        if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            throw new RemoteException();
        }
        this.secondary = new MessengerBinder(binder);
        this.primary = null;
    }

    public WorkTracker(Animation animation) {
        this.primary = animation;
        this.secondary = null;
    }

    public WorkTracker() {

    }

    /**
     * The action-mode hooks forward to the wrapped callback in primary and return its answer. The
     * destroy and prepare hooks also require secondary to be a CompatDelegate.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return ((ActionMode.Callback) primary).onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return ((ActionMode.Callback) primary).onCreateActionMode(mode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        ((ActionMode.Callback) primary).onDestroyActionMode(mode);
        // After the wrapped callback runs, any posted popup runnable is removed from the decor
        // view. The action mode view is then faded to alpha 0, and any fade already running is
        // cancelled first so two animators do not drive the same view.
        CompatDelegate delegate = (CompatDelegate) secondary;
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            ViewPropertyAnimatorCompat animator = delegate.fadeAnimator;
            if (animator != null) {
                animator.cancel();
            }
            ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate(delegate.actionModeView);
            fadeOut.alpha(0.0f);
            // The new fade is stored on the delegate so that the next destroy can cancel it; the
            // FadeOutListener is given this tracker.
            delegate.fadeAnimator = fadeOut;
            fadeOut.setListener(new FadeOutListener(this, 2));
        }
        // The delegate's action mode is cleared before insets are requested and the back callback
        // is updated, so both run after the mode is gone.
        delegate.actionMode = null;
        ViewGroup mContentParent = delegate.subDecor;
        ViewCompat.requestApplyInsets(mContentParent);
        delegate.updateBackCallback();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Insets are requested on the content parent on every prepare, before the wrapped callback
        // decides the return value.
        ViewCompat.requestApplyInsets(((CompatDelegate) secondary).subDecor);
        return ((ActionMode.Callback) primary).onPrepareActionMode(mode, menu);
    }


    /**
     * Reads the map of work ids to tokens under the same lock on primary that getOrCreate, remove2
     * and removeByWorkSpecId use.
     */
    public boolean containsId(WorkGenerationalId id) {
        boolean containsKey;
        synchronized (primary) {
            containsKey = ((LinkedHashMap) secondary).containsKey(id);
        }
        return containsKey;
    }

    /**
     * Chooses between cached and fresh language data for the app language and the current game. An
     * empty cache, a missing update row, or a cache stamp earlier than the update stamp all lead
     * to requestLanguages. Otherwise LanguageInfo items are built from the database and handed to
     * the Callback2 in secondary. The method must run off the main thread, because the Room
     * queries assert that.
     */
    @Override
    public void runTask() {
        String language = IxravanApp.getStringRes(R.string.wordmeapp_language);
        LanguageRepository googleAuth = IxravanDatabase.getInstance().gameTimesDao();
        GameState gameState = (GameState) primary;
        ArrayList arrayList = googleAuth.loadLanguages(language, gameState.gameLabel);
        // An empty cache always goes to the network.
        if (arrayList.size() < 1) {
            requestLanguages(language, gameState);
        } else {
            // The first cached row's imageUrl holds the timestamp string that is compared with the
            // game's update row below.
            String setFloat = ((AccountEntry) arrayList.get(0)).imageUrl;
            Dispatcher binder = IxravanDatabase.getInstance().backsideDao();
            String select = gameState.gameLabel;
            binder.getClass();
            // Reads only the first matching row. A null label binds SQL NULL, and '= NULL' matches
            // no row, so the entity ends up null and the network path is taken.
            RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from gamelangupdatetable where gameLabel = ?", 1);
            if (select == null) {
                roomSQLiteQuery.bindNull(1);
            } else {
                roomSQLiteQuery.bindString(1, select);
            }
            RoomDatabase roomDatabase = (RoomDatabase) binder.target;
            roomDatabase.assertNotMainThread();
            Cursor query = roomDatabase.query(roomSQLiteQuery, null);
            PairEntry gameLangUpdateEntity;
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "gameLabel");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                if (query.moveToFirst()) {
                    gameLangUpdateEntity = new PairEntry();
                    if (query.isNull(columnIndexOrThrow)) {
                        gameLangUpdateEntity.key = null;
                    } else {
                        gameLangUpdateEntity.key = query.getString(columnIndexOrThrow);
                    }
                    if (query.isNull(columnIndexOrThrow2)) {
                        gameLangUpdateEntity.value = null;
                    } else {
                        gameLangUpdateEntity.value = query.getString(columnIndexOrThrow2);
                    }
                } else gameLangUpdateEntity = null;
            } finally {
                // The cursor and the pooled query are released even if a column lookup throws.
                query.close();
                roomSQLiteQuery.release();
            }
            // Timestamp.valueOf throws IllegalArgumentException for a string that is not in
            // yyyy-mm-dd hh:mm:ss[.f] form, and it throws the same way for a null string. The same
            // applies to the update value parsed below.
            Timestamp localTimestamp = Timestamp.valueOf(setFloat);
            if (gameLangUpdateEntity != null && localTimestamp != null) {
                Timestamp localTimestamp2 = Timestamp.valueOf(gameLangUpdateEntity.value);
                // A cache stamp strictly earlier than the update stamp refreshes from the network.
                // Equal or later stamps keep the cached data.
                if(localTimestamp.before(localTimestamp2)) {
                    requestLanguages(language, gameState);
                } else {
                    LanguageRepository googleAuth2 = IxravanDatabase.getInstance().gameTimesDao();
                    GameLookupTask dateQueryDao = IxravanDatabase.getInstance().generalUpdateDao();
                    ArrayList arrayList2 = googleAuth2.loadLanguages(language, gameState.gameLabel);
                    ArrayList arrayList3 = new ArrayList();
                    // One query runs per cached entry. The delivered list keeps the order
                    // loadLanguages returned.
                    for (AccountEntry appInfoDateEntity: (ArrayList<AccountEntry>) arrayList2) {
                        String languageCode = appInfoDateEntity.author;
                        dateQueryDao.getClass();
                        // For each cached language, looks up the row labelled "flag" with that
                        // language code, binding NULL when the code is null. The first matching
                        // row's base64String becomes the third value of the LanguageInfo.
                        RoomSQLiteQuery roomSQLiteQuery2 = RoomSQLiteQuery.acquire("select * from backsidetable where gameLabel = ? AND languageCode = ?", 2);
                        roomSQLiteQuery2.bindString(1,"flag");
                        if (languageCode == null) {
                            roomSQLiteQuery2.bindNull(2);
                        } else {
                            roomSQLiteQuery2.bindString(2,languageCode);
                        }
                        RoomDatabase roomDatabase2 = (RoomDatabase)dateQueryDao.database;
                        roomDatabase2.assertNotMainThread();
                        Cursor query2 = roomDatabase2.query(roomSQLiteQuery2, null);
                        SettingsEntry speller;
                        try {
                            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "gameLabel");
                            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "languageCode");
                            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "base64String");
                            if (query2.moveToFirst()) {
                                speller = new SettingsEntry();
                                if (query2.isNull(columnIndexOrThrow3)) {
                                    speller.name = null;
                                } else {
                                    speller.name = query2.getString(columnIndexOrThrow3);
                                }
                                if (query2.isNull(columnIndexOrThrow4)) {
                                    speller.url = null;
                                } else {
                                    speller.url = query2.getString(columnIndexOrThrow4);
                                }
                                if (query2.isNull(columnIndexOrThrow5)) {
                                    speller.token = null;
                                } else {
                                    speller.token = query2.getString(columnIndexOrThrow5);
                                }
                            } else speller = null;
                        } finally {
                            query2.close();
                            roomSQLiteQuery2.release();
                        }

                        // A language with no matching row gets an empty string instead of null.
                        LanguageInfo lang = new LanguageInfo(appInfoDateEntity.author, appInfoDateEntity.description, speller != null ? speller.token : "");
                        arrayList3.add(lang);
                    }

                    // The list is delivered together with the game state to the callback held in
                    // secondary.
                    SettingsHelper.loadLanguages(gameState, arrayList3, (Callback2) secondary);
                }
            } else {
                // With no update row for this game, the data is always requested again.
                requestLanguages(language, gameState);
            }
        }
    }


    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals id, in cursor
     * order. The list is pre-sized from the row count and holds null for null columns. Requires
     * primary to be a RoomDatabase and a call off the main thread.
     */
    public ArrayList getDependentIds(String id) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        RoomDatabase roomDatabase = (RoomDatabase) primary;
        roomDatabase.assertNotMainThread();
        Cursor query = roomDatabase.query(acquire, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] source) {
        StackTraceElement[] result;
        if (source.length <= 1024) {
            return source;
        }
        final TrimStrategy[] strategies = (TrimStrategy[]) primary;
        int length = strategies.length;
        result = source;
        for (int i = 0; i < length; i++) {
            TrimStrategy strategy = strategies[i];
            if (result.length <= 1024) {
                break;
            }
            result = strategy.trim(source);
        }
        if (result.length > 1024) {
            result = ((TrimStrategy) secondary).trim(result);
        }
        return result;
    }

    /**
     * Adds the key to the ordered list only the first time and returns the key's entry list,
     * creating and storing an empty one on first use. The returned list is the one held in the
     * map, so entries added to it are seen by getMatchingTypes.
     */
    public synchronized List getOrCreateList(String key) {
        if (!((ArrayList) primary).contains(key)) {
            ((ArrayList) primary).add(key);
        }
        List entries = (List) ((HashMap) secondary).get(key);
        if (entries == null) {
            entries = new ArrayList();
            ((HashMap) secondary).put(key, entries);
        }
        return entries;
    }

    /**
     * Walks the keys in the order they were first registered. An entry's resourceClass is
     * collected when its dataClass accepts cls and the resourceClass is a subtype of cls2, and
     * duplicates are skipped so first-found order is kept. For example, an entry with dataClass
     * Object and resourceClass String matches cls Integer and cls2 CharSequence.
     */
    public synchronized ArrayList getMatchingTypes(Class<?> cls, Class<?> cls2) {
        ArrayList destinations;
        destinations = new ArrayList();
        for (String key : (ArrayList<String>) primary) {
            List<RegistryEntry> entries = (List<RegistryEntry>) ((HashMap) secondary).get(key);
            if (entries != null) {
                for (RegistryEntry entry : entries) {
                    if (entry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resourceClass) && !destinations.contains(entry.resourceClass)) {
                        destinations.add(entry.resourceClass);
                    }
                }
            }
        }
        return destinations;
    }

    /**
     * Looks up a string resource by name inside the package stored in secondary. getIdentifier
     * returns 0 for an unknown name, and that case yields null instead of throwing.
     */
    public String getStringResource(String str) {
        String rawStr;
        Resources res = (Resources) primary;
        int resID = res.getIdentifier(str, "string", (String) secondary);
        if (resID == 0) {
            rawStr = null;
        } else {
            rawStr = res.getString(resID);
        }
        return rawStr;
    }

    /**
     * COUNT(*)=0 yields 1 when no dependency row for id has a prerequisite still in a workspec
     * with a state other than 2, and 0 otherwise. A 0 maps to false, and a cursor with no row also
     * returns false. Requires primary to be a RoomDatabase and a call off the main thread.
     */
    public boolean isUnblocked(String id) {

        boolean z = true;

        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        RoomDatabase roomDatabase = (RoomDatabase) primary;
        roomDatabase.assertNotMainThread();
        Cursor query = roomDatabase.query(acquire, null);
        try {
            if (query.moveToFirst()) {
                if (query.getInt(0) == 0) {
                    z = false;
                }

                return z;
            }
            return false;
        } finally {
            query.close();
            acquire.release();
        }
    }


    /**
     * Posts the app language and the game label as JSON. The reply goes to a LanguageLoadCallback
     * that carries this tracker, the game state and wordLang.
     */
    public void requestLanguages(String wordLang, GameState gameState) {

        LanguageLoadCallback callB = new LanguageLoadCallback(this, gameState, wordLang);

        String language = IxravanApp.getStringRes(R.string.wordmeapp_language);

        String gameName = gameState.gameLabel;

        try {
            JSONObject data = new JSONObject();
            data.put("language", language);
            data.put("game", gameName);

            ApiClient.postAsync("/free/words/wordlanguages", data.toString(), callB);

        } catch (JSONException ex) {
            // If the JSON cannot be built, no request is sent. Error code 2 is reported through
            // SettingsHelper to the Callback2 in the secondary slot of the callback's owner, so
            // the caller still receives a result.
            Log.d("*#*#*WLANGLOAD", "JSON exception " + ex.getMessage());
            ex.getMessage();
            SettingsHelper.notifyError((Callback2) ((WorkTracker) callB.owner).secondary, 2);

        }

    }

    /**
     * Removes and returns the token for exactly this id and generation, or returns null if there
     * was none.
     */
    public StartToken remove2(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        synchronized (primary) {
            return (StartToken) ((LinkedHashMap) secondary).remove(id);
        }
    }

    /**
     * Collects every entry whose id carries this workSpecId, whatever its generation, and then
     * removes those keys in a second pass, so the map is never changed while it is being iterated.
     * The removed tokens are returned in insertion order, and the result is empty when nothing
     * matched.
     */
    public List removeByWorkSpecId(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        synchronized (primary) {
            LinkedHashMap linkedHashMap = (LinkedHashMap) secondary;
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                if (Intrinsics.areEqual(((WorkGenerationalId) entry.getKey()).workSpecId, workSpecId)) {
                    linkedHashMap2.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkGenerationalId key : (Set<WorkGenerationalId>) linkedHashMap2.keySet()) {
                ((LinkedHashMap) secondary).remove(key);
            }
            return CollectionsKt.toList((Iterable) linkedHashMap2.values());
        }
    }

    /**
     * Returns the stored token for id, or creates and stores one. The check and the insert share
     * one lock, so concurrent callers for the same id get the same token.
     */
    public StartToken getOrCreate(WorkGenerationalId id) {
        StartToken token;
        synchronized (primary) {
            LinkedHashMap linkedHashMap = (LinkedHashMap) secondary;
            Object obj = linkedHashMap.get(id);
            if (obj == null) {
                obj = new StartToken(id);
                linkedHashMap.put(id, obj);
            }
            token = (StartToken) obj;
        }
        return token;
    }


    @Override
    public void execute() {

        // Hands the challenge result JSON in primary to the game page reached through the stage in
        // secondary. It then sets scorePersistState to -2 and shows the result for the stage's
        // round.
        GameStage stage = (GameStage) secondary;

        Page_Game pageGame = (Page_Game) stage.page;

        pageGame.challengeResult = (JSONObject)primary;

        pageGame.scorePersistState = -2;

        pageGame.showResultWithAnimation((GameRound)stage.round);

    }
}
