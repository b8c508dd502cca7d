/*
 * Performs the offline page's downloads and removals in a single pass over the games list. runTask
 * runs first on a background thread and ends by posting this same object to the main thread, where
 * execute reveals the close button. Each game row is either removed (remove, then changePending
 * +1) or downloaded (fetch, then remove, store and changePending −1). fetch builds the rows in
 * memory through result, list, text, item and fetchCards, so nothing is written until the whole
 * download has succeeded. The pending slot counts live in the shared offline preferences under one
 * key per band pair.
 */
package download;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.ixravan.core.AppEventHandler;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.activities.Page_Offline;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.offline.DownloadRow;
import app.ixravan.offline.DownloadState;
import app.ixravan.offline.GameInfo;
import app.ixravan.offline.GameSettingRow;
import app.ixravan.offline.GameListAdapter;
import app.ixravan.offline.OfflineText;
import app.ixravan.offline.ProgressRow;
import app.ixravan.offline.ResourceRow;
import app.ixravan.offline.ScoreRow;
import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads and removes the offline games marked on the offline page, on the network thread. A
 * game that is not installed and marked is downloaded from the game server (texts, filter names
 * and languages in every app language, then the cards of each level) and stored in the offline
 * database; an installed game that is unmarked is removed from it. Each row of the download
 * dialog follows its game through DELETING, DOWNLOADING and STORING to DONE, REMOVED or FAILED. A
 * downloaded game of a paid band (green and blue, or orange and red) uses up one of the pending
 * slots bought for that band, and a removed one gives it back. At the end the downloaded counts are
 * taken again from the database and the dialog's close button appears.
 */
public final class DownloadStateUpdater implements BackgroundTask, MainThreadAction {
    /**
     * GameInfo items whose positions match the adapter's rows, because setItemState is called with
     * the same index.
     */
    public final List games;
    public final GameListAdapter adapter;
    public final Page_Offline page;
    /**
     * This button is made visible only in execute, after every game has been handled.
     */
    public final View closeButton;

    public DownloadStateUpdater(List games, GameListAdapter adapter, Page_Offline page, View closeButton) {
        this.games = games;
        this.adapter = adapter;
        this.page = page;
        this.closeButton = closeButton;
    }

    @Override
    public void runTask() {
        OfflineDatabase database = OfflineDatabase.getInstance();
        for (int index = 0; index < games.size(); index++) {
            GameInfo game = (GameInfo) games.get(index);
            // A null expanded value counts as unmarked.
            boolean marked = game.expanded != null && game.expanded == 1;
            // Games that are installed and still marked, or not installed and still unmarked, fall
            // through both branches, and their rows keep whatever state they had.
            if (game.enabled && !marked) {
                adapter.setItemState(index, DownloadState.DELETING);
                try {
                    // If remove throws, changePending is skipped, so the slot is only given back
                    // after the rows are gone.
                    remove(database, game.label);
                    changePending(game, 1);
                    adapter.setItemState(index, DownloadState.REMOVED);
                } catch (RuntimeException ex) {
                    Log.d("*#*#*OFFLINE", "Removing " + game.label + " failed", ex);
                    adapter.setItemState(index, DownloadState.FAILED);
                }
            } else if (!game.enabled && marked) {
                adapter.setItemState(index, DownloadState.DOWNLOADING);
                try {
                    // The download completes before anything is deleted, so a network or parse
                    // failure leaves the database untouched.
                    Download download = fetch(game);
                    adapter.setItemState(index, DownloadState.STORING);
                    // Any rows already stored under this label are cleared before store, so store
                    // never inserts on top of existing rows.
                    remove(database, game.label);
                    store(database, download);
                    // A slot is used up only after store has succeeded.
                    changePending(game, -1);
                    adapter.setItemState(index, DownloadState.DONE);
                } catch (IOException | JSONException | RuntimeException ex) {
                    Log.d("*#*#*OFFLINE", "Downloading " + game.label + " failed", ex);
                    adapter.setItemState(index, DownloadState.FAILED);
                }
            }
        }
        // The downloaded counts of both bands, as the app counts them at start.
        new AppEventHandler(8).runTask();
        // Posting this object makes execute run on the main thread, and only after the loop and
        // the count refresh have finished.
        BackgroundThreads.postToMain(this);
    }

    /**
     * On the main thread once every game is done: the dialog can be closed.
     */
    @Override
    public void execute() {
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * The band of a game from its order: 4xx green and 3xx blue (0 and 1), 2xx orange and 1xx
     * red (2 and 3), 0xx free (4).
     */
    static int band(GameInfo game) {
        // Integer division by 100 picks the hundreds digit. For example, order 412 gives 4 − 4 =
        // 0, order 150 gives 4 − 1 = 3, and order 50 or a null order gives 4 − 0 = 4.
        return 4 - (game.order != null ? game.order : 0) / 100;
    }

    /**
     * A paid game takes (-1) or gives back (+1) a pending slot of its band.
     */
    static void changePending(GameInfo game, int change) {
        int band = band(game);
        // Free games (band 4 or higher) neither use nor return a slot.
        if (band >= 4) {
            return;
        }
        // Bands 0 and 1 share the green key, and bands 2 and 3 share the red key.
        String key = band < 2 ? "app.ixravan.ixravan.green.pending" : "app.ixravan.ixravan.red.pending";
        SharedPreferences prefs = IxravanApp.getOfflinePrefs();
        // The count never drops below zero. For example, 0 with −1 stays at 0, and 2 with +1
        // becomes 3.
        int pending = Math.max(0, prefs.getInt(key, 0) + change);
        prefs.edit().putInt(key, pending).apply();
    }

    static void remove(OfflineDatabase database, String label) {
        // The game's filter keys are read from its stored game rows, and this has to happen before
        // deleteByLabel, which removes the rows that hold them.
        for (ProgressRow row : database.gameDao().loadAll()) {
            if (label.equals(row.name)) {
                // These are the game's up to three filter keys; an empty slot is null and is
                // skipped.
                for (String filter : new String[] {row.pathA, row.pathB, row.pathC}) {
                    if (filter != null) {
                        database.filterDao().deleteFilter(filter);
                    }
                }
            }
        }
        database.gameDao().deleteByLabel(label);
        database.textDao().deleteOfflineText(label);
        database.gameLangDao().deleteGameLanguage(label);
        database.contentDao().deleteItemsByLabel(label);
    }

    static void store(OfflineDatabase database, Download download) {
        // A Download is only stored once fetch has set its game row.
        database.gameDao().insertGame(download.game);
        for (OfflineText text : download.texts) {
            database.textDao().insertOfflineText(text);
        }
        for (ScoreRow filter : download.filters) {
            database.filterDao().insertFilter(filter);
        }
        for (ResourceRow language : download.languages) {
            database.gameLangDao().saveLanguage(language);
        }
        for (DownloadRow item : download.items) {
            database.contentDao().insertItem(item);
        }
        // The card backs of the offline game: one row for the whole game, naming the bundled
        // assets backside_face.txt and backside_back.txt (BackgroundLoader reads "all" rows so).
        GameSettingRow backside = new GameSettingRow();
        backside.gameLabel = download.game.name;
        backside.languageCode = "all";
        // The backside row carries its asset names in type and extra and leaves value empty.
        backside.value = "";
        backside.type = "backside_face";
        backside.extra = "backside_back";
        database.backsideDao().insertInTransaction(backside);
    }

    /** The rows of one downloaded game. */
    static final class Download {
        /**
         * This stays null until fetch has read the game text, and it is set just before the cards
         * are fetched.
         */
        ProgressRow game;
        final ArrayList<OfflineText> texts = new ArrayList<>();
        final ArrayList<ScoreRow> filters = new ArrayList<>();
        final ArrayList<ResourceRow> languages = new ArrayList<>();
        final ArrayList<DownloadRow> items = new ArrayList<>();
    }

    static Download fetch(GameInfo game) throws IOException, JSONException {
        Download download = new Download();
        String label = game.label;
        JSONObject info = null;
        // Only the part of each entry before the first ':' is used as the language code.
        for (String entry : IxravanApp.getAppResources().getStringArray(R.array.supported_languages)) {
            String language = entry.split(":")[0];
            JSONObject request = new JSONObject();
            request.put("gameLabel", label);
            request.put("gameLang", language);
            // result throws when success is missing or false, so one failed language aborts the
            // whole game download.
            JSONObject text = result(ApiClient.getJson("/free/games/gametext", request));
            // info is set from the first language and then replaced by English when English comes
            // along. For example, for de, en, fr the game row is read from the en text.
            if (info == null || "en".equals(language)) {
                info = text;
            }
            // The name falls back to the label and the hints fall back to empty, so every language
            // gets both text rows.
            download.texts.add(text(label, "gameName", language, text.optString("gameName", label)));
            download.texts.add(text(label, "gameHints", language, text.optString("gameHints", "")));
            for (int i = 1; i <= 3; i++) {
                // Filter slots 1 to 3 are read for each language. A null key skips that slot, the
                // display name falls back to the key, and version records the slot number.
                String key = text.isNull("gameFilter" + i) ? null : text.getString("gameFilter" + i);
                if (key != null) {
                    ScoreRow filter = new ScoreRow();
                    filter.title = key;
                    filter.kind = language;
                    filter.content = text.optString("gameFilter" + i + "Name", key);
                    filter.version = i;
                    download.filters.add(filter);
                }
            }
            request = new JSONObject();
            request.put("language", language);
            request.put("game", label);
            // This answer is not passed through result, so a missing result list just adds no
            // language rows. gameLangOrder keeps the server's order.
            JSONObject languages = ApiClient.getJson("/free/words/wordlanguages", request);
            JSONArray list = languages.optJSONArray("result");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                ResourceRow row = new ResourceRow();
                row.gameLabel = label;
                row.language = language;
                row.gameLangCode = item.getString("languageLabel");
                row.gameLangText = item.getString("languageName");
                row.gameLangOrder = i;
                download.languages.add(row);
            }
        }
        // info can only be null here when the supported language list is empty.
        if (info == null) {
            throw new JSONException("No game text for " + label);
        }

        ProgressRow row = new ProgressRow();
        row.name = label;
        // sizeC to sizeF come from strings through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException and the game is marked FAILED.
        row.sizeA = band(game);
        row.sizeB = info.getInt("gameLanguages");
        row.sizeC = Integer.parseInt(info.getString("gameColor"));
        row.sizeD = Integer.parseInt(info.getString("gameImages"));
        row.sizeE = Integer.parseInt(info.getString("gameStartLevel"));
        row.sizeF = Integer.parseInt(info.getString("gameEndLevel"));
        row.pathA = info.isNull("gameFilter1") ? null : info.getString("gameFilter1");
        row.pathB = info.isNull("gameFilter2") ? null : info.getString("gameFilter2");
        row.pathC = info.isNull("gameFilter3") ? null : info.getString("gameFilter3");
        download.game = row;

        // The game's word languages; a game without any uses the app's database language.
        ArrayList<String> codes = new ArrayList<>();
        for (ResourceRow language : download.languages) {
            // The codes are deduplicated across app languages and kept in the order they first
            // appear.
            if (!codes.contains(language.gameLangCode)) {
                codes.add(language.gameLangCode);
            }
        }
        if (codes.isEmpty()) {
            codes.add(IxravanApp.getStringRes(R.string.db_language));
        }
        // The values of the first filter, when the game has one: the cards are fetched for each.
        ArrayList<Integer> filterValues = new ArrayList<>();
        if (row.pathA != null) {
            JSONObject request = new JSONObject();
            request.put("game", label);
            // The filter values are asked for in the first word language only.
            request.put("language", codes.get(0));
            request.put("keys", row.pathA);
            JSONArray values = ApiClient.getJson("/free/games/filternames", request).optJSONArray("result");
            for (int i = 0; values != null && i < values.length(); i++) {
                filterValues.add(values.getJSONObject(i).getInt("filterOrder"));
            }
        }
        // A single null value stands for "no filter", so the cards are still fetched once, without
        // a filter1 parameter.
        if (filterValues.isEmpty()) {
            filterValues.add(null);
        }
        // One fetchCards pass runs per filter value, so the number of requests is the filter
        // values times the levels, times the codes for card types 0 and 2.
        for (Integer filter : filterValues) {
            fetchCards(download, row, codes, filter);
        }
        return download;
    }

    /**
     * The cards of every level for one value of the first filter, in the form the offline game
     * reads them (CardFactory): words in each language, or pictures with their names and texts.
     */
    static void fetchCards(Download download, ProgressRow game, List<String> codes, Integer filter)
            throws IOException, JSONException {
        String label = game.name;
        String appLanguage = IxravanApp.getStringRes(R.string.db_language);
        // Mixed cards keep one row per card, with the texts of every language packed together.
        Map<Integer, DownloadRow> mixed = new LinkedHashMap<>();
        // seen is shared across all levels of one pass, so a card that comes back on several
        // levels is stored once. It is new for each filter value, so the same id under another
        // value gets its own row.
        TreeMap<String, Boolean> seen = new TreeMap<>();
        // The level range is inclusive at both ends; a start level above the end level fetches no
        // cards.
        for (int level = game.sizeE; level <= game.sizeF; level++) {
            // sizeD holds gameImages: 0 fetches words, 1 images, 2 mixed cards, and any other
            // value double images.
            switch (game.sizeD) {
                case 0:
                    for (String code : codes) {
                        JSONObject request = new JSONObject();
                        request.put("gameName", label);
                        request.put("appLanguage", appLanguage);
                        request.put("srcLanguage", code);
                        // The source and target language are the same code, so each word row holds
                        // its own language's source and target word.
                        request.put("trgLanguage", code);
                        if (filter != null) {
                            request.put("filter1", filter);
                        }
                        request.put("level", "" + level);
                        JSONArray words = list(ApiClient.getJson("/free/words/levelwords", request));
                        for (int i = 0; words != null && i < words.length(); i++) {
                            JSONObject word = words.getJSONObject(i);
                            int id = word.getInt("srcId");
                            // TreeMap.put returns null only the first time, which is how a
                            // repeated "code:id" pair is skipped.
                            if (seen.put(code + ":" + id, Boolean.TRUE) == null) {
                                download.items.add(item(label, id, code, filter, null,
                                        word.optString("srcWord"), word.optString("trgWord"), null));
                            }
                        }
                    }
                    break;
                case 1: {
                    JSONObject request = new JSONObject();
                    request.put("gameName", label);
                    if (filter != null) {
                        request.put("filter1", filter);
                    }
                    request.put("level", "" + level);
                    request.put("appLanguage", appLanguage);
                    JSONArray images = list(ApiClient.getJson("/free/images/levelimages", request));
                    for (int i = 0; images != null && i < images.length(); i++) {
                        JSONObject image = images.getJSONObject(i);
                        int id = image.getInt("id");
                        // Images are keyed by id alone, because they are all fetched in the single
                        // app language.
                        if (seen.put("" + id, Boolean.TRUE) == null) {
                            download.items.add(item(label, id, appLanguage, filter, image.optString("name"),
                                    image.optString("image"), image.optString("text"), image.optString("title")));
                        }
                    }
                    break;
                }
                case 2:
                    for (String code : codes) {
                        JSONObject request = new JSONObject();
                        request.put("gameName", label);
                        request.put("srcLanguage", code);
                        request.put("level", "" + level);
                        if (filter != null) {
                            request.put("gameFilter", filter);
                        }
                        JSONArray cards = list(ApiClient.getJson("/free/mixed/levelmixed", request));
                        for (int i = 0; cards != null && i < cards.length(); i++) {
                            JSONObject card = cards.getJSONObject(i);
                            int id = card.getInt("id");
                            // A text entry has the form code:title&&description, for example
                            // "de:Haus&&Ein Gebäude".
                            String text = code + ":" + card.optString("title") + "&&" + card.optString("description");
                            // Mixed rows are keyed by id across all codes. The first code creates
                            // the row, which also fixes its language and name. Later codes append
                            // their text, for example "en:T&&D@@,@@de:T2&&D2".
                            DownloadRow row = mixed.get(id);
                            if (row == null) {
                                mixed.put(id, item(label, id, code, filter, card.optString("name"),
                                        card.optString("image"), text, card.optString("details")));
                                seen.put(code + ":" + id, Boolean.TRUE);
                            } else if (seen.put(code + ":" + id, Boolean.TRUE) == null) {
                                row.targetContent = row.targetContent + "@@,@@" + text;
                            }
                        }
                    }
                    break;
                default: {
                    JSONObject request = new JSONObject();
                    request.put("gameName", label);
                    if (filter != null) {
                        request.put("filter1", filter);
                    }
                    request.put("level", "" + level);
                    request.put("appLanguage", appLanguage);
                    JSONArray doubles = list(ApiClient.getJson("/free/images/leveldoubles", request));
                    for (int i = 0; doubles != null && i < doubles.length(); i++) {
                        JSONObject image = doubles.getJSONObject(i);
                        int id = image.getInt("id");
                        // A double row stores the source image and the target image, with the
                        // card's text as its description.
                        if (seen.put("" + id, Boolean.TRUE) == null) {
                            download.items.add(item(label, id, appLanguage, filter, image.optString("name"),
                                    image.optString("srcimage"), image.optString("trgimage"), image.optString("text")));
                        }
                    }
                    break;
                }
            }
        }
        // Mixed rows are added only after every level has been read, in order of first appearance,
        // because their texts keep growing until then.
        download.items.addAll(mixed.values());
    }

    static DownloadRow item(String label, int id, String language, Integer filter, String name, String source,
            String target, String description) {
        DownloadRow row = new DownloadRow();
        row.gameLabel = label;
        row.itemId = id;
        row.language = language;
        // filter1Value stays null for a game without a first filter.
        row.filter1Value = filter;
        row.name = name;
        row.sourceContent = source;
        row.targetContent = target;
        row.description = description;
        return row;
    }

    static OfflineText text(String label, String type, String language, String value) {
        OfflineText text = new OfflineText();
        text.gameLabel = label;
        text.textType = type;
        text.languageCode = language;
        text.textString = value;
        return text;
    }

    /** The result object of a successful answer. */
    static JSONObject result(JSONObject response) throws JSONException {
        // A missing success flag counts as a refusal, and the JSONException it raises ends this
        // game's download as FAILED.
        if (!response.optBoolean("success", false)) {
            throw new JSONException("The server refused: " + response);
        }
        return response.getJSONObject("result");
    }

    /** The result list of an answer, or null when the level has too few cards for the filter. */
    static JSONArray list(JSONObject response) {
        // Callers treat null as an empty list, so a refused level adds no cards and does not fail
        // the download.
        return response.optBoolean("success", false) ? response.optJSONArray("result") : null;
    }
}
