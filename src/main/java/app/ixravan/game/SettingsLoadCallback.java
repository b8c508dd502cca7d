/*
 * Fills one row of the game settings screen once SettingsHelper.readFilter delivers its options,
 * then triggers the next step through refreshable, so rows load one after another: levels (mode
 * 4), filter 1 (mode 0), then filter 2 (mode 1) via GameListCallback.refresh, and filter 3 for
 * other modes. Each filled row gets an adapter, its saved selection, visible views, and touch and
 * selection listeners; a null FilterStore hides the row instead. On error the progress dialog is
 * closed, the confirm dialog is shown, and refreshable is not called.
 */
package app.ixravan.game;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.databinding.ContentBinding;
import app.databinding.SettingsItemBinding;
import app.spans.PayloadDialog;
import app.ixravan.game2.BaseItemAdapter;
import app.ixravan.game2.GameInfo;
import app.ixravan.game2.LevelSelectorAdapter;
import app.ixravan.game2.PlainSpinnerAdapter;
import app.ixravan.offline.FilterStore;
import app.ixravan.util.StringUtils;
import app.ixravan.ixravan.utils.IxravanSpinner;
import app.spans.ViewHelper;

import com.google.android.gms.common.api.internal.E_2;

import callbacks.Callback2;

import settings.SettingsHelper;

import messaging.SpinnerTouchListener;

public final class SettingsLoadCallback implements Callback2 {
    public final MainScreen owner;
    public final ContentBinding binding;
    public final GameInfo gameInfo;
    public final Spinner spinner;
    /**
     * statusText, container and frame are the views hidden when options are null in modes 0, 1 and
     * default, or shown for levels in mode 4; the filter modes show the views of their own row
     * binding instead.
     */
    public final TextView statusText;
    public final LinearLayout container;
    public final FrameLayout frame;
    /**
     * Next step, called after a filter row is filled or hidden; mode 4 does not call it directly
     * but wraps it in an E_2 inside a GameListCallback for the filter-1 step.
     */
    public final Refreshable refreshable;

    public final int mode; // 0 - filter 1, 1 - filter 2, 4 - levels, otherwise filter 3


    /**
     * The level row (mode 4). Once the levels are shown, the filter rows follow, then the
     * languages through levelsListener.
     */
    public SettingsLoadCallback(MainScreen owner, ContentBinding binding, GameInfo gameInfo,
                                IxravanSpinner spinner, Refreshable levelsListener, int mode) {
        // Binds the level row's views from rowBinding6 and frame6, so handle in mode 4 shows
        // exactly that row.
        this(owner, binding, gameInfo, spinner, binding.rowBinding6.hint, binding.rowBinding6.container,
                binding.frame6, levelsListener, mode);
    }

    public SettingsLoadCallback(MainScreen owner,
                                ContentBinding binding,
                                GameInfo gameInfo,
                                IxravanSpinner spinner,
                                TextView statusText,
                                LinearLayout container,
                                FrameLayout frame,
                                Refreshable holder,
                                int mode) {
        this.mode = mode;
        this.owner = owner;
        this.binding = binding;
        this.gameInfo = gameInfo;
        this.spinner = spinner;
        this.statusText = statusText;
        this.container = container;
        this.frame = frame;
        this.refreshable = holder;
    }


    @Override
    public final void onError(int reason) {
        // Every mode closes and clears any progress dialog and shows the confirm dialog; mode 0
        // logs the reason by name, default by description, and mode 1 logs nothing. refreshable is
        // never called here, so rows after the failing one are not loaded.
        switch(mode) {
            case 0:
                Log.d("*#*#*GSETTINGS", "Reason: ".concat(StringUtils.reasonName(reason)));
                PayloadDialog progressDialog = this.owner.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    this.owner.progressDialog = null;
                }

                MainScreen.showConfirmDialog(this.owner, this.binding);
                break;
            case 1:
                progressDialog = this.owner.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    this.owner.progressDialog =  null;
                }

                MainScreen.showConfirmDialog(this.owner, this.binding);
                break;
            default:
                Log.d("*#*#*GSETTINGS", "Reason: ".concat(StringUtils.reasonDescription(reason)));
                 progressDialog = this.owner.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    this.owner.progressDialog = null;
                }

                MainScreen.showConfirmDialog(this.owner, this.binding);
                break;
        }

    }
    @Override
    public final void handle(FilterStore options) {
        switch(mode) {
            case 0:
                // The filter-1 row of binding is filled with its label from filter1Name and the
                // first element of the int[] selection as the starting position, set with
                // animation off.
                if (options != null) {
                    this.owner.getClass();
                    SettingsItemBinding is = this.binding.rowBinding1;
                    View containerLayout = is.container;
                    TextView hintText = is.hint;
                    hintText.setText(this.gameInfo.filter1Name);
                    BaseItemAdapter moduleAdapter = new BaseItemAdapter(options, this.owner.activity);
                    IxravanSpinner moduleSpinner =  is.spinner;
                    moduleSpinner.setAdapter(moduleAdapter);
                    moduleSpinner.setSelected(false);
                    moduleSpinner.setSelection(((int[]) options.selection)[0], false);
                    hintText.setVisibility(View.VISIBLE);
                    moduleSpinner.setVisibility(View.VISIBLE);
                    containerLayout.setVisibility(View.VISIBLE);
                    this.binding.frame1.setVisibility(View.VISIBLE);
                    // Listeners go on the spinner given to the constructor; in the chain built in
                    // mode 4 that is row1.spinner, the same spinner just filled. Touch mode 4 and
                    // selection mode 1 mark it as filter 1.
                    spinner.setOnTouchListener((new SpinnerTouchListener(this, 4)));
                    spinner.setOnItemSelectedListener(new SettingsSpinnerListener(this, 1));

                } else {
                    // A null FilterStore hides the views passed to the constructor, and the chain
                    // continues anyway.
                    this.statusText.setVisibility(View.GONE);
                    this.spinner.setVisibility(View.GONE);
                    this.container.setVisibility(View.GONE);
                    this.frame.setVisibility(View.GONE);
                }

                // Runs in both branches, so the next step loads whether or not filter 1 had
                // options.
                this.refreshable.refresh();
                 break;
        case 1:
                // Same as mode 0 for rowBinding2 and filter2Name; touch mode 5 and selection mode
                // 2 mark filter 2.
                if (options != null) {
                    this.owner .getClass();
                    SettingsItemBinding is = this.binding.rowBinding2;
                    View containerLayout = is.container;
                    TextView hintText = is.hint;
                    hintText.setText(this.gameInfo.filter2Name);
                    BaseItemAdapter moduleAdapter = new BaseItemAdapter(options, this.owner.activity);
                    IxravanSpinner moduleSpinner =  is.spinner;
                    moduleSpinner.setAdapter(moduleAdapter);
                    moduleSpinner.setSelected(false);
                    moduleSpinner.setSelection(((int[]) options.selection)[0], false);
                    hintText.setVisibility(View.VISIBLE);
                    moduleSpinner.setVisibility(View.VISIBLE);
                    containerLayout.setVisibility(View.VISIBLE);
                    this.binding.frame2.setVisibility(View.VISIBLE);
                    spinner.setOnTouchListener((new SpinnerTouchListener(this, 5)));
                    spinner.setOnItemSelectedListener(new SettingsSpinnerListener(this, 2));

                } else {
                    this.statusText.setVisibility(View.GONE);
                    this.spinner.setVisibility(View.GONE);
                    this.container.setVisibility(View.GONE);
                    this.frame.setVisibility(View.GONE);
                }

                this.refreshable.refresh();
                break;

        case 4:
                // The level row uses a LevelSelectorAdapter and the constructor's views; with null
                // options the row is left as it is, not hidden, and loading still moves on to
                // filter 1.
                if (options != null) {
                    LevelSelectorAdapter levelAdapter = new LevelSelectorAdapter(options, this.owner.activity);
                    IxravanSpinner levelSpinner = (IxravanSpinner) this.spinner;
                    levelSpinner.setAdapter(levelAdapter);
                    levelSpinner.setSelection(((int[]) options.selection)[0], false);
                    this.statusText.setVisibility(View.VISIBLE);
                    levelSpinner.setVisibility(View.VISIBLE);
                    this.container.setVisibility(View.VISIBLE);
                    this.frame.setVisibility(View.VISIBLE);
                    levelSpinner.setOnTouchListener(new SpinnerTouchListener(this, 3));
                    levelSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(this, 0));
                }
                // the filter rows follow; after the third one the languages are loaded
                SettingsItemBinding row1 = this.binding.rowBinding1;
                // Wraps refreshable in an E_2 with 5 for a GameListCallback, whose refresh loads
                // filter 2; the filter-1 step below calls it when done.
                GameListCallback nextFilter = new GameListCallback(new E_2(this.refreshable, 5), 0);
                // Without a meaningful filter1 the row is hidden and nextFilter.refresh() runs at
                // once, keeping the same order as when the filter is read.
                if (ViewHelper.isMeaningful(this.gameInfo.filter1)) {
                    SettingsHelper.readFilter(this.gameInfo, 1, new SettingsLoadCallback(this.owner, this.binding, this.gameInfo,
                            row1.spinner, row1.hint, row1.container, this.binding.frame1, nextFilter, 0));
                } else {
                    row1.hint.setVisibility(View.GONE);
                    row1.spinner.setVisibility(View.GONE);
                    row1.container.setVisibility(View.GONE);
                    this.binding.frame1.setVisibility(View.GONE);
                    nextFilter.refresh();
                }
                break;

        default:
                // Filter 3 for any other mode works like modes 0 and 1 but uses rowBinding3,
                // filter3Name and a PlainSpinnerAdapter, with touch mode 6 and selection mode 3.
                if (options != null) {
                    this.owner.getClass();
                    SettingsItemBinding is = this.binding.rowBinding3;
                    View containerLayout = is.container;
                    TextView hintText = is.hint;
                    hintText.setText(this.gameInfo.filter3Name);
                    PlainSpinnerAdapter moduleAdapter = new PlainSpinnerAdapter(options, this.owner.activity);
                    IxravanSpinner moduleSpinner =  is.spinner;
                    moduleSpinner.setAdapter(moduleAdapter);
                    moduleSpinner.setSelected(false);
                    moduleSpinner.setSelection(((int[]) options.selection)[0], false);
                    hintText.setVisibility(View.VISIBLE);
                    moduleSpinner.setVisibility(View.VISIBLE);
                    containerLayout.setVisibility(View.VISIBLE);
                    this.binding.frame3.setVisibility(View.VISIBLE);
                    spinner.setOnTouchListener((new SpinnerTouchListener(this, 6)));
                    spinner.setOnItemSelectedListener(new SettingsSpinnerListener(this, 3));

                } else {
                    this.statusText.setVisibility(View.GONE);
                    this.spinner.setVisibility(View.GONE);
                    this.container.setVisibility(View.GONE);
                    this.frame.setVisibility(View.GONE);
                }

                this.refreshable.refresh();
        break;
        }
    }
}
