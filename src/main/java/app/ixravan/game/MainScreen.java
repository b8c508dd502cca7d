/*
 * Builds and runs the game settings dialog. inflateScreen inflates a data-bound layout under the
 * current subtheme, and setupViews fills the source, game type and backside spinners from parallel
 * code/key arrays and saved preferences, then wires listeners that are told apart by integer
 * codes. Level lists load on a background thread, started either by loadSettings or at the end of
 * setupViews. setupViews stores binding, which the tab toggles and runSearch read, so it has to
 * run before them. currentTab and the per-tab queries let a tab that is shown again replay its
 * query through text-to-speech.
 */
package app.ixravan.game;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import app.databinding.ContentBinding;
import app.databinding.SettingsItemBinding;
import app.diskcache.Editor;
import app.game.Backgrounds;
import app.net.BackgroundThreads;
import app.ixravan.core.ServiceCallbacks;
import logging.DebugLog;
import app.ixravan.game2.BaseItemAdapter;
import app.ixravan.game2.GameInfo;
import app.ixravan.game2.GameState;
import app.ixravan.game2.PlainSpinnerAdapter;
import app.ixravan.listeners.ChallengeResultsPresenter;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;
import app.ixravan.listeners.SpeechProgressListener;
import app.ixravan.listeners.SpinnerSelectionListener;
import app.ixravan.listeners.DialogHost;
import app.ixravan.listeners.TourShowListener;
import model.LanguageItem;
import stats.UserStats;
import app.ixravan.offline.FilterStore;
import app.ixravan.offline.TaskBuilderHolder;
import app.spans.PayloadDialog;
import app.spans.ViewHelper;
import app.ixravan.util.StringUtils;
import app.ixravan.views.ViewHolder;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.utils.IxravanSpinner;
import messaging.ActionClickListener;
import messaging.DelayedAction;
import messaging.LinkClickListener;
import settings.SettingsHelper;

import java.util.ArrayList;
import java.util.TreeMap;

public final class MainScreen {
    /**
     * Preference key for the saved game type. setupViews reads it and falls back to "normal";
     * nothing in this class writes it.
     */
    private static final String GAMETYPE_PREF_KEY = "app.ixravan.ixravan.settings.gametype";
    /**
     * Preference key for the saved backside choice. setupViews reads it with "diff" as the
     * default.
     */
    private static final String BACKSIDE_PREF_KEY = "app.ixravan.ixravan.settings.backside";

    /**
     * Game type codes. The position in this array is the spinner position, and index 1 ("timed")
     * is the choice that shows the time panel in setupViews.
     */
    public static final String[] gameTypes = {
        "normal",
        "timed"
    };
    /**
     * String resource names that match gameTypes by index. They are resolved at runtime with
     * getIdentifier in the app package, so renaming a resource without updating this array breaks
     * the label lookup.
     */
    public static final String[] gameTypeKeys = {
        "settings_mode_normal",
        "settings_mode_timed"
    };

    /**
     * Source codes for the source spinner. Index 1 is chosen when SettingsHelper reports offline
     * mode and index 0 otherwise.
     */
    public static final String[] sourceTypes = {
        "Online",
        "Offline"
    };
    /**
     * Resource names for the source labels, matched to sourceTypes by index. The setupViews loop
     * hardcodes two entries, so these arrays must keep at least two items.
     */
    public static final String[] sourceTypeKeys = {
        "settings_source_online",
        "settings_source_offline"
    };

    /**
     * Backside codes. loadSettings and setupViews both map a stored string to its index here, with
     * index 0 used when nothing matches.
     */
    public static final String[] backsideTypes = {
        "diff",
        "same"
    };
    /**
     * Resource names for the backside labels, matched to backsideTypes by index.
     */
    public static final String[] backsideTypeKeys = {
        "config_background_difftext",
        "config_background_sametext"
    };

    /**
     * Preference key that holds "alreadyseen" once setupViews has gone through its first-time hint
     * branch; any other value, including the "notyet" default, runs that branch again.
     */
    private static final String HINT_PREF_KEY = "app.ixravan.ixravan.gamesettings.alreadySeen";
    /**
     * Hint text view, taken from the binding by setupViews.
     */
    public TextView hintText;
    /**
     * Hint frame, taken from the binding by setupViews. It is hidden in both branches there, and
     * its click listener is only attached the first time.
     */
    public FrameLayout hintLayout;
    /**
     * Reset to false on every setupViews call.
     */
    public boolean showingHint;
    /**
     * Progress dialog that inflateScreen dismisses and clears before it builds a new settings
     * screen.
     */
    public PayloadDialog progressDialog;
    /**
     * Activity that provides the theme, inflater, package name and dialog host. inflateScreen and
     * setupViews dereference it, so it must be set before either runs.
     */
    public MenuBaseActivity activity;

    /**
     * Together with a non-empty per-tab query, this decides whether showing a tab replays that
     * query through runSearch.
     */
    public boolean searchActive;

    /**
     * Presenter whose activity's dialog is dismissed in inflateScreen and whose tour controller
     * decides whether a tour listener is attached.
     */
    public ChallengeResultsPresenter settingsHost;
    /**
     * Holds "filter", "game", "general" or "saved" while that tab is open, and "" after it closes.
     * A tab's hide path stops speech only if that tab is the current one.
     */
    public String currentTab;
    /**
     * Query replayed by toggleGeneralTab when searchActive is set and the query is not empty.
     */
    public String generalQuery;
    /**
     * Query replayed by toggleSavedTab under the same conditions.
     */
    public String savedQuery;
    /**
     * Query replayed by toggleGameTab under the same conditions.
     */
    public String gameQuery;
    /**
     * Query replayed by toggleFilterTab under the same conditions.
     */
    public String filterQuery;

    /**
     * Binding stored by setupViews. The four tab toggles and runSearch read it without a null
     * check.
     */
    public ContentBinding binding;
    /**
     * Picks the online or offline text for the source button and the resume row caption in
     * setupViews.
     */
    public boolean sourceOnline;
    /**
     * The confirm dialog currently showing, if any. showConfirmDialog dismisses the old one and
     * stores the new one here, so at most one is held at a time.
     */
    public PayloadDialog confirmDialog;
    /** Set by menuPlay when the selected game is still in progress: its row resumes it. */
    public boolean hintsVisible;
    /** Set once DialogHost's settings request has run. */
    public boolean prepared;
    /**
     * Set by menuPlay: a game was selected before.
     */
    public boolean hasSelectedGame;
    /**
     * Keeps two launches of the settings screen apart.
     */
    public static final Object lock = new Object();

    /**
     * Restores the game type and backside spinners from the current game state, then starts the
     * level list load. Each stored string is mapped to its array index, with index 0 used when
     * nothing matches: a stored "timed" selects 1, and an unknown value selects 0. The raw stored
     * string, not the matched code, is passed back to SettingsHelper.
     */
    public static void loadSettings(MainScreen controller, GameInfo gameInfo, ContentBinding binding,
            boolean reloadLevels) {
        GameState settings = SettingsHelper.getCurrentGame();
        int selectedIndex;

        String gameTypeSetting = settings.gameType;
        selectedIndex = 0;
        for (int i = 0; i < gameTypes.length; i++) {
            String gameType = gameTypes[i];
            if (gameType.equals(gameTypeSetting)) {
                selectedIndex = i;
                break;
            }
        }

        final IxravanSpinner mode_cntl = binding.rowBinding7.spinner;
        // Passing false selects the item without animating the change.
        mode_cntl.setSelection(selectedIndex, false);
        // The stored value is written back as it was read, even when it matched no entry and the
        // spinner fell back to index 0.
        SettingsHelper.setGameType(gameTypeSetting);

        String bside = settings.backside;
        selectedIndex = 0;
        for (int i = 0; i < backsideTypes.length; i++) {
            String backsideOption = backsideTypes[i];
            if (backsideOption.equals(bside)) {
                selectedIndex = i;
                break;
            }
        }

        final IxravanSpinner backside_cntl = binding.rowBinding0.spinner;
        backside_cntl.setSelection(selectedIndex, false);
        SettingsHelper.setBackside(bside);

        // Listener and callback that receive the level list. The callback gets the levels spinner,
        // so the result fills rowBinding6.
        Editor levelsListener = new Editor(controller, gameInfo, binding, reloadLevels);
        DebugLog.appendAndLog(new StringBuilder("..... loadLevelFilter for "), gameInfo.gameLabel, "*#*#*GSETTINGS");
        final IxravanSpinner levels_cntl = binding.rowBinding6.spinner;
        SettingsLoadCallback levelLoader = new SettingsLoadCallback(controller, binding, gameInfo, levels_cntl, levelsListener, 4);
        Log.d("*#*#*SETTINGS", "Read level list");
        // The preferences object matching the current source mode is fetched here, and the return
        // value is not used.
        if (SettingsHelper.isOffline()) {
            IxravanApp.getOfflinePrefs();
        }
        else {
            IxravanApp.getPrefs();
        }

        // The current game is read again, and if its label differs from gameInfo's, a fresh
        // GameState is built from gameInfo.
        GameState current = SettingsHelper.getCurrentGame();
        DebugLog.appendAndLog(new StringBuilder("param: ").append(current.gameLabel).append(" - "), gameInfo.gameLabel,
                "*#*#*SETTINGS");
        if (!current.gameLabel.equals(gameInfo.gameLabel)) {
            current = new GameState(gameInfo, false);
        }
        // When the labels match, the level load is posted to the network thread. Otherwise
        // levelLoader is told of an error with the same code 6.
        if (current.gameLabel.equals(gameInfo.gameLabel)) {
            Log.d("*#*#*SETTINGS", "Game is the same");
            BackgroundThreads.postToNetwork(new TaskBuilderHolder(current, gameInfo, levelLoader, 6));
        }
        else {
            SettingsHelper.notifyError(levelLoader, 6);
        }
    }

    /**
     * Shows a modal confirm dialog about switching game sources. Its note text depends on whether
     * downloaded games exist.
     */
    public static void showConfirmDialog(MainScreen controller, ContentBinding binding) {
        // Any earlier confirm dialog is dismissed first, so repeated calls do not stack dialogs.
        PayloadDialog existingDialog = controller.confirmDialog;
        if (existingDialog != null) {
            existingDialog.dismiss();
            controller.confirmDialog = null;
        }

        MenuBaseActivity activity = controller.activity;
        // Returns before inflating when the activity is finishing, because a dialog cannot be
        // shown on a window that is going away.
        if (activity.isFinishing()) { return; }

        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(IxravanApp.getLayoutRes(R.layout.new_settings_confirm_neu), null);

        // Applies the gradient colors to the inflated root before the texts are filled.
        ViewHelper.setGradientColors(layout);

        TextView titleView = layout.findViewById((R.id.settings_confirm_titleView1));
        TextView messageView = layout.findViewById((R.id.settings_confirm_messageView));
        TextView noteText = layout.findViewById((R.id.settings_confirm_noteText));
        Button btnOk = layout.findViewById((R.id.btn_ok));
        Button btnCancel = layout.findViewById((R.id.btn_cancel));

        String option = IxravanApp.getStringRes(R.string.app_name);
        titleView.setText(option);
        option = IxravanApp
                .getStringRes(R.string.congames_switch_dialog1);
        messageView.setText(option);
        // With downloaded games present the note uses dialog text 3; otherwise it uses dialog text
        // 4.
        if (IxravanApp.hasDownloadedGames()) {
            option = IxravanApp
                    .getStringRes(R.string.congames_switch_dialog3);
            noteText.setText(option);
        }
        else {
            option = IxravanApp
                    .getStringRes(R.string.congames_switch_dialog4);
            noteText.setText(option);
        }

        PayloadDialog dlg = new PayloadDialog(activity);
        dlg.host = activity;
        dlg.contentView = layout;
        btnOk.setText(2131886315);
        // The OK button gets action code 7 along with the controller and this dialog, so the
        // listener can act and then dismiss it.
        btnOk.setOnClickListener(new ActionClickListener(7, controller, dlg));

        btnCancel.setText(2131886392);
        btnCancel.setOnClickListener(new LinkClickListener(controller, dlg, binding, 2));
        // Stored before it is shown, so a call made while it is open can find and dismiss it.
        controller.confirmDialog = dlg;
        // Back-press and outside-touch cancelling are both off, so the dialog closes only through
        // its two buttons.
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        dlg.showAndFit(true);
    }

    /**
     * Clears hintsVisible and hides the source button, the resume row's parts and frame9. These
     * are the views that setupViews makes visible when hintsVisible is set.
     */
    public static void hideHints(MainScreen controller, ContentBinding binding) {
        controller.hintsVisible = false;

        final Button btn = binding.button3;
        final SettingsItemBinding bind = binding.rowBinding9;
        final View container = bind.container;

        btn.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        bind.hint.setVisibility(View.GONE);
        bind.caption.setVisibility(View.GONE);
        binding.frame9.setVisibility(View.GONE);
        bind.row.setVisibility(View.GONE);
    }

    /**
     * Returns {x, y, width, height} of the settings button. x and y are relative to its parent and
     * are cut to int, so x = 10.7 becomes 10.
     */
    public static int[] getButtonBounds(View view) {
        int[] bounds = new int[4];

        View button = view.findViewById(R.id.gamescreen_settings_button1);
        bounds[0] = (int)button.getX();
        bounds[1] = (int)button.getY();
        bounds[2] = button.getWidth();
        bounds[3] = button.getHeight();

        return bounds;
    }

    /**
     * Returns the vertical center of the content frame as the panel's Y plus the frame's Y plus
     * half the frame's height. The float sum is truncated before the half height is added: panel y
     * 100.5 and frame y 40 give 140, and height 300 adds 150 for 290.
     */
    public static int getCenterY(View view) {
        View frameView = view.findViewById(R.id.screen_content_frame);
        View scrollView = view.findViewById(R.id.new_settings_panel);
        float scrollViewY = scrollView.getY();
        int starty = (int)(frameView.getY() + scrollViewY);

        return starty + frameView.getHeight() / 2;
    }

    /**
     * Replaces any open settings dialog with a newly inflated one.
     */
    public void inflateScreen() {
        // The progress dialog and the host activity's dialog are dismissed and cleared first, so
        // the new screen does not stack on top of them.
        PayloadDialog existingDialog = progressDialog;
        if (existingDialog != null) {
            existingDialog.dismiss();
            progressDialog = null;
        }

        ChallengeResultsPresenter host = settingsHost;
        MenuBaseActivity activity = host.activity;
        Dialog existingDialog2 = activity.dialog;
        if (existingDialog2 != null) {
            existingDialog2.dismiss();
            activity.dialog = null;
        }

        activity = this.activity;
        // The inflater is wrapped in the current subtheme so the settings layout takes its colors
        // and attributes from that theme.
        int themeId = Backgrounds.getSubthemeResId();
        ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, themeId);
        LayoutInflater inflater = LayoutInflater.from(wrapper);
        ContentBinding cBinding;

        int bindVersion = ContentBinding.layoutVersion;
        DataBinderMapperImpl mapper = androidx.databinding.b_2.a;
        // Inflates the settings layout through the data binding library.
        cBinding = (ContentBinding) androidx.databinding.e.r(inflater, R.layout.new_settings_neu);
        String text = IxravanApp.getStringRes(R.string.game_level_busy);
        cBinding.text2.setText(text);

        // The content is filled and all row listeners are wired before the buttons and dialog are
        // created.
        setupViews(cBinding);
        // The dialog's two buttons: play launches the selected game (1), cancel closes the settings (0)
        cBinding.getRoot().findViewById(R.id.settings_primary_button).setOnClickListener(new SettingsClickListener(this, 1));
        cBinding.getRoot().findViewById(R.id.settings_secondary_button).setOnClickListener(new SettingsClickListener(this, 0));
        // the settings screen is the activity's dialog, which startGame and the close button
        // dismiss
        PayloadDialog settingsDialog = new PayloadDialog(activity);
        settingsDialog.host = activity;
        settingsDialog.contentView = cBinding.getRoot();
        // Stored as the activity's dialog, so a later inflateScreen whose host shares this
        // activity can dismiss it.
        activity.dialog = settingsDialog;
        // During the main page's guided tour, the tour goes on over the settings once they show.
        if (host.activity.tourController != null) {
            settingsDialog.setOnShowListener(new TourShowListener(host, cBinding.getRoot().findViewById(R.id.top_frame), this));
        }
        // Passing true to showAndFit shows the dialog.
        settingsDialog.showAndFit(true);
    }

    /**
     * Opens the settings screen of menuPlay, from which the selected game is launched.
     */
    public void start() {
        // Every MainScreen shares this static lock, so two calls cannot run inflateScreen at the
        // same time.
        synchronized (lock) {
            inflateScreen();
        }
    }

    /**
     * Fills the inflated settings layout and wires its listeners. It stores binding for the tab
     * toggles, restyles the row hints, optionally shows a resume row for the saved game, builds
     * the three choice spinners, starts the level list load and attaches the panel buttons and
     * speech rate bar.
     */
    public void setupViews(ContentBinding binding) {
        this.binding = binding;
        final MenuBaseActivity activity = this.activity;
        final TypedValue hintStyle = new TypedValue();
        // Resolves the hint, caption and button text styles from the activity theme. Only their
        // resourceId is used afterwards.
        activity.getTheme().resolveAttribute(R.attr.newSettingsItemHintText, hintStyle, true);

        final TypedValue captionStyle = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.newSettingsItemCaptionText, captionStyle, true);

        final TypedValue buttonStyle = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.newSettingsButtonText, buttonStyle, true);

        showingHint = false;
        hintLayout = binding.frame15;
        hintText = binding.text3;
        final SharedPreferences prefs = IxravanApp.getPrefs();
        // The hint frame ends up hidden either way. The first time, its text and click listener
        // (code 2) are set up, and "alreadyseen" is stored so later calls skip this branch.
        String seenHints = prefs.getString(HINT_PREF_KEY, "notyet");
        if ("alreadyseen".equals(seenHints)) {
            hintLayout.setVisibility(View.GONE);
        }

        else {
            hintLayout.setVisibility(View.GONE);
            String hint = IxravanApp.getStringRes(R.string.oops_tryagain);
            hintText.setText(hint);
            hintLayout.setOnClickListener(new SettingsClickListener(this, 2));

            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(HINT_PREF_KEY, "alreadyseen");
            // apply writes in the background, so the value is in memory right away but may not be
            // on disk yet.
            edit.apply();
        }

        final Button btnSelectSource = binding.button3;
        btnSelectSource.setTextAppearance(buttonStyle.resourceId);
        // Same theme attribute color used for the resume caption below.
        int color = IxravanApp.resolveThemeAttr(2130968856);
        btnSelectSource.setTextColor(color);

        // rowBinding9 is the resume row that hideHints hides. The binding fetches that follow only
        // apply the hint style to each row's hint text.
        final SettingsItemBinding h_iBinding = binding.rowBinding9;
        final View h_container = h_iBinding.container;

        final TextView h_hint = h_iBinding.hint;
        final View h_row = h_iBinding.row;
        final TextView h_caption = h_iBinding.caption;
        final SettingsItemBinding rBinding = binding.rowBinding10;
        final View r_container = rBinding.container;

        TextView hint_typeSpinner = rBinding.hint;
        hint_typeSpinner.setTextAppearance(hintStyle.resourceId);

        final SettingsItemBinding dBinding = binding.rowBinding8;
        LinearLayout daySpinnerContainer = dBinding.container;

        hint_typeSpinner = dBinding.hint;
        hint_typeSpinner.setTextAppearance(hintStyle.resourceId);

        final SettingsItemBinding tBinding = binding.rowBinding7;
        LinearLayout timeSpinnerContainer = tBinding.container;

        hint_typeSpinner = tBinding.hint;
        hint_typeSpinner.setTextAppearance(hintStyle.resourceId);

        final SettingsItemBinding langBinding = binding.rowBinding6;
        LinearLayout langSpinnerContainer = langBinding.container;
        hint_typeSpinner = langBinding.hint;
        hint_typeSpinner.setTextAppearance(hintStyle.resourceId);

        final SettingsItemBinding mBinding = binding.rowBinding4;
        LinearLayout matchSpinnerContainer = mBinding.container;

        hint_typeSpinner = mBinding.hint;
        hint_typeSpinner.setTextAppearance(hintStyle.resourceId);

        final SettingsItemBinding oBinding = binding.rowBinding5;
        LinearLayout okIgnoreSpinnerContainer = oBinding.container;

        hint_typeSpinner = oBinding.hint;
        hint_typeSpinner.setTextAppearance(hintStyle.resourceId);

        final SettingsItemBinding zeroBinding = binding.rowBinding1;
        LinearLayout zeroSpinnerContainer = zeroBinding.container;

        hint_typeSpinner = zeroBinding.hint;
        hint_typeSpinner.setTextAppearance(hintStyle.resourceId);

        final SettingsItemBinding oneBinding = binding.rowBinding2;
        LinearLayout oneSpinnerContainer = oneBinding.container;

        hint_typeSpinner = oneBinding.hint;
        hint_typeSpinner.setTextAppearance(hintStyle.resourceId);

        final SettingsItemBinding twoBinding = binding.rowBinding3;
        LinearLayout twoSpinnerContainer = twoBinding.container;

        hint_typeSpinner = twoBinding.hint;
        hint_typeSpinner.setTextAppearance(hintStyle.resourceId);

        final SettingsItemBinding backBinding = binding.rowBinding0;
        View backSpinnerContainer = backBinding.container;
        hint_typeSpinner = backBinding.hint;
        hint_typeSpinner.setTextAppearance(hintStyle.resourceId);

        try {
            // When hintsVisible is set, the saved game parameters are restored and shown in
            // rowBinding9, with the source caption chosen by sourceOnline. Clicking the row sends
            // action code 8 along with those parameters.
            if (hintsVisible) {
                GameState gps = GameState2.restore(null, null).gameParams;

                if (sourceOnline) {
                    btnSelectSource.setText(IxravanApp.getStringRes(R.string.newsearch_sourcetext_online));
                }
                else {
                    btnSelectSource.setText(IxravanApp.getStringRes(R.string.newsearch_sourcetext_offline));
                }
                color = IxravanApp.resolveThemeAttr(2130968856);
                btnSelectSource.setTextColor(color);

                h_hint.setText(gps.gameName);

                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = activity.getTheme();
                // The grid hint style is applied only if the theme defines that attribute.
                if (theme.resolveAttribute(R.attr.newSettingsGridHintText, typedValue, true)) {
                    int styleId = typedValue.resourceId;
                    h_hint.setTextAppearance(styleId);
                }

                if (sourceOnline) {
                    h_caption.setText(IxravanApp.getStringRes(R.string.newsearch_sourcetext_online));
                }
                else {
                    h_caption.setText(IxravanApp.getStringRes(R.string.newsearch_sourcetext_offline));
                }

                btnSelectSource.setVisibility(View.GONE);
                h_container.setVisibility(View.VISIBLE);
                h_hint.setVisibility(View.VISIBLE);
                h_caption.setTextColor(IxravanApp.resolveThemeAttr(2130968856));
                h_caption.setVisibility(View.VISIBLE);

                h_row.setVisibility(View.VISIBLE);
                h_container.setOnClickListener(new ActionClickListener(8, this, gps));
            }
        } catch (IllegalArgumentException unused) {
            hintsVisible = false;
        }

        // Hides the source button and the resume row whenever no resume row is wanted, including
        // after the exception above.
        if (!hintsVisible) {
            btnSelectSource.setVisibility(View.GONE);
            h_container.setVisibility(View.GONE);
            h_hint.setVisibility(View.GONE);
            h_caption.setVisibility(View.GONE);
            h_row.setVisibility(View.GONE);
        }

        // The current offline flag is passed to IxravanApp.setAdultContent.
        IxravanApp.setAdultContent(SettingsHelper.isOffline());

        rBinding.hint.setClickable(true);
        IxravanSpinner sourceSpinner = rBinding.spinner;
        sourceSpinner.getSelectedItemPosition();
        // Each row's hint text opens its spinner through a SpinnerClickListener. The third
        // argument identifies the row: 10 here for source, then 0 through 9 for the rows below.
        rBinding.hint.setOnClickListener(new SpinnerClickListener(this, sourceSpinner, 10));

        // The source row is shown only when downloaded games exist; otherwise its container,
        // spinner and hint are hidden.
        boolean isActive = IxravanApp.hasDownloadedGames();
        if (isActive) {
            rBinding.hint.setText(IxravanApp.getStringRes(R.string.newsearch_source_label));

            ArrayList sourceList = new ArrayList();
            for (int i = 0; i < 2; i++) {
                LanguageItem countryItem = new LanguageItem();
                countryItem.code = sourceTypes[i];
                String packageName = activity.getPackageName();
                Resources appRes = IxravanApp.getAppResources();
                int stringRes = appRes.getIdentifier(sourceTypeKeys[i], "string", packageName);
                countryItem.label = IxravanApp.getStringRes(stringRes);
                sourceList.add(countryItem);
            }
            FilterStore sourceFilter = new FilterStore(10);
            sourceFilter.items = sourceList;
            // Offline selects index 1 ("Offline") and online selects 0.
            sourceFilter.selection = new int[] {
                SettingsHelper.isOffline() ? 1 : 0
            };

            BaseItemAdapter adapter = new BaseItemAdapter(sourceFilter, activity);
            sourceSpinner.setAdapter(adapter);

            sourceSpinner.setSelected(false);
            sourceSpinner.setSelection(((int[]) sourceFilter.selection)[0], false);
            rBinding.hint.setVisibility(View.VISIBLE);
            sourceSpinner.setVisibility(View.VISIBLE);
            rBinding.container.setVisibility(View.VISIBLE);
            binding.frame11.setVisibility(View.VISIBLE);
        }
        else {
            r_container.setVisibility(View.GONE);
            sourceSpinner.setVisibility(View.GONE);
            rBinding.hint.setVisibility(View.GONE);
        }

        // Touch and selection listeners are attached after the initial selection is set. Source
        // uses touch code 2 and selection code 1.
        sourceSpinner.setOnTouchListener(new HideOnTouchListener(this, 2));
        sourceSpinner.setOnItemSelectedListener(new SpinnerItemListener(1, this, binding));

        dBinding.hint.setClickable(true);
        sourceSpinner.getSelectedItemPosition();
        IxravanSpinner daySpinner = dBinding.spinner;
        dBinding.hint.setOnClickListener(new SpinnerClickListener(this, daySpinner, 0));

        tBinding.hint.setClickable(true);
        sourceSpinner.getSelectedItemPosition();
        IxravanSpinner timeSpinner = tBinding.spinner;
        tBinding.hint.setOnClickListener(new SpinnerClickListener(this, timeSpinner, 1));

        tBinding.button.setOnClickListener(new SpinnerClickListener(this, timeSpinner, 2));

        TreeMap stats = UserStats.scores;
        // Shows the stored lives count as text, with 0 when none is stored.
        int lives = IxravanApp.getPrefs().getInt("app.ixravan.ixravan.userinfo.lives", 0);
        String value_str = StringUtils.concat(lives, "");
        tBinding.label.setText(value_str);

        String text = IxravanApp.getStringRes(R.string.newsearch_gametype_label);
        tBinding.hint.setText(text);

        ArrayList gameTypeOptions = new ArrayList();
        for (int i = 0; i < gameTypes.length; i++) {
            LanguageItem countryItem = new LanguageItem();
            countryItem.code = gameTypes[i];
            String packageName = activity.getPackageName();
            Resources appRes = IxravanApp.getAppResources();
            int stringRes = appRes.getIdentifier(gameTypeKeys[i], "string", packageName);
            countryItem.label = IxravanApp.getStringRes(stringRes);
            gameTypeOptions.add(countryItem);
        }
        FilterStore typeFilter = new FilterStore(10);
        typeFilter.items = gameTypeOptions;
        // Starts at index 0 ("normal"). The loop below moves it to the saved game type's index.
        typeFilter.selection = new int[] {
                0
        };

        SharedPreferences sharedPref = IxravanApp.getPrefs();
        String savedGameType = sharedPref.getString(GAMETYPE_PREF_KEY, "normal");
        for (int i = 0; i < gameTypes.length; i++) {
            String gameTypeKey = gameTypes[i];
            if (gameTypeKey.equals(savedGameType)) {
                ((int[]) typeFilter.selection)[0] = i;
                break;
            }
        }

        int selectedGameType = ((int[]) typeFilter.selection)[0];
        FrameLayout panel = tBinding.frame;
        // The time panel is made visible only for index 1 ("timed"). For other choices its layout
        // visibility is left unchanged here.
        if (selectedGameType == 1) {
            panel.setVisibility(View.VISIBLE);
        }

        BaseItemAdapter gameTypeAdapter = new BaseItemAdapter(typeFilter, activity);
        timeSpinner.setAdapter(gameTypeAdapter);

        timeSpinner.setSelected(false);
        timeSpinner.setSelection(((int[]) typeFilter.selection)[0], false);
        tBinding.hint.setVisibility(View.VISIBLE);
        timeSpinner.setVisibility(View.VISIBLE);
        tBinding.container.setVisibility(View.VISIBLE);
        binding.frame7.setVisibility(View.VISIBLE);

        timeSpinner.setOnTouchListener(new HideOnTouchListener(this, 0));
        // The selection listener gets the panel, so a change of game type can show or hide it.
        timeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, panel, binding));

        backBinding.hint.setClickable(true);
        sourceSpinner.getSelectedItemPosition();
        IxravanSpinner backsideSpinner = backBinding.spinner;
        backBinding.hint.setOnClickListener(new SpinnerClickListener(this, backsideSpinner, 3));

        String text_backside = IxravanApp.getStringRes(R.string.newsearch_backside_label);
        backBinding.hint.setText(text_backside);

        ArrayList backsideOptions = new ArrayList();
        for (int i = 0; i < backsideTypes.length; i++) {
            LanguageItem countryItem = new LanguageItem();
            countryItem.code = backsideTypes[i];
            String packageName = activity.getPackageName();
            Resources appRes = IxravanApp.getAppResources();
            int stringRes = appRes.getIdentifier(backsideTypeKeys[i], "string", packageName);
            countryItem.label = IxravanApp.getStringRes(stringRes);
            backsideOptions.add(countryItem);
        }
        FilterStore backsideFilter = new FilterStore(10);
        backsideFilter.items = backsideOptions;
        // Starts at index 0 ("diff"). The loop below moves it to the saved backside's index.
        backsideFilter.selection = new int[] {
                0
        };

        SharedPreferences backsidePrefs = IxravanApp.getPrefs();
        String savedBackside = backsidePrefs.getString(BACKSIDE_PREF_KEY, "diff");
        for (int i = 0; i < backsideTypes.length; i++) {
            String backsideKey = backsideTypes[i];
            if (backsideKey.equals(savedBackside)) {
                ((int[]) backsideFilter.selection)[0] = i;
                break;
            }
        }

        // The backside spinner uses PlainSpinnerAdapter, while the other two spinners use
        // BaseItemAdapter.
        PlainSpinnerAdapter backsideAdapter = new PlainSpinnerAdapter(backsideFilter, activity);
        backsideSpinner.setAdapter(backsideAdapter);
        backsideSpinner.setSelected(false);
        backsideSpinner.setSelection(((int[]) backsideFilter.selection)[0], false);
        backBinding.hint.setVisibility(View.VISIBLE);
        backsideSpinner.setVisibility(View.VISIBLE);
        backSpinnerContainer.setVisibility(View.VISIBLE);

        backsideSpinner.setOnTouchListener(new HideOnTouchListener(this, 1));
        backsideSpinner.setOnItemSelectedListener(new SpinnerItemListener(0, this, binding));

        langBinding.hint.setClickable(true);
        sourceSpinner.getSelectedItemPosition();
        IxravanSpinner langSpinner = langBinding.spinner;
        langBinding.hint.setOnClickListener(new SpinnerClickListener(this, langSpinner, 4));

        mBinding.hint.setClickable(true);
        sourceSpinner.getSelectedItemPosition();
        IxravanSpinner matchSpinner = mBinding.spinner;
        mBinding.hint.setOnClickListener(new SpinnerClickListener(this, matchSpinner, 5));

        oBinding.hint.setClickable(true);
        sourceSpinner.getSelectedItemPosition();
        IxravanSpinner okIgnoreSpinner = oBinding.spinner;
        oBinding.hint.setOnClickListener(new SpinnerClickListener(this, okIgnoreSpinner, 6));

        zeroBinding.hint.setClickable(true);
        sourceSpinner.getSelectedItemPosition();
        IxravanSpinner zeroSpinner = zeroBinding.spinner;
        zeroBinding.hint.setOnClickListener(new SpinnerClickListener(this, zeroSpinner, 7));

        oneBinding.hint.setClickable(true);
        sourceSpinner.getSelectedItemPosition();
        IxravanSpinner oneSpinner = oneBinding.spinner;
        oneBinding.hint.setOnClickListener(new SpinnerClickListener(this, oneSpinner, 8));

        twoBinding.hint.setClickable(true);
        sourceSpinner.getSelectedItemPosition();
        IxravanSpinner twoSpinner = twoBinding.spinner;
        twoBinding.hint.setOnClickListener(new SpinnerClickListener(this, twoSpinner, 9));

        // Shared listener for the level list load, which fills daySpinner when the background task
        // finishes.
        ViewHolder listener1 = new ViewHolder(this, binding, daySpinner);

        // The offline source loads through MultiTaskHandler with code 15 and the online source
        // through DialogHost with code 9. Both are posted to the network thread.
        if (SettingsHelper.isOffline()) {
            BackgroundThreads.postToNetwork(new MultiTaskHandler(listener1, 15));
        }
        else {
            BackgroundThreads.postToNetwork(new DialogHost(listener1, 9));
        }

        final LayoutInflater inflater = LayoutInflater.from(activity);
        final RelativeLayout level_container = binding.relativeLayout1;
        final Button level_panelButton = binding.button1;
        final Button game_panelButton = binding.button6;
        final Button filter_panelButton = binding.button5;
        final FrameLayout bottom_parent = binding.frame16;
        final Button saved_panelButton = binding.button0;
        final Button general_panelButton = binding.button2;
        final Button player_panelButton = binding.button4;

        // The levels button and the player button use InfoPanelClickListener constructors with
        // different argument lists over the same panel buttons and bottom frame.
        level_panelButton.setOnClickListener(new InfoPanelClickListener(this, level_container, level_panelButton, game_panelButton,
                filter_panelButton, bottom_parent, inflater,
                binding, saved_panelButton, general_panelButton, player_panelButton));

        final FrameLayout levelListFrame = binding.frame10;
        final TextView levelListTitle = binding.text2;

        player_panelButton.setOnClickListener(new InfoPanelClickListener(this, level_panelButton, game_panelButton,
                filter_panelButton, levelListFrame, levelListTitle, bottom_parent,
                level_container, saved_panelButton, general_panelButton, player_panelButton));

        // The filter and game panel buttons share PanelToggleClickListener and differ only in the
        // last code, 0 for filter and 1 for game.
        filter_panelButton.setOnClickListener(new PanelToggleClickListener(this,
                level_panelButton, game_panelButton, filter_panelButton,
                levelListFrame, levelListTitle, 0));

        game_panelButton.setOnClickListener(new PanelToggleClickListener(this,
                level_panelButton, game_panelButton, filter_panelButton,
                levelListFrame, levelListTitle, 1));

        // Action code 27 is run when the speech rate bar changes. setupSpeechRateBar also receives
        // the two labels beside the bar.
        DelayedAction changeAction = new DelayedAction(this, 27);
        TextView speedMaxText = binding.text1;
        TextView speechSpeedLabel = binding.text0;

        IxravanApp.setupSpeechRateBar(binding.seekBar, speedMaxText, speechSpeedLabel, changeAction);
    }

    /**
     * Shows or hides the filter rows and swaps the open and close buttons. Showing it makes
     * "filter" the current tab and, when searchActive is set and filterQuery is not empty, stops
     * speech and replays that query.
     */
    public void toggleFilterTab(boolean show) {
        // binding must already be set by setupViews; all tab views are looked up inside frame16.
        FrameLayout parent = binding.frame16;
        LinearLayout filterRow = (LinearLayout) parent.findViewById(R.id.newsearch_bottompanel_froms_row);
        TextView filterLabel = (TextView) parent.findViewById(R.id.newsearch_bottompanel_froms_label);
        Button openButton = (Button) parent.findViewById(R.id.newsearch_bottompanel_froms_open);
        Button closeButton = (Button) parent.findViewById(R.id.newsearch_bottompanel_froms_close);
        LinearLayout formsLayout = (LinearLayout) parent.findViewById(R.id.newsearch_bottompanel_froms_layout);
        formsLayout.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            openButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            filterLabel.setTextColor(IxravanApp.resolveThemeAttr(R.attr.newSearchTabHeaderSelectedText));
            currentTab = "filter";

            if (searchActive && filterQuery != null && filterQuery.length() > 0) {
                IxravanApp.stopTts();
                runSearch(filterQuery);
            }
        }
        else {
            openButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            filterLabel.setTextColor(IxravanApp.resolveThemeAttr(R.attr.newSearchTabHeaderText));

            // Speech is stopped and currentTab cleared only when the filter tab was the current
            // one, so hiding another tab does not cut off speech from the active tab.
            if ("filter".equals(currentTab)) {
                IxravanApp.stopTts();
                currentTab = "";
            }
        }
    }

    /**
     * Game tab version of toggleFilterTab, using gameQuery and the "game" tab name.
     */
    public void toggleGameTab(boolean show) {
        FrameLayout parent = binding.frame16;
        LinearLayout tabsRow = (LinearLayout) parent.findViewById(R.id.newsearch_bottompanel_froms_row);
        // The game row is looked up inside the forms row, so it must be a child of that row in the
        // layout.
        LinearLayout gameRow = (LinearLayout) tabsRow.findViewById(R.id.newsearch_bottompanel_game_row);
        TextView gameLabel = (TextView) parent.findViewById(R.id.newsearch_bottompanel_game_label);
        Button openButton = (Button) parent.findViewById(R.id.newsearch_bottompanel_game_open);
        Button closeButton = (Button) parent.findViewById(R.id.newsearch_bottompanel_game_close);
        gameRow.setVisibility(show ? View.VISIBLE :View.GONE);

        if (show) {
            currentTab = "game";
            openButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            gameLabel.setTextColor(IxravanApp.resolveThemeAttr(R.attr.newSearchTabHeaderSelectedText));
            if (searchActive && gameQuery != null && gameQuery.length() > 0) {
                IxravanApp.stopTts();
                runSearch(gameQuery);
            }
        }
        else {
            openButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            gameLabel.setTextColor(IxravanApp.resolveThemeAttr(R.attr.newSearchTabHeaderText));

            // Only the current tab's hide path stops speech and clears currentTab.
            if ("game".equals(currentTab)) {
                IxravanApp.stopTts();
                currentTab = "";
            }
        }
    }

    /**
     * General tab version of the same toggle, using generalQuery and the "general" tab name. Its
     * row is looked up directly under frame16.
     */
    public void toggleGeneralTab(boolean show) {
        FrameLayout parent = binding.frame16;
        LinearLayout tabRow = (LinearLayout) parent.findViewById(R.id.newsearch_bottompanel_froms_row);
        TextView generalLabel = (TextView) parent.findViewById(R.id.newsearch_bottompanel_general_label);
        LinearLayout generalRow = (LinearLayout) parent.findViewById(R.id.newsearch_bottompanel_general_row);
        Button openButton = (Button) parent.findViewById(R.id.newsearch_bottompanel_general_open);
        Button closeButton = (Button) parent.findViewById(R.id.newsearch_bottompanel_general_close);

        generalRow.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            generalLabel.setTextColor(IxravanApp.resolveThemeAttr(R.attr.newSearchTabHeaderSelectedText));
            openButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            currentTab = "general";

            if (searchActive && generalQuery != null && generalQuery.length() > 0) {
                IxravanApp.stopTts();
                runSearch(generalQuery);
            }
        }
        else {
            openButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            generalLabel.setTextColor(IxravanApp.resolveThemeAttr(R.attr.newSearchTabHeaderText));

            // Clears the tab and stops speech only when "general" was the current tab.
            if ("general".equals(currentTab)) {
                IxravanApp.stopTts();
                currentTab = "";
            }
        }
    }

    /**
     * Saved tab version of the same toggle, using savedQuery and the "saved" tab name.
     */
    public void toggleSavedTab(boolean show) {
        FrameLayout parent = binding.frame16;
        LinearLayout tabsRow = (LinearLayout) parent.findViewById(R.id.newsearch_bottompanel_froms_row);
        // The saved row is looked up inside the forms row, like the game row.
        LinearLayout savedRow = (LinearLayout) tabsRow.findViewById(R.id.newsearch_bottompanel_saved_row);
        TextView savedLabel = (TextView) parent.findViewById(R.id.newsearch_bottompanel_saved_label);
        Button openButton = (Button) parent.findViewById(R.id.newsearch_bottompanel_saved_open);
        Button closeButton = (Button) parent.findViewById(R.id.newsearch_bottompanel_saved_close);
        savedRow.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            currentTab = "saved";
            openButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            savedLabel.setTextColor(IxravanApp.resolveThemeAttr(R.attr.newSearchTabHeaderSelectedText));

            if (searchActive && savedQuery != null && savedQuery.length() > 0) {
                IxravanApp.stopTts();
                runSearch(savedQuery);
            }
        }
        else {
            openButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            savedLabel.setTextColor(IxravanApp.resolveThemeAttr(R.attr.newSearchTabHeaderText));

            // Clears the tab and stops speech only when "saved" was the current tab.
            if ("saved".equals(currentTab)) {
                IxravanApp.stopTts();
                currentTab = "";
            }
        }
    }

    /**
     * Does nothing for a null or empty query. Otherwise it hides the levels and games buttons,
     * shows the filters button and speaks the query.
     */
    public void runSearch(String query) {
        if (query != null && query.length() >= 1) {
            ContentBinding current = binding;
            final Button btnLevels = current.button1;
            if (query.length() > 0) {
                SpeechProgressListener ttsListener;

                btnLevels.setVisibility(View.GONE);
                final Button btnGames = current.button6;
                btnGames.setVisibility(View.GONE);
                final Button btnFilters = current.button5;
                btnFilters.setVisibility(View.VISIBLE);
                final FrameLayout playerFrame = current.frame10;
                final TextView showPlayerText = current.text2;
                // The speech listener gets the games and filters buttons, the player frame and its
                // title, with code 5, so it can update them while the query is spoken.
                ttsListener = new SpeechProgressListener(btnGames, btnFilters, playerFrame,
                        showPlayerText, 5);
                IxravanApp.speak(query, null, ttsListener);
            }
        }
    }
}
