/*
 * Bundles several unrelated jobs in one class, each reading the three fields that its constructor
 * assigned. As a gRPC client-call listener it wraps a call and an observer, and turns headers,
 * messages, ready signals and close events into tasks run on the call's executor. A cancellation
 * after an expired deadline is rewritten on the way. As an HTTPS helper it appends URL-encoded
 * query parameters and performs a GET, returning the code and body. Other roles encode an object
 * through a per-class encoder map, clear a pending entry and its timeout when a Play services Task
 * completes, and load a game's state from the local database or the server before posting to the
 * main thread.
 */
package tasks;

import io.grpc.ClientCall;
import io.grpc.Deadline;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import M6.B_2;
import M6.C_2;
import M6.h2;
import M6.q0_2;
import M6.v_2;
import M6.w_2;
import M6.x_2;
import M6.z_2;

import app.ixravan.core.AppCallbacks;

import android.util.Log;
import android.view.View;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.phonedatabase.LocalDatabase;

import json.JsonListParser;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ixravan.game.GameState3;
import app.ixravan.game.GameEntry;
import app.ixravan.game.ScoreEntry;

import app.ixravan.data.GameResult;
import app.ixravan.data.ResultsHolder;

import app.ixravan.util.StringUtils;

import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;

import app.ixravan.shared.TypedHolder;

import app.ixravan.handlers.Coordinator;
import app.ixravan.handlers.Dispatcher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The three fields are interpreted differently depending on which constructor built the instance.
public final class NetworkTask implements OnCompleteListener, C_2, BackgroundTask {

    /**
     * The fields are untyped and each method casts them to the types of its own role, so calling a
     * method on an instance built for another role fails with ClassCastException.
     */
    public final Object context;
    public final Object data;
    /**
     * extra is the only non-final field, and the gRPC constructor leaves it null.
     */
    public Object extra;

    /**
     * gRPC role: the call's executor, method descriptor and deadline are all reached through
     * context. A null observer makes Guava's checkNotNull throw NullPointerException with the
     * message "observer".
     */
    public NetworkTask(z_2 call, ClientCall.Listener observer) {
        this.context = call;
        com.google.common.base.Preconditions.checkNotNull(observer, "observer");
        this.data = observer;
    }

    /**
     * HTTPS role used by fetchResponse: data is the base URL, extra the query parameters, and
     * context a header map that starts empty.
     */
    public NetworkTask(String str, HashMap hashMap) {
        this.data = str;
        this.extra = hashMap;
        this.context = new HashMap();
    }

    public static String buildQueryUrl(String urlStr, Map map) throws UnsupportedEncodingException {
        StringBuilder queryBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        if (!iterator.hasNext()) {
            return urlStr;
        }
        // The first pair is written without a leading "&", so separators fall only between pairs.
        Map.Entry<String, String> firstEntry = iterator.next();
        queryBuilder.append(firstEntry.getKey());
        queryBuilder.append("=");
        queryBuilder.append(firstEntry.getValue() != null ? URLEncoder.encode(firstEntry.getValue(), "UTF-8") : "");

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            queryBuilder.append("&");
            queryBuilder.append(entry.getKey());
            queryBuilder.append("=");
            queryBuilder.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }

        String queryParams = queryBuilder.toString();
        if (queryParams.isEmpty()) {
            return urlStr;
        }
        if (urlStr.contains("?")) {
            return StringUtils.concat(urlStr, urlStr.endsWith("&") ? queryParams : "&" + queryParams);
        }
        return StringUtils.join(urlStr, "?", queryParams);
    }

    /**
     * Generic role: the arguments go to data, extra and context in that order; encodeTo and
     * onComplete read instances built this way.
     */
    public NetworkTask(Object obj, Object obj2, Object obj3) {
        this.data = obj;
        this.extra = obj2;
        this.context = obj3;
    }

    /**
     * Game-loading role used by runTask: context is the page, data the state to fill, extra
     * the view.
     */
    public NetworkTask(Page_Game page, GameState3 gameState3, View view) {
        this.context = page;
        this.data = gameState3;
        this.extra = view;
    }

    /**
     * Called from d. The status and metadata, possibly rewritten below, are not delivered on the
     * calling thread but by a v_2 task handed to the call's executor call.c.
     */
    public void notifyClosed(Status status, Metadata metadata) {
        z_2 call = (z_2) this.context;
        Deadline deadline = call.i.getDeadline();
        call.f.getClass();
        if (deadline == null) {
            deadline = null;
        }
        // Only a CANCELLED status with a deadline present that has expired is rewritten into
        // DEADLINE_EXCEEDED with the q0_2 details in its message. Fresh metadata then replaces the metadata
        // that was received.
        if (status.getCode() == Status.Code.CANCELLED && deadline != null && deadline.isExpired()) {
            q0_2 details = new q0_2();
            call.j.n(details);
            status = Status.DEADLINE_EXCEEDED.augmentDescription("ClientCall was cancelled at or after deadline. " + details);
            metadata = new Metadata();
        }
        U6.b_2.b();
        v_2 closedTask = new v_2(this, status, metadata);
        call.c.execute(closedTask);
    }

    @Override
    public final void c(h2 messages) {
        z_2 call = (z_2) this.context;
        // Incoming messages are wrapped in a w_2 task and queued on call.c rather than handled
        // here. If queuing throws, the closing U6.b_2.a step still runs, and any error it raises
        // is attached as suppressed, so the original throwable is what propagates.
        U6.b_2.c();
        try {
            U6.c_2 tag = call.b;
            U6.b_2.a();
            U6.b_2.b();
            w_2 task = new w_2(this, messages);
            call.c.execute(task);
        } catch (Throwable error) {
            try {
                U6.b_2.a.getClass();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
        U6.b_2.a.getClass();
    }

    @Override
    public final void d(Status status, B_2 progress, Metadata metadata) {
        // Only status and metadata are passed on to notifyClosed, inside the same U6.b_2 bracket
        // and suppression handling as c and i.
        U6.b_2.c();
        try {
            U6.c_2 tag = ((z_2) this.context).b;
            U6.b_2.a();
            notifyClosed(status, metadata);
        } catch (Throwable error) {
            try {
                U6.b_2.a.getClass();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
        U6.b_2.a.getClass();
    }

    /**
     * Encoder role: data maps a class to its encoder, and both maps plus the r5.d_2 in context are
     * handed to a new u5.f_2 that writes into stream. Lookup uses the exact runtime class, so a
     * subclass without its own entry throws r5.b_2. A null value writes nothing.
     */
    public void encodeTo(Object value, ByteArrayOutputStream stream) throws IOException {
        Map map = (Map) this.data;
        u5.f_2 encoderContext = new u5.f_2(stream, map, (Map) this.extra, (r5.d_2) this.context);
        if (value != null) {
            r5.a_2 encoder = (r5.d_2) map.get(value.getClass());
            if (encoder != null) {
                encoder.a(value, encoderContext);
            } else {
                throw new r5.b_2("No encoder for " + String.valueOf(value.getClass()));
            }
        }
    }

    @Override
    public final void g() {
        // For UNARY and SERVER_STREAMING calls nothing is queued; client-streaming, bidirectional
        // and unknown method types get an x_2 task on the call's executor.
        if (((z_2) this.context).a.getType() != MethodDescriptor.MethodType.UNARY && ((z_2) this.context).a.getType() != MethodDescriptor.MethodType.SERVER_STREAMING) {
            U6.b_2.c();
            try {
                U6.b_2.a();
                U6.b_2.b();
                x_2 readyTask = new x_2(this);
                ((z_2) this.context).c.execute(readyTask);
            } catch (Throwable error) {
                try {
                    U6.b_2.a.getClass();
                } catch (Throwable suppressed) {
                    error.addSuppressed(suppressed);
                }
                throw error;
            }
            U6.b_2.a.getClass();
        }
    }

    /**
     * Builds the full URL from data and extra, sends a GET with the headers in context, and
     * returns the status code in field a and the body in field b. HttpURLConnection throws from
     * getInputStream for error status codes, so those responses end in the catch block, which
     * closes the stream and connection and rethrows instead of returning a result.
     */
    public h5.a_2 fetchResponse() throws IOException {
        int responseCode;
        String responseBody;
        h5.a_2 result = new h5.a_2();
        InputStream inputStream = null;
        HttpsURLConnection connection = null;

        try {
            String urlWithParams = buildQueryUrl((String) this.data, (Map) this.extra);
            String message = "GET Request URL: " + urlWithParams;
            // Level 2 is Log.VERBOSE, so the full URL, query values included, is logged only when
            // verbose logging is enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            connection = (HttpsURLConnection) new URL(urlWithParams).openConnection();
            // Both timeouts are 10000 ms, so a stalled connect or read fails with an IOException
            // after ten seconds.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            Map<String, String> headers = (HashMap) this.context;
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // The body is decoded as UTF-8 and copied in chunks of up to 8192 chars until read
                // returns -1.
                char[] buffer = new char[8192];
                StringBuilder responseBuilder = new StringBuilder();
                while (true) {
                    int charsRead = reader.read(buffer);
                    if (charsRead == -1) {
                        break;
                    }
                    responseBuilder.append(buffer, 0, charsRead);
                }
                responseBody = responseBuilder.toString();
            } else {
                responseBody = null;
            }
            // The same cleanup is repeated in the catch block, so the stream and connection are
            // released whether the request succeeds or throws.
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            result.a = responseCode;
            result.b = responseBody;
            return result;
        } catch (Throwable error) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw error;
        }
    }

    @Override
    public final void i(Metadata metadata) {
        // Header metadata takes the same route as messages in c: it is wrapped in a w_2 task and
        // run on call.c.
        z_2 call = (z_2) this.context;
        U6.b_2.c();
        try {
            U6.c_2 tag = call.b;
            U6.b_2.a();
            U6.b_2.b();
            w_2 task = new w_2(this, metadata);
            call.c.execute(task);
        } catch (Throwable error) {
            try {
                U6.b_2.a.getClass();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
        U6.b_2.a.getClass();
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // data is a pending registry whose map a is locked on itself. The key is removed under
        // that lock, and the ScheduledFuture in context is cancelled afterwards without
        // interrupting it if it is running. The Task's outcome is never read, so success and
        // failure are handled alike.
        A3.b_2 pending = (A3.b_2) this.data;
        String key = (String) this.extra;
        ScheduledFuture timeout = (ScheduledFuture) this.context;
        synchronized (pending.a) {
            pending.a.remove(key);
        }
        timeout.cancel(false);
    }

    @Override
    public final void runTask() {
        // IOException and JSONException each post their own holder carrying the exception; any
        // other exception propagates out of runTask.
        Page_Game page = (Page_Game) this.context;
        try {
            boolean isLocal = page.gameParams.isSpecial();
            GameState3 gameState3 = (GameState3) this.data;
            if (isLocal) {
                gameState3.getClass();
                gameState3.label = page.gameParams.gameName;
                gameState3.games = null;
                gameState3.loaded = true;
                // Local games get two AppCallbacks(19) options, so mergeScores is never reached
                // with an empty list on this path, and games stays null unless at least one stored
                // result exists.
                ArrayList options = new ArrayList();
                options.add(new AppCallbacks(19));
                options.add(new AppCallbacks(19));
                gameState3.cachedOptions = options;
                ResultsHolder gameSettingsDao = LocalDatabase.getInstance().gameSettingsDao();
                GameResult bestResult = gameSettingsDao.queryBestResult();
                ArrayList results = gameSettingsDao.queryResultsByGameCode(page.gameParams.gameLabel);
                if (bestResult != null) {
                    bestResult.totalScore.getClass();
                }
                if (results.size() > 0) {
                    ArrayList entries = new ArrayList();
                    Iterator it = results.iterator();
                    while (it.hasNext()) {
                        GameResult gameResult = (GameResult) it.next();
                        GameEntry gameEntry = new GameEntry();
                        // gameLevel is stored as text and parsed here, so a non-numeric value
                        // throws NumberFormatException, which neither catch clause handles.
                        // backcode and backside both take gameFilter.
                        gameEntry.gameLevel = Integer.parseInt(gameResult.gameLevel);
                        gameEntry.backcode = gameResult.gameFilter;
                        gameEntry.backside = gameResult.gameFilter;
                        gameEntry.displayAttempts = gameResult.bestAttempt;
                        String format = page.getText(R.string.daily_best_time).toString();
                        // daily_best_time is used as a String.format pattern with hour, minute and
                        // second in that order.
                        gameEntry.displayTime = String.format(format, gameResult.bestHour, gameResult.bestMinute, gameResult.bestSecond);
                        entries.add(gameEntry);
                    }
                    gameState3.games = entries;
                }
            } else {
                // Remote path: the request carries the game name, the app language string and the
                // user id, and is sent to /free/games/userresult.
                JSONObject request = new JSONObject();
                request.put("gameName", page.gameParams.gameName);
                request.put("appLang", IxravanApp.getStringRes(R.string.lang));
                request.put("userName", IxravanApp.getAppUserId());
                JSONObject response = ApiClient.getJson("/free/games/userresult", request);
                // When success is false the state keeps whatever it already held, and control
                // still continues to the local lookup and mergeScores below.
                if (response.getBoolean("success")) {
                    JSONObject result = response.getJSONObject("result");
                    if (result.isNull("totalScore")) {
                        gameState3.getClass();
                    } else {
                        result.getInt("totalScore");
                        gameState3.getClass();
                    }
                    if (result.isNull("bestScore")) {
                        gameState3.getClass();
                    } else {
                        result.getInt("bestScore");
                        gameState3.getClass();
                    }
                    gameState3.label = result.getString("gameName");
                    JSONArray abbreviations = result.getJSONArray("abbreviations");
                    ArrayList options = new ArrayList();
                    // One AppCallbacks(19) is added per abbreviation entry. value and abbreviation
                    // are read, so a missing field throws JSONException, but neither is stored.
                    for (int i = 0; i < abbreviations.length(); i++) {
                        JSONObject abbreviation = abbreviations.getJSONObject(i);
                        AppCallbacks appCallbacks = new AppCallbacks(19);
                        abbreviation.getInt("value");
                        abbreviation.getString("abbreviation");
                        options.add(appCallbacks);
                    }
                    gameState3.cachedOptions = options;
                    gameState3.games = JsonListParser.parseList(result.getJSONArray("levelList"), new GameEntry());
                    gameState3.history = JsonListParser.parseList(result.getJSONArray("userlevelList"), new GameEntry());
                    // userGameList is read with optJSONArray and so may be absent, while the other
                    // lists must be present or getJSONArray throws JSONException.
                    gameState3.cachedGames = JsonListParser.parseList(result.optJSONArray("userGameList"), new GameEntry());
                    JSONArray totalScores = result.getJSONArray("totalScoreList");
                    ArrayList totalScoreEntries = new ArrayList();
                    // Each entry must contain username, gamename, rank, score and myself, as
                    // getString and getInt require. gamename is read but not kept.
                    for (int i = 0; i < totalScores.length(); i++) {
                        JSONObject item = totalScores.getJSONObject(i);
                        ScoreEntry scoreEntry = new ScoreEntry();
                        String username = item.getString("username");
                        item.getString("gamename");
                        int rank = item.getInt("rank");
                        int score = item.getInt("score");
                        int myself = item.getInt("myself");
                        scoreEntry.username = username;
                        scoreEntry.rank = rank;
                        scoreEntry.score = score;
                        scoreEntry.myself = myself;
                        totalScoreEntries.add(scoreEntry);
                    }
                    gameState3.cachedScores = totalScoreEntries;
                    JSONArray userScores = result.getJSONArray("userScoreList");
                    ArrayList userScoreEntries = new ArrayList();
                    // The per-user list is mapped the same way as totalScoreList and goes into
                    // cachedStats.
                    for (int i = 0; i < userScores.length(); i++) {
                        JSONObject item = userScores.getJSONObject(i);
                        ScoreEntry scoreEntry = new ScoreEntry();
                        String username = item.getString("username");
                        item.getString("gamename");
                        int rank = item.getInt("rank");
                        int score = item.getInt("score");
                        int myself = item.getInt("myself");
                        scoreEntry.username = username;
                        scoreEntry.rank = rank;
                        scoreEntry.score = score;
                        scoreEntry.myself = myself;
                        userScoreEntries.add(scoreEntry);
                    }
                    gameState3.cachedStats = userScoreEntries;
                    // loaded ends false after a server load and true after a local one.
                    gameState3.loaded = false;
                }
                ResultsHolder gameSettingsDao = LocalDatabase.getInstance().gameSettingsDao();
                GameResult bestResult = gameSettingsDao.queryBestResult();
                if (bestResult != null) {
                    bestResult.totalScore.getClass();
                }
                gameState3.getClass();
                List cachedOptions = (List) gameState3.cachedOptions;
                // mergeScores gets true only when cachedOptions holds at least one entry; after an
                // unsuccessful response this depends on options left from an earlier load.
                gameState3.mergeScores(cachedOptions != null && cachedOptions.size() > 0);
            }
            // Reached once either path finishes without a checked exception; the holder wraps this
            // task for the main thread.
            BackgroundThreads.postToMain(new TypedHolder(this, 28));
        } catch (IOException e) {
            BackgroundThreads.postToMain(new Dispatcher(5, this, e));
        } catch (JSONException e2) {
            BackgroundThreads.postToMain(new Coordinator(this, e2, 5));
        }
    }
}
