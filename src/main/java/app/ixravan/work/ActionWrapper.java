package app.ixravan.work;

import java.util.ArrayList;

import app.ixravan.game2.FilterInfo;
import app.ixravan.game2.GameState;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Deeplink;
import app.ixravan.support.MessengerIpcClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;
import callbacks.Callback2;
import filters.GameFilter;
import settings.SettingsHelper;

/**
 * Built by MessengerIpcClient (kind 0): waits for the names of one filter of the game
 * (/free/games/filternames); ipcClient is the loader, language the names' language, keys the
 * filter and storeKey the key its chosen index is stored under.
 * Built by Page_Deeplink (kind 1): the deep link's game settings; on the network thread they
 * become the current game, then the main page opens with the game's label.
 */
public final class ActionWrapper implements BackgroundTask, MainThreadAction {
    public final int kind;
    public final Object ipcClient;
    public final String language;
    public final Object keys;
    public final Object storeKey;

    public ActionWrapper(MessengerIpcClient ipcClient, String language, String keys, String storeKey) {
        this.kind = 0;
        this.ipcClient = ipcClient;
        this.language = language;
        this.keys = keys;
        this.storeKey = storeKey;
    }

    public ActionWrapper(Page_Deeplink page, String gameLabel, GameState state, String[] params) {
        this.kind = 1;
        this.ipcClient = page;
        this.language = gameLabel;
        this.keys = state;
        this.storeKey = params;
    }

    /**
     * The filter's names, in the server's order, become the spinner rows (label the filter value,
     * name its text); the stored choice is looked up and the rows go to the loader's callback.
     */
    public void applyFilters(ArrayList<GameFilter> remote) {
        ArrayList items = new ArrayList();
        for (GameFilter filter : remote) {
            FilterInfo info = new FilterInfo();
            info.label = filter.order;
            info.name = filter.name;
            info.filterUpdated = filter.updated;
            items.add(info);
        }
        MessengerIpcClient client = (MessengerIpcClient) this.ipcClient;
        SettingsHelper.setLanguageIndex(client.mode, (GameState) client.queue, (String) this.storeKey, items, (Callback2) client.channel);
    }

    @Override
    public void runTask() {
        SettingsHelper.saveGame((GameState) this.keys);
        // The main page reads the game and its language codes ("en-fr", after "---") from here.
        String[] params = (String[]) this.storeKey;
        IxravanApp.getSavedGamePrefs().edit().putString("app.ixravan.ixravan.deeplink_gameparam", ((GameState) this.keys).serialize("###"))
                .putString("app.ixravan.ixravan.deeplink_gamelangs", params.length > 1 ? params[1] : "--").apply();
        BackgroundThreads.postToMain(this);
    }

    @Override
    public void execute() {
        Page_Deeplink.launchMainWithDeeplinkId((Page_Deeplink) this.ipcClient, this.language);
    }
}
