/*
 * Runs a five-row card-series quiz as an activity, keeping the puzzle and the player's answers
 * across restarts. On first display applyLayout picks random card sets into itemArray and saves
 * them, with empty selections and zero counters, to SharedPreferences; on later displays it reads
 * them back. populateCards and setCardImage draw the grid, updateRowVisibility reveals the
 * answered rows with their marks, and setupQuestion either offers three answer cards for the
 * current row or shows the results screen. animateSelection records a chosen answer, stores it and
 * slides a copy of the card to the row's check slot. The fields itemArray, itemSelections,
 * showSolutions, currentRow and gameState are shared by all these steps, and onSaveInstanceState
 * and onRestoreInstanceState carry them across recreation.
 */
package app.ixravan.ixravan.activities;

import state.GameState;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.e;

import app.net.BackgroundThreads;

import app.game.Backgrounds;
import app.game.GameData;

import util.LevelItem;
import app.spans.ViewHelper;

import app.ixravan.data.ReceiverHelper;
import app.ixravan.data.ResultsHolder;

import app.ixravan.listeners.KidQuizClickListener;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;
import app.ixravan.listeners.OptionClickListener;
import app.ixravan.listeners.VideoLoopListener;
import app.ixravan.listeners.VisibilityClickListener;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import adapters.AnswerListAdapter;

public class Dialog_Series extends MenuBaseActivity {

    /**
     * One container per question row; index i here matches row i of itemArray, itemSelections,
     * showSolutions and the other id tables.
     */
    public final int[] rowIds = {
             R.id.LL_series_1, R.id.LL_series_2, R.id.LL_series_3, R.id.LL_series_4, R.id.LL_series_5
    };

    /**
     * Column j of row i displays itemArray[i][j], so every row of itemArray needs at least entries
     * 0 to 4 for these views.
     */
    public final int[][] cardViewIds = { // cards on the row
            { R.id.IV_0row1, R.id.IV_1row1, R.id.IV_2row1, R.id.IV_3row1, R.id.IV_4row1 },
            { R.id.IV_0row2, R.id.IV_1row2, R.id.IV_2row2, R.id.IV_3row2, R.id.IV_4row2 },
            { R.id.IV_0row3, R.id.IV_1row3, R.id.IV_2row3, R.id.IV_3row3, R.id.IV_4row3 },
            { R.id.IV_0row4, R.id.IV_1row4, R.id.IV_2row4, R.id.IV_3row4, R.id.IV_4row4 },
            { R.id.IV_0row5, R.id.IV_1row5, R.id.IV_2row5, R.id.IV_3row5, R.id.IV_4row5 }
    };

    /**
     * populateCards shows entries 0 and 1 and hides 2 and 3; updateRowVisibility swaps them once a
     * row is answered.
     */
    public final int[][] rowButtonIds = { // [check, wrong, solution check, solution wrong]
            { R.id.IV_check1, R.id.IV_wrong1,R.id.IV_solution1, R.id.IV_solutionwrong1 },
            { R.id.IV_check2, R.id.IV_wrong2,R.id.IV_solution2, R.id.IV_solutionwrong2 },
            { R.id.IV_check3, R.id.IV_wrong3,R.id.IV_solution3, R.id.IV_solutionwrong3 },
            { R.id.IV_check4, R.id.IV_wrong4,R.id.IV_solution4, R.id.IV_solutionwrong4 },
            { R.id.IV_check5, R.id.IV_wrong5,R.id.IV_solution5, R.id.IV_solutionwrong5 }
    };

    /**
     * Entry 0 is the expanded answer strip, entry 1 the image that shows the correct card, entry 2
     * the mark shown when the pick was right.
     */
    public final int[][] rowAnswerIds = { // [expanded row1, orig, expanded check]
            { R.id.RL_0row1, R.id.FL_0row1_orig, R.id.RL_0row1_check },
            { R.id.RL_0row2, R.id.FL_0row2_orig, R.id.RL_0row2_check},
            { R.id.RL_0row3, R.id.FL_0row3_orig, R.id.RL_0row3_check },
            { R.id.RL_0row4, R.id.FL_0row4_orig, R.id.RL_0row4_check },
            { R.id.RL_0row5, R.id.FL_0row5_orig, R.id.RL_0row5_check }
    };
    public static final int defaultIndex = 0;
    /**
     * Filled from the starting Intent's extras in onCreate; rightAnswers and wrongAnswers feed the
     * score labels and the result tiers.
     */
    public GameState gameState; //int level, int score, String backside
    /**
     * currentRow is 1-based: row index currentRow-1 is the one being asked, and once it exceeds
     * itemArray.length (5) setupQuestion shows the results instead.
     */
    public int questionCount = 5, currentRow = 1;
    /**
     * alreadyFilled is set by populateCards so later applyLayout calls only redraw; alreadyScored
     * chooses between the calculating path and the result screen.
     */
    public boolean alreadyFilled = false, alreadyScored = false;
    /**
     * Entry i becomes true once row i has an answer; storeSelection saves it as TRUE or FALSE
     * tokens joined by "&&".
     */
    public boolean[] showSolutions = { false, false, false, false, false };
    /**
     * Each row holds at least eight codes: 0 to 4 shown in the grid, 5 the correct answer, and 5
     * to 7 the three options offered in setupQuestion.
     */
    public String[][] itemArray = new String[5][];
    public String[] itemSelections = new String[5]; // selected answer on every question row
    public VideoView videoView;
    /**
     * setupQuestion picks one of these arrays by the number of right answers, then one string from
     * it at random.
     */
    public final int[] rightMessageIds = { R.string.learningitems_text_win1, R.string.learningitems_text_win2},
            firstTierMessageIds = { R.string.learningitems_text_fewrights1, R.string.learningitems_text_fewrights2 },
            secondTierMessageIds = { R.string.learningitems_text_severalrights1, R.string.learningitems_text_severalrights2},
            thirdTierMessageIds = { R.string.learningitems_text_manyrights1, R.string.learningitems_text_manyrights2, R.string.learningitems_text_manyrights3};

    //***********************************************************************************************************************************

    public static void animateSelection(final Dialog_Series seriesDialog, final ImageView itemSelection, final String actualSelectedValue) {
        // Compute the animation start point (= position of placeholder)
        ViewGroup mainWindow = (ViewGroup)seriesDialog.findViewById(R.id.RL_series_main);
        // Screen positions are turned into margins inside the main window: a placeholder at (300,
        // 500) with the window at (0, 80) gives leftMargin 300 and topMargin 420.
        int[] mainWindowLocation = new int[2];
        mainWindow.getLocationOnScreen(mainWindowLocation);

        // The tapped image must sit directly inside a FrameLayout, otherwise this cast throws.
        FrameLayout itemSelectionPlaceHolder = (FrameLayout) itemSelection.getParent();
        int[] selectionLocation = new int[2];
        itemSelectionPlaceHolder.getLocationOnScreen(selectionLocation);

        // A separate floating layout is sized and placed over the tapped card, so the copy moves
        // while the original stays in place.
        FrameLayout toBeMovedLayout = (FrameLayout) seriesDialog.findViewById(R.id.FL_series_movind);
        toBeMovedLayout.setVisibility(View.VISIBLE);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toBeMovedLayout.getLayoutParams();
        layoutParams.width = itemSelectionPlaceHolder.getWidth();
        layoutParams.height = itemSelectionPlaceHolder.getHeight();
        layoutParams.leftMargin = selectionLocation[0] - mainWindowLocation[0];
        layoutParams.topMargin = selectionLocation[1] - mainWindowLocation[1];
        toBeMovedLayout.requestLayout();
        toBeMovedLayout.setLayoutParams(layoutParams);

        final ImageView toBeMovedIV = (ImageView) seriesDialog.findViewById(R.id.IV_series_movind);
        // Pivot and scale match what setCardImage gave the tapped card, so a small card stays at
        // 0.6 scale while it moves.
        toBeMovedIV.setPivotX(50f);
        toBeMovedIV.setPivotY(50f);
        toBeMovedIV.setScaleX(itemSelection.getScaleX());
        toBeMovedIV.setScaleY(itemSelection.getScaleY());
        toBeMovedIV.setImageDrawable(itemSelection.getDrawable());
        toBeMovedIV.setVisibility(View.VISIBLE);

        // The choice is recorded and saved before the animation starts, so the stored state
        // already marks this row answered even if the activity stops mid-move; currentRow is not
        // changed here.
        seriesDialog.itemSelections[seriesDialog.currentRow-1] = actualSelectedValue;
        seriesDialog.showSolutions[seriesDialog.currentRow-1] = true;
        seriesDialog.storeSelection();

        //**********************************************************************************************************
        int rowindex = seriesDialog.currentRow - 1;
        // The target is the row's check slot, entry 0 of rowButtonIds for the current row.
        FrameLayout solutionPlaceHolder = (FrameLayout) seriesDialog.findViewById(seriesDialog.rowButtonIds[rowindex][0]);
        int[] solutionLocation = new int[2];
        solutionPlaceHolder.getLocationOnScreen(solutionLocation);

        // Both endpoints are in the same window-relative frame, so the move runs from the tapped
        // card's margins to the check slot's.
        int toX = solutionLocation[0]- mainWindowLocation[0];
        int toY = solutionLocation[1] - mainWindowLocation[1];
        int fromX = layoutParams.leftMargin;
        int fromY = layoutParams.topMargin;

        // The animation is built with the floating layout and both endpoints and runs for 200
        // milliseconds.
        Animation animation = new LevelItem (toBeMovedLayout, fromX,toX,fromY,toY);
        animation.setDuration(200); // duration in milliseconds
        // Registered as the animation's listener with this activity, the moving image, its layout
        // and the chosen value.
        e ls4 = new e(seriesDialog, toBeMovedIV, toBeMovedLayout, actualSelectedValue);
        animation.setAnimationListener(ls4);
        toBeMovedLayout.startAnimation(animation);
    }

    //***********************************************************************************************************************************

    public final void populateCards() {
        Log.d("*#*#*SERIES", "Populate card");
        // Walks every row of itemArray, so each row must be non-null and there can be no more rows
        // than cardViewIds has.
        for (int i = 0; i < itemArray.length; i++) { // row
            String[] rowarray = itemArray[i]; // items on row
            int[] iviewarray = cardViewIds[i]; // indices of views

            // Fills the five grid views from the first five codes of the row.
            for (int j = 0; j < iviewarray.length; j++) { // col in row
                ImageView testview = (ImageView) findViewById(iviewarray[j]);
                setCardImage(testview, rowarray[j]);
            }
            // check-wrong item visibility
            int[] buttonids = rowButtonIds[i];
            // Resets the row's marks to the unanswered look; updateRowVisibility later changes
            // them for answered rows.
            findViewById(buttonids[0]).setVisibility((View.VISIBLE)); // check
            findViewById(buttonids[1]).setVisibility((View.VISIBLE)); // wrong
            findViewById(buttonids[2]).setVisibility((View.INVISIBLE)); // checked solution
            findViewById(buttonids[3]).setVisibility((View.INVISIBLE)); // wrong solution

            // expanded row's checkbox
            int[] answerids = rowAnswerIds[i];
            // The correct answer (code 5) is loaded into the answer image but kept hidden until
            // the row is revealed.
            ImageView origanswer = (ImageView) findViewById(answerids[1]);
            origanswer.setVisibility((View.INVISIBLE));
            setCardImage(origanswer, rowarray[5]);

            findViewById(answerids[2]).setVisibility((View.INVISIBLE)); // selected solution
            findViewById(answerids[0]).setVisibility((View.INVISIBLE)); // solution row
        }
        // Marks the grid as filled so applyLayout skips loading on later calls in this instance.
        alreadyFilled = true;
    }

    // Card code: one color letter, a two-letter shape code, then "s" for a small card
    public final void setCardImage(final ImageView testview, final String cardIdRow) {
        // Splits a code such as "rFCs" into color "r", shape "FC" and size "s"; "gHT" gives an
        // empty size and a full-size card. Codes shorter than three characters make substring
        // throw.
        String colorCode = cardIdRow.substring(0, 1);
        String height = cardIdRow.substring(1, 3);
        String size = cardIdRow.substring(3);
        ContextThemeWrapper testcontext =null;

        // Any color letter not listed falls back to the teal theme.
        switch (colorCode) {
            case "r": testcontext = new ContextThemeWrapper(this, R.style.RedColorTheme); break;
            case "g": testcontext = new ContextThemeWrapper(this, R.style.GreenColorTheme); break;
            case "b": testcontext = new ContextThemeWrapper(this, R.style.BlueColorTheme); break;
            case "y": testcontext = new ContextThemeWrapper(this, R.style.YellowColorTheme); break;
            case "m": testcontext = new ContextThemeWrapper(this, R.style.PurpleColorTheme); break;
            case "t": testcontext = new ContextThemeWrapper(this, R.style.TealColorTheme); break;
            default: testcontext = new ContextThemeWrapper(this, R.style.TealColorTheme);
        }


        Drawable shape = null;
        // Any shape code not listed falls back to the h_t drawable.
        switch (height) {
            case "FC": shape = IxravanApp.getDrawableRes(R.drawable.f_c); break;
            case "HC": shape = IxravanApp.getDrawableRes(R.drawable.h_c); break;
            case "FT": shape = IxravanApp.getDrawableRes(R.drawable.f_t); break;
            case "HT": shape = IxravanApp.getDrawableRes(R.drawable.h_t); break;
            case "FS": shape = IxravanApp.getDrawableRes(R.drawable.f_s); break;
            case "HS": shape = IxravanApp.getDrawableRes(R.drawable.h_s); break;
            default: shape = IxravanApp.getDrawableRes(R.drawable.h_t);
        }
        // newDrawable().mutate() gives this view its own drawable state, so the theme tint below
        // does not change other drawables that share the loaded resource.
        Drawable itemimage = shape.getConstantState().newDrawable().mutate();

        // API Level 21 - style applied to programmatically loaded resource tinting
        itemimage.applyTheme(testcontext.getTheme());
        testview.setImageDrawable(itemimage);

        // Small cards are scaled down
        if ("s".equals(size)) {
            // Pivot is set in both branches so a view reused for a card of the other size is
            // reset; 0.6 shrinks small cards.
            testview.setScaleX((float) 0.6);
            testview.setScaleY((float) 0.6);
            testview.setPivotX(50f);
            testview.setPivotY(50f);
        } else {
            testview.setScaleX((float) 1.0);
            testview.setScaleY((float) 1.0);
            testview.setPivotX(50f);
            testview.setPivotY(50f);
        }
    }

    public final void updateRowVisibility(final int rownumber) {
        Log.d("*#*#*SERIES", "Set row visibility");
        // rownumber is 0-based while currentRow is 1-based, so rows up to and including the
        // current one are shown: with currentRow 3, rows 0, 1 and 2 are visible and rows 3 and 4
        // are gone.
        String rowSelection = itemSelections[rownumber]; // selected on the card
        String[] itemRow = itemArray[rownumber];
        int[] rowButtonId = rowButtonIds[rownumber]; // check - wrong buttons- [correct solution - error solution]
        int[] rowAnswer = rowAnswerIds[rownumber]; // [expanded row-orig answer-checkbox]
        // Init button values
        if (rownumber < currentRow) { // this row has some value, so it must have a selected vaue
            Log.d("*#*#*SERIES", "rownumber is less than last row "+rownumber+"<"+currentRow);
            findViewById(rowIds[rownumber]).setVisibility(View.VISIBLE);  // row is visible, can be expanded
            findViewById(rowButtonId[1]).setVisibility(View.VISIBLE);
            // Only answered rows get marks; the current unanswered row keeps the wrong button
            // visible.
            if (showSolutions[rownumber]) {
                // The wrong button is replaced by the image of the card the player picked.
                findViewById(rowButtonId[1]).setVisibility(View.INVISIBLE);
                ImageView wrongselection = (ImageView) findViewById(rowButtonId[2]);
                setCardImage(wrongselection, rowSelection);
                wrongselection.setVisibility(View.VISIBLE);
                ImageView correctsolution = (ImageView) findViewById(rowAnswer[1]); // orig answer
                setCardImage(correctsolution, itemSelections[rownumber]); // selected item on expanded row
                // A pick is right when it equals code 5 of the row: the strip turns green, the
                // check mark shows and the answer image stays hidden.
                if (itemRow[5].equals(rowSelection)) { // solution name is in the 5th element
                    findViewById(rowButtonId[3]).setVisibility(View.INVISIBLE); // no other possible solution
                    findViewById(rowAnswer[1]).setVisibility(View.INVISIBLE); // orig icon
                    findViewById(rowAnswer[2]).setVisibility(View.VISIBLE); // checked solution
                    findViewById(rowAnswer[0]).setVisibility(View.VISIBLE); // selected
                    findViewById(rowAnswer[0]).setBackground(new ColorDrawable(IxravanApp.getColorRes(R.color.green_mid)));
                } else {
                    // A wrong pick reloads the answer image with the correct card (code 5),
                    // overriding the selection drawn just above, and shows the wrong marker with
                    // an underline background.
                    ImageView imageView = (ImageView) findViewById(rowAnswer[1]);
                    setCardImage(imageView, itemRow[5]);
                    imageView.setVisibility(View.VISIBLE); // orig icon
                    findViewById(rowButtonId[3]).setVisibility(View.VISIBLE); // exists the solution
                    findViewById(rowAnswer[2]).setVisibility(View.INVISIBLE); // checked icon
                    findViewById(rowAnswer[0]).setVisibility(View.VISIBLE); // selected
                    findViewById(rowAnswer[0]).setBackground(IxravanApp.getDrawableRes(R.drawable.underline_answer_wrong));
                }
            }
        } else {
            Log.d("*#*#*SERIES", "rownumber is not less than last row");
            findViewById(rowIds[rownumber]).setVisibility(View.GONE);  // this row is hidden
        }
    }

    public final void storeSelection() {
        Log.d("*#*#*SERIES", "Store selection");
        SharedPreferences sPrefs = IxravanApp.getPrefs();
        // The selections are flattened into one string for storage; the restore path in
        // applyLayout splits it back with ViewHelper.splitNullable.
        String allSelections = ViewHelper.joinFields(itemSelections);
        String showAnswers = "";
        // With {true, false, false, false, false} the loop builds
        // "&&TRUE&&FALSE&&FALSE&&FALSE&&FALSE" and substring(2) drops the leading "&&"; an empty
        // showSolutions would leave "" and make substring throw.
        for (boolean toBeShown : showSolutions) showAnswers += "&&" + ((toBeShown) ? "TRUE" : "FALSE");
        showAnswers = showAnswers.substring(2);
        SharedPreferences.Editor editorRequest = sPrefs.edit();
        Log.d("*#*#*SERIES", "Store selection - selections: " + allSelections);
        editorRequest.putString("app.ixravan.ixravan.series.selections", allSelections);
        Log.d("*#*#*SERIES", "Store selection - solutions: " + showAnswers);
        editorRequest.putString("app.ixravan.ixravan.series.solutions", showAnswers);
        Log.d("*#*#*SERIES", "Store selection - last row: " + currentRow);
        editorRequest.putInt("app.ixravan.ixravan.series.lastrow", currentRow);
        // apply() writes in the background; applyLayout reads these keys back when the series was
        // already shown.
        editorRequest.apply();
    }

    /**
     * The puzzle is scored: the interstitial (or the own ad page) is shown, and the page is built
     * again with the results.
     */
    public final void showAd(boolean afterGame) {
        // recreate() rebuilds the activity; onSaveInstanceState and onRestoreInstanceState carry
        // the state over, so alreadyFilled stays true and applyLayout only redraws.
        showInterstitialAd(afterGame);
        recreate();
    }

    public final void saveProgress() {
        SharedPreferences.Editor editorRequest = IxravanApp.getPrefs().edit();
        // Saves the counters under the keys that applyLayout reads back when resuming a series.
        editorRequest.putInt("app.ixravan.ixravan.series.rights", gameState.rightAnswers);
        editorRequest.putInt("app.ixravan.ixravan.series.wrongs", gameState.wrongAnswers);
        editorRequest.apply();
    }

    public final void updateScoreLabels() {
        TextView moreLabel = (TextView) findViewById(R.id.TV_score_more);
        TextView winTextLabel = (TextView) findViewById(R.id.TV_winText);
        TextView lessLabel = (TextView) findViewById(R.id.TV_score_less);
        TextView bestLabel = (TextView) findViewById(R.id.TV_score_best);
        // The less label shows the number of right answers and the best label the number of wrong
        // ones, each through the same format string.
        lessLabel.setText(String.format(IxravanApp.getStringRes(R.string.series_score), gameState.rightAnswers));
        bestLabel.setText(String.format(IxravanApp.getStringRes(R.string.series_score), gameState.wrongAnswers));
        lessLabel.setVisibility(View.VISIBLE);
        bestLabel.setVisibility(View.VISIBLE);
        winTextLabel.setVisibility(View.INVISIBLE);
        moreLabel.setVisibility(View.VISIBLE);
        // Caps the progress count: after the last row currentRow is 6, and the label is given 5
        // and 5 instead of 6 and 5.
        if (currentRow > questionCount) {
            moreLabel.setText(String.format(IxravanApp.getStringRes(R.string.series_top_label), questionCount, questionCount));
        } else {
            moreLabel.setText(String.format(IxravanApp.getStringRes(R.string.series_top_label), currentRow, questionCount));
        }
    }

    //*********************************************************************************************
    // ACTIVITY IMPLEMENTATION
    //*********************************************************************************************

    @Override
    public final String getBackgroundGroup() {
        return "Quiz";
    }

    @Override
    public final void inflatePortraitLayout(LayoutInflater inflater) {
        Log.d("*#*#*SERIES", "Portrait mode");
        setContentView(R.layout.wmeplay_series_dialog);
    }

    @Override
    public final void prepareDialogs() {
    }

    @Override
    public final void loadContent() {
    }

    @Override
    public final void applyLayout() {
        Log.d("*#*#*SERIES", "Orientation is changed");
        Log.d("*#*#*SERIES", "Stack: ", new IllegalStateException("stack"));

        // Stretches the window to the full screen before the rest of the layout is set up.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ((TextView)findViewById(R.id.TV_series_title)).setText(IxravanApp.getStringRes(R.string.series_getahalf));
        updateAdBanner((LinearLayout) findViewById(R.id.LL_series_adbanner));

        ViewGroup outerlayout = (ViewGroup) findViewById(R.id.RL_series_outer);
        // The background drawable depends on orientation, since each orientation inflates its own
        // layout.
        if (isPortrait()) {
            outerlayout.setBackground(IxravanApp.getDrawableRes(R.drawable.bg_orange_md));
        } else {
            outerlayout.setBackground(IxravanApp.getDrawableRes(R.drawable.bg_orange_lrg));
        }


        // Loads data only once per instance; after a restore alreadyFilled is true and the
        // restored arrays are just redrawn.
        if (!alreadyFilled) {
            // populate cards
            Log.d("*#*#*SERIES", "Populate the cards");
            SharedPreferences prefs = IxravanApp.getSavedGamePrefs();
            // This flag in the saved-game preferences decides between starting a new series and
            // resuming the stored one; it is set straight away so the next creation resumes.
            boolean runAlreadyShown = prefs.getBoolean("app.ixravan.ixravan.wmeplay.quizIsShown", false);

            if (!runAlreadyShown) {
                Log.d("*#*#*SERIES", "Not yet shown");
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("app.ixravan.ixravan.wmeplay.quizIsShown", true);
                editor.apply();

                double rand = Math.random();
                // Two sets come from cardSetsB and three from cardSetsA, enough for the two odd
                // and three even rows.
                String[][] cardsB = GameData.pickRandomSets(2, GameData.cardSetsB);
                rand = Math.random();
                String[][] cardsA = GameData.pickRandomSets(3, GameData.cardSetsA);

                // create random patterns
                for (int i = 0; i < cardViewIds.length; i += 2) { // even rows
                    Log.d("*#*#*SERIES", "--------------------Free row: "+i+", "+(i/2));
                    itemArray[i] = cardsA[i / 2];
                }
                // Odd rows 1 and 3 take cardsB[0] and cardsB[1], again through i/2.
                for (int i = 1; i < cardViewIds.length; i += 2) { // odd rows
                    Log.d("*#*#*SERIES", "--------------------Mandatory row: "+i+", "+(i/2));
                    itemArray[i] = cardsB[i / 2];
                }
                // The resume path below splits this string on "##" into rows, so joinRows and that
                // split must agree.
                String itemString = ViewHelper.joinRows(itemArray);
                SharedPreferences.Editor editor2 = IxravanApp.getPrefs().edit();
                editor2.putString("app.ixravan.ixravan.series.questions", itemString);
                editor2.apply();

                // Saves the empty selections, row and zero counters at once, so a restart right
                // after this finds a complete saved series.
                storeSelection();
                saveProgress();

                populateCards();
            } else { // Series alreay shown
                Log.d("*#*#*SERIES", "already shown");
                Log.d("*#*#*SERIES", "retrieveItemArray");
                String itemSettingString = IxravanApp.getPrefs().getString("app.ixravan.ixravan.series.questions", "");
                Log.d("*#*#*SERIES", "retrieveItemArray: " + itemSettingString);
                // Rebuilds itemArray row by row from the stored string, reversing joinRows.
                String[] rowStore = itemSettingString.split("##");
                String[][] itemStore = new String[rowStore.length][];
                for (int i = 0; i < rowStore.length; i++) itemStore[i] = ViewHelper.splitNullable(rowStore[i]);
                itemArray = itemStore;

                Log.d("*#*#*SERIES", "Retrieve selection");
                SharedPreferences sPrefs = IxravanApp.getPrefs();
                // Falls back to 0 when no row was stored.
                currentRow = sPrefs.getInt("app.ixravan.ixravan.series.lastrow", 0);
                Log.d("*#*#*SERIES", "Retrieve selection - last row: " + currentRow);
                String selectionString = sPrefs.getString("app.ixravan.ixravan.series.selections", ""); // no data -> item[0] =""
                Log.d("*#*#*SERIES", "Retrieve selection - selections: " + selectionString);
                itemSelections = ViewHelper.splitNullable(selectionString);
                String showAnswerString = sPrefs.getString("app.ixravan.ixravan.series.solutions", "");
                Log.d("*#*#*SERIES", "Retrieve selection - solutions: " + showAnswerString);
                // Reverses the "&&" format written by storeSelection; any token other than "TRUE"
                // becomes false.
                String[] ij = showAnswerString.split("&&");
                boolean[] showSolutionRows = new boolean[ij.length];
                for (int i = 0; i < ij.length; i++) showSolutionRows[i] = ("TRUE".equals(ij[i]));
                showSolutions = showSolutionRows;

                Log.d("*#*#*SERIES", "retrieve progress");
                SharedPreferences sPrefs2 = IxravanApp.getPrefs();
                // Counters fall back to 0 when nothing was saved.
                gameState.rightAnswers = sPrefs2.getInt("app.ixravan.ixravan.series.rights", 0);
                gameState.wrongAnswers = sPrefs2.getInt("app.ixravan.ixravan.series.wrongs", 0);

                populateCards();
            }
        } else {
            populateCards();
        }

        // CHECK Rows; set visibility
        for (int i = 0; i< rowIds.length; i++) {
            Log.d("*#*#*SERIES", "Set row visibility "+i);
            updateRowVisibility(i);
        }

        // The labels and then the question or results are set up last, after all row state is in
        // place.
        updateScoreLabels();
        setupQuestion();
    }

    @Override
    public final void inflateLandscapeLayout(LayoutInflater inflater) {
        Log.d("*#*#*SERIES", "Landscape mode");
        setContentView(R.layout.wmeplay_series_landscape);
    }

    @Override
    public void onClickHeaderMenu(View view) {
        // Plays the click sound before the base class handles the menu tap.
        IxravanApp.getGameStateValue().playClickSound();
        super.onClickHeaderMenu(view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("*#*#*SERIES", "onCreate");
        gameState = new GameState();
        // The activity must be started with extras holding gamelabel, gamelevel, gamescore and
        // backside.
        Intent i = getIntent();
        Bundle b = i.getExtras();
        gameState.label = b.getString("gamelabel");
        gameState.level = b.getInt("gamelevel");
        gameState.score = b.getInt("gamescore");
        gameState.backside = b.getString("backside");
    }

    @Override
    public final void onPause() {
        // Stops any result video, which setupQuestion may have started.
        pauseActivity();
        if (videoView!=null)
            videoView.stopPlayback();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("*#*#*SERIES", "onRestoreInstanceState");
        // Makes sure a GameState exists before restored values are written into it.
        if (gameState==null) gameState = new GameState();

        // Each key read here must match the one written in onSaveInstanceState; the backside value
        // comes back from "gameback".
        itemSelections = ViewHelper.splitNullable(savedInstanceState.getString("itemselections"));
        String itemSettingString = savedInstanceState.getString("itemarray");
        String[] rowStore = itemSettingString.split("##");
        String[][] itemStore = new String[rowStore.length][];
        for (int i = 0; i < rowStore.length; i++) itemStore[i] = ViewHelper.splitNullable(rowStore[i]);
        itemArray = itemStore;
        showSolutions = savedInstanceState.getBooleanArray("showsolutions");
        gameState.calculatedScore = savedInstanceState.getInt("calculated");
        gameState.score = savedInstanceState.getInt("gamescore");
        gameState.level = savedInstanceState.getInt("gamelevel");
        gameState.label = savedInstanceState.getString("gamelabel");
        gameState.backside = savedInstanceState.getString("gameback");

        alreadyScored = savedInstanceState.getBoolean("alreadyscored");
        alreadyFilled = savedInstanceState.getBoolean("alreadyfilled");
        gameState.rightAnswers = savedInstanceState.getInt("answerright");
        gameState.wrongAnswers = savedInstanceState.getInt("answerfalse");
        // Restoring currentRow and alreadyFilled lets applyLayout redraw the same step without
        // reading the preferences again.
        currentRow = savedInstanceState.getInt("lastrow");
        questionCount = savedInstanceState.getInt("questionnumber");
        Log.d("*#*#*SERIES","Restore state");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("*#*#*SERIES", "onResume");
        // Hands a MultiTaskHandler built on this activity to the application on every resume.
        IxravanApp.setGameState(new MultiTaskHandler(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Log.d("*#*#*SERIES", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // Stores the quiz state under the keys onRestoreInstanceState reads; itemArray and
        // itemSelections are flattened into strings the same way as for the preferences.
        outState.putInt("questionnumber", questionCount);
        outState.putInt("lastrow", currentRow);
        outState.putInt("answerright", gameState.rightAnswers);
        outState.putInt("answerfalse", gameState.wrongAnswers);
        outState.putBoolean("alreadyfilled", alreadyFilled);
        outState.putBoolean("alreadyscored", alreadyScored);
        outState.putInt("calculated", gameState.calculatedScore);
        outState.putInt("gamescore", gameState.score);
        outState.putInt("gamelevel", gameState.level);
        outState.putString("gamelabel", gameState.label);
        outState.putString("gameback", (String) gameState.backside);
        outState.putBooleanArray("showsolutions", showSolutions);

        outState.putString("itemarray", ViewHelper.joinRows(itemArray));
        outState.putString("itemselections", ViewHelper.joinFields(itemSelections));
        Log.d("*#*#*SERIES","Save state");
    }

    //*********************************************************************************************
    // IMPLEMENTATION
    //*********************************************************************************************

    public final void setupQuestion() {
        // The saved flag is read before the currentRow check below, because the results branch
        // depends on alreadyScored.
        if (!alreadyScored) { // this must be before the currentRow <= itemArray.length that decide quiz play or result evaluation
            alreadyScored = IxravanApp.getSavedGamePrefs().getBoolean("app.ixravan.ixravan.wmeplay.kidquizIsShown", false);
        }
        // Rows 1 to 5 run the quiz; any higher currentRow shows the results.
        if (currentRow <= itemArray.length) {
            // runs the quiz
            updateScoreLabels();
            updateRowVisibility(currentRow-1);

            // rightButtonPos becomes a permutation of 0, 1 and 2; card k shows item[5 +
            // rightButtonPos[k]], so the correct answer (offset 0) lands on the card whose entry
            // is 0.
            int[] rightButtonPos = new int[3]; // 0 = right, 1 = mid, 2 = wrong
            int[] orderPos = new int[3];
            double rand = Math.random();
            // Math.random() * 3 cast to int gives 0, 1 or 2, and the two-way orderPos picks the
            // order of the other two offsets.
            rightButtonPos[0] = (int)(Math.random() * 3); // index of correct answer
            orderPos[0] = (int)(Math.random() * 2); // order of the two other answers
            if (rightButtonPos[0] == 0) {
                if (orderPos[0]==0) {rightButtonPos[1] = 1; rightButtonPos[2] = 2;
                } else { rightButtonPos[1] = 2; rightButtonPos[2] = 1; }
            } else if (rightButtonPos[0] == 1){
                // Example: rightButtonPos[0] = 1 with orderPos 0 gives {1, 0, 2}: left card
                // item[6], middle card item[5], the correct one, right card item[7].
                if (orderPos[0]==0) {rightButtonPos[1] = 0; rightButtonPos[2] = 2;
                } else { rightButtonPos[1] = 2; rightButtonPos[2] = 0; }
            } else {
                if (orderPos[0]==0) {rightButtonPos[1] = 1; rightButtonPos[2] = 0;
                } else { rightButtonPos[1] = 0; rightButtonPos[2] = 1; }
            }

            // The options come from the current row, index currentRow-1.
            String[] item = itemArray[currentRow-1];
            final ImageView leftCard = (ImageView) findViewById(R.id.IV_miniCardLeft);
            ImageView middleCard = (ImageView) findViewById(R.id.IV_miniCardRight);
            final ImageView rightCard = (ImageView) findViewById(R.id.IV_miniCardRight2);
            setCardImage(leftCard, item[5+ rightButtonPos[0]]);
            setCardImage(middleCard, item[5+ rightButtonPos[1]]);
            setCardImage(rightCard, item[5+ rightButtonPos[2]]);
            // Each listener receives the row's codes, the permutation and its own card position, 0
            // to 2.
            leftCard.setOnClickListener(new OptionClickListener(this, item, rightButtonPos, leftCard,0));
            middleCard.setOnClickListener(new OptionClickListener(this, item, rightButtonPos, middleCard,1));
            rightCard.setOnClickListener(new OptionClickListener(this, item, rightButtonPos, rightCard,2));

            ((ViewGroup)findViewById(R.id.RL_series_Quizcontainer)).setVisibility(View.GONE);
            ((ViewGroup)findViewById(R.id.RL_series_Buttoncontainer)).setVisibility(View.INVISIBLE);
        } else { // results
            // First time at the results: all panels stay hidden and a ResultsHolder holding the
            // start button is posted to BackgroundThreads.postToNetwork.
            if (!alreadyScored) {
                ((ViewGroup) findViewById(R.id.RL_series_Calculating)).setVisibility(View.INVISIBLE); // calculating overlay
                ((ViewGroup)findViewById(R.id.RL_series_Buttoncontainer)).setVisibility(View.INVISIBLE);
                ((ViewGroup) findViewById(R.id.RL_series_Quizcontainer)).setVisibility(View.INVISIBLE);
                Button startButton = (Button) findViewById(R.id.quiz_button_start);
                KidQuizClickListener listener = new KidQuizClickListener(this,0);
                startButton.setOnClickListener(listener);
                updateScoreLabels();

                ResultsHolder calculation = new ResultsHolder(startButton, 27);
                BackgroundThreads.postToNetwork(calculation);
            } else {
                // Already scored: the score is computed from gameState and the result panel is
                // shown.
                gameState.calculatedScore = ReceiverHelper.calculateScore(gameState);

                ((ViewGroup) findViewById(R.id.RL_series_Calculating)).setVisibility(View.INVISIBLE); // calculating overlay
                final ViewGroup starterVG = (ViewGroup) findViewById(R.id.RL_series_Quizcontainer);
                starterVG.setVisibility(View.GONE);
                final ViewGroup quizResultView = (ViewGroup) findViewById(R.id.RL_series_Buttoncontainer);
                quizResultView.setVisibility(View.VISIBLE);

                final Button startButton = (Button) findViewById(R.id.quiz_Restart);
                final TextView tv1 = (TextView) findViewById(R.id.quiz_winText);
                // Three or four right answers pick the matching tier and five picks rightMessageIds;
                // any other count falls back to firstTierMessageIds.
                int[] messages = firstTierMessageIds;
                if (gameState.rightAnswers ==3) messages = secondTierMessageIds;
                else if (gameState.rightAnswers ==4) messages = thirdTierMessageIds;
                else if (gameState.rightAnswers ==5) messages = rightMessageIds;
                double rand = Math.random();
                // rand lies in [0, 1), so rand times the array length cast to int is always a
                // valid index.
                tv1.setText(IxravanApp.getStringRes(messages[(int)(rand * (double) messages.length)]));

                ListView listView = (ListView)findViewById(R.id.quiz_answerlist);
                // The list is built from the right and wrong counts, the computed score and the
                // orientation.
                listView.setAdapter(new AnswerListAdapter(getLayoutInflater(), gameState.rightAnswers, gameState.wrongAnswers, gameState.calculatedScore, isPortrait()));

                final ImageView pictView = (ImageView) findViewById(R.id.quiz_winPicture);
                videoView = (VideoView) findViewById(R.id.quiz_winVideo);
                // With pictures off, a still image (entry 1 of the "Main" picture ids) replaces
                // the video.
                if (IxravanApp.isPicturesOff()) {
                    videoView.setVisibility(View.GONE);
                    pictView.setVisibility(View.VISIBLE);
                    int[] KNOWNPICTURES = Backgrounds.getPictureResIds("Main" ,null, false);
                    pictView.setImageDrawable(IxravanApp.getDrawableRes(KNOWNPICTURES[1]));
                } else {
                    // Builds an android.resource URI from the package name and a resource id and
                    // plays it, with VideoLoopListener as the completion listener.
                    String videoPath = "android.resource://" + getPackageName() + "/" + Backgrounds.getTextColorResId();
                    videoView.setVideoPath(videoPath);
                    videoView.setOnCompletionListener(new VideoLoopListener(this, 1));
                    videoView.start();
                }

                startButton.setOnClickListener(new KidQuizClickListener(this, 1));

                Button quizResultShowHisto = (Button) findViewById(R.id.quiz_showCounts);
                final Button quizResultShowStart = (Button) findViewById(R.id.quiz_readNow);
                final Button checkButton = (Button) findViewById(R.id.quiz_button_start);
                // The start button used in the calculating branch is hidden on the result screen.
                checkButton.setVisibility(View.GONE);
                // These two listeners switch between the result panel and the quiz container, each
                // with its own mode value.
                quizResultShowHisto.setOnClickListener(new VisibilityClickListener(quizResultView,quizResultShowStart, starterVG,0));
                quizResultShowStart.setOnClickListener(new VisibilityClickListener(starterVG,quizResultShowStart, quizResultView,1));
            }
        }
    }
}
