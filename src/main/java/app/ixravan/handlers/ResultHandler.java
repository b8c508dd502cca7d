/*
 * Holds a type code plus two untyped fields, data and source, and acts as one of several callbacks
 * depending on how it was built. For example, runTask fetches challenge results and posts a
 * MultiCallback back to the main thread, and onFileReady hands a file to a settings loader. When
 * built with a type other than 2 through the int constructor, source is a sentinel node and data
 * is a HashMap. get, put and removeLast then maintain a grouped map: a circular doubly linked list
 * of key groups, each holding a list of values. toString prints that structure only for type 1.
 */
package app.ixravan.handlers;

import io.grpc.LoadBalancer.SubchannelStateListener;

import android.content.Context;
import android.os.Bundle;

import app.ixravan.adapters.Invite;
import analytics.Analytics;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import files.FileReadyListener;
import callbacks.Callback2;
import game.GameRound;
import app.ixravan.listeners.CallbackDispatcher;
import app.ixravan.listeners.MultiTaskHandler;
import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;
import app.ixravan.offline.FilterStore;
import settings.SettingsFileLoader;
import rules.SettingsHost;
import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;

import com.google.android.gms.common.api.internal.E_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultHandler implements SubchannelStateListener, BackgroundTask, FileReadyListener, MainThreadAction {
    /**
     * Selects the toString format; the callback methods do not read it.
     */
    public final int type;

    public Object data;
    public Object source;

    public ResultHandler(IxravanDatabase database) {
        this.type = 0;
        this.source = database;
        this.data = new PropertyDao(database, 21);
        new QueryDao(database, 8);
    }

    /**
     * Type 2 leaves data and source null. Any other value sets up the sentinel node and key map
     * that get, put and removeLast require.
     */
    public ResultHandler(int note_row_structure) {
        this.type = note_row_structure;
        switch (note_row_structure) {
            case 2:
                return;
            default:
                this.source = new G1.c_2(null);
                this.data = new HashMap();
                return;
        }
    }

    public ResultHandler(int i, Object obj, Object obj2) {
        this.type = i;
        this.data = obj;
        this.source = obj2;
    }

    public ResultHandler(Object obj, Object obj2, int i, boolean z) {
        this.type = i;
        this.source = obj;
        this.data = obj2;
    }

    /**
     * MultiCallback's platform-detection constructor reads source as the Context.
     */
    public ResultHandler(Context context) {
        this.type = 4;
        this.data = null;
        this.source = context;
    }

    @Override
    public void onFileReady(File file) {
        SettingsHost settingsHost = (SettingsHost) this.data;
        SettingsFileLoader loader = (SettingsFileLoader) this.source;
        loader.host = settingsHost;
        loader.file = file;
        Runnable runnable = loader.onLoaded;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Tutorial runs log a different analytics event and tag, but use the same "label:level-mode"
     * text. The result screen is shown in both cases.
     */
    public void reportLevelEnd() {
        Bundle bundle = new Bundle();
        Page_Game mS = ((Page_Game) this.data);
        if (!mS.tutorialMode) {
            bundle.putString("completed", mS.gameParams.gameLabel + ":" + mS.gameParams.level + "-" + mS.gameParams.mode());
            IxravanApp.getAnalytics().a(FirebaseAnalytics.Event.LEVEL_END, bundle);
            Analytics.log(7, "Result", "Show result screen " + mS.gameParams.gameLabel + ":" + mS.gameParams.level + "-" + mS.gameParams.mode());
        } else {
            bundle.putString("completed", mS.gameParams.gameLabel + ":" + mS.gameParams.level + "-" + mS.gameParams.mode());
            IxravanApp.getAnalytics().a("tutorial_complete", bundle);
            Analytics.log(7, "Tour", "Show result screen " + mS.gameParams.gameLabel + ":" + mS.gameParams.level + "-" + mS.gameParams.mode());
        }
        Page_Game.showResultScreen(mS, (GameRound) this.source, false);

    }



    /**
     * Returns the most recently added value for the key and removes it from the group, or null
     * when the group is empty. The group stays linked and mapped even when empty. Each lookup
     * moves the group to the front, right after the sentinel, so recently used keys sit away from
     * the end that removeLast scans.
     */
    public Object get(G1.i requestKey) {
        HashMap map = (HashMap) this.data;
        G1.c_2 entry = (G1.c_2) map.get(requestKey);
        if (entry == null) {
            entry = new G1.c_2(requestKey);
            map.put(requestKey, entry);
        } else {
            requestKey.a();
        }
        // unlink the entry and move it to the front of the list
        G1.c_2 previous = entry.d;
        previous.c = entry.c;
        entry.c.d = previous;
        G1.c_2 head = (G1.c_2) this.source;
        entry.d = head;
        G1.c_2 next = head.c;
        entry.c = next;
        next.d = entry;
        entry.d.c = entry;
        ArrayList values = entry.b;
        int size = values != null ? values.size() : 0;
        if (size > 0) {
            return entry.b.remove(size - 1);
        }
        return null;
    }

    /**
     * A new group is linked just before the sentinel. A repeated key reuses its existing group,
     * and the passed key is not stored. Values in one group form a stack: get pops the last value
     * added.
     */
    public void put(G1.i requestKey, Object value) {
        HashMap map = (HashMap) this.data;
        G1.c_2 entry = (G1.c_2) map.get(requestKey);
        if (entry == null) {
            entry = new G1.c_2(requestKey);
            entry.c = entry;
            entry.d = entry;
            // link the new entry at the end of the list
            G1.c_2 other = (G1.c_2) this.source;
            entry.d = other.d;
            entry.c = other;
            other.d = entry;
            entry.d.c = entry;
            map.put(requestKey, entry);
        } else {
            requestKey.a();
        }
        if (entry.b == null) {
            entry.b = new ArrayList();
        }
        entry.b.add(value);
    }

    /**
     * Walks backward from the sentinel. Each group it reaches either yields its last value or, if
     * empty, is unlinked, dropped from the map, and has a() called on its key. Example: put(k1,A),
     * put(k2,B), get(k1) returns A and moves k1 to the front, so removeLast then returns B from
     * k2. An empty structure returns null.
     */
    public Object removeLast() {
        G1.c_2 head = (G1.c_2) this.source;
        G1.c_2 entry = head;
        while (true) {
            entry = entry.d;
            if (entry.equals(head)) {
                return null;
            }
            Object removeLast = null;
            ArrayList values = entry.b;
            int size = values != null ? values.size() : 0;
            if (size > 0) {
                removeLast = entry.b.remove(size - 1);
            }
            if (removeLast != null) {
                return removeLast;
            }
            // drop the empty entry
            G1.c_2 previous = entry.d;
            previous.c = entry.c;
            entry.c.d = previous;
            ((HashMap) this.data).remove(entry.a);
            ((G1.i) entry.a).a();
        }
    }

    /**
     * Runs off the main thread. The "result" object is read before success is checked, so a
     * response without it takes the JSONException branch even when success is false. Each outcome
     * posts exactly one action to the main thread.
     */
    @Override
    public void runTask() {
        try {
            JSONObject request = new JSONObject();
            request.put("userId", IxravanApp.getAppUserId());
            request.put("appLang", IxravanApp.getStringRes(R.string.lang_id));
            request.put("challengeId", ((Invite) this.source).challengeId);
            JSONObject json = ApiClient.getJson("/free/multi/challengeresult", request);
            boolean success = json.getBoolean("success");
            JSONObject result = json.getJSONObject("result");
            if (success) {
                BackgroundThreads.postToMain(new MultiCallback(this, result));
            } else {
                BackgroundThreads.postToMain(new E_2(this, 2));
            }
        } catch (JSONException unused) {
            BackgroundThreads.postToMain(new MultiTaskHandler(this, 6));
        } catch (IOException unused2) {
            BackgroundThreads.postToMain(new CallbackDispatcher(this, 4));
        }
    }

    /**
     * Records the latest state on the wrapper every time, but forwards it to the delegate listener
     * only while the wrapper's flag c is false.
     */
    @Override
    public void onSubchannelState(io.grpc.ConnectivityStateInfo value) {
        T6.l_2 wrapper = (T6.l_2) this.data;
        wrapper.d = value;
        if (wrapper.c) {
            return;
        }
        ((SubchannelStateListener) this.source).onSubchannelState(value);
    }

    @Override
    public void execute() {
        ((Callback2) this.source).handle((FilterStore) this.data);
    }


    /**
     * Example output for the grouped map: "GroupedLinkedMap( {k1:2}, {k2:0} )". The trailing ", "
     * is removed only when at least one group was printed.
     */
    @Override
    public String toString() {
        String str;
        switch (this.type) {
            case 1:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                boolean z = false;
                G1.c_2 head = (G1.c_2) this.source;
                for (G1.c_2 entry = head.c; !entry.equals(head); entry = entry.c) {
                    z = true;
                    sb.append('{');
                    sb.append(entry.a);
                    sb.append(':');
                    ArrayList values = entry.b;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                }
                if (z) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                str = sb.toString();
                break;
            default:
                str = super.toString();
                break;
        }
        return str;
    }
}
