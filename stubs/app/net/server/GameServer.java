/*
 * Stands in for the game's server: the HTTP/JSON service that app.net.ApiClient calls at
 * scheme://host:port/<path>/free/... . It runs on the JDK's com.sun.net.httpserver at 127.0.0.1 on
 * a free port, answers every /free/ path the app calls in the JSON shape the app's parsers read,
 * serves the small data set in gameserver.json beside this file (games, word pairs, pictures drawn
 * by Png, quiz questions, messages) and keeps what the app posts (challenges, results, invites,
 * nicknames, audit rows) in memory. GameServer.start() starts it and gives its base URL; the
 * system property ixravan.server (read in IxravanApp.onCreate) points the app at that URL.
 */
package app.net.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameServer {
    /** Pairs per level, as in app.game.GameData.pairCounts. */
    static final int[] PAIRS = {4, 6, 8, 10, 12, 16, 20, 25, 30, 36, 42, 48, 52, 56, 60};
    static final String DATA_FILE = "stubs/app/net/server/gameserver.json";

    static HttpServer server;
    static String baseUrl;
    static JSONObject data;
    static final Random random = new Random();

    // What the app posted.
    static final Map<String, String> nicknames = new HashMap<>();
    static final Map<Long, JSONObject> challenges = new LinkedHashMap<>();
    static final Map<Long, JSONObject> invites = new LinkedHashMap<>();
    static final List<JSONObject> results = new ArrayList<>();
    static final List<JSONObject> auditRows = new ArrayList<>();
    static long nextId;

    /** Starts the server (once) with empty posted state and gives its base URL, e.g. http://127.0.0.1:40123. */
    public static synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        try {
            data = loadData();
        } catch (JSONException e) {
            throw new IOException("Bad " + DATA_FILE, e);
        }
        nicknames.clear();
        challenges.clear();
        invites.clear();
        results.clear();
        auditRows.clear();
        nextId = 1;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", GameServer::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    /** Starts the server and prints its base URL; it runs until the process ends. */
    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    static JSONObject loadData() throws IOException, JSONException {
        InputStream in = GameServer.class.getResourceAsStream("gameserver.json");
        if (in == null) {
            in = new FileInputStream(new File(DATA_FILE));
        }
        try {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String reply;
        try {
            String path = exchange.getRequestURI().getPath();
            int at = path.indexOf("/free/");
            JSONObject answer = at < 0 ? null : answer(path.substring(at), params(exchange));
            if (answer == null) {
                code = 404;
                answer = new JSONObject().put("success", false);
            }
            reply = answer.toString();
        } catch (Exception e) {
            code = 500;
            reply = "{\"success\":false,\"error\":" + JSONObject.quote(e.toString()) + "}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query parameters and the fields of a JSON object body, in one object; a JSON array body goes under "_array". */
    static JSONObject params(HttpExchange exchange) throws IOException, JSONException {
        JSONObject p = new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JSONObject fields = new JSONObject(body);
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                p.put(key, fields.get(key));
            }
        } else if (body.startsWith("[")) {
            p.put("_array", new JSONArray(body));
        }
        return p;
    }

    static synchronized JSONObject answer(String path, JSONObject p) throws JSONException {
        if (path.startsWith("/free/games/gametimes/")) {
            return gameTimes(p, path.substring("/free/games/gametimes/".length()));
        }
        switch (path) {
            case "/free/games/lastupdated": return lastUpdated(p);
            case "/free/games/userinfosincechg": return userInfo(p);
            case "/free/games/message": return message(p);
            case "/free/games/gamelist/bonus": return gameList(p);
            case "/free/games/gametext": return gameText(p);
            case "/free/games/filternames": return filterNames(p);
            case "/free/games/userresult": return userResult(p);
            case "/free/games/gameresult": return gameResult(p);
            case "/free/words/background": return background(p);
            case "/free/words/levelwords": return levelWords(p);
            case "/free/words/wordlanguages": return wordLanguages(p);
            case "/free/words/quizquestions": return quizQuestions(p);
            case "/free/images/levelimages": return levelImages(p);
            case "/free/images/leveldoubles": return levelDoubles(p);
            case "/free/mixed/levelmixed": return levelMixed(p);
            case "/free/offline/gamelist/newlevel": return offlineGames(p);
            case "/free/multi/invitesince": return inviteList(p);
            case "/free/multi/challenge": return challenge(p);
            case "/free/multi/challengeresult": return challengeResult(p);
            case "/free/multi/challengedgame": return challengedGame(p);
            case "/free/multi/invitedelete": return inviteDelete(p);
            case "/free/multi/markresults": return markResults(p);
            case "/free/multi/nickname": return nickname(p);
            case "/free/usage/audit": return audit(p);
            default: return null;
        }
    }

    // ---- games ----

    static JSONObject lastUpdated(JSONObject p) throws JSONException {
        String updated = data.getString("updated");
        String languages = str(p, "appLanguages");
        JSONArray entries = new JSONArray();
        for (String code : (languages == null ? "en" : languages).split(",")) {
            entries.put(new JSONObject().put("key", code.trim()).put("value", updated));
        }
        JSONArray services = new JSONArray().put(new JSONObject().put("name", "gamelist").put("entries", entries));
        JSONArray gameLangs = new JSONArray();
        JSONArray filters = new JSONArray();
        for (JSONObject game : games()) {
            gameLangs.put(new JSONObject().put("gameLabel", game.getString("label")).put("languageTimestamp", updated));
            for (int i = 0; i < 3; i++) {
                JSONObject filter = filter(game, i);
                if (filter != null) {
                    filters.put(new JSONObject().put("name", filter.getString("key")).put("entries", entries));
                }
            }
        }
        return ok(new JSONObject().put("updatedServices", services).put("updatedGamelangs", gameLangs)
                .put("updatedFilters", filters));
    }

    static JSONObject gameTimes(JSONObject p, String levels) throws JSONException {
        int count;
        try {
            count = Integer.parseInt(levels);
        } catch (NumberFormatException e) {
            count = PAIRS.length;
        }
        JSONArray factors = data.getJSONArray("timeFactors");
        JSONObject result = new JSONObject();
        for (JSONObject game : games()) {
            JSONObject times = new JSONObject();
            for (int level = 0; level < count; level++) {
                int pairs = pairs(level);
                JSONArray seconds = new JSONArray();
                for (int i = 0; i < 4; i++) {
                    seconds.put(pairs * factors.getInt(i));
                }
                times.put("" + level, seconds);
            }
            result.put(game.getString("label"), times);
        }
        return ok(result);
    }

    static JSONObject gameList(JSONObject p) throws JSONException {
        String lang = lang(str(p, "language"));
        JSONArray list = new JSONArray();
        for (JSONObject game : games()) {
            list.put(gameInfo(game, lang));
        }
        return ok(list).put("timestamp", data.getString("updated"));
    }

    static JSONObject gameText(JSONObject p) throws JSONException {
        JSONObject game = game(str(p, "gameLabel"));
        return game == null ? fail() : ok(gameInfo(game, lang(str(p, "gameLang"))));
    }

    /** A game in the shape of app.ixravan.game2.GameInfo. */
    static JSONObject gameInfo(JSONObject game, String lang) throws JSONException {
        JSONObject info = new JSONObject()
                .put("gameLabel", game.getString("label"))
                .put("gameName", text(game.getJSONObject("names"), lang))
                .put("gameHints", text(game.getJSONObject("hints"), lang))
                .put("gameImages", game.getString("images"))
                .put("gameColor", game.getString("color"))
                .put("gameStartLevel", "" + game.getInt("startLevel"))
                .put("gameEndLevel", "" + game.getInt("endLevel"))
                .put("gameLanguages", game.getInt("languages"));
        for (int i = 0; i < 3; i++) {
            JSONObject filter = filter(game, i);
            info.put("gameFilter" + (i + 1), filter == null ? JSONObject.NULL : filter.getString("key"));
            info.put("gameFilter" + (i + 1) + "Name", filter == null ? JSONObject.NULL : text(filter.getJSONObject("names"), lang));
        }
        String box = game.getString("box");
        return info.put("gameExpires", game.has("expires") ? game.get("expires") : JSONObject.NULL)
                .put("gameBox", Png.picture(Png.color(box), 1))
                .put("gameBoxDark", Png.picture(Png.color(box) / 2 & 0x7f7f7f, 1));
    }

    static JSONObject filterNames(JSONObject p) throws JSONException {
        JSONObject game = game(str(p, "game"));
        String key = str(p, "keys");
        if (game == null || key == null) {
            return fail();
        }
        String lang = lang(str(p, "language"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < 3; i++) {
            JSONObject filter = filter(game, i);
            if (filter != null && key.equals(filter.getString("key"))) {
                JSONArray values = filter.getJSONArray("values");
                for (int j = 0; j < values.length(); j++) {
                    JSONObject value = values.getJSONObject(j);
                    list.put(new JSONObject().put("filterName", text(value.getJSONObject("names"), lang))
                            .put("filterOrder", value.getInt("order")).put("filterUpdated", data.getString("updated")));
                }
            }
        }
        return ok(list);
    }

    static JSONObject offlineGames(JSONObject p) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject game : games()) {
            JSONArray names = new JSONArray();
            JSONObject texts = game.getJSONObject("names");
            for (Iterator<String> keys = texts.keys(); keys.hasNext(); ) {
                String code = keys.next();
                names.put(new JSONObject().put("languageCode", code).put("i18nText", texts.getString(code)));
            }
            JSONArray types = new JSONArray();
            for (int i = 0; i < 3; i++) {
                JSONObject filter = filter(game, i);
                if (filter != null) {
                    types.put(filter.getString("key"));
                }
            }
            list.put(new JSONObject().put("gameLabel", game.getString("label")).put("gameOrder", game.getInt("offlineOrder"))
                    .put("paramCount", types.length()).put("gameNames", names)
                    .put("paramTypes", types.length() == 0 ? JSONObject.NULL : types));
        }
        return ok(list);
    }

    static JSONObject message(JSONObject p) throws JSONException {
        JSONArray messages = data.getJSONArray("messages");
        JSONObject last = null;
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.getJSONObject(i);
            if (last == null || m.getInt("id") > last.getInt("id")) {
                last = m;
            }
        }
        if (last == null) {
            return fail();
        }
        JSONObject texts = last.getJSONObject("texts");
        JSONObject text = texts.getJSONObject(key(texts, lang(str(p, "msgLang"))));
        return ok(new JSONObject().put("msgId", last.getInt("id")).put("msgDate", last.getString("date"))
                .put("msgTitle", text.getString("title")).put("msgBody", text.getString("body")));
    }

    static JSONObject userInfo(JSONObject p) throws JSONException {
        String userId = str(p, "userId");
        long now = System.currentTimeMillis();
        int pending = 0;
        for (JSONObject invite : invites.values()) {
            JSONObject challenge = challenges.get(invite.getLong("challengeId"));
            if (challenge != null && invite.getLong("expires") > now && !challenge.getString("ownerId").equals(userId)
                    && result(challenge.getLong("challengeId"), userId) == null) {
                pending++;
            }
        }
        int messageId = 0;
        JSONArray messages = data.getJSONArray("messages");
        for (int i = 0; i < messages.length(); i++) {
            messageId = Math.max(messageId, messages.getJSONObject(i).getInt("id"));
        }
        Map<String, Long> scores = new TreeMap<>();
        JSONArray challengeResults = new JSONArray();
        String lang = lang(str(p, "language"));
        for (JSONObject r : results) {
            JSONObject challenge = played(r);
            String label = challenge.getString("gameLabel");
            if (r.getString("userId").equals(userId)) {
                scores.put(label, scores.getOrDefault(label, 0L) + r.getInt("score"));
            }
            String ownerId = challenge.optString("ownerId");
            if (ownerId.equals(userId) && !r.getString("userId").equals(userId) && r.getInt("seen") == 0) {
                challengeResults.put(resultEntry(challenge, r, lang));
            }
        }
        JSONArray gameScore = new JSONArray();
        for (Map.Entry<String, Long> e : scores.entrySet()) {
            gameScore.put(new JSONObject().put("gameId", e.getKey()).put("score", e.getValue()));
        }
        JSONObject limits = data.getJSONObject("offlineLimits");
        return ok(new JSONObject().put("pendingPlay", pending).put("userName", nick(userId))
                .put("greenGames", limits.getInt("green")).put("blueGames", limits.getInt("blue"))
                .put("orangeGames", limits.getInt("orange")).put("redGames", limits.getInt("red"))
                .put("messageId", messageId).put("gameScore", gameScore).put("challengeResults", challengeResults));
    }

    /** One result of another player on the user's challenge, in the shape of app.ixravan.adapters.WordEntry. */
    static JSONObject resultEntry(JSONObject challenge, JSONObject r, String lang) throws JSONException {
        long challengeId = challenge.getLong("challengeId");
        String ownerId = challenge.getString("ownerId");
        String playerId = r.getString("userId");
        JSONObject game = game(challenge.getString("gameLabel"));
        return new JSONObject().put("resultId", r.getLong("resultId")).put("challengeId", challengeId)
                .put("challengeDate", stamp(challenge.getLong("created"))).put("ownerId", ownerId)
                .put("ownerNickname", nicknames.containsKey(ownerId) ? nicknames.get(ownerId) : JSONObject.NULL)
                .put("gameLabel", challenge.getString("gameLabel")).put("gameName", text(game.getJSONObject("names"), lang))
                .put("gameLevel", "" + challenge.optInt("gameLevel")).put("gameBackside", challenge.optString("backside", "diff"))
                .put("gameType", challenge.optString("gameType", "normal")).put("playerId", playerId)
                .put("playerNickname", nicknames.containsKey(playerId) ? nicknames.get(playerId) : JSONObject.NULL)
                .put("playerRank", rank(challengeId, playerId)).put("ownerRank", rank(challengeId, ownerId))
                .put("resultSeen", r.getInt("seen")).put("scoredAt", stamp(r.getLong("scoredAt")))
                .put("resultUser", playerId).put("challengeUser", ownerId);
    }

    static JSONObject userResult(JSONObject p) throws JSONException {
        JSONObject game = gameByName(str(p, "gameName"));
        if (game == null) {
            return fail();
        }
        String userId = str(p, "userName");
        String lang = lang(str(p, "appLang"));
        String label = game.getString("label");
        String name = text(game.getJSONObject("names"), lang);
        Map<Integer, JSONObject> levelBest = new TreeMap<>();
        Map<Integer, JSONObject> userLevelBest = new TreeMap<>();
        Map<String, JSONObject> userGameBest = new TreeMap<>();
        Map<String, Integer> totals = new HashMap<>();
        Integer total = null, best = null;
        for (JSONObject r : results) {
            JSONObject challenge = played(r);
            String resultLabel = challenge.getString("gameLabel");
            boolean mine = r.getString("userId").equals(userId);
            if (mine) {
                better(userGameBest, resultLabel, r);
            }
            if (!resultLabel.equals(label)) {
                continue;
            }
            int level = challenge.optInt("gameLevel");
            better(levelBest, level, r);
            totals.put(r.getString("userId"), totals.getOrDefault(r.getString("userId"), 0) + r.getInt("score"));
            if (mine) {
                better(userLevelBest, level, r);
                total = (total == null ? 0 : total) + r.getInt("score");
                best = best == null ? r.getInt("score") : Math.max(best, r.getInt("score"));
            }
        }
        JSONArray levelList = new JSONArray();
        for (JSONObject r : levelBest.values()) {
            levelList.put(gameEntry(r, lang));
        }
        JSONArray userLevelList = new JSONArray();
        for (JSONObject r : userLevelBest.values()) {
            userLevelList.put(gameEntry(r, lang));
        }
        JSONArray userGameList = new JSONArray();
        for (JSONObject r : userGameBest.values()) {
            userGameList.put(gameEntry(r, lang));
        }
        List<String> users = new ArrayList<>(totals.keySet());
        users.sort((a, b) -> totals.get(b) - totals.get(a));
        JSONArray totalList = new JSONArray();
        JSONArray userList = new JSONArray();
        int mine = users.indexOf(userId);
        for (int i = 0; i < users.size(); i++) {
            String user = users.get(i);
            JSONObject row = new JSONObject().put("username", nick(user)).put("gamename", name).put("rank", i + 1)
                    .put("score", totals.get(user)).put("myself", user.equals(userId) ? 1 : 0);
            totalList.put(row);
            // the rows around the player's, or the top rows when the player has none (never empty)
            if (mine >= 0 ? Math.abs(i - mine) <= 2 : i < 5) {
                userList.put(row);
            }
        }
        return ok(new JSONObject().put("totalScore", total == null ? JSONObject.NULL : total)
                .put("bestScore", best == null ? JSONObject.NULL : best).put("gameName", name)
                .put("abbreviations", data.getJSONArray("abbreviations")).put("levelList", levelList)
                .put("userlevelList", userLevelList).put("userGameList", userGameList)
                .put("totalScoreList", totalList).put("userScoreList", userList));
    }

    static <K> void better(Map<K, JSONObject> best, K key, JSONObject r) throws JSONException {
        JSONObject old = best.get(key);
        if (old == null || r.getInt("score") > old.getInt("score")) {
            best.put(key, r);
        }
    }

    /** A result in the shape of app.ixravan.game.GameEntry. */
    static JSONObject gameEntry(JSONObject r, String lang) throws JSONException {
        JSONObject challenge = played(r);
        JSONObject game = game(challenge.getString("gameLabel"));
        String backside = challenge.optString("backside", "diff");
        return new JSONObject().put("gameName", text(game.getJSONObject("names"), lang))
                .put("gameLevel", challenge.optInt("gameLevel")).put("gameBackcode", backside).put("gameBackside", backside)
                .put("leastAttempt", r.getInt("attempts"))
                .put("bestTime", String.format(Locale.ROOT, "%02d:%02d:%02d", r.getInt("hours"), r.getInt("minutes"), r.getInt("seconds")))
                .put("score", r.getInt("score"));
    }

    // ---- words and pictures ----

    static JSONObject background(JSONObject p) throws JSONException {
        return ok(new JSONObject().put("srcBackground", flag(str(p, "srcBackground")))
                .put("trgBackground", flag(str(p, "trgBackground"))));
    }

    static JSONObject levelWords(JSONObject p) throws JSONException {
        JSONObject game = game(str(p, "gameName"), "0");
        List<JSONObject> items = game == null ? null
                : pick(game, new Integer[] {num(p, "filter1"), num(p, "filter2"), null}, num(p, "level"));
        if (items == null) {
            return fail();
        }
        String src = code(p, "srcLanguage", game);
        String trg = str(p, "trgLanguage") == null ? src : str(p, "trgLanguage");
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            list.put(wordPair(item, src, trg));
        }
        return ok(list);
    }

    static JSONObject levelImages(JSONObject p) throws JSONException {
        JSONObject game = game(str(p, "gameName"), "1");
        Integer style = num(p, "filter1");
        List<JSONObject> items = game == null ? null : pick(game, new Integer[] {style, num(p, "filter2"), null}, num(p, "level"));
        if (items == null) {
            return fail();
        }
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            list.put(wordLevel(item, style, lang(str(p, "appLanguage"))));
        }
        return ok(list);
    }

    static JSONObject levelDoubles(JSONObject p) throws JSONException {
        JSONObject game = game(str(p, "gameName"), "3");
        List<JSONObject> items = game == null ? null
                : pick(game, new Integer[] {num(p, "filter1"), num(p, "filter2"), null}, num(p, "level"));
        if (items == null) {
            return fail();
        }
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            list.put(imageLevel(item));
        }
        return ok(list);
    }

    static JSONObject levelMixed(JSONObject p) throws JSONException {
        JSONObject game = game(str(p, "gameName"), "2");
        List<JSONObject> items = game == null ? null : pick(game, new Integer[] {num(p, "gameFilter"), null, null}, num(p, "level"));
        if (items == null) {
            return fail();
        }
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            list.put(levelInfo(item, lang(code(p, "srcLanguage", game))));
        }
        return ok(list);
    }

    /** app.ixravan.game.WordPair */
    static JSONObject wordPair(JSONObject item, String src, String trg) throws JSONException {
        JSONObject srcWords = item.has("words") ? item.getJSONObject("words") : item.getJSONObject("src");
        JSONObject trgWords = item.has("words") ? item.getJSONObject("words") : item.getJSONObject("trg");
        return new JSONObject().put("srcId", item.getInt("id")).put("trgId", item.getInt("id"))
                .put("difficulty", item.optString("difficulty", "1")).put("wordClass", item.optString("wordClass", "noun"))
                .put("srcWord", text(srcWords, src)).put("srcNote", JSONObject.NULL).put("srcDefinition", JSONObject.NULL)
                .put("srcSynonym", JSONObject.NULL).put("trgWord", text(trgWords, trg)).put("trgNote", JSONObject.NULL)
                .put("trgDefinition", JSONObject.NULL).put("trgSynonym", JSONObject.NULL);
    }

    /** app.ixravan.game.WordLevel: one picture on both cards; style 1 draws a disc, others a square. */
    static JSONObject wordLevel(JSONObject item, Integer style, String lang) throws JSONException {
        String name = text(item.getJSONObject("names"), lang);
        return new JSONObject().put("id", item.getLong("id")).put("name", item.getString("name"))
                .put("difficulty", "" + (style == null ? 0 : style))
                .put("image", Png.picture(Png.color(item.getString("color")), style != null && style == 1 ? 1 : 0))
                .put("title", name).put("text", name);
    }

    /** app.ixravan.game.ImageLevel: a picture and its mirror image. */
    static JSONObject imageLevel(JSONObject item) throws JSONException {
        int color = Png.color(item.getString("color"));
        return new JSONObject().put("id", item.getLong("id")).put("name", item.getString("name"))
                .put("srcimage", Png.picture(color, 2)).put("trgimage", Png.picture(color, 3))
                .put("title", item.getString("name")).put("text", item.getString("name"));
    }

    /** app.ixravan.game.LevelInfo: a picture and its title and description. */
    static JSONObject levelInfo(JSONObject item, String lang) throws JSONException {
        JSONObject texts = item.getJSONObject("texts");
        JSONArray text = texts.getJSONArray(key(texts, lang));
        return new JSONObject().put("id", item.getInt("id")).put("title", text.getString(0))
                .put("description", text.getString(1)).put("name", item.getString("name")).put("difficulty", "1")
                .put("image", Png.picture(Png.color(item.getString("color")), 1))
                .put("details", "<b>" + text.getString(0) + "</b><br/>" + text.getString(1)).put("infoTitle", text.getString(0));
    }

    /** The level's number of items matching the filters, drawn at random; null when too few match. */
    static List<JSONObject> pick(JSONObject game, Integer[] filters, Integer level) throws JSONException {
        int count = pairs(level == null ? 0 : level);
        List<JSONObject> pool = new ArrayList<>();
        JSONArray items = game.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            if (matches(game, items.getJSONObject(i), filters)) {
                pool.add(items.getJSONObject(i));
            }
        }
        if (pool.size() < count) {
            return null;
        }
        Collections.shuffle(pool, random);
        return new ArrayList<>(pool.subList(0, count));
    }

    /** An item matches a filter value when it names none, names the same one, or the value stands for all. */
    static boolean matches(JSONObject game, JSONObject item, Integer[] filters) throws JSONException {
        for (int i = 0; i < 3; i++) {
            Integer value = filters[i];
            if (value == null || !item.has("f" + (i + 1)) || item.getInt("f" + (i + 1)) == value) {
                continue;
            }
            JSONObject filter = filter(game, i);
            JSONArray values = filter == null ? new JSONArray() : filter.getJSONArray("values");
            boolean all = false;
            for (int j = 0; j < values.length(); j++) {
                if (values.getJSONObject(j).getInt("order") == value && values.getJSONObject(j).optBoolean("all")) {
                    all = true;
                }
            }
            if (!all) {
                return false;
            }
        }
        return true;
    }

    static JSONObject wordLanguages(JSONObject p) throws JSONException {
        JSONObject game = gameByName(str(p, "game"));
        if (game == null) {
            return fail();
        }
        String lang = lang(str(p, "language"));
        JSONArray codes = game.optJSONArray("wordLanguages");
        JSONArray list = new JSONArray();
        for (int i = 0; codes != null && i < codes.length(); i++) {
            String code = codes.getString(i);
            list.put(new JSONObject().put("languageLabel", code)
                    .put("languageName", text(data.getJSONObject("languageNames").getJSONObject(code), lang))
                    .put("languageFlag", flag(code)));
        }
        return ok(list).put("timestamp", data.getString("updated"));
    }

    static JSONObject quizQuestions(JSONObject p) throws JSONException {
        JSONObject quiz = data.getJSONObject("quiz");
        JSONArray all = quiz.getJSONArray(key(quiz, lang(str(p, "language"))));
        String theme = str(p, "theme");
        List<JSONObject> pool = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject q = all.getJSONObject(i);
            if (theme == null || "any".equals(theme) || theme.equals(q.getString("theme"))) {
                pool.add(q);
            }
        }
        Collections.shuffle(pool, random);
        Integer limit = num(p, "limit");
        JSONArray list = new JSONArray();
        for (JSONObject q : pool.subList(0, Math.min(pool.size(), limit == null ? 5 : limit))) {
            JSONArray options = q.getJSONArray("options");
            list.put(new JSONObject().put("theme", q.getString("theme")).put("question", q.getString("question"))
                    .put("option1", options.getString(0)).put("option2", options.getString(1)).put("option3", options.getString(2)));
        }
        return ok(list);
    }

    // ---- challenges ----

    /**
     * Keeps a new challenge with its owner's result and an invite to it. A body that names a
     * challengeId is a play of that challenge instead: its result is kept and the leaderboard is
     * the answer.
     */
    static JSONObject challenge(JSONObject p) throws JSONException {
        String userId = str(p, "userId");
        if (userId == null) {
            return fail();
        }
        if (str(p, "nickname") != null) {
            nicknames.put(userId, str(p, "nickname"));
        }
        long now = System.currentTimeMillis();
        Integer playedId = num(p, "challengeId");
        if (playedId != null) {
            JSONObject challenge = challenges.get((long) playedId);
            if (challenge == null) {
                return fail();
            }
            addResult(challenge, userId, p, now);
            return ok(leaderboard(challenge, userId, lang(str(p, "appLang"))));
        }
        if (game(str(p, "gameLabel")) == null) {
            return fail();
        }
        long challengeId = nextId++;
        JSONObject challenge = new JSONObject(p.toString()).put("challengeId", challengeId).put("ownerId", userId).put("created", now);
        challenges.put(challengeId, challenge);
        long inviteId = nextId++;
        invites.put(inviteId, new JSONObject().put("inviteId", inviteId).put("challengeId", challengeId)
                .put("expires", now + data.getInt("inviteDays") * 86400000L));
        addResult(challenge, userId, p, now);
        return ok(new JSONObject().put("challengeId", "" + challengeId));
    }

    /** Keeps a normal round's result (challengeId 0); the answer lists its rewards: the data set has none. */
    static JSONObject gameResult(JSONObject p) throws JSONException {
        if (str(p, "userId") == null || game(str(p, "gameLabel")) == null) {
            return fail();
        }
        results.add(new JSONObject(p.toString()).put("resultId", nextId++).put("challengeId", 0)
                .put("attempts", p.optInt("currentAttempts")).put("hours", p.optInt("hours")).put("minutes", p.optInt("minutes"))
                .put("seconds", p.optInt("seconds")).put("score", p.optInt("score")).put("scoredAt", System.currentTimeMillis())
                .put("seen", 1));
        return ok(new JSONArray());
    }

    /** What a result was played on: its challenge, or for a normal round's result the result itself. */
    static JSONObject played(JSONObject r) throws JSONException {
        return r.getLong("challengeId") == 0 ? r : challenges.get(r.getLong("challengeId"));
    }

    /** Keeps one result per player and challenge; a new play replaces the old one. */
    static void addResult(JSONObject challenge, String userId, JSONObject p, long now) throws JSONException {
        long challengeId = challenge.getLong("challengeId");
        results.remove(result(challengeId, userId));
        int pairs = pairs(challenge.optInt("gameLevel"));
        int attempts = p.optInt("currentAttempts", p.optInt("attempts", pairs));
        int hours = p.optInt("hours"), minutes = p.optInt("minutes"), seconds = p.optInt("seconds");
        int hints = p.optInt("hints", p.optInt("gameHints", 0));
        int time = hours * 3600 + minutes * 60 + seconds;
        int score = Math.max(0, pairs * 100 - Math.max(0, attempts - pairs) * 10 - time / 2 - hints * 25);
        results.add(new JSONObject().put("resultId", nextId++).put("challengeId", challengeId).put("userId", userId)
                .put("attempts", attempts).put("hours", hours).put("minutes", minutes).put("seconds", seconds)
                .put("hints", hints).put("score", score).put("scoredAt", now)
                .put("seen", userId.equals(challenge.getString("ownerId")) ? 1 : 0));
    }

    static JSONObject result(long challengeId, String userId) throws JSONException {
        for (JSONObject r : results) {
            if (r.getLong("challengeId") == challengeId && r.getString("userId").equals(userId)) {
                return r;
            }
        }
        return null;
    }

    /** The challenge's results, best score first (then shortest time). */
    static List<JSONObject> ranking(long challengeId) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : results) {
            if (r.getLong("challengeId") == challengeId) {
                list.add(r);
            }
        }
        list.sort((a, b) -> {
            int order = b.optInt("score") - a.optInt("score");
            return order != 0 ? order : seconds(a) - seconds(b);
        });
        return list;
    }

    static int rank(long challengeId, String userId) throws JSONException {
        List<JSONObject> list = ranking(challengeId);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getString("userId").equals(userId)) {
                return i + 1;
            }
        }
        return 0;
    }

    static int seconds(JSONObject r) {
        return r.optInt("hours") * 3600 + r.optInt("minutes") * 60 + r.optInt("seconds");
    }

    /** The shape ChallengeResultsPresenter.showChallengeResults reads. */
    static JSONObject leaderboard(JSONObject challenge, String userId, String lang) throws JSONException {
        long challengeId = challenge.getLong("challengeId");
        String ownerId = challenge.getString("ownerId");
        JSONArray scoreList = new JSONArray();
        List<JSONObject> list = ranking(challengeId);
        for (int i = 0; i < list.size(); i++) {
            JSONObject r = list.get(i);
            String player = r.getString("userId");
            scoreList.put(new JSONObject().put("rank", i + 1).put("userNick", nick(player)).put("userId", player)
                    .put("hints", r.getInt("hints")).put("attempts", r.getInt("attempts")).put("hours", r.getInt("hours"))
                    .put("minutes", r.getInt("minutes")).put("seconds", r.getInt("seconds")).put("score", r.getInt("score"))
                    .put("owner", player.equals(ownerId) ? 1 : 0).put("self", player.equals(userId) ? 1 : 0));
        }
        JSONObject game = game(challenge.getString("gameLabel"));
        return new JSONObject().put("challengeId", "" + challengeId).put("gameLabel", challenge.getString("gameLabel"))
                .put("gameName", text(game.getJSONObject("names"), lang)).put("gameLevel", challenge.optInt("gameLevel"))
                .put("scoreList", scoreList);
    }

    static JSONObject challengeResult(JSONObject p) throws JSONException {
        Integer id = num(p, "challengeId");
        JSONObject challenge = id == null ? null : challenges.get((long) id);
        return challenge == null ? fail() : ok(leaderboard(challenge, str(p, "userId"), lang(str(p, "appLang"))));
    }

    static JSONObject inviteList(JSONObject p) throws JSONException {
        String userId = str(p, "userId");
        String lang = lang(str(p, "appLang"));
        JSONArray list = new JSONArray();
        for (JSONObject invite : invites.values()) {
            JSONObject challenge = challenges.get(invite.getLong("challengeId"));
            if (challenge == null) {
                continue;
            }
            long challengeId = challenge.getLong("challengeId");
            String ownerId = challenge.getString("ownerId");
            JSONObject game = game(challenge.getString("gameLabel"));
            JSONObject mine = result(challengeId, userId);
            int players = 0;
            for (JSONObject r : ranking(challengeId)) {
                if (!r.getString("userId").equals(ownerId)) {
                    players++;
                }
            }
            JSONArray codes = game.optJSONArray("wordLanguages");
            StringBuilder langList = new StringBuilder();
            for (int i = 0; codes != null && i < codes.length(); i++) {
                langList.append(i > 0 ? ";" : "").append(codes.getString(i));
            }
            list.put(new JSONObject().put("inviteId", invite.getLong("inviteId")).put("challengeId", challengeId)
                    .put("challenger", ownerId).put("nickname", nick(ownerId))
                    .put("score", mine == null ? JSONObject.NULL : mine.getInt("score")).put("players", players)
                    .put("gameLabel", game.getString("label")).put("gameName", text(game.getJSONObject("names"), lang))
                    .put("gameLevel", challenge.optInt("gameLevel"))
                    .put("gameMultiLang", challenge.optInt("languageCount", game.getInt("languages")))
                    .put("gameLangList", langList.toString()).put("inviteExpires", invite.getLong("expires")));
        }
        return ok(new JSONObject().put("userId", userId == null ? "" : userId).put("userNickname", nick(userId)).put("invites", list));
    }

    static JSONObject inviteDelete(JSONObject p) throws JSONException {
        Integer id = num(p, "inviteId");
        return new JSONObject().put("success", id != null && invites.remove((long) id) != null);
    }

    /**
     * The challenge's board for another player: the game, the card map as posted and the content of
     * its items (words, wordLevels, levelInfos or imageLevels by the game's kind), in the languages
     * named by gameLang ("xx" or "xx;yy") or else the owner's.
     */
    static JSONObject challengedGame(JSONObject p) throws JSONException {
        Integer id = num(p, "challengeId");
        JSONObject challenge = id == null ? null : challenges.get((long) id);
        if (challenge == null) {
            return fail();
        }
        String userId = str(p, "userId");
        String lang = lang(str(p, "appLang"));
        JSONObject game = game(challenge.getString("gameLabel"));
        String src = str(challenge, "srcLanguage"), trg = str(challenge, "trgLanguage");
        if (str(p, "gameLang") != null) {
            String[] codes = str(p, "gameLang").split(";");
            src = codes[0];
            trg = codes.length > 1 ? codes[1] : codes[0];
        }
        if (src == null) {
            src = code(challenge, "srcLanguage", game);
        }
        if (trg == null) {
            trg = src;
        }
        Integer style = num(challenge, "filter1Code");
        JSONArray cards = challenge.optJSONArray("cardMap");
        JSONArray cardMap = new JSONArray();
        Set<Long> ids = new LinkedHashSet<>();
        for (int i = 0; cards != null && i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            Object front = card.has("sourceCard") ? card.get("sourceCard") : card.opt("source");
            boolean isFront = Boolean.TRUE.equals(front) || "true".equals(String.valueOf(front)) || "1".equals(String.valueOf(front));
            cardMap.put(new JSONObject().put("cardId", card.getString("cardId")).put("databaseId", card.getLong("databaseId"))
                    .put("source", isFront ? 1 : 0).put("displayedText", card.opt("displayedText")));
            ids.add(card.getLong("databaseId"));
        }
        JSONArray content = new JSONArray();
        String kind = game.getString("images");
        JSONArray items = game.getJSONArray("items");
        for (long itemId : ids) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.getLong("id") != itemId) {
                    continue;
                }
                if ("0".equals(kind)) {
                    content.put(wordPair(item, src, trg));
                } else if ("1".equals(kind)) {
                    content.put(wordLevel(item, style, lang));
                } else if ("2".equals(kind)) {
                    content.put(levelInfo(item, lang(src)));
                } else {
                    content.put(imageLevel(item));
                }
            }
        }
        JSONObject mine = result(challenge.getLong("challengeId"), userId);
        JSONObject owner = result(challenge.getLong("challengeId"), challenge.getString("ownerId"));
        String contentKey = "0".equals(kind) ? "words" : "1".equals(kind) ? "wordLevels" : "2".equals(kind) ? "levelInfos" : "imageLevels";
        return ok(new JSONObject().put("challengeId", "" + challenge.getLong("challengeId"))
                .put("gameLabel", game.getString("label")).put("gameName", text(game.getJSONObject("names"), lang))
                .put("gameColor", game.getString("color")).put("gameImages", kind)
                .put("gameLevel", challenge.optInt("gameLevel")).put("gameHints", text(game.getJSONObject("hints"), lang))
                .put("languageCount", challenge.optInt("languageCount", game.getInt("languages")))
                .put("srcLanguage", src).put("trgLanguage", trg)
                .put("filter1", nullable(style)).put("filter2", nullable(num(challenge, "filter2Code")))
                .put("filter3", nullable(num(challenge, "filter3Code")))
                .put("backside", challenge.optString("backside", "diff")).put("gameType", challenge.optString("gameType", "normal"))
                .put("bonus", owner == null ? 0 : owner.getInt("score"))
                .put("faceImage", flag(src)).put("backImage", flag(trg))
                .put("myAttempts", mine == null ? 0 : mine.getInt("attempts")).put("myTimecode", mine == null ? 0 : seconds(mine))
                .put("cardMap", cardMap).put(contentKey, content));
    }

    static JSONObject markResults(JSONObject p) throws JSONException {
        JSONArray marked = p.optJSONArray("_array");
        int count = 0;
        for (int i = 0; marked != null && i < marked.length(); i++) {
            long resultId = marked.getJSONObject(i).optLong("resultId");
            for (JSONObject r : results) {
                if (r.getLong("resultId") == resultId) {
                    r.put("seen", 1);
                    count++;
                }
            }
        }
        return ok(count);
    }

    /** Not called by the app's code yet: the nickname save has no path there. */
    static JSONObject nickname(JSONObject p) throws JSONException {
        String userId = str(p, "userId");
        String nickname = str(p, "nickname");
        if (userId == null || nickname == null) {
            return fail();
        }
        nicknames.put(userId, nickname);
        return ok(new JSONObject().put("userId", userId).put("userNickname", nickname));
    }

    static JSONObject audit(JSONObject p) throws JSONException {
        JSONArray rows = p.optJSONArray("_array");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            auditRows.add(rows.getJSONObject(i));
        }
        return ok(auditRows.size());
    }

    // ---- helpers ----

    static JSONObject ok(Object result) throws JSONException {
        return new JSONObject().put("success", true).put("result", result);
    }

    static JSONObject fail() throws JSONException {
        return new JSONObject().put("success", false).put("result", JSONObject.NULL);
    }

    static Object nullable(Object value) {
        return value == null ? JSONObject.NULL : value;
    }

    static List<JSONObject> games() throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray games = data.getJSONArray("games");
        for (int i = 0; i < games.length(); i++) {
            list.add(games.getJSONObject(i));
        }
        return list;
    }

    static JSONObject game(String label) throws JSONException {
        for (JSONObject game : games()) {
            if (game.getString("label").equals(label)) {
                return game;
            }
        }
        return null;
    }

    /** The game with this label, if its kind (gameImages) is the one asked for. */
    static JSONObject game(String label, String kind) throws JSONException {
        JSONObject game = game(label);
        return game != null && kind.equals(game.getString("images")) ? game : null;
    }

    /** By label or by the game's name in any language. */
    static JSONObject gameByName(String name) throws JSONException {
        for (JSONObject game : games()) {
            JSONObject names = game.getJSONObject("names");
            boolean named = game.getString("label").equals(name);
            for (Iterator<String> keys = names.keys(); keys.hasNext(); ) {
                named |= names.getString(keys.next()).equals(name);
            }
            if (named) {
                return game;
            }
        }
        return null;
    }

    static JSONObject filter(JSONObject game, int index) throws JSONException {
        JSONArray filters = game.getJSONArray("filters");
        return filters.isNull(index) ? null : filters.getJSONObject(index);
    }

    static String nick(String userId) {
        return nicknames.containsKey(userId) ? nicknames.get(userId) : userId == null ? "" : userId;
    }

    /** A language code from a parameter, else the game's first word language, else "en". */
    static String code(JSONObject p, String key, JSONObject game) throws JSONException {
        String code = str(p, key);
        JSONArray codes = game.optJSONArray("wordLanguages");
        return code != null ? code : codes != null && codes.length() > 0 ? codes.getString(0) : "en";
    }

    /** Card face or back for a language: its flag, or the default background. */
    static String flag(String code) throws JSONException {
        JSONArray colors = code == null ? null : data.getJSONObject("flags").optJSONArray(code);
        if (colors == null) {
            colors = data.getJSONArray("defaultBackground");
        }
        int[] rgb = new int[colors.length()];
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = Png.color(colors.getString(i));
        }
        return Png.stripes(rgb);
    }

    /** The key to use in a map by language: the language, English for its variants, else the first key. */
    static String key(JSONObject map, String lang) {
        String[] tries = {lang, "en", "uk", "us"};
        for (String t : tries) {
            if (map.has(t)) {
                return t;
            }
        }
        return map.keys().next();
    }

    static String text(JSONObject map, String lang) throws JSONException {
        return map.getString(key(map, lang));
    }

    /** "hu", "hu-HU" and "hu_HU" all give "hu"; none gives "en". */
    static String lang(String value) {
        if (value == null) {
            return "en";
        }
        String code = value.toLowerCase(Locale.ROOT);
        int cut = code.indexOf('-') > 0 ? code.indexOf('-') : code.indexOf('_');
        return cut > 0 ? code.substring(0, cut) : code;
    }

    static String str(JSONObject p, String key) {
        if (p == null || p.isNull(key)) {
            return null;
        }
        String value = p.optString(key);
        return value.isEmpty() || "null".equals(value) ? null : value;
    }

    static Integer num(JSONObject p, String key) {
        String value = str(p, key);
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int pairs(int level) {
        return PAIRS[Math.max(0, Math.min(level, PAIRS.length - 1))];
    }

    static String stamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }
}
