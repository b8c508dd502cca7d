/*
 * Bundles many unrelated callbacks into one class: the int type picks which branch a call takes,
 * and target holds the object acted on, cast in each method to whatever that role needs. The
 * static helpers wrap texts in a DialogText target and call buildDialogView, which inflates one
 * shared dialog layout, fills it from the target's getters and shows a PayloadDialog. Other
 * methods forward menu events, RecyclerView layout measures and observer results, load and parse
 * game lists, show the settings dialog and grant rewarded-ad items. A type or target that does not
 * match the role fails with a ClassCastException at the first cast.
 */
package app.ixravan.listeners;

import android.app.Dialog;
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
import app.ixravan.handlers.Coordinator;
import app.ixravan.billing.BuyClickListener;
import analytics.Analytics;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.offline.OfflineDatabase;
import bindings.SettingsBinding;
import compat.CompatDelegate;
import app.spans.PayloadDialog;
import app.spans.ViewHelper;
import dialogs.DialogButtonListener;
import dialogs.DialogResultListener;
import dialogs.DialogText;
import app.spans.SoundCompletionListener;
import disposable.ResourceHandle;
import disposal.HandleUtils;
import filters.GameFilter;
import app.ixravan.game.GameListCallback;
import app.ixravan.game.MainScreen;
import game.RewardListener;
import app.ixravan.game.SettingsClickListener;
import app.ixravan.offline.OfflineGameHelper;
import app.ixravan.offline.ProgressRow;
import stats.UserStats;
import app.ixravan.offline.GameInfo;
import json.JsonListParser;
import app.spans.Refreshable;
import app.menu.MenuPresenterCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;
import callbacks.Callback2;
import app.net.BackgroundTask;
import app.net.ApiClient;
import app.net.BackgroundThreads;
import app.net.JsonResponseCallback;
import observers.ForwardingObserver;
import reactive.ResultObserver;
import recycler.BoundsCallback;
import androidx.recyclerview.widget.RecyclerView;
import rewards.EarnedReward;
import app.ixravan.work.ActionWrapper;
import setup.SettingsRequest;
import settings.SettingsHelper;
import tasks.DeferredAction;
import theme.DialogTheme;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DialogHost implements Refreshable, MenuPresenterCallback, RewardListener, ResultObserver, BackgroundTask,
        JsonResponseCallback, BoundsCallback {

    /**
     * Selects the branch in the switch-based methods; only 2 and 7 are tested, and every other
     * value takes the default branch.
     */
    public final int type;
    /**
     * Each method casts this to its own expected type, so it must match the role the instance is
     * built for.
     */
    public Object target;

    /**
     * Type 13 with a null target, which must be assigned before any method that dereferences it.
     */
    public DialogHost() {
        type = 13;
    }

    public DialogHost(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * When sound is enabled, plays a clip through a MediaPlayer created on the game state's target
     * activity, then shows a three-text message dialog. The listener is created before the dialog
     * exists and passes 0 as its last argument, where showConfirmDialog passes 1.
     */
    public static PayloadDialog showMessageDialog(String title, String desc, String hint, ViewHelper listener) {
        MultiTaskHandler sounds = IxravanApp.getGameStateValue();
        if (IxravanApp.isSoundEnabled()) {
            MediaPlayer player = MediaPlayer.create((MenuBaseActivity) sounds.target, 2131820549);
            player.setOnCompletionListener(new SoundCompletionListener(3));
            player.start();
        }
        DialogHost host = new DialogHost(new DialogText(title, desc, hint), 12);
        // the holder lets the result listener reach the dialog it belongs to
        PayloadDialog[] dialogHolder = new PayloadDialog[1];
        // The assignment happens only after buildDialogView has already shown the dialog, so the
        // holder is still empty during building; the listener can use it only on later clicks.
        return dialogHolder[0] = host.buildDialogView(new DialogResultListener(listener, dialogHolder, 0));
    }

    /**
     * Same flow as showMessageDialog, minus the sound and with a two-string DialogText; the dialog
     * is kept only in the holder, not returned.
     */
    public static void showConfirmDialog(String s, String hint, ViewHelper listener) {
        DialogHost host = new DialogHost(new DialogText(s, hint), 12);
        PayloadDialog[] dialogHolder = new PayloadDialog[1];
        dialogHolder[0] = host.buildDialogView(
                new DialogResultListener(listener, dialogHolder, 1));
    }

    /**
     * cancel, deliverResult, onSuccess and onError all treat target as a ForwardingObserver:
     * cancellation and results go to its downstream, while a delivered handle is attached through
     * HandleUtils.
     */
    @Override
    public void cancel() {
        ((ForwardingObserver) target).downstream.cancel();
    }

    @Override
    public void deliverResult(ResourceHandle result) {
        HandleUtils.attach((ForwardingObserver) target, result);
    }

    /**
     * Requires target to be a ViewHelper that supplies the texts, and each getter that returns
     * null hides its view, so the dialog shows only the parts supplied. For the description and
     * the hint an HTML string takes priority over a Spannable fallback, while the warning has no
     * fallback. The three buttons and the checkbox all report to clickListener with indices 0 to
     * 3.
     */
    public final PayloadDialog buildDialogView(ViewHelper clickListener, DialogTheme... themeArgs) {
        MenuBaseActivity gameBaseActivity = IxravanApp.getCurrentActivity();
        View dialogView = gameBaseActivity.getLayoutInflater().inflate(
                IxravanApp.getLayoutRes(2131558493), null);
        ViewHelper.setGradientColors(dialogView);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dia_title);
        TextView dialogDescription = (TextView)dialogView.findViewById(R.id.dia_description);
        TextView dialogHint = (TextView) dialogView.findViewById(R.id.dia_hint);
        TextView dialogWarning = (TextView)dialogView.findViewById(R.id.dia_warning);
        CheckBox doNotShow = (CheckBox) dialogView.findViewById(R.id.dia_no_show_again);
        Button buttonOne = (Button) dialogView.findViewById(R.id.dia_btnone);
        Button buttonTwo = (Button) dialogView.findViewById(R.id.dia_btntwo);
        Button buttonThree = (Button) dialogView.findViewById(R.id.dia_btnthree);
        // The challenge dialog's Close shares this layout; this dialog closes with its own buttons.
        dialogView.findViewById(R.id.challenge_close_button).setVisibility(View.GONE);

        ViewHelper listener = (ViewHelper) target;
        // The title comes from onNoNetwork() and is set without a null check.
        dialogTitle.setText(listener.onNoNetwork());
        String title = listener.getLabel();
        // The Spannable from getHintSpannable() is used only when getLabel() returns null, and the
        // description is hidden when both are null.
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
            dialogDescription.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        }

        String hint = listener.getDescription();
        // Same HTML-then-Spannable order for the hint, using getDescription() and then
        // getTitleSpannable().
        if (hint == null) {
            Spannable spHint = listener.getTitleSpannable();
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

        // The checkbox is hidden in every case, though it still gets a click listener below.
        doNotShow.setVisibility(View.GONE);

        // A null label hides its button, so a one-button dialog returns null from the other two
        // getters.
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

        // The indices tell the shared clickListener which control fired: 0 to 2 are the buttons
        // and 3 is the checkbox.
        buttonOne.setOnClickListener(new DialogButtonListener(clickListener, 0));
        buttonTwo.setOnClickListener(new DialogButtonListener(clickListener, 1));
        buttonThree.setOnClickListener(new DialogButtonListener(clickListener, 2));
        doNotShow.setOnClickListener(new DialogButtonListener(clickListener, 3));

        // Only the presence of a theme argument matters and its contents are not read; the third
        // button gets a different colour attribute from the first two.
        if (themeArgs.length > 0) {
            buttonOne.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
            buttonTwo.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
            buttonThree.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
        }

        // host and contentView are set before showAndFit, so the content is in place when the
        // dialog appears on the current activity.
        PayloadDialog dialog = new PayloadDialog(gameBaseActivity);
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
     * Type 2 reports the submenu to the window callback with feature id 108 and returns true even
     * when that callback is null. Other types return the presenter callback's answer, or false
     * when the submenu is the presenter's own menu or no callback is set.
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
     * Bottom extent of a child includes its decorations plus its margin; for example, a decorated
     * bottom of 200 with an 8 margin gives 208.
     */
    @Override public int getChildBottomMargin(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)child.getLayoutParams();
        return ((RecyclerView.LayoutManager)target).getDecoratedBottom(child) + lp.bottomMargin;
    }
    /**
     * The top margin is subtracted, so a decorated top of 50 with an 8 margin gives 42, and
     * together the two span all the space the child takes.
     */
    @Override public int getChildTopMargin(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)child.getLayoutParams();
        return ((RecyclerView.LayoutManager)target).getDecoratedTop(child) - lp.topMargin;
    }
    /**
     * Height minus bottom padding; for example, 800 with 16 padding returns 784.
     */
    @Override
    public int getScrollOffset() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)target;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    /**
     * Type 7 reads the list with a blocking request, so it must run off the main thread; its
     * results go back through BackgroundThreads.postToMain. Every other type checks the network and then sends
     * an asynchronous request.
     */
    @Override
    public void runTask() {
        switch (type) {
            case 7:
                // Saved progress rows are loaded first, and a fetched game is marked enabled,
                // selected and expanded when a saved row's name equals its label; the break stops
                // at the first match.
                ArrayList<ProgressRow> bonusCache =
                        OfflineDatabase.getInstance().gameDao().loadAll();
                try {
                    JSONObject response = ApiClient.getJson("/free/offline/gamelist/newlevel", null);
                    // On success the updated list is posted to the main thread through a
                    // Coordinator of kind 8, while a false success flag, a JSON error and an I/O
                    // error each post a CallbackDispatcher of kind 11 instead.
                    if (response.getBoolean("success")) {
                        ArrayList<GameInfo> gameList = JsonListParser.parseList(response.getJSONArray("result"), new GameInfo());
                        OfflineGameHelper contentDao = OfflineDatabase.getInstance().contentDao();
                        for (GameInfo g : gameList) {
                            for (ProgressRow co : bonusCache) {
                                if (co.name.equals(g.label)) {
                                    // The per-name count feeds only the log line and does not
                                    // affect the flags.
                                    int count = contentDao.countItemsByLabel(co.name);
                                    Log.d("*#*#*OH", "Records of " + co.name + ": " + count);
                                    g.enabled = true;
                                    g.selected = 1;
                                    g.expanded = 1;
                                    break;
                                }
                            }
                        }
                        BackgroundThreads.postToMain(new Coordinator(this, gameList, 8));
                    } else {
                        Log.e("*#*#*OFFLINE", "Offline gamelist read error");
                        BackgroundThreads.postToMain(new CallbackDispatcher(this, 11));
                    }
                } catch (JSONException e) {
                    Log.e("*#*#*OFFLINE", "Error retrieving the game list", e);
                    BackgroundThreads.postToMain(new CallbackDispatcher(this, 11));
                } catch (IOException e) {
                    Log.e("*#*#*OFFLINE", "Error retrieving the game list", e);
                    BackgroundThreads.postToMain(new CallbackDispatcher(this, 11));
                }
                break;
            default:
                // Without a network connection, the target as a Callback2 gets error code 1 and no
                // request is sent.
                if (!ApiClient.isNetworkAvailable()) {
                    SettingsHelper.notifyError((Callback2) target, 1);
                } else {
                    Log.d("*#*#*SH", "Load online game list");
                    // The dispatcher wraps this host with kind 13 and goes inside a
                    // GameListCallback of kind 7, which receives the asynchronous reply.
                    CallbackDispatcher callback = new CallbackDispatcher(this, 13);
                    if (!ApiClient.isNetworkAvailable()) {
                        Log.d("*#*#*GAMELIST", "missing net");
                        SettingsHelper.notifyError((Callback2) target, 1);
                    }
                    try {
                        String sLanguage = IxravanApp.getStringRes(2131886114);
                        JSONObject properties = new JSONObject();
                        properties.put("language", sLanguage);
                        ApiClient.postAsync("/free/games/gamelist/bonus",
                                properties.toString(), new GameListCallback(callback, 7));
                    } catch (JSONException e) {
                        Log.d("*#*#*NETGAMELIST", "JSON exception " + e.getMessage());
                        e.getMessage();
                        // The error reaches a Callback2 through the dispatcher's target, cast back
                        // to DialogHost, and then that host's target, with code 2 for a failure
                        // while building the request body.
                        SettingsHelper.notifyError((Callback2) ((DialogHost)callback.target).target, 2);
                    }
                }
                break;
        }
    }

    /**
     * Both failure callbacks treat target as an ActionWrapper and post the follow-up to the main
     * thread: a GameListCallback of kind 6 here, and a DeferredAction of kind 10 in onNoNetwork.
     * The getClass() call throws a NullPointerException when target is null, before anything is
     * posted.
     */
    @Override
    public void onError2() {
        ActionWrapper screen = (ActionWrapper) target;
        screen.getClass();
        BackgroundThreads.postToMain(new GameListCallback(screen, 6));
    }

    @Override
    public void onNoNetwork() {
        ActionWrapper screen = (ActionWrapper) target;
        screen.getClass();
        BackgroundThreads.postToMain(new DeferredAction(screen, 10));
    }

    /**
     * Turns each entry of the result array into a GameFilter, storing filterOrder as a decimal
     * string (order 3 becomes "3"), and then passes the whole list to the screen in one call. A
     * missing field or a non-numeric filterOrder throws out of the loop, so no partial list is
     * applied; that path posts the same kind-6 GameListCallback as onError2.
     */
    @Override
    public void onResponse(JSONObject response) {
        ActionWrapper screen = (ActionWrapper)target;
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
            BackgroundThreads.postToMain(new GameListCallback(screen,6));
        }
    }

    @Override public void onSuccess(Object result) {
        ((ForwardingObserver)target).downstream.onSuccess(result);
    }
    @Override public void onError(Throwable e) {
        ((ForwardingObserver)target).downstream.onError(e);
    }

    /**
     * Reaches the SettingsRequest through a chain of casts starting at the DeferredAction target
     * and marks its MainScreen prepared. When the request is ready, it shows the binding's root as
     * a dialog. A dialog already open on the screen's activity is dismissed and cleared first so
     * it does not stay open underneath. Both binding buttons are wired to SettingsClickListener
     * with indices 0 and 1.
     */
    @Override
    public void refresh() {
        SettingsRequest request = (SettingsRequest) ((com.google.android.gms.common.api.internal.E_2)
                ((GameListCallback) ((DeferredAction) target).target).target).b;
        MainScreen t = (MainScreen) request.settings;
        t.prepared = true;
        // When the request is not ready, only the prepared flag changes and nothing is shown.
        if (request.ready) {
            SettingsBinding settingsBinding = (SettingsBinding) request.binding;
            Dialog openDialog = t.activity.dialog;
            if (openDialog != null) {
                openDialog.dismiss();
                t.activity.dialog = null;
            }
            View dialogView = settingsBinding.root;
            View.OnClickListener clsl1 = new SettingsClickListener(t, 0);
            settingsBinding.primaryButton.setOnClickListener(clsl1);
            View.OnClickListener clsl2 = new SettingsClickListener(t, 1);
            settingsBinding.secondaryButton.setOnClickListener(clsl2);
            // With a settings host, the dialog is stored on the host's activity and gets the
            // settings tour's show listener only while that activity runs its tour.
            ChallengeResultsPresenter xs = t.settingsHost;
            if (xs != null) {
                Log.d("*#*#*GSETTINGS", "View is prepared");
                ViewHelper.setGradientColors(dialogView);
                PayloadDialog v = new PayloadDialog(xs.activity);
                v.host = xs.activity;
                v.contentView = dialogView;
                xs.activity.dialog = v;
                if (xs.activity.tourController != null) {
                    v.setOnShowListener(new TourShowListener(xs, dialogView, t));
                }
                xs.activity.dialog.show();
            } else {
                Log.d("*#*#*GSETTINGS", "Show dialog");
                ViewHelper.setGradientColors(dialogView);
                PayloadDialog v = new PayloadDialog(t.activity);
                v.host = t.activity;
                v.contentView = dialogView;
                t.activity.dialog = v;
                // Without a host, neither the back key nor an outside touch can cancel the
                // dialog, so the buttons are the only way out.
                v.setCancelable(false);
                v.setCanceledOnTouchOutside(false);
                v.showAndFit(true);
            }
        }
    }

    /**
     * Target is a BuyClickListener, and its product id picks the grant: the hint product adds 2
     * hints and the life product adds 1 life, each logged to analytics, after which the adapter
     * refreshes that count and redraws. Any other id grants nothing. Putting the literal first in
     * each comparison avoids a NullPointerException on a null id.
     */
    @Override
    public void onUserEarnedReward(EarnedReward reward) {
        Log.d("*#*#*BASE", "Rewarded video is earned");
        BuyClickListener host = (BuyClickListener)target;
        String adId = host.product.getProductId();
        if ("wmeapp_hint50".equals(adId)) {
            Analytics.log(10, "Earn hints", "2");
            UserStats.addHints(2);
            host.adapter.updateHints();
            host.adapter.notifyDataSetChanged();
        } else if ("wmeapp_live25".equals(adId)) {
            Analytics.log(10, "Earn lives", "1");
            UserStats.addLives(1);
            host.adapter.updateLives();
            host.adapter.notifyDataSetChanged();
        }
    }

}
