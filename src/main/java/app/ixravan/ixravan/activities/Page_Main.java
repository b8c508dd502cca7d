/*
 * Drives the app's main menu screen, built around an owl figure whose happiness and wisdom scores
 * are kept in shared preferences and recomputed from the gap since the previous launch. onCreate
 * copies the launch extras into fields and clears them. applyLayout then acts on those fields: it
 * starts a challenge or deep-linked game on Page_Game, or first asks for languages in a dialog
 * whose dismissal, handled in onDialogDismissed, finishes the launch. applyLayout also decides
 * whether the challenge-results or message button shows, fetches a server message when none is
 * cached, and wires the owl and menu buttons to listener objects. The button's wobble is cancelled
 * in onPause and restarted in onResume through the animate flag, and panel and flag state survive
 * recreation through the save and restore methods.
 */
package app.ixravan.ixravan.activities;

import app.ixravan.listeners.MenuBaseActivity;

import I5.x_2;

import startup.DeeplinkHandler;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.utils.IxravanProgressBar;
import app.ixravan.ixravan.utils.IxravanSpinner;

import app.ixravan.core.AppCallbacks;

import app.ixravan.adapters.MultiViewAdapter;

import app.ixravan.data.TaggedDispatcher;

import app.ixravan.game2.GameState;
import app.ixravan.game2.LanguageAdapter;

import app.ixravan.listeners.DialogClickListener;
import app.ixravan.listeners.DismissClickListener2;
import app.ixravan.listeners.LanguagePayload;
import app.ixravan.listeners.MultiTaskHandler;
import app.ixravan.listeners.PageMainClickListener;
import app.ixravan.listeners.PageSwitchTimer;
import app.ixravan.listeners.ResultAnimationClickListener;
import app.ixravan.listeners.SpinnerSelectionListener;
import app.ixravan.listeners.ToggleClickListener;
import app.ixravan.listeners.ViewToggleClickListener;

import app.ixravan.offline.FilterStore;

import app.game.Backgrounds;

import app.net.ApiClient;

import app.spans.PayloadDialog;
import app.spans.ViewHelper;

import ui.SpeechEventListener;

import ads.AdsHelper;

import ads.overlay.ActionClickListener;

import analytics.AnalyticsTracker;

import analytics.Analytics;

import messaging.DelayedAction;

import model.LanguageItem;

import settings.SettingsHelper;

import app.ixravan.signin.SignInPrefsManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Page_Main extends MenuBaseActivity {
    /**
     * Filled from the launch extras in onCreate. A non-empty challengeId makes applyLayout start a
     * challenge instead of a deep-linked game, and deepLinkId is passed to Page_Game on both
     * deep-link paths.
     */
    public String challengeId, deepLinkId;
    /**
     * True while the challenge button should wobble. onPause sets it after cancelling a running
     * animator so onResume restarts the wobble, and applyLayout clears it whenever a results or
     * message panel is in its open or closed state.
     */
    public boolean animate;
    /**
     * When true, applyLayout ends by resetting the owl layout and redrawing the owl. Within this
     * class, only onRestoreInstanceState assigns it, the same as owlInfo and owlSpeaks.
     */
    public boolean owlState = false;
    /**
     * Chooses between the happy text and the never-launched text in applyLayout and
     * showOwlInfoDialog, and picks the colour attribute of the more button.
     */
    public boolean owlInfo = false;
    /**
     * Chooses which owl button applyLayout shows: when true, the speak button and the action row;
     * otherwise only the eat button.
     */
    public boolean owlSpeaks = false;
    /**
     * Zero means no deep link is pending. fromDeepLink is set back to it before the link is acted
     * on, and again in onPause, so a later applyLayout does not act on the same link a second
     * time.
     */
    public static final int DEFAULT_FLAG = 0;
    public int fromDeepLink = DEFAULT_FLAG;
    /**
     * Three states for the message article. 1 shows it, 0 keeps it hidden while the button shows
     * the close label, and the initial -1, or any other value, leaves the button in its view
     * state.
     */
    public int infoShown = -1;
    /**
     * The same three states for the challenge results panel. resetSelection sets it to 0.
     */
    public int challengeShown = -1;
    /** The selected row of the challenge results; closing the panel resets it to 0. */
    public int selectedIndex;
    /**
     * HTML for the message article. While it is empty, applyLayout asks the server for a message
     * instead of starting the wobble.
     */
    public String infoText = "";
    /**
     * The single running wobble on the challenge button, or null. startOwlAnimation cancels any
     * previous one before storing the new one.
     */
    public AnimatorSet owlAnimator;

    /**
     * Steps the stored owl happiness along a fixed 13-value scale and shows it, changing it at
     * most once per stored date key. iHapness is looked up on the scale; a value not on it counts
     * as position 0, which is 100. The position then moves iDays steps toward 0, while zero or
     * negative iDays moves one step back toward 100. Example: 75 sits at position 3, so iDays 2
     * gives position 5 and 58 is shown and saved. 75 with iDays 11 gives 14, past the last index
     * 12, so the result is 0.
     */
    public static void updateOwlHappiness(IxravanProgressBar owlHapView, int iHapness, int iDays) {
        SharedPreferences      loPrefs  = IxravanApp.getPrefs();
        int                    liSel;
        int[]                  liaValues={ 100, 92, 83, 75, 67, 58, 50, 42, 33, 25, 17, 8, 0 };
        SharedPreferences.Editor loEnv;
        int                    liPos, liPrgr;
        String                 lcToday;

        // Read before the date check so that a second call on the same day can still show the
        // value the first call saved.
        int currentPersistedHappiness = loPrefs.getInt("app.ixravan.ixravan.owl_happiness", 0);

        lcToday = loPrefs.getString("app.ixravan.ixravan.last_update_date", "");
        if (lcToday.equals(ViewHelper.currentDateKey())) {
            // If the last update was today, hapiness from yesterday was already updated.
            owlHapView.setProgress(currentPersistedHappiness);
            return;
        }

        // Update last update date to today
        loEnv = loPrefs.edit();
        // Written through the same editor as the new happiness, so both values are applied
        // together at the end.
        loEnv.putString("app.ixravan.ixravan.last_update_date", ViewHelper.currentDateKey());

        // Move the happiness along the scale by the number of missed days
        liPos = 0;
        // Only an exact match counts. With no match, liPos stays 0 and the step starts from 100.
        for(liSel=0; liSel < liaValues.length; ++liSel) {
            if(liaValues[liSel] == iHapness) {
                liPos = liSel;
                break;
            }
        }

        liPrgr = liPos + iDays;
        // The first branch covers two different cases: no days to apply, and a move that runs past
        // index 12.
        if ((iDays <= 0) || (liPrgr >= 13)) {
            if(iDays > 0) {
                // Past the end of the scale
                owlHapView.setProgress(0);
                loEnv.putInt("app.ixravan.ixravan.owl_happiness", 0);
            } else {
                // Lower indexes hold higher values, so decreasing liPos raises happiness by one
                // step, clamped at index 0. Example: 50 is index 6, so iDays 0 gives index 5,
                // which is 58.
                --liPos;
                if(liPos < 0) {
                    liPos = 0;
                }

                owlHapView.setProgress(liaValues[liPos]);
                loEnv.putInt("app.ixravan.ixravan.owl_happiness", liaValues[liPos]);
            }
        } else {
            owlHapView.setProgress(liaValues[liPrgr]);
            loEnv.putInt("app.ixravan.ixravan.owl_happiness", liaValues[liPrgr]);
        }
        // apply() writes to disk in the background, but the in-memory SharedPreferences already
        // holds the new values, so refreshOwlView's later reads in the same process see them.
        loEnv.apply();
    }

    /**
     * Redraws the owl from the number of days since the stored launch date. That count picks the
     * eye images and a happiness step. Wisdom drops after gaps of twelve or more days and rises
     * from the letters collected in the completed string, and then today is saved as the launch
     * date. On a first launch, detected as no eight-character date, happiness is reset to 100 and
     * wisdom to 0. Because the launch date becomes today and the completed string is emptied, a
     * second call on the same day leaves both scores unchanged.
     */
    public static void refreshOwlView(TextView owlText,
            ImageView owlLeft, ImageView owlRight,
            IxravanProgressBar owlHapView, IxravanProgressBar owlWisdom) {
        String          lcLastDate;
        SharedPreferences          loPrefs  = IxravanApp.getPrefs();
        SharedPreferences.Editor   loEnv;
        int                        liMissingDays, liYear, liMonth, liDay, liHapness, liWisdom;
        String                     lcWorked;

        loEnv          = loPrefs.edit();
        lcLastDate     = loPrefs.getString("app.ixravan.ixravan.last_lauch_date", "");
        liHapness      = loPrefs.getInt("app.ixravan.ixravan.owl_happiness", 0);
        liWisdom       = 0;
        // A stored date of any length other than eight characters, including the empty default,
        // counts as a first launch.
        if(lcLastDate.length() != 8) {
            // Never launched, Owl is 100 happy, wisdom 0.
            owlText.setText(IxravanApp.getStringRes(R.string.owl_text_never));
            owlLeft.setImageResource(R.drawable.owl_angryeyes_0012);
            owlRight.setImageResource(R.drawable.owl_angryeyes_0012);
            loEnv.putInt("app.ixravan.ixravan.owl_happiness", 100);
            loEnv.putInt("app.ixravan.ixravan.owl_wisdom", 0);
            loEnv.putString("app.ixravan.ixravan.owl_completed", "");
            loEnv.apply();
            owlHapView.setProgress(100);
            owlWisdom.setProgress(0);
        } else {
            owlText.setText(IxravanApp.getStringRes(R.string.owl_text_never));

            // We've already launched the app at least once, calculate
            // how many days we missed.
            liMissingDays = -1;
            if(lcLastDate.length() == 8) {
                // Read as four digits of year, two of month and two of day. Each part must be all
                // digits, or parseInt throws.
                lcWorked   = lcLastDate.substring(0,4);
                liYear     = Integer.parseInt(lcWorked);
                lcWorked   = lcLastDate.substring(4,6);
                liMonth    = Integer.parseInt(lcWorked);
                lcWorked   = lcLastDate.substring(6);
                liDay      = Integer.parseInt(lcWorked);
                // The days from the last launch date to today, across the turn of a year too.
                liMissingDays = (int)ChronoUnit.DAYS.between(LocalDate.of(liYear, liMonth, liDay), LocalDate.now());
            }

            Log.d("*#*#*OWL", "Missing day: "+ liMissingDays);
            // Each day of absence beyond the first picks a later eye image and one more happiness
            // step. Gaps of 0 or 1 days pass 0 steps, which raises happiness one step unless it
            // was already updated today. Gaps of n days from 2 to 12 pass n-1 steps, so a 5-day
            // gap from 75 lands on 50.
            switch(liMissingDays) {
            case 0:
            case 1:
                owlLeft.setImageResource(R.drawable.owl_0001);
                owlRight.setImageResource(R.drawable.owl_0001);
                updateOwlHappiness(owlHapView, liHapness, 0);
                break;
            case 2:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0001);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0001);
                updateOwlHappiness(owlHapView, liHapness, 1);
                break;
            case 3:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0002);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0002);
                updateOwlHappiness(owlHapView, liHapness, 2);
                break;
            case 4:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0003);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0003);
                updateOwlHappiness(owlHapView, liHapness, 3);
                break;
            case 5:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0004);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0004);
                updateOwlHappiness(owlHapView, liHapness, 4);
                break;
            case 6:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0005);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0005);
                updateOwlHappiness(owlHapView, liHapness, 5);
                break;
            case 7:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0006);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0006);
                updateOwlHappiness(owlHapView, liHapness, 6);
                break;
            case 8:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0007);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0007);
                updateOwlHappiness(owlHapView, liHapness, 7);
                break;
            case 9:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0008);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0008);
                updateOwlHappiness(owlHapView, liHapness, 8);
                break;
            case 10:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0009);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0009);
                updateOwlHappiness(owlHapView, liHapness, 9);
                break;
            case 11:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0010);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0010);
                updateOwlHappiness(owlHapView, liHapness, 10);
                break;
            case 12:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0011);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0011);
                updateOwlHappiness(owlHapView, liHapness, 11);
                // Owls remembers less
                liWisdom = loPrefs.getInt("app.ixravan.ixravan.owl_wisdom", 0);
                // Wisdom loses one point per whole twelve days of absence, and the result is
                // floored at 0. A 12-day gap costs 1 point, a 30-day gap costs 2.
                liWisdom -= liMissingDays / 12;
                if(liWisdom < 0) {
                    liWisdom = 0;
                }
                loEnv.putInt("app.ixravan.ixravan.owl_wisdom", liWisdom);
                loEnv.apply();
                break;
            // Gaps over twelve days, and any negative gap, land here. Twelve steps from any
            // position reach index 12 or beyond, so happiness becomes 0 whenever the update runs.
            default:
                owlLeft.setImageResource(R.drawable.owl_angryeyes_0011);
                owlRight.setImageResource(R.drawable.owl_angryeyes_0011);
                updateOwlHappiness(owlHapView, liHapness, 12);
                // Owls remembers less
                liWisdom = loPrefs.getInt("app.ixravan.ixravan.owl_wisdom", 0);
                liWisdom -= liMissingDays / 12;
                if(liWisdom < 0) {
                    liWisdom = 0;
                }
                loEnv.putInt("app.ixravan.ixravan.owl_wisdom", liWisdom);
                loEnv.apply();
                break;
            }
        }

        // Each 'A' and each 'B' in the completed string is tallied, and other characters are
        // ignored. liMonth and liYear are reused as the two counters and liHapness as the loop
        // index.
        lcWorked  = loPrefs.getString("app.ixravan.ixravan.owl_completed", "");
        liWisdom  = loPrefs.getInt("app.ixravan.ixravan.owl_wisdom", 0);
        liMonth   = 0;
        liYear    = 0;	// Just reusing...
        for(liHapness=0; liHapness < lcWorked.length(); ++liHapness) {
            if(lcWorked.charAt(liHapness) == 'A') {
                ++liMonth;
            } else if(lcWorked.charAt(liHapness) == 'B') {
                ++liYear;
            }
        }

        // Three completed A entries give one point of wisdom up to 33
        if((liMonth >= 3) && (liWisdom < 33)) {
            // Each pass spends three A's for one point. If the cap of 33 stops the loop, the
            // unspent A's fall through to the one-point-each loop below. Example: wisdom 32 with
            // nine A's and no B's reaches 33 after one pass, and the six A's left add six more,
            // ending at 39.
            while((liMonth > 0) && (liWisdom < 33)) {
                liMonth -= 3;
                ++liWisdom;
            }
        }

        // Two completed B entries give one point up to 66
        if((liYear >= 2) && (liWisdom < 66)) {
            // Each pass spends two B's for one point, capped at 66. Example: wisdom 20 with four
            // B's ends at 22.
            while((liYear > 0) && (liWisdom < 66)) {
                liYear -= 2;
                ++liWisdom;
            }
        }

        // Each remaining A entry gives one point up to 100
        if((liMonth > 0) && (liWisdom < 100)) {
            // Only A's left over from the first loop, or a total of one or two A's that skipped
            // it, reach this loop. Two A's from wisdom 10 give 12.
            while((liMonth > 0) && (liWisdom < 100)) {
                --liMonth;
                ++liWisdom;
            }
        }

        loEnv.putInt("app.ixravan.ixravan.owl_wisdom", liWisdom);
        // Emptying the string makes each collected letter count toward wisdom only once.
        loEnv.putString("app.ixravan.ixravan.owl_completed", "");
        // Today becomes the last launch date that the next launch counts its gap from.
        loEnv.putString("app.ixravan.ixravan.last_lauch_date", ViewHelper.currentDateKey());
        loEnv.apply();
        Log.d("*#*#*OWL", "Wisdom: "+ liWisdom);

        owlWisdom.setProgress(liWisdom);
    }

    /**
     * Returns the theme attribute id for button text, not a resolved colour. One attribute is used
     * when offline play is enabled and games have been downloaded, the other in every other case.
     * applyLayout passes the result through IxravanApp.resolveThemeAttr before setting it.
     */
    public static int getTextColorRes() {
        int  liColor;
        boolean       llEnabled = SettingsHelper.isOffline();

        if(!IxravanApp.hasDownloadedGames() || !llEnabled) {
            liColor = 2130968879;
        } else {
            liColor = 2130968857;
        }

        return liColor;
    }

    public final void hideInfoPanel() {
        // Only the container is hidden; challengeShown is left as it is, and resetSelection is
        // what also sets it.
        ViewGroup loPanel = (ViewGroup)findViewById(R.id.ixravan_challenge_container);

        loPanel.setVisibility(View.GONE);
    }


    /**
     * Closes the challenge results panel, as the results button does when the panel is open.
     */
    public final void resetSelection() {
        hideInfoPanel();
        challengeShown = 0;
    }

    /**
     * Loads the stored challenge results into the list and sets the title, but does not change the
     * container's visibility. applyLayout pairs it with showChallengePanel or hideInfoPanel.
     */
    public final void showChallengeResults() {
        TextView  loTitle = (TextView)findViewById(R.id.ixravan_challenge_title);
        ListView  loView;
        MultiViewAdapter       loAdapter;

        loTitle.setText(IxravanApp.getStringRes(R.string.results_title));
        loView    = (ListView)findViewById(R.id.ixravan_challenge_list);
        loAdapter = new MultiViewAdapter(2);
        loAdapter.activity = this;
        loAdapter.items    = IxravanApp.loadChallengeResults();

        loView.setAdapter(loAdapter);
    }

    /**
     * Returns the owl area to its base look. Both containers are gone and the main owl block is
     * fully opaque. The left and corner owl images are INVISIBLE, so they still take up their
     * space, and the right image and the text are shown. applyLayout runs this when owlState is
     * set.
     */
    public final void resetLayoutVisibility() {
        ImageView       owlRightTop    = (ImageView)findViewById(R.id.owl_righttop);
        ImageView       owlRightBottom = (ImageView)findViewById(R.id.owl_rightbottom);
        FrameLayout     owlContainer   = (FrameLayout)findViewById(R.id.owl_container);
        ViewGroup       menuContainer  = (ViewGroup)findViewById(R.id.menu_block);
        ImageView       owlLeft        = (ImageView) findViewById(R.id.owl_left);
        ConstraintLayout mainContainer  = (ConstraintLayout)findViewById(R.id.owl_main);
        ImageView       owlRight       = (ImageView) findViewById(R.id.owl_right);
        TextView        owlText        = (TextView) findViewById(R.id.owl_text);

        owlContainer.setVisibility(View.GONE);
        menuContainer.setVisibility(View.GONE);
        owlLeft.setVisibility(View.INVISIBLE);
        mainContainer.setVisibility(View.VISIBLE);
        mainContainer.setAlpha(1.0f);
        owlRight.setVisibility(View.VISIBLE);
        owlText.setVisibility(View.VISIBLE);
        owlRightTop.setVisibility(View.INVISIBLE);
        owlRightBottom.setVisibility(View.INVISIBLE);
    }

    public final void showChallengePanel() {
        ViewGroup loPanel = (ViewGroup)findViewById(R.id.ixravan_challenge_container);

        // The shared gradient is applied before the container is shown, so it never appears
        // without it.
        ViewHelper.setGradientColors(loPanel);
        loPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Parses infoText as HTML with flag 0, the legacy mode. LinkMovementMethod makes links in the
     * article respond to taps, and then the article view is made visible.
     */
    public final void showInfoText() {
        TextView     loTitle = (TextView)findViewById(R.id.ixravan_challenge_article);
        LinearLayout loView  = (LinearLayout)findViewById(R.id.ixravan_challenge_article_view);

        loTitle.setText(Html.fromHtml(infoText, 0));
        loTitle.setMovementMethod(LinkMovementMethod.getInstance());
        loView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a spoken report instead of a visible one. It starts with the happy or never-launched
     * owl text, then the happiness and wisdom labels, each followed by a colon, the stored value
     * and a percent sign. The text goes to text-to-speech with a SpeechEventListener. With
     * happiness 75 and wisdom 12, the report ends with the two labels reading 75% and 12%,
     * separated by blank lines.
     */
    public final void showOwlInfoDialog() {
        SharedPreferences loPrefs = IxravanApp.getPrefs();
        int               liHappiness, liWisdom;
        String                 lcTxt;
        StringBuilder            loBuf = new StringBuilder();

        liHappiness = loPrefs.getInt("app.ixravan.ixravan.owl_happiness", 0);
        liWisdom    = loPrefs.getInt("app.ixravan.ixravan.owl_wisdom", 0);
        if(owlInfo) {
            loBuf.append(IxravanApp.getStringRes(R.string.owl_text_happy));
        } else {
            loBuf.append(IxravanApp.getStringRes(R.string.owl_text_never));
        }
        loBuf.append("\n\n").
              append(IxravanApp.getStringRes(R.string.owl_text_happiness)).
              append(": ").
              append(liHappiness).
              append("%\n\n").
              append(IxravanApp.getStringRes(R.string.owl_text_wisdom)).
              append(": ").
              append(liWisdom).
              append("%\n");
        lcTxt = loBuf.toString();
        IxravanApp.speak(lcTxt.toString(), null, new SpeechEventListener(this, 2));
    }

    @Override
    public final void onGameSourceUpdated() {
        boolean       llEnabled  = SettingsHelper.isOffline();
        Button        loNewGame  = (Button)findViewById(R.id.game_play);
        Button        loGroup    = (Button)findViewById(R.id.game_group);
        Button        loChall    = (Button)findViewById(R.id.game_challenge);
        TextView      loLabelGrp = (TextView)findViewById(R.id.label_groupgame);

        // Same rule as getTextColorRes: the buttons take the enabled attribute only when offline
        // play is on and games are downloaded. When disabled, the group label uses a third
        // attribute of its own.
        if(!IxravanApp.hasDownloadedGames() || !llEnabled) {
            llEnabled = false;
        }

        if(llEnabled) {
            loNewGame.setTextColor(IxravanApp.resolveThemeAttr(2130968857));
            loGroup.setTextColor(IxravanApp.resolveThemeAttr(2130968857));
            loLabelGrp.setTextColor(IxravanApp.resolveThemeAttr(2130968857));
            loChall.setTextColor(IxravanApp.resolveThemeAttr(2130968857));
        } else {
            loNewGame.setTextColor(IxravanApp.resolveThemeAttr(2130968879));
            loGroup.setTextColor(IxravanApp.resolveThemeAttr(2130968879));
            loLabelGrp.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
            loChall.setTextColor(IxravanApp.resolveThemeAttr(2130968879));
        }
    }

    @Override
    public final ViewGroup getRootView() {
        return (ViewGroup)findViewById(R.id.menu_container);
    }

    public void launchTour(View v) {
        // The click sound plays before the tour starts, matching the other menu handlers.
        IxravanApp.getGameStateValue().playClickSound();
        startTour();
    }

    public void menuGroup(View v) {
        Intent       loIntent;

        IxravanApp.getGameStateValue().playClickSound();
        // Logs the analytics event before Page_Multi is started, so the event is recorded even if
        // the start fails.
        Analytics.logEvent(6, "Launch", "Challenge page");

        loIntent = new Intent(this, Page_Multi.class);
        startActivity(loIntent);
    }

    public void menuHelp(View v) {
        ViewGroup    menuContainer = (ViewGroup)findViewById(R.id.ixravan_menu_container);
        ViewGroup    owlContainer  = (ViewGroup)findViewById(R.id.owl_container);
        Intent       loIntent;

        IxravanApp.getGameStateValue().playClickSound();
        Analytics.logEvent(5, "Launch", "Help page");

        // The menu is shown in place of the owl while the help page opens, and the timer receives
        // both containers to work on.
        menuContainer.setVisibility(View.VISIBLE);
        owlContainer.setVisibility(View.GONE);
        new PageSwitchTimer(this, menuContainer, owlContainer).start();

        loIntent = new Intent(this, Page_Help.class);
        startActivity(loIntent);
    }

    @Override
    public void onClickHeaderMenu(View v) {
        IxravanApp.getGameStateValue().playClickSound();
        super.onClickHeaderMenu(v);
    }

    @Override
    public final void prepareDialogs() {
        ViewGroup    owlContainer  = (ViewGroup)findViewById(R.id.owl_container);
        ViewGroup    menuContainer = (ViewGroup)findViewById(R.id.ixravan_menu_container);

        // Hides the owl and shows the menu, the reverse of loadContent.
        owlContainer.setVisibility(View.GONE);
        menuContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void applyLayout() {
        ViewGroup    menuContainer = (ViewGroup)findViewById(R.id.ixravan_menu_container);
        ViewGroup    owlContainer  = (ViewGroup)findViewById(R.id.owl_container);
        ImageView    owlImageTop   = (ImageView)findViewById(R.id.owl_righttop);
        ImageView    owlImageBottom= (ImageView)findViewById(R.id.owl_rightbottom);
        ImageView    owlLeft       = (ImageView)findViewById(R.id.owl_left);
        ConstraintLayout mainContainer = (ConstraintLayout)findViewById(R.id.owl_main);
        ImageView    owlRight      = (ImageView) findViewById(R.id.owl_right);
        TextView     owlText       = (TextView) findViewById(R.id.owl_text);
        TextView     owlTitle      = (TextView) findViewById(R.id.owl_title);
        TextView     loRate        = (TextView)findViewById(R.id.menu_baserate);
        FrameLayout  owlContainer2 = (FrameLayout)findViewById(R.id.owl_container);
        ViewGroup    menuContainer2= (ViewGroup)findViewById(R.id.menu_block);
        IxravanProgressBar    owlHapView    = (IxravanProgressBar)findViewById(R.id.owl_loadhap);
        IxravanProgressBar    owlWisdom     = (IxravanProgressBar)findViewById(R.id.owl_loadknow);
        Button       loEat;
        Button       loListen;
        Button       loMore;
        ViewGroup    owlActions;
        Button       loAdvrt;
        Button       loTutor;
        Button       loNewGame;
        Button       loGroup;
        Button       loHelp;
        Button       loOther;
        LinearLayout loBuyGames;
        TextView     loLabelGrp;
        boolean      llEnabled;

        // Check for deeplink.
        if(fromDeepLink != DEFAULT_FLAG) {
            Intent         loIntent;
            Bundle         loMsg;
            SharedPreferences          loPrefs;
            SharedPreferences.Editor   loEnv;
            String                 lcLangs;
            String                 lcGDeep;
            String[]               laLangs;
            GameState                loFilters;
            int                    liSel;

            loIntent   = new Intent(this, Page_Game.class);
            loMsg      = new Bundle();
            // Cleared before any activity starts, so a later applyLayout does not repeat the
            // launch.
            fromDeepLink = DEFAULT_FLAG;

            // A challenge id takes priority over the saved game parameters, which are left in
            // preferences untouched on this path.
            if((challengeId != null) && (challengeId.length() > 0)) {
                loMsg.putInt("app.ixravan.ixravan.play_challenge", 1);
                loMsg.putString("app.ixravan.ixravan.play_challengeid", challengeId);

                loIntent.putExtras(loMsg);
                startActivity(loIntent);
            } else {
                // Game links store their parameters and language codes in the saved-game
                // preferences. GameState.parse splits the parameters on "###".
                loPrefs = IxravanApp.getSavedGamePrefs();
                lcGDeep = loPrefs.getString("app.ixravan.ixravan.deeplink_gameparam", "");
                lcLangs  = loPrefs.getString("app.ixravan.ixravan.deeplink_gamelangs", "--");
                loFilters = GameState.parse(lcGDeep, "###");
                // When the link names languages, the player picks them in a dialog before any game
                // starts. The game launch then happens in onDialogDismissed instead of here.
                if(loFilters.languageCount > 0) {
                    View loLangWidget   = getLayoutInflater().inflate(IxravanApp.getLayoutRes(R.layout.layout_dl_shareword), null);
                    TextView     langTitle    = (TextView)loLangWidget.findViewById(R.id.languages_title);
                    TextView     loLangText   = (TextView)loLangWidget.findViewById(R.id.languages_text1);
                    TextView     srcLangLabel = (TextView)loLangWidget.findViewById(R.id.spinner_text_src);
                    IxravanSpinner srcLangCombo = (IxravanSpinner)loLangWidget.findViewById(R.id.spinner_lang_src);
                    TextView     trgLangLabel = (TextView)loLangWidget.findViewById(R.id.spinner_text_trg);
                    IxravanSpinner trgLangCombo = (IxravanSpinner)loLangWidget.findViewById(R.id.spinner_lang_trg);
                    Button       loOk         = (Button)loLangWidget.findViewById(R.id.languages_continue);
                    View         loLangText2  = (LinearLayout)loLangWidget.findViewById(R.id.languages_text2);
                    String[]               laAllLangs;
                    ArrayList<LanguageItem>      loLanguageSet;

                    laAllLangs = IxravanApp.instance.getResources().getStringArray(R.array.languages);
                    Log.d("*#*#*LANG", "Languages "+ lcLangs);
                    // Codes arrive joined by '-'. The default "--" splits into no codes at all,
                    // which leaves the language list empty.
                    laLangs    = lcLangs.split("-");
                    liSel      = 0;
                    loLanguageSet = new ArrayList<LanguageItem>(laAllLangs.length);
                    String lcDefaultLang  = loFilters.srcLangCode;
                    int            liDefIdx = 0;
                    // liSel counts the entries added so far, so liDefIdx ends up at the list
                    // position of the link's source language. Example: codes fr-en-de with source
                    // de give the list fr, en, de and liDefIdx 2.
                    for(String lcLang: laLangs) {
                        // Both "en" and "us" take their display name from the array entry coded
                        // "en" but keep the code they arrived with, so a "us" link stays "us". A
                        // default of either "en" or "us" matches this entry.
                        if("en".equals(lcLang) || "us".equals(lcLang)) {
                            for(String lcItem: laAllLangs) {
                                String[] laFields = lcItem.split(":");

                                if("en".equals(laFields[0])) {
                                    LanguageItem   loItem = new LanguageItem();

                                    loItem.code = lcLang;
                                    loItem.name = laFields[1];
                                    loLanguageSet.add(loItem);
                                }
                            }
                            if(lcDefaultLang.equals("en") || lcDefaultLang.equals("us")) {
                                liDefIdx = liSel;
                            }
                            ++liSel;
                        } else {
                            // Other codes match case-insensitively against the first field of each
                            // "code:name" entry and take the array's spelling of the code. A code
                            // with no matching entry is skipped without moving liSel.
                            for(String lcItem: laAllLangs) {
                                String[] laFields = lcItem.split(":");

                                if(lcLang.equalsIgnoreCase(laFields[0])) {
                                    LanguageItem   loItem = new LanguageItem();

                                    loItem.code = laFields[0];
                                    loItem.name = laFields[1];
                                    loLanguageSet.add(loItem);
                                    if(lcDefaultLang.equals(laFields[0])) {
                                        liDefIdx = liSel;
                                    }
                                    ++liSel;
                                    break;
                                }
                            }
                        }
                    }

                    // Create a custom adapter
                    FilterStore loLangStore = new FilterStore(10);
                    // Both spinners share this store, so both start on the source language's
                    // position.
                    loLangStore.selection = new int[] { liDefIdx };
                    loLangStore.items     = loLanguageSet;
                    srcLangCombo.setAdapter(new LanguageAdapter(loLangStore, this));
                    srcLangCombo.setSelection(((int[])loLangStore.selection)[0]);

                    langTitle.setText(IxravanApp.getStringRes(R.string.dialog_gamelangs_title));
                    // With one language, only the source spinner is labelled and the second text
                    // block is hidden. With more, the target spinner gets its own adapter over the
                    // same list.
                    if(loFilters.languageCount == 1) {
                        srcLangLabel.setText(IxravanApp.getStringRes(R.string.dialog_gamelangs_g1langs));
                        loLangText.setText(IxravanApp.getStringRes(R.string.dialog_gamelangs_txt1));
                        loLangText2.setVisibility(View.GONE);
                    } else {
                        srcLangLabel.setText(IxravanApp.getStringRes(R.string.dialog_gamelangs_g2langs));
                        trgLangLabel.setText(IxravanApp.getStringRes(R.string.dialog_gamelangs_g2langt));

                        loLangText.setText(IxravanApp.getStringRes(R.string.dialog_gamelangs_txt2));
                        trgLangCombo.setAdapter(new LanguageAdapter(loLangStore, this));
                        trgLangCombo.setSelection(((int[])loLangStore.selection)[0]);
                    }

                    ViewHelper.setGradientColors(loLangWidget);

                    PayloadDialog            langPopup = new PayloadDialog(this);

                    langPopup.host = this;
                    langPopup.contentView = loLangWidget;
                    // The payload gathers the picks: the source spinner reports as index 0 and the
                    // target spinner as index 1. onDialogDismissed reads the payload back after
                    // the continue button dismisses the dialog.
                    LanguagePayload              loPayload = new LanguagePayload(1L);
                    langPopup.setPayload(loPayload);
                    srcLangCombo.setOnItemSelectedListener(new SpinnerSelectionListener(loFilters, loPayload, langPopup, 0));
                    trgLangCombo.setOnItemSelectedListener(new SpinnerSelectionListener(loFilters, loPayload, langPopup, 1));
                    loOk.setOnClickListener(new DismissClickListener2(langPopup, 1));
                    langPopup.showAndFit(true);
                } else {

                    // Direct link, don't want them anymore
                    loEnv = loPrefs.edit();
                    loEnv.remove("app.ixravan.ixravan.deeplink_gameparam");
                    loEnv.remove("app.ixravan.ixravan.deeplink_gamelangs");
                    loEnv.apply();

                    // Unlike the language path, the stored parameters were removed just above,
                    // before Page_Game receives the flag and deepLinkId.
                    loMsg.putInt("app.ixravan.ixravan.play_deeplink", 1);
                    loMsg.putString("app.ixravan.ixravan.play_deeplinkid", deepLinkId);

                    loIntent.putExtras(loMsg);
                    startActivity(loIntent);
                }
            }
        }

        // Set the background
        mainContainer.setBackgroundColor(Backgrounds.currentBackgroundResId());

        // The first of possibly two calls in this method. The second, made when owlState is set,
        // finds today already stored and leaves the scores unchanged.
        refreshOwlView(owlText, owlLeft, owlRight, owlHapView, owlWisdom);
        loEat        = (Button) findViewById(R.id.owl_do_eat);
        loListen     = (Button) findViewById(R.id.owl_do_speak);
        owlActions   = (ViewGroup)findViewById(R.id.owl_action);

        IxravanApp.setupSpeechRateBar((SeekBar)findViewById(R.id.owl_speed), (TextView)findViewById(R.id.owl_ratelabel), (TextView)findViewById(R.id.owl_len), new DelayedAction(this, 23));
        // owlSpeaks chooses between the eat button and the speak button with its action row. The
        // two states are never shown together.
        if(owlSpeaks) {
            loEat.setVisibility(View.GONE);
            loListen.setVisibility(View.VISIBLE);
            owlActions.setVisibility(View.VISIBLE);
        } else {
            loEat.setVisibility(View.VISIBLE);
            loListen.setVisibility(View.GONE);
            owlActions.setVisibility(View.GONE);
        }

        loEat.setOnClickListener(new PageMainClickListener(this, 0));
        loListen.setOnClickListener(new ViewToggleClickListener(this, loEat, loListen, owlActions, 1));
        ((Button)findViewById(R.id.owl_back)).setOnClickListener(new ToggleClickListener(this, loEat, loListen, mainContainer, owlLeft, owlImageTop, owlImageBottom, owlContainer2, menuContainer2));
        loMore = (Button)findViewById(R.id.owl_more);
        loMore.setOnClickListener(new ViewToggleClickListener(this, owlText, loMore, loListen));
        // Overwrites the text refreshOwlView set, so owlInfo decides the owl's text on every
        // layout pass.
        if(owlInfo) {
            owlText.setText(IxravanApp.getStringRes(R.string.owl_text_happy));
        } else {
            owlText.setText(IxravanApp.getStringRes(R.string.owl_text_never));
        }
        owlLeft.setOnClickListener(new ResultAnimationClickListener(this, mainContainer, owlRight, owlLeft, owlText, owlTitle, loRate));
        menuContainer.setVisibility(View.GONE);
        owlContainer.setVisibility(View.VISIBLE);

        // Check if there are challenge results to show
        loAdvrt = (Button)findViewById(R.id.game_challenge);
        // A non-empty stored results string means challenge results exist. The same button then
        // serves those results, and the message check below is skipped.
        boolean llHasAd        = IxravanApp.getPrefs().getString("app.ixravan.ixravan.challenge.results", "").length() > 0;

        if(llHasAd) {
            Log.d("*#*#*MAIN", "Has challenge result");
            loAdvrt.setVisibility(View.VISIBLE);
            // challengeShown 1 reopens the panel, and 0 loads the results but keeps the panel
            // hidden. Any other value, such as the initial -1, shows the view label and starts the
            // wobble.
            if(challengeShown == 1) {
                showChallengeResults();
                loAdvrt.setTextColor(IxravanApp.resolveThemeAttr(Page_Main.getTextColorRes()));
                loAdvrt.setText(IxravanApp.getStringRes(R.string.advert_close));
                loAdvrt.setRotation(0.0f);
                animate = false;

                showChallengePanel();
            } else if(challengeShown == 0) {
                showChallengeResults();
                loAdvrt.setTextColor(IxravanApp.resolveThemeAttr(Page_Main.getTextColorRes()));
                loAdvrt.setText(IxravanApp.getStringRes(R.string.advert_close));
                loAdvrt.setRotation(0.0f);
                animate = false;

                hideInfoPanel();
            } else {
                loAdvrt.setText(IxravanApp.getStringRes(R.string.advert_view));
                animate = true;
                loAdvrt.setTextColor(IxravanApp.resolveThemeAttr(Page_Main.getTextColorRes()));
                startOwlAnimation();
            }
        } else {
            // Check if there is a message to show.
            SharedPreferences          loPrefs     = IxravanApp.getPrefs();
            SharedPreferences.Editor   loEnv;
            int                        liCurr, liLast;

            loEnv     = loPrefs.edit();
            // The difference between currentid and lastseen is the count of unseen messages.
            // Example: current 7 and last seen 5 give 2, so the button is shown.
            liCurr    = loPrefs.getInt("app.ixravan.ixravan.message.currentid", 0);
            liLast    = loPrefs.getInt("app.ixravan.ixravan.message.lastseen", -1);
            Log.d("*#*#*MESSAGE", "Message counters: "+ liCurr +" - "+ liLast);

            if(liLast < 0) {
                // First execution, don't want to pile up
                loEnv.putInt("app.ixravan.ixravan.message.lastseen", liCurr);
                loEnv.apply();
            } else {
                // A last-seen value above the current id is pulled down to it, so the difference
                // becomes 0 instead of negative.
                if(liLast > liCurr) {
                    loEnv.putInt("app.ixravan.ixravan.message.lastseen", liCurr);
                    loEnv.apply();
                    liLast = liCurr;
                }
                liLast = liCurr - liLast;
            }
            // On a first run, liLast stays -1 here, so only a cached infoText can show the button.
            llHasAd = (liLast > 0) || (infoText.length() > 0);

            if(!llHasAd) {
                loAdvrt.setVisibility(View.GONE);
            } else {
                loAdvrt.setVisibility(View.VISIBLE);

                // Follows the same three states as challengeShown, applied to the message article
                // view.
                if(infoShown == 1) {
                    loAdvrt.setTextColor(IxravanApp.resolveThemeAttr(Page_Main.getTextColorRes()));
                    animate = false;
                    loAdvrt.setRotation(0.0f);
                    loAdvrt.setText(IxravanApp.getStringRes(R.string.advert_close));

                    showInfoText();
                } else if(infoShown == 0) {
                    loAdvrt.setTextColor(IxravanApp.resolveThemeAttr(Page_Main.getTextColorRes()));
                    animate = false;
                    loAdvrt.setRotation(0.0f);
                    loAdvrt.setText(IxravanApp.getStringRes(R.string.advert_close));

                    ((LinearLayout)findViewById(R.id.ixravan_challenge_article_view)).setVisibility(View.GONE);
                } else {
                    loAdvrt.setText(IxravanApp.getStringRes(R.string.advert_view));
                    // With no cached text, the message is requested from the server with the app's
                    // language string and the last seen id. The reply goes to a SignInPrefsManager
                    // built on this activity.
                    if(infoText.length() < 1) {
                        if(!ApiClient.isNetworkAvailable()) {
                            loAdvrt.setVisibility(View.GONE);
                        }

                        // Send a request to the server for the message
                        try {
                            JSONObject             loObj = new JSONObject();

                            loObj.put("msgLang", IxravanApp.getStringRes(R.string.dlanguage));
                            loPrefs  = IxravanApp.getPrefs();
                            liCurr   = loPrefs.getInt("app.ixravan.ixravan.message.lastseen", 0);
                            loObj.put("msgLastId", liCurr);

                            ApiClient.getAsync("/free/games/message", loObj, new SignInPrefsManager((Object) this, 29));
                        } catch(JSONException e) {
                            // Hide the button if the request cannot be built.
                            loAdvrt.setVisibility(View.GONE);
                        }
                    } else {
                        // A cached but unopened message makes the button wobble.
                        animate = true;
                        loAdvrt.setTextColor(IxravanApp.resolveThemeAttr(Page_Main.getTextColorRes()));
                        startOwlAnimation();
                    }
                }
            }
        }

        ((Button)findViewById(R.id.ixravan_challenge_view)).setOnClickListener(new ActionClickListener(this, 6));
        loAdvrt.setOnClickListener(new messaging.ActionClickListener(4, this, loAdvrt));
        loTutor = (Button)findViewById(R.id.ixravan_configure_tour);
        loTutor.setOnClickListener(new PageMainClickListener(this, 1));

        loNewGame  = (Button)findViewById(R.id.game_play);
        loGroup    = (Button)findViewById(R.id.game_group);
        loHelp     = (Button)findViewById(R.id.game_help);
        loOther    = (Button)findViewById(R.id.game_other);
        loBuyGames = (LinearLayout)findViewById(R.id.menu_buygames_layout);

        loBuyGames.setVisibility(View.GONE);
        loGroup.setVisibility(View.VISIBLE);
        loHelp.setVisibility(View.GONE);
        loOther.setVisibility(View.GONE);

        loLabelGrp = (TextView)findViewById(R.id.label_groupgame);
        // Enabled only when offline play is on and games are downloaded. The same flag goes to
        // setAdultContent and picks the text attributes, which overwrite the ones set on the
        // challenge button above.
        llEnabled = SettingsHelper.isOffline();
        if(!IxravanApp.hasDownloadedGames()) {
            llEnabled = false;
        }
        IxravanApp.setAdultContent(llEnabled);
        if(llEnabled) {
            loNewGame.setTextColor(IxravanApp.resolveThemeAttr(2130968857));
            loGroup.setTextColor(IxravanApp.resolveThemeAttr(2130968857));
            loAdvrt.setTextColor(IxravanApp.resolveThemeAttr(2130968857));
            loLabelGrp.setTextColor(IxravanApp.resolveThemeAttr(2130968857));
        } else {
            loNewGame.setTextColor(IxravanApp.resolveThemeAttr(2130968879));
            loGroup.setTextColor(IxravanApp.resolveThemeAttr(2130968879));
            loAdvrt.setTextColor(IxravanApp.resolveThemeAttr(2130968879));
            loLabelGrp.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
        }

        // Runs last, so the reset layout and the owl texts override what the code above set.
        if(owlState) {
            resetLayoutVisibility();
            refreshOwlView(owlText, owlLeft, owlRight, owlHapView, owlWisdom);
            if(owlInfo) {
                owlText.setText(IxravanApp.getStringRes(R.string.owl_text_happy));

                // The more button's attribute follows owlInfo, so its colour matches the text it
                // toggles.
                loMore.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
            } else {
                owlText.setText(IxravanApp.getStringRes(R.string.owl_text_never));

                loMore.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
            }
        }
    }

    /**
     * Cancelling the old set and removing its listeners before starting a new one keeps a single
     * wobble running and a single reference in owlAnimator. The button is made visible first in
     * case an earlier pass hid it.
     */
    public final void startOwlAnimation() {
        Button loBtn;

        // Stop old animation instance no matter what
        if(owlAnimator != null) {
            owlAnimator.cancel();
            owlAnimator.removeAllListeners();
            owlAnimator = null;
        }

        loBtn = (Button)findViewById(R.id.game_challenge);
        loBtn.setVisibility(View.VISIBLE);
        owlAnimator = ViewHelper.startButtonWobble(loBtn, Page_Main.getTextColorRes());
    }

    @Override
    public final void loadContent() {
        ViewGroup menuContainer  = (ViewGroup)findViewById(R.id.ixravan_menu_container);
        ViewGroup owlContainer  = (ViewGroup)findViewById(R.id.owl_container);

        // Shows the owl and hides the menu, the reverse of prepareDialogs.
        menuContainer.setVisibility(View.GONE);
        owlContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDialogDismissed(PayloadDialog loDialog) {
        Object    loObj = loDialog.getPayload();

        if(loObj instanceof LanguagePayload) {
            String         lcLang  = ((LanguagePayload)loObj).getLanguage();
            Intent         loIntent;
            Bundle         loMsg;
            SharedPreferences          loPrefs = IxravanApp.getSavedGamePrefs();
            SharedPreferences.Editor   loEnv;
            GameState                loFilters;
            String                 lcGDeep;
            String[]               laFields;

            loEnv  = loPrefs.edit();
            lcGDeep = loPrefs.getString("app.ixravan.ixravan.deeplink_gameparam", "");
            loFilters = GameState.parse(lcGDeep, "###");
            // A languageCount of 0 stores nothing, but the game still starts below.
            if(loFilters.languageCount > 1) {
                laFields           = lcLang.split(";");
                loFilters.srcLangCode  = laFields[0];
                loFilters.trgLangCode  = laFields[1];

                lcGDeep = loFilters.serialize("###");
                loEnv.putString("app.ixravan.ixravan.deeplink_gameparam", lcGDeep);
                loEnv.apply();
            } else if(loFilters.languageCount > 0) {
                loFilters.srcLangCode = lcLang;

                lcGDeep = loFilters.serialize("###");
                loEnv.putString("app.ixravan.ixravan.deeplink_gameparam", lcGDeep);
                loEnv.apply();
            }

            loIntent = new Intent(this, Page_Game.class);
            loMsg    = new Bundle();
            loMsg.putInt("app.ixravan.ixravan.play_deeplink", 1);
            loMsg.putString("app.ixravan.ixravan.play_deeplinkid", deepLinkId);

            loIntent.putExtras(loMsg);
            startActivity(loIntent);
        }
    }

    @Override
    public final void inflateLandscapeLayout(LayoutInflater aoInflart) {
        View loMainLayout;

        // The layout must be set before findViewById can find the container. Landscape uses the
        // play background, while portrait uses the main one.
        Log.d("*#*#*MAIN", "Landscape orientation");
        setContentView(R.layout.activity_main_landscape);
        loMainLayout = (ConstraintLayout)findViewById(R.id.ixravan_main_container);
        loMainLayout.setBackground(Backgrounds.getPlayBackground());
    }

    @Override
    public final void inflatePortraitLayout(LayoutInflater aoInflart) {
        View loMainLayout;

        Log.d("*#*#*MAIN", "Portrait orientation");
        setContentView(R.layout.activity_main_portrait);
        loMainLayout = (ConstraintLayout)findViewById(R.id.ixravan_main_container);
        loMainLayout.setBackground(Backgrounds.getMainBackground());
    }

    @Override
    public final void applyBackground() {
        int liColor;

        Log.d("*#*#*MAIN", "Set selected background");
        // The base background goes on first, then the owl container is coloured with the current
        // background.
        super.applyBackground();
        liColor = Backgrounds.currentBackgroundResId();
        ((FrameLayout)findViewById(R.id.owl_container)).setBackgroundColor(liColor);
    }

    @Override
    public final void onCreate(Bundle poParams) {
        (Build.VERSION.SDK_INT >= 31 ? new DeeplinkHandler(this) : new TaggedDispatcher(this)).setUp();

        // Read the launch extras once
        Bundle loBundle = getIntent().getExtras();
        // The extras are copied into fields and then removed from the intent, so a later
        // getIntent() here carries no deep link. Missing keys give 0, which is DEFAULT_FLAG, or
        // null.
        if(loBundle == null) {
            fromDeepLink = DEFAULT_FLAG;
        } else {
            fromDeepLink = loBundle.getInt("app.ixravan.ixravan.main_fromdeep");
            challengeId  = loBundle.getString("app.ixravan.ixravan.challengeid");
            deepLinkId   = loBundle.getString("app.ixravan.ixravan.deeplinkid");

            getIntent().replaceExtras((Bundle)null);
        }
        finishOnNavigate = false;

        // The tracker and menu are set up, and all launch fields filled, before the base class's
        // onCreate runs.
        menuLoader = new AnalyticsTracker();
        menuLoader.track("main");
        setupMenu("main");

        super.onCreate(poParams);

        String lcLang = IxravanApp.getStringRes(R.string.dlanguage);
        FirebaseMessaging loMessaging = FirebaseMessaging.c();
        // The topic name is "ixravan" followed by the app's language code.
        String lcTopic = "ixravan"+ lcLang;
        x_2 loTask = new x_2(lcTopic, 1);
        loMessaging.h_2.onSuccessTask(loTask).addOnCompleteListener(new AppCallbacks(13));

        // Game services and ads start only after the base onCreate. AdsHelper receives the
        // application object and a null second argument.
        IxravanApp.initGameServices();

        AdsHelper.initialize(IxravanApp.instance, null);
    }

    @Override
    public final void onDestroy() {
        TextToSpeech    loTTS;

        // The engine is stopped, shut down and its reference cleared, so no later code reaches a
        // shut-down engine through IxravanApp.instance.tts. The outer check covers a missing app
        // object.
        if(IxravanApp.instance != null) {
            loTTS = IxravanApp.instance.tts;
            if(loTTS != null) {
                loTTS.stop();
                IxravanApp.instance.tts.shutdown();
                IxravanApp.instance.tts = null;
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Log.d("*#*#*MAIN", "onPause");
        IxravanApp.stopTts();
        // Cancelling the animator and setting animate lets onResume restart the wobble. When no
        // animator exists, animate is left as it was.
        if (owlAnimator != null) {
            Log.d("*#*#*MAIN", "stop animation");
            owlAnimator.cancel();
            owlAnimator = null;
            animate     = true;
        }
        // Cleared so that coming back to this screen does not repeat a deep link, and the
        // keep-screen-on flag is dropped while paused.
        fromDeepLink = DEFAULT_FLAG;

        pauseActivity();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Log.d("*#*#*MAIN", "onResume");
        IxravanApp.setGameState(new MultiTaskHandler(this));
        if (IxravanApp.instance != null) {
            Log.d("*#*#*APP", "Init calls from the server");
            // "now" is the default and means no time is recorded, so server inits start at once. A
            // stored time has eight date digits, a space, then six time digits.
            String lcLastUpd = IxravanApp.instance.prefs.getString("app.ixravan.ixravan.initFromServer", "now");
            Log.d("*#*#*APP", "Last update: " + lcLastUpd);
            if ("now".equals(lcLastUpd)) {
                IxravanApp.startServerInits();
            } else {
                Calendar   loPrevDate, loToday;

                loToday = Calendar.getInstance();
                String[] laToks = lcLastUpd.split(" ");
                // Any other shape, or digits that fail to parse, sets the previous time to now.
                // Adding a day then keeps the check below false, so no init runs.
                if (laToks.length != 2) {
                    loPrevDate = Calendar.getInstance();
                } else {
                    String lcYear  = laToks[0].substring(0, 4);
                    String lcMonth = laToks[0].substring(4, 6);
                    String lcDay   = laToks[0].substring(6);
                    String lcHour  = laToks[1].substring(0, 2);
                    String lcMin   = laToks[1].substring(2, 4);
                    String lcSec   = laToks[1].substring(4);

                    try {
                        // Calculate the target date
                        int liYear  = Integer.parseInt(lcYear);
                        // Calendar months count from 0, hence the minus one.
                        int liMonth = Integer.parseInt(lcMonth) - 1;
                        int liDay   = Integer.parseInt(lcDay);
                        int liHour  = Integer.parseInt(lcHour);
                        int liMin   = Integer.parseInt(lcMin);
                        int liSec   = Integer.parseInt(lcSec);

                        loPrevDate = Calendar.getInstance();
                        loPrevDate.set(Calendar.YEAR, liYear);
                        loPrevDate.set(Calendar.MONTH, liMonth);
                        loPrevDate.set(Calendar.DAY_OF_MONTH, liDay);
                        loPrevDate.set(Calendar.HOUR_OF_DAY, liHour);
                        loPrevDate.set(Calendar.MINUTE, liMin);
                        loPrevDate.set(Calendar.SECOND, liSec);
                        // Forces the Calendar to recompute from the set fields; the returned value
                        // itself is discarded.
                        loPrevDate.getTimeInMillis();
                    } catch (NumberFormatException e) {
                        loPrevDate = Calendar.getInstance();
                    }
                }

                // Increase one day
                loPrevDate.add(Calendar.DAY_OF_MONTH, 1);
                // Check if we are after it
                if (loToday.after(loPrevDate)) {
                    IxravanApp.startServerInits();
                }
            }
        } else {
            Log.e("*#*#*APP", "No IxravanApp instance");
        }

        // animate is set either by onPause or by applyLayout, and either way the wobble restarts
        // here.
        if(animate) {
            startOwlAnimation();
        }

        boolean llFirstRun = IxravanApp.getPrefs().getBoolean("app.ixravan.ixravan.main.firstrun", false);

        // When the first-run preference is true, ad consent setup runs. When it is false or
        // missing, the first-run dialog is shown instead.
        if(llFirstRun) {
            setupAdConsent(true);
        } else {
            showFirstRunDialog(true);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle poParams) {
        super.onSaveInstanceState(poParams);

        // These keys must match the ones onRestoreInstanceState reads. selectedIndex and
        // owlAnimator are not saved; the animation is rebuilt from animate.
        poParams.putInt("fromDeep", fromDeepLink);
        poParams.putString("challengeId", challengeId);
        poParams.putString("deeplinkId", deepLinkId);
        poParams.putInt("infoShown", infoShown);
        poParams.putInt("challengeShown", challengeShown);
        poParams.putString("infoText", infoText);
        poParams.putBoolean("animate", animate);
        poParams.putBoolean("owlstate", owlState);
        poParams.putBoolean("owlinfo", owlInfo);
        poParams.putBoolean("owlspeaks", owlSpeaks);
    }

    @Override
    public final void onRestoreInstanceState(Bundle poParams) {
        super.onRestoreInstanceState(poParams);

        // Restoring happens after onCreate, so these values replace the ones just read from the
        // extras. A missing key would give 0, null or false.
        fromDeepLink = poParams.getInt("fromDeep");
        challengeId  = poParams.getString("challengeId");
        deepLinkId   = poParams.getString("deeplinkId");
        infoShown    = poParams.getInt("infoShown");
        challengeShown = poParams.getInt("challengeShown");
        infoText     = poParams.getString("infoText");
        animate      = poParams.getBoolean("animate");
        owlState     = poParams.getBoolean("owlstate");
        owlInfo      = poParams.getBoolean("owlinfo");
        owlSpeaks    = poParams.getBoolean("owlspeaks");
    }

    @Override
    public final void onOwlRequested() {
        PayloadDialog      loNoInternet;
        Button             loClose;
        Button             loContinue;
        // The owl dialog uses the shared gradient. Its close button dismisses with code 0, and its
        // play button goes to a DialogClickListener with code 1.
        View               loNoNet  = getLayoutInflater().inflate(IxravanApp.getLayoutRes(R.layout.layout_dl_owl), null);

        ViewHelper.setGradientColors(loNoNet);

        loNoInternet = new PayloadDialog(this);
        loNoInternet.host = this;
        loNoInternet.contentView = loNoNet;
        loClose = (Button)loNoNet.findViewById(R.id.dialog_owl_close);
        loClose.setOnClickListener(new DismissClickListener2(loNoInternet, 0));

        loContinue = (Button)loNoNet.findViewById(R.id.dialog_owl_play);
        loContinue.setOnClickListener(new DialogClickListener(loNoNet, loNoInternet, 1));

        loNoInternet.showAndFit(true);
    }
}
