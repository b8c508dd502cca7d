/*
 * Shows the offline games page. When the layout is applied it hides the menu controls, then either
 * shows the game list already in items or posts a DialogHost task (code 7, reporting through a
 * CallbackDispatcher) to the network thread to load it. showList builds the list adapter once and
 * calls updateDownloadState, which decides from each game's enabled, expanded, selected and order
 * fields and two limits in offline prefs whether the play button shows and which limit message
 * appears. onExecute opens a near-full-screen dialog listing a DownloadState per game and posts a
 * DownloadStateUpdater to the network thread with the hidden close button. prepareDialogs and
 * loadContent switch between the loading holder and the content holder.
 */
package app.ixravan.ixravan.activities;

import analytics.AnalyticsTracker;

import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import app.spans.PayloadDialog;
import app.spans.ViewHelper;
import app.ixravan.listeners.CallbackDispatcher;
import app.ixravan.listeners.DialogHost;
import app.ixravan.listeners.GameListAdapter;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;
import app.ixravan.offline.DownloadState;
import app.ixravan.offline.GameInfo;
import app.net.BackgroundThreads;
import messaging.ActionClickListener;
import download.DownloadStateUpdater;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Page_Offline extends MenuBaseActivity {
    /**
     * Raw list of GameInfo shared by the list adapter, the download dialog and its updater; null
     * or empty means applyLayout must fetch it.
     */
    public ArrayList items;
    /**
     * Built once in showList; later calls reuse it with the list it was first given.
     */
    public GameListAdapter adapter;

    @Override
    public final void applyLayout() {
        // All controls are looked up under com_sidemenu_content, not the whole window.
        final View packRoot = this.findViewById(R.id.com_sidemenu_content);
        final View saveMenuButton = (Button) packRoot.findViewById(R.id.main_save_menu_button);
        final View fbButton = (Button) packRoot.findViewById(R.id.main_normal_fb_button);
        final View sideMenuButton = (Button) packRoot.findViewById(R.id.main_side_menu_button);
        final View bottomHolder = (LinearLayout) packRoot.findViewById(R.id.main_bottom_holder);

        saveMenuButton.setVisibility(View.GONE);
        fbButton.setVisibility(View.GONE);
        sideMenuButton.setVisibility(View.GONE);
        bottomHolder.setVisibility(View.GONE);

        final LinearLayout screenPlace = (LinearLayout) packRoot.findViewById(R.id.offline_scroll_layout);

        this.updateAdBanner(screenPlace);

        // A filled list is shown at once; otherwise the loader is posted to the network thread.
        if (this.items != null && this.items.size() > 0) {
            this.showList();
        } else {
            CallbackDispatcher callbackHelper
                    = new CallbackDispatcher(this, 0);
            DialogHost dlg0 = new DialogHost(
                    callbackHelper,
                    7);

            BackgroundThreads.postToNetwork(dlg0);
        }
    }

    @Override
    public final void inflateLandscapeLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.id_master_offline);
    }

    @Override
    public final void inflatePortraitLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.id_master_offline);
    }

    public void onBack(final View view) {
        IxravanApp.getGameStateValue().playClickSound();

        this.finish();
    }

    @Override
    public void onClickHeaderMenu(View view) {
        IxravanApp.getGameStateValue().playClickSound();

        this.setupMenu("offline");

        super.onClickHeaderMenu(view);
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        this.menuLoader = new AnalyticsTracker();
        this.menuLoader.track("offline");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public void onExecute(View view) {
        IxravanApp.getGameStateValue().playClickSound();

        final Button playBtn = (Button) this.findViewById(R.id.offline_game_button);
        final LayoutInflater inflater = this.getLayoutInflater();
        final XmlResourceParser layoutRes = this.getResources().getLayout(R.layout.com_game_download_info);
        final View dialog = inflater.inflate(layoutRes, null);
        final Rect body = new Rect();

        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(body);

        // Minimum size is 90% of the visible frame, with float math truncated; a 1080x1920 frame
        // gives 972x1728.
        dialog.setMinimumWidth((int) ((float) body.width() * 0.90f));
        dialog.setMinimumHeight((int) ((float) body.height() * 0.90f));

        // Same list object as items, not a copy, so the adapter and updater see the page's games.
        ArrayList data = this.items;
        // Mode 2 handler used by the close button's action 10.
        MultiTaskHandler listUpdater = new MultiTaskHandler(this, 2);

        final TextView mdtitle = (TextView) dialog.findViewById(R.id.com_info_title_id);

        mdtitle.setText(IxravanApp.getStringRes(R.string.offline_games_table_label));

        ViewHelper.setGradientColors(dialog);

        final View closeBtn = (Button) dialog.findViewById(R.id.com_info_dismiss_id);

        // The close button starts hidden and is passed to the updater below.
        closeBtn.setVisibility(View.GONE);

        PayloadDialog infoDialog = new PayloadDialog(this);
        infoDialog.host = this;
        infoDialog.contentView = dialog;
        ActionClickListener actionClickListener = new ActionClickListener(infoDialog, listUpdater, 10);
        closeBtn.setOnClickListener(actionClickListener);

        infoDialog.showAndFit(true);

        final app.ixravan.offline.GameListAdapter downloadAdapter = new app.ixravan.offline.GameListAdapter();
        // No row selected at start; states is built to run parallel to games by index.
        downloadAdapter.selectedIndex = -1;
        downloadAdapter.activity = this;
        downloadAdapter.games = data;
        downloadAdapter.states = new ArrayList(data.size());

        for (int pos = 0; pos < downloadAdapter.games.size(); pos++) {
            final GameInfo game = (GameInfo) downloadAdapter.games.get(pos);
            final DownloadState state;
            // Enabled with expanded non-zero gives AVAILABLE, and enabled with expanded null or 0
            // gives PENDING. Disabled with expanded set and not 1 gives UNAVAILABLE; disabled with
            // expanded null or 1 gives PENDING. Example: disabled, expanded 2 gives UNAVAILABLE.
            if (game.enabled) {
                if (game.expanded != null && game.expanded != 0) {
                    state = DownloadState.AVAILABLE;
                } else {
                    state = DownloadState.PENDING;
                }
            } else {
                if (game.expanded != null && game.expanded != 1) {
                    state = DownloadState.UNAVAILABLE;
                } else {
                    state = DownloadState.PENDING;
                }
            }

            downloadAdapter.states.add(state);
        }

        final ListView list = (ListView) dialog.findViewById(R.id.com_info_list_id);
        // The adapter is attached after the dialog is shown, so the list fills inside the open
        // dialog.
        list.setAdapter(downloadAdapter);
        final DownloadStateUpdater updater = new DownloadStateUpdater(
                data,
                downloadAdapter,
                this,
                closeBtn);

        BackgroundThreads.postToNetwork(updater);
    }

    @Override
    public final void onPause() {
        // Pause handling goes through pauseActivity.
        this.pauseActivity();
    }

    @Override
    public final void onResume() {
        Log.d("*#*#*OFFLINE","onResume");
        super.onResume();

        // Each resume installs a new MultiTaskHandler bound to this page as the app's game state.
        IxravanApp.setGameState(new MultiTaskHandler(this));
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void prepareDialogs() {
        View layout2 = (LinearLayout) this.findViewById(R.id.offline_content_holder);
        FrameLayout layout3 = (FrameLayout) this.findViewById(R.id.offline_loading_holder);
        FrameLayout layout4 = (FrameLayout) this.findViewById(R.id.offline_no_game_holder);

        layout2.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);
        layout3.setVisibility(View.VISIBLE);
    }

    @Override
    public final void loadContent() {
        View layout2 = (LinearLayout) this.findViewById(R.id.offline_content_holder);
        FrameLayout layout3 = (FrameLayout) this.findViewById(R.id.offline_loading_holder);
        FrameLayout layout4 = (FrameLayout) this.findViewById(R.id.offline_no_game_holder);

        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);
        layout2.setVisibility(View.VISIBLE);
    }

    public final void showList() {
        View layout2 = (LinearLayout) this.findViewById(R.id.offline_content_holder);
        FrameLayout layout3 = (FrameLayout) this.findViewById(R.id.offline_loading_holder);
        FrameLayout layout4 = (FrameLayout) this.findViewById(R.id.offline_no_game_holder);

        // Only the first call builds the adapter, with a DialogHost(this, 0) as its callback.
        if (adapter == null) {
            final ArrayList list = items;
            final DialogHost dlgHost =
                    new DialogHost(this, 0);

            GameListAdapter listAdapter = new GameListAdapter(1);
            listAdapter.activity = this;
            listAdapter.items = list;
            float density = this.getResources().getDisplayMetrics().density;
            listAdapter.callback = dlgHost;
            adapter = listAdapter;
        }

        final ListView listView =
                (ListView) this.findViewById(R.id.offline_table_list);
        listView.setAdapter(adapter);

        layout2.setVisibility(View.VISIBLE);
        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);

        // Button and message state are recomputed on every showList from the current items.
        this.updateDownloadState(items);
    }

    @SuppressWarnings("rawtypes")
    public final void updateDownloadState(final List gamesList) {
        // The play button stays hidden unless at least one game is promoted or marked.
        int visibility = View.INVISIBLE;
        // n counts marked, not-downloaded games with levelMark below 2; u counts the rest of those
        // games.
        int n = 0;
        int u = 0;

        for (Object item : gamesList) {
            final GameInfo g = (GameInfo) item;

            final Integer ver = g.expanded;
            final Integer dwl = g.selected;

            Log.d("*#*#*OFFLINE", "::: "+g.label+" : "+g.expanded+","+g.selected);

            if (g.enabled) {
                // An enabled game with expanded 0 makes the button visible but is never counted.
                if (ver!=null && ver==0) {
                    visibility = View.VISIBLE;
                }
            } else {
                if (ver != null && ver == 1) {
                    Log.d("*#*#*OFFLINE", g.names + " is marked.");
                    if (dwl == null || dwl == 0) {
                        Log.d("*#*#*OFFLINE", "It is not downloaded yet.");
                        final int level = g.order;
                        // Integer division: order 300 gives 4-3=1, counted in n; order 250 gives
                        // 4-2=2 and order 99 gives 4, both counted in u.
                        final int levelMark = 4-(level/100);

                        Log.d("*#*#*OFFLINE", "Marks for "+level+", "+levelMark);
                        if (levelMark < 2) {
                            n++;
                        } else {
                            u++;
                        }
                    }
                    // A marked game shows the button even when already downloaded.
                    visibility = View.VISIBLE;
                }
            }
        }

        SharedPreferences pref = IxravanApp.getOfflinePrefs();
        // Both limits default to 0, so without stored values a single counted game exceeds its
        // limit.
        int greenPending = pref.getInt("app.ixravan.ixravan.green.pending", 0);
        int redPending = pref.getInt("app.ixravan.ixravan.red.pending", 0);

        // Display the "play" button state.
        final View launchBtn = (Button) this.findViewById(R.id.offline_game_button);
        final TextView statusMsg = (TextView) this.findViewById(R.id.offline_no_game_msg);
        String status = "";

        // n is tested first, so when both limits are exceeded only the first message appears,
        // formatted with greenPending; in either case the button is hidden.
        if (n>greenPending) {
            visibility = View.INVISIBLE;
            status = String.format(IxravanApp.getStringRes(R.string.offline_games_error_msg_for_red), Integer.valueOf(greenPending));
        } else if (u>redPending) {
            visibility = View.INVISIBLE;
            status = String.format(IxravanApp.getStringRes(R.string.offline_games_error_msg), Integer.valueOf(redPending));
        }
        launchBtn.setVisibility(visibility);
        // Only a message longer than one character is shown; otherwise the message view is removed
        // from the layout.
        if (status.length()>1) {
            statusMsg.setText(status);
            statusMsg.setVisibility(View.VISIBLE);
        } else {
            statusMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getBackgroundGroup() {
        return "Help";
    }
}
