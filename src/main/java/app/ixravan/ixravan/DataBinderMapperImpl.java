/*
 * Resolves data-binding objects for this app's layouts. A static table turns a layout id into an
 * index from 1 to 11, and b() or c() switch on that index, check the root view's tag string and
 * build the matching binding class. b() takes one root view and covers all eleven indexes,
 * wrapping the view in a one-element array for indexes 9 to 11. c() takes an array of roots and
 * handles only those three. Indexes 1 and 7 also pull child views out with e.u, set dirty flags,
 * store the binding on the root under a fixed key and call s().
 */
package app.ixravan.ixravan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.a_2;
import androidx.databinding.e;

import app.databinding.ActivityPageDeeplinkBinding;
import app.databinding.SettingsItemBinding;
import app.databinding.DoubleHeaderLandscapeBinding;
import app.databinding.LandscapeLayoutBinding;
import app.databinding.ScreenBinding;
import app.databinding.PanelBinding;
import app.databinding.ListPanelBinding;
import app.databinding.GameSettingsDialogBinding;
import app.databinding.SpinnerRowBinding;
import app.databinding.HeaderBinding;
import app.databinding.LinearRowBinding;
import app.databinding.PanelBinding2;

import logging.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
    /**
     * Maps layout id to case index. SparseIntArray.get returns 0 for an absent key, and every
     * stored index is at least 1, so b() and c() treat 0 or less as an unknown layout and return
     * null.
     */
    public static final SparseIntArray a;

    // Maps layout resource ids to binding indexes.
    static {
        // Capacity 11 matches the eleven puts below. Each stored index must equal a case label in
        // b(), and indexes 9 to 11 also one in c(); a new layout needs both a table entry and its
        // case.
        SparseIntArray sparseIntArray = new SparseIntArray(11);
        a = sparseIntArray;
        sparseIntArray.put(2131558436, 1);
        sparseIntArray.put(2131558437, 2);
        sparseIntArray.put(2131558439, 3);
        sparseIntArray.put(2131558440, 4);
        sparseIntArray.put(2131558441, 5);
        sparseIntArray.put(2131558446, 6);
        sparseIntArray.put(2131558490, 7);
        sparseIntArray.put(2131558492, 8);
        sparseIntArray.put(2131558537, 9);
        sparseIntArray.put(2131558538, 10);
        sparseIntArray.put(2131558539, 11);
    }

    @Override // androidx.databinding.a_2
    public final List a() {
        // A new list and a new mapper instance are built on every call; the list holds exactly
        // that one mapper.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.a_2
    public final e b(View view, int layoutId) {
        int index = a.get(layoutId);
        if (index <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose root has no tag throws rather than returning null. The tag is
        // compared with String.equals, so a non-String tag never matches and ends in that case's
        // IllegalArgumentException.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (index) {
            case 1:
                if ("layout/activity_page_deeplink_0".equals(tag)) {
                    Object viewIds = ActivityPageDeeplinkBinding.VIEW_ID_INDEX;
                    // Collects child views into a two-slot array; slot 0 becomes the FrameLayout
                    // passed to the constructor. Each cast throws ClassCastException if the layout
                    // puts a different view type in that slot.
                    Object[] bindings = e.u(view, 2, null, ActivityPageDeeplinkBinding.VIEW_ID_INDEX);
                    ProgressBar progressBar = (ProgressBar) bindings[1];
                    FrameLayout frameLayout = (FrameLayout) bindings[0];
                    ActivityPageDeeplinkBinding activityPageDeeplinkBinding = new ActivityPageDeeplinkBinding(view, frameLayout);
                    // Setting -1L turns on every bit of the 64-bit flags before s() is called.
                    activityPageDeeplinkBinding.dirtyFlags = -1L;
                    activityPageDeeplinkBinding.container.setTag(null);
                    // The binding is stored under this fixed key, apart from the plain tag that
                    // getTag() read above.
                    view.setTag(2131362134, activityPageDeeplinkBinding);
                    activityPageDeeplinkBinding.s();
                    return activityPageDeeplinkBinding;
                }
                // The received tag and the fixed text are combined by DebugLog.format into the
                // exception message; every case reports a mismatch this way.
                throw new IllegalArgumentException(DebugLog.format(tag, "The tag for activity_page_deeplink is invalid. Received: "));
            // Cases 2 to 6 do no child lookup here: once the tag matches, the binding class gets
            // the root view directly.
            case 2:
                if ("layout/activity_page_game_landscape_0".equals(tag)) {
                    return new DoubleHeaderLandscapeBinding(view);
                }
                throw new IllegalArgumentException(DebugLog.format(tag, "The tag for activity_page_game_landscape is invalid. Received: "));
            case 3:
                if ("layout/activity_page_help_landscape_0".equals(tag)) {
                    return new LandscapeLayoutBinding(view);
                }
                throw new IllegalArgumentException(DebugLog.format(tag, "The tag for activity_page_help_landscape is invalid. Received: "));
            case 4:
                if ("layout/activity_page_help_portrait_0".equals(tag)) {
                    return new ScreenBinding(view);
                }
                throw new IllegalArgumentException(DebugLog.format(tag, "The tag for activity_page_help_portrait is invalid. Received: "));
            case 5:
                if ("layout/activity_page_info_portrait_0".equals(tag)) {
                    return new PanelBinding(view);
                }
                throw new IllegalArgumentException(DebugLog.format(tag, "The tag for activity_page_info_portrait is invalid. Received: "));
            case 6:
                if ("layout/activity_page_offline_portrait_0".equals(tag)) {
                    return new ListPanelBinding(view);
                }
                throw new IllegalArgumentException(DebugLog.format(tag, "The tag for activity_page_offline_portrait is invalid. Received: "));
            case 7:
                if ("layout/dialog_gamesettings_0".equals(tag)) {
                    Object includes = GameSettingsDialogBinding.INCLUDES;
                    // Sixty slots: 0 and 1 are RelativeLayouts, 2 to 12 are the eleven included
                    // SettingsItemBinding objects, and 13 to 59 are plain views. A wrong type in
                    // any slot fails its cast with ClassCastException.
                    Object[] settingsBindings = e.u(view, 60, GameSettingsDialogBinding.INCLUDES, GameSettingsDialogBinding.VIEW_ID_INDEX);
                    SettingsItemBinding colorpickerCombo = (SettingsItemBinding) settingsBindings[12];
                    FrameLayout frameLayout2 = (FrameLayout) settingsBindings[34];
                    Button button = (Button) settingsBindings[37];
                    SettingsItemBinding colorpickerCombo2 = (SettingsItemBinding) settingsBindings[7];
                    FrameLayout frameLayout3 = (FrameLayout) settingsBindings[29];
                    SettingsItemBinding colorpickerCombo3 = (SettingsItemBinding) settingsBindings[8];
                    FrameLayout frameLayout4 = (FrameLayout) settingsBindings[30];
                    SettingsItemBinding colorpickerCombo4 = (SettingsItemBinding) settingsBindings[9];
                    FrameLayout frameLayout5 = (FrameLayout) settingsBindings[31];
                    SettingsItemBinding colorpickerCombo5 = (SettingsItemBinding) settingsBindings[5];
                    FrameLayout frameLayout6 = (FrameLayout) settingsBindings[27];
                    SettingsItemBinding colorpickerCombo6 = (SettingsItemBinding) settingsBindings[6];
                    FrameLayout frameLayout7 = (FrameLayout) settingsBindings[28];
                    SettingsItemBinding colorpickerCombo7 = (SettingsItemBinding) settingsBindings[4];
                    FrameLayout frameLayout8 = (FrameLayout) settingsBindings[26];
                    SettingsItemBinding colorpickerCombo8 = (SettingsItemBinding) settingsBindings[11];
                    FrameLayout frameLayout9 = (FrameLayout) settingsBindings[33];
                    SettingsItemBinding colorpickerCombo9 = (SettingsItemBinding) settingsBindings[3];
                    FrameLayout frameLayout10 = (FrameLayout) settingsBindings[25];
                    Button button2 = (Button) settingsBindings[20];
                    Button button3 = (Button) settingsBindings[39];
                    Button button4 = (Button) settingsBindings[23];
                    FrameLayout frameLayout11 = (FrameLayout) settingsBindings[24];
                    SettingsItemBinding colorpickerCombo10 = (SettingsItemBinding) settingsBindings[2];
                    Button button5 = (Button) settingsBindings[38];
                    SeekBar seekBar = (SeekBar) settingsBindings[17];
                    FrameLayout frameLayout12 = (FrameLayout) settingsBindings[14];
                    SettingsItemBinding colorpickerCombo11 = (SettingsItemBinding) settingsBindings[10];
                    FrameLayout frameLayout13 = (FrameLayout) settingsBindings[32];
                    Button button6 = (Button) settingsBindings[19];
                    Button button7 = (Button) settingsBindings[18];
                    TextView textView = (TextView) settingsBindings[15];
                    TextView textView2 = (TextView) settingsBindings[16];
                    TextView textView3 = (TextView) settingsBindings[13];
                    FrameLayout frameLayout14 = (FrameLayout) settingsBindings[40];
                    ImageView imageView = (ImageView) settingsBindings[59];
                    FrameLayout frameLayout15 = (FrameLayout) settingsBindings[50];
                    FrameLayout frameLayout16 = (FrameLayout) settingsBindings[41];
                    TextView textView4 = (TextView) settingsBindings[51];
                    TextView textView5 = (TextView) settingsBindings[42];
                    RelativeLayout relativeLayout = (RelativeLayout) settingsBindings[0];
                    RelativeLayout relativeLayout2 = (RelativeLayout) settingsBindings[1];
                    FrameLayout frameLayout17 = (FrameLayout) settingsBindings[35];
                    TextView textView6 = (TextView) settingsBindings[36];
                    FrameLayout frameLayout18 = (FrameLayout) settingsBindings[22];
                    ScrollView scrollView = (ScrollView) settingsBindings[21];
                    Button button8 = (Button) settingsBindings[58];
                    Button button9 = (Button) settingsBindings[49];
                    SeekBar seekBar2 = (SeekBar) settingsBindings[55];
                    SeekBar seekBar3 = (SeekBar) settingsBindings[46];
                    FrameLayout frameLayout19 = (FrameLayout) settingsBindings[52];
                    FrameLayout frameLayout20 = (FrameLayout) settingsBindings[43];
                    Button button10 = (Button) settingsBindings[56];
                    Button button11 = (Button) settingsBindings[47];
                    Button button12 = (Button) settingsBindings[57];
                    Button button13 = (Button) settingsBindings[48];
                    TextView textView7 = (TextView) settingsBindings[53];
                    TextView textView8 = (TextView) settingsBindings[44];
                    TextView textView9 = (TextView) settingsBindings[54];
                    TextView textView10 = (TextView) settingsBindings[45];
                    // Argument order does not follow slot order: the first argument is slot 12,
                    // the second slot 34, the fourth slot 7. Any change to the locals or
                    // constructor parameters must keep each value paired with its parameter.
                    GameSettingsDialogBinding gameSettingsDialogBinding = new GameSettingsDialogBinding(view, colorpickerCombo, frameLayout2, button, colorpickerCombo2, frameLayout3, colorpickerCombo3, frameLayout4, colorpickerCombo4, frameLayout5, colorpickerCombo5, frameLayout6, colorpickerCombo6, frameLayout7, colorpickerCombo7, frameLayout8, colorpickerCombo8, frameLayout9, colorpickerCombo9, frameLayout10, button2, button3, button4, frameLayout11, colorpickerCombo10, button5, seekBar, frameLayout12, colorpickerCombo11, frameLayout13, button6, button7, textView, textView2, textView3, frameLayout14, frameLayout15, frameLayout16, relativeLayout, relativeLayout2, frameLayout17, textView6, frameLayout18, frameLayout19, frameLayout20);
                    // All dirty bits are set before the included rows are linked and s() runs, as
                    // in case 1.
                    gameSettingsDialogBinding.mDirtyFlags = -1L;
                    // Each of the eleven SettingsItemBinding bindings gets h pointed at this parent.
                    // A null field is skipped rather than failing.
                    e included = gameSettingsDialogBinding.rowBinding0;
                    if (included != null) {
                        included.h = gameSettingsDialogBinding;
                    }
                    e included2 = gameSettingsDialogBinding.rowBinding1;
                    if (included2 != null) {
                        included2.h = gameSettingsDialogBinding;
                    }
                    e included3 = gameSettingsDialogBinding.rowBinding2;
                    if (included3 != null) {
                        included3.h = gameSettingsDialogBinding;
                    }
                    e included4 = gameSettingsDialogBinding.rowBinding3;
                    if (included4 != null) {
                        included4.h = gameSettingsDialogBinding;
                    }
                    e included5 = gameSettingsDialogBinding.rowBinding4;
                    if (included5 != null) {
                        included5.h = gameSettingsDialogBinding;
                    }
                    e included6 = gameSettingsDialogBinding.rowBinding5;
                    if (included6 != null) {
                        included6.h = gameSettingsDialogBinding;
                    }
                    e included7 = gameSettingsDialogBinding.rowBinding6;
                    if (included7 != null) {
                        included7.h = gameSettingsDialogBinding;
                    }
                    e included8 = gameSettingsDialogBinding.rowBinding7;
                    if (included8 != null) {
                        included8.h = gameSettingsDialogBinding;
                    }
                    e included9 = gameSettingsDialogBinding.rowBinding8;
                    if (included9 != null) {
                        included9.h = gameSettingsDialogBinding;
                    }
                    e included10 = gameSettingsDialogBinding.rowBinding9;
                    if (included10 != null) {
                        included10.h = gameSettingsDialogBinding;
                    }
                    e included11 = gameSettingsDialogBinding.rowBinding10;
                    if (included11 != null) {
                        included11.h = gameSettingsDialogBinding;
                    }
                    // With the rows linked, the two RelativeLayout fields lose their plain tags.
                    // The root then gets the binding under the same fixed key as case 1 before s()
                    // is called.
                    gameSettingsDialogBinding.relativeLayout0.setTag(null);
                    gameSettingsDialogBinding.relativeLayout1.setTag(null);
                    view.setTag(2131362134, gameSettingsDialogBinding);
                    gameSettingsDialogBinding.s();
                    return gameSettingsDialogBinding;
                }
                throw new IllegalArgumentException(DebugLog.format(tag, "The tag for dialog_gamesettings is invalid. Received: "));
            case 8:
                // Case 8 builds SpinnerRowBinding straight from the root after the tag check.
                if ("layout/dialog_gamesettings_row_0".equals(tag)) {
                    return new SpinnerRowBinding(view);
                }
                throw new IllegalArgumentException(DebugLog.format(tag, "The tag for dialog_gamesettings_row is invalid. Received: "));
            case 9:
                if ("layout/merge_doubleheader_landscape_l_0".equals(tag)) {
                    Object doubleHeaderIds = HeaderBinding.VIEW_ID_INDEX;
                    // Indexes 9 to 11 take an array of roots. A single root is wrapped in a
                    // one-element array so the same array constructor that c() uses also serves
                    // here.
                    View[] doubleHeaderViews = new View[1];
                    doubleHeaderViews[0] = view;
                    return new HeaderBinding(doubleHeaderViews);
                }
                throw new IllegalArgumentException(DebugLog.format(tag, "The tag for merge_doubleheader_landscape_l is invalid. Received: "));
            case 10:
                if ("layout/merge_header_landscape_l_0".equals(tag)) {
                    Object headerLandscapeIds = LinearRowBinding.VIEW_ID_INDEX;
                    View[] headerLandscapeViews = new View[1];
                    headerLandscapeViews[0] = view;
                    return new LinearRowBinding(headerLandscapeViews);
                }
                throw new IllegalArgumentException(DebugLog.format(tag, "The tag for merge_header_landscape_l is invalid. Received: "));
            case 11:
                if ("layout/merge_header_portrait_0".equals(tag)) {
                    Object headerPortraitIds = PanelBinding2.VIEW_ID_INDEX;
                    View[] headerPortraitViews = new View[1];
                    headerPortraitViews[0] = view;
                    return new PanelBinding2(headerPortraitViews);
                }
                throw new IllegalArgumentException(DebugLog.format(tag, "The tag for merge_header_portrait is invalid. Received: "));
        }
        // Reached only for a positive index without a case. Every index in the current table, 1 to
        // 11, has one, and each case returns or throws.
        return null;
    }

    @Override // androidx.databinding.a_2
    public final e c(View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        int index = a.get(layoutId);
        if (index > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (index) {
                case 9:
                    // Each of these cases passes the whole array on unchanged, so every root
                    // reaches the binding constructor.
                    if ("layout/merge_doubleheader_landscape_l_0".equals(tag)) {
                        return new HeaderBinding(views);
                    }
                    throw new IllegalArgumentException(DebugLog.format(tag, "The tag for merge_doubleheader_landscape_l is invalid. Received: "));
                case 10:
                    if ("layout/merge_header_landscape_l_0".equals(tag)) {
                        return new LinearRowBinding(views);
                    }
                    throw new IllegalArgumentException(DebugLog.format(tag, "The tag for merge_header_landscape_l is invalid. Received: "));
                case 11:
                    if ("layout/merge_header_portrait_0".equals(tag)) {
                        return new PanelBinding2(views);
                    }
                    throw new IllegalArgumentException(DebugLog.format(tag, "The tag for merge_header_portrait is invalid. Received: "));
            }
        }
        return null;
    }
}
