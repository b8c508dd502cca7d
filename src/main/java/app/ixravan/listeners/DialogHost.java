package app.ixravan.listeners;

import android.media.MediaPlayer;
import android.text.Html;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import actionmenu.OverflowPresenter;
import actions.ResultAction;
import adapters.RewardHost;
import analytics.EventLogger;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.offline.OfflineDatabase;
import bindings.SettingsBinding;
import compat.CompatDelegate;
import dialogs.AppDialog;
import dialogs.DialogAdapter;
import dialogs.DialogButtonListener;
import dialogs.DialogResultListener;
import dialogs.DialogText;
import dialogs.PlayerCompletionListener;
import disposable.ResourceHandle;
import disposal.HandleUtils;
import filters.GameFilter;
import game.ActionBridge;
import game.GameSettings;
import game.RewardListener;
import app.ixravan.game.SettingsClickListener;
import gamedata.CachedGame;
import gamedata.ContentDao;
import gamedata.GameItem;
import json.JsonMapper;
import listeners.UpdateCallback;
import app.menu.MenuPresenterCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;
import model.GameListView;
import model.Wallet;
import app.net.BackgroundTask;
import net.MainThread;
import net.NetClient;
import net.ResponseCallback;
import observers.ForwardingObserver;
import reactive.ResultObserver;
import recycler.BoundsCallback;
import androidx.recyclerview.widget.RecyclerView;
import rewards.EarnedReward;
import screens.FilterScreen;
import setup.SettingsRequest;
import support.GameListNotifier;
import tasks.DeferredAction;
import theme.DialogTheme;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Behaviour depends on both `type` and the runtime class of `target`: each callback casts `target`
 * to the type it expects, so a host built with the wrong target fails with ClassCastException on
 * first use.
 */
public final class DialogHost implements UpdateCallback, MenuPresenterCallback, RewardListener, ResultObserver, BackgroundTask,
        ResponseCallback, BoundsCallback {

    public final int type;
    public Object target;

    /**
     * Fixes type 13 and leaves target null, so every callback that reads target fails until target
     * is assigned.
     */
    public DialogHost() {
        type = 13;
    }

    public DialogHost(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Plays the dialog sound only when sound is on, then builds and shows the dialog; the result
     * listener receives code 0.
     */
    public static AppDialog showMessageDialog(String title, String desc, String hint, DialogAdapter listener) {
        SoundManager sounds = IxravanApp.getSoundManager();
        if (IxravanApp.isSoundOn()) {
            MediaPlayer player = MediaPlayer.create((GameBaseActivity) sounds.activity, 2131820549);
            player.setOnCompletionListener(new PlayerCompletionListener(3));
            player.start();
        }
        DialogHost host = new DialogHost(new DialogText(title, desc, hint), 12);
        // the holder lets the result listener reach the dialog it belongs to
        AppDialog[] dialogHolder = new AppDialog[1];
        // The holder is filled only after buildDialogView has already shown the dialog, so the
        // listener must not read it during construction.
        return dialogHolder[0] = host.buildDialogView(new DialogResultListener(listener, dialogHolder, 0));
    }

    /**
     * Same dialog as showMessageDialog but silent, with result code 1, and the dialog is not
     * returned to the caller.
     */
    public static void showConfirmDialog(String s, String hint, DialogAdapter listener) {
        DialogHost host = new DialogHost(new DialogText(s, hint), 12);
        AppDialog[] dialogHolder = new AppDialog[1];
        dialogHolder[0] = host.buildDialogView(
                new DialogResultListener(listener, dialogHolder, 1));
    }

    @Override
    public void cancel() {
        ((ForwardingObserver) target).downstream.cancel();
    }

    @Override
    public void deliverResult(ResourceHandle result) {
        HandleUtils.attach((ForwardingObserver) target, result);
    }

    /**
     * Target must be a DialogAdapter that supplies the texts. Every text that comes back null
     * hides its view instead of leaving stale content. The dialog is already showing when this
     * returns.
     */
    public final AppDialog buildDialogView(DialogAdapter clickListener, DialogTheme... themeArgs) {
        GameBaseActivity gameBaseActivity = IxravanApp.getCurrentActivity();
        View dialogView = gameBaseActivity.getLayoutInflater().inflate(
                IxravanApp.resolveLayout(2131558493), null);
        DialogAdapter.setGradientColors(dialogView);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dia_title);
        TextView dialogDescription = (TextView)dialogView.findViewById(R.id.dia_description);
        TextView dialogHint = (TextView) dialogView.findViewById(R.id.dia_hint);
        TextView dialogWarning = (TextView)dialogView.findViewById(R.id.dia_warning);
        CheckBox doNotShow = (CheckBox) dialogView.findViewById(R.id.dia_no_show_again);
        Button buttonOne = (Button) dialogView.findViewById(R.id.dia_btnone);
        Button buttonTwo = (Button) dialogView.findViewById(R.id.dia_btntwo);
        Button buttonThree = (Button) dialogView.findViewById(R.id.dia_btnthree);

        // Getters map to views as follows: onNoNetwork to title, getLabel to description,
        // getDescription to hint, getHint to warning, and getSubtitle, getTitle and refresh to
        // buttons one to three.
        DialogAdapter listener = (DialogAdapter) target;
        dialogTitle.setText(listener.onNoNetwork());
        String title = listener.getLabel();
        if (title == null) {
            Spannable spTitle = listener.getHintSpannable();
            if (spTitle != null) {
                dialogDescription.setVisibility(View.VISIBLE);
                dialogDescription.setText(spTitle);
            } else {
                dialogDescription.setVisibility(View.GONE);
            }
        } else {
            dialogDescription.setVisibility(View.VISIBLE);
            // String texts are parsed as legacy HTML; the Spannable fallbacks are set unchanged.
            dialogDescription.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        }

        String hint = listener.getDescription();
        if (hint == null) {
            Spannable spHint = listener.onError2();
            if (spHint != null) {
                dialogHint.setVisibility(View.VISIBLE);
                dialogHint.setText(spHint);
            } else {
                dialogHint.setVisibility(View.GONE);
            }
        } else {
            dialogHint.setVisibility(View.VISIBLE);
            dialogHint.setText(Html.fromHtml(hint, Html.FROM_HTML_MODE_LEGACY));
        }

        String rem = listener.getHint();
        if (rem == null) {
            dialogWarning.setVisibility(View.GONE);
        } else {
            dialogWarning.setVisibility(View.VISIBLE);
            dialogWarning.setText(Html.fromHtml(rem, Html.FROM_HTML_MODE_LEGACY));
        }

        // The checkbox is always hidden here, even though it still gets a click listener with
        // index 3 below.
        doNotShow.setVisibility(View.GONE);

        String buttonTitle1 = listener.getSubtitle();
        if (buttonTitle1 == null) {
            buttonOne.setVisibility(View.GONE);
        } else {
            buttonOne.setVisibility(View.VISIBLE);
            buttonOne.setText(buttonTitle1);
        }

        String buttonTitle2 = listener.getTitle();
        if (buttonTitle2 == null) {
            buttonTwo.setVisibility(View.GONE);
        } else {
            buttonTwo.setVisibility(View.VISIBLE);
            buttonTwo.setText(buttonTitle2);
        }

        String buttonTitle3 = listener.refresh();
        if (buttonTitle3 == null) {
            buttonThree.setVisibility(View.GONE);
        } else {
            buttonThree.setVisibility(View.VISIBLE);
            buttonThree.setText(buttonTitle3);
        }

        // Button indexes 0, 1 and 2 and checkbox index 3 are what clickListener receives to tell
        // the controls apart.
        buttonOne.setOnClickListener(new DialogButtonListener(clickListener, 0));
        buttonTwo.setOnClickListener(new DialogButtonListener(clickListener, 1));
        buttonThree.setOnClickListener(new DialogButtonListener(clickListener, 2));
        doNotShow.setOnClickListener(new DialogButtonListener(clickListener, 3));

        // Only whether themeArgs is empty matters; its values are never read.
        if (themeArgs.length > 0) {
            buttonOne.setTextColor(IxravanApp.getThemeColor(2130968829));
            buttonTwo.setTextColor(IxravanApp.getThemeColor(2130968829));
            buttonThree.setTextColor(IxravanApp.getThemeColor(2130968854));
        }

        AppDialog dialog = new AppDialog(gameBaseActivity);
        dialog.host = gameBaseActivity;
        dialog.contentView = dialogView;
        dialog.showAndFit(true);

        return dialog;
    }

    /**
     * Type 2 expects a CompatDelegate target; any other type expects an OverflowPresenter. For a
     * sub-menu the whole root menu is closed before the callback is told.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        switch (type) {
            case 2:
                ((CompatDelegate) target).closeActionMenu(menu);
                break;
            default:
                if (menu instanceof SubMenuBuilder)
                    ((SubMenuBuilder) menu).getRootMenu().close(false);
                MenuPresenterCallback cb = ((OverflowPresenter) target).callback;
                if (cb != null)
                    cb.onCloseMenu(menu, allMenusAreClosing);
                break;
        }
    }

    /**
     * Type 2 always reports the menu as handled. Otherwise the result is false when subMenu is the
     * presenter's own menu or when no callback is set.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        switch (type) {
            case 2: {
                Window.Callback cb = ((CompatDelegate) target).window.getCallback();
                if (cb != null)
                    cb.onMenuOpened(108, subMenu);
                return true;
            }
            default: {
                boolean result = false;
                OverflowPresenter menu = ((OverflowPresenter) target);
                if (subMenu != menu.menu) {
                    MenuPresenterCallback cb = menu.callback;
                    if (cb != null)
                        result = cb.onOpenSubMenu(subMenu);
                }
                return result;
            }
        }
    }

    @Override public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager)target).getChildAt(index);
    }
    @Override public int getChildCount() {
        return ((RecyclerView.LayoutManager)target).getPaddingTop();
    }
    /**
     * Bottom edge including decoration inset and margin, e.g. bottom 300, inset 4, margin 8 gives
     * 312.
     */
    @Override public int getChildBottomMargin(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)child.getLayoutParams();
        return ((RecyclerView.LayoutManager)target).getDecoratedBottom(child) + lp.bottomMargin;
    }
    /**
     * Top edge minus decoration inset and margin, e.g. top 100, inset 4, margin 8 gives 88.
     */
    @Override public int getChildTopMargin(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)child.getLayoutParams();
        return ((RecyclerView.LayoutManager)target).getDecoratedTop(child) - lp.topMargin;
    }
    /**
     * Layout height minus bottom padding, e.g. 1920 − 48 = 1872.
     */
    @Override
    public int getScrollOffset() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)target;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    /**
     * Type 7 reads the list with a blocking request, so it must run off the main thread; its
     * results go back through MainThread.post. Every other type checks the network and then sends
     * an asynchronous request.
     */
    @Override
    public void getTitle() {
        switch (type) {
            case 7:
                ArrayList<CachedGame> bonusCache =
                        OfflineDatabase.getInstance().gameDao().getAll();
                try {
                    JSONObject response = NetClient.postSync("/free/offline/gamelist/newlevel", null);
                    // A game that matches a cached entry is marked available, status 1 and mode 1.
                    // The inner break stops at the first match, and the item count is only logged.
                    if (response.getBoolean("success")) {
                        ArrayList<GameItem> gameList = JsonMapper.toList(response.getJSONArray("result"), new GameItem());
                        ContentDao contentDao = OfflineDatabase.getInstance().contentDao();
                        for (GameItem g : gameList) {
                            for (CachedGame co : bonusCache) {
                                if (co.id.equals(g.id)) {
                                    int count = contentDao.countItemsByLabel(co.id);
                                    Log.d("*#*#*OH", "Records of " + co.id + ": " + count);
                                    g.available = true;
                                    g.status = 1;
                                    g.mode = 1;
                                    break;
                                }
                            }
                        }
                        // Code 8 delivers the list even when it is empty. Every failure path below
                        // (success false, bad JSON, I/O error) posts code 11 instead.
                        MainThread.post(new ResultAction(this, gameList, 8));
                    } else {
                        Log.e("*#*#*OFFLINE", "Offline gamelist read error");
                        MainThread.post(new HostAction(this, 11));
                    }
                } catch (JSONException e) {
                    Log.e("*#*#*OFFLINE", "Error retrieving the game list", e);
                    MainThread.post(new HostAction(this, 11));
                } catch (IOException e) {
                    Log.e("*#*#*OFFLINE", "Error retrieving the game list", e);
                    MainThread.post(new HostAction(this, 11));
                }
                break;
            default:
                if (!NetClient.isNetworkAvailable()) {
                    GameListNotifier.notifyFailure((GameListView) target, 1);
                } else {
                    Log.d("*#*#*SH", "Load online game list");
                    // The callback's target is this host, so failures reported through it reach
                    // this host's GameListView.
                    HostAction callback = new HostAction(this, 13);
                    if (!NetClient.isNetworkAvailable()) {
                        Log.d("*#*#*GAMELIST", "missing net");
                        GameListNotifier.notifyFailure((GameListView) target, 1);
                    }
                    try {
                        String sLanguage = IxravanApp.getStringResource(2131886114);
                        JSONObject properties = new JSONObject();
                        properties.put("language", sLanguage);
                        NetClient.postAsync("/free/games/gamelist/bonus",
                                properties, new ActionBridge(callback, 7));
                    } catch (JSONException e) {
                        Log.d("*#*#*NETGAMELIST", "JSON exception " + e.getMessage());
                        e.getMessage();
                        // Code 2 marks a request that could not be built; code 1 above marks a
                        // missing network.
                        GameListNotifier.notifyFailure((GameListView) ((DialogHost)callback.target).target, 2);
                    }
                }
                break;
        }
    }

    @Override
    public void onError2() {
        // getClass() throws NullPointerException when target is null, before anything is posted.
        FilterScreen screen = (FilterScreen) target;
        screen.getClass();
        MainThread.post(new ActionBridge(screen, 6));
    }

    @Override
    public void onNoNetwork() {
        FilterScreen screen = (FilterScreen) target;
        screen.getClass();
        MainThread.post(new DeferredAction(screen, 10));
    }

    /**
     * Each result entry becomes a GameFilter, and the integer filterOrder is stored as text (3
     * becomes "3"). One bad entry drops the whole list and posts code 6, so a partial list is
     * never applied. An empty array applies an empty list.
     */
    @Override
    public void onResponse(JSONObject response) {
        FilterScreen screen = (FilterScreen)target;
        try {
            JSONArray result = response.getJSONArray("result");
            ArrayList<GameFilter> remote = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject fObj = result.getJSONObject(i);
                String remoteName = fObj.getString("filterName");
                Integer remoteOrder = fObj.getInt("filterOrder");
                String remoteUpdated = fObj.getString("filterUpdated");

                String orderString = Integer.toString(remoteOrder);
                GameFilter filter = new GameFilter();
                filter.order = orderString;
                filter.name = remoteName;
                filter.updated = remoteUpdated;
                remote.add(filter);
            }
            screen.applyFilters(remote);
        } catch (JSONException e) {
            Log.d("*#*#*GAMELOAD", "200: Unexpected returned object");
            e.getMessage();
            screen.getClass();
            MainThread.post(new ActionBridge(screen,6));
        }
    }

    @Override public void onSuccess(Object result) {
        ((ForwardingObserver)target).downstream.onSuccess(result);
    }
    @Override public void onError(Throwable e) {
        ((ForwardingObserver)target).downstream.onError(e);
    }

    /**
     * Unwraps the nested targets down to the SettingsRequest. The settings are marked prepared
     * even when the request is not ready, in which case no dialog is shown.
     */
    @Override
    public void refresh() {
        SettingsRequest request = (SettingsRequest) ((com.google.android.gms.common.api.internal.E_2)
                ((ActionBridge) ((DeferredAction) target).target).target).b;
        GameSettings t = (GameSettings) request.settings;
        t.prepared = true;
        if (request.ready) {
            SettingsBinding settingsBinding = (SettingsBinding) request.binding;
            AppDialog openDialog = t.dialog;
            // Any open settings dialog is dismissed and cleared first, so two are never stacked.
            if (openDialog != null) {
                openDialog.dismiss();
                t.dialog = null;
            }
            View dialogView = settingsBinding.root;
            View.OnClickListener clsl1 = new SettingsClickListener(t, 0);
            settingsBinding.primaryButton.setOnClickListener(clsl1);
            View.OnClickListener clsl2 = new SettingsClickListener(t, 1);
            settingsBinding.secondaryButton.setOnClickListener(clsl2);
            // With an activity holder, the dialog is stored on that activity and gets a show
            // listener only when onShowAction is set.
            ActivityHolder xs = t.holder;
            if (xs != null) {
                Log.d("*#*#*GSETTINGS", "View is prepared");
                DialogAdapter.setGradientColors(dialogView);
                AppDialog v = new AppDialog(xs.activity);
                v.host = xs.activity;
                v.contentView = dialogView;
                xs.activity.activeDialog = v;
                if (xs.activity.onShowAction != null) {
                    v.setOnShowListener(new DialogShowListener(xs, dialogView, t));
                }
                xs.activity.activeDialog.show();
            } else {
                Log.d("*#*#*GSETTINGS", "Show dialog");
                DialogAdapter.setGradientColors(dialogView);
                AppDialog v = new AppDialog(t.activity);
                v.host = t.activity;
                v.contentView = dialogView;
                t.dialog = v;
                // Without a holder, neither the back key nor an outside touch can cancel the
                // dialog, so the buttons are the only way out.
                v.setCancelable(false);
                t.dialog.setCanceledOnTouchOutside(false);
                t.dialog.showAndFit(true);
            }
        }
    }

    @Override
    public void onUserEarnedReward(EarnedReward reward) {
        Log.d("*#*#*BASE", "Rewarded video is earned");
        RewardHost host = (RewardHost)target;
        String adId = host.adSlot.getName();
        // Only these two slot names grant anything: 2 hints or 1 life. Any other slot is ignored.
        // The adapter is refreshed after the wallet changes so it shows the new count.
        if ("wmeapp_hint50".equals(adId)) {
            EventLogger.log(10, "Earn hints", "2");
            Wallet.addHints(2);
            host.adapter.updateHints();
            host.adapter.notifyDataSetChanged();
        } else if ("wmeapp_live25".equals(adId)) {
            EventLogger.log(10, "Earn lives", "1");
            Wallet.addLives(1);
            host.adapter.updateLives();
            host.adapter.notifyDataSetChanged();
        }
    }

}
