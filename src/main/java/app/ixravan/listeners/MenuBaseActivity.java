/*
 * Abstract base for the app's screens that gathers what they share: the hamburger menu and the
 * dialogs it opens, the ad banner, interstitial and consent handling, the first-run age check, the
 * guided tour and rotation-driven layout switching. Subclasses supply the portrait and landscape
 * layouts, applyLayout, loadContent and prepareDialogs, and updateLayout calls the inflate method
 * that fits the rotation, then applyLayout and applyBackground. Lifecycle super calls go through
 * helpers: onCreate reaches super.onCreate via initActivity and registerSpeechReceiver, onResume
 * reaches super.onResume via resumeActivity and initTextToSpeech, and onPause reaches
 * super.onPause via pauseActivity. Settings live in the app's SharedPreferences, and the menu
 * reloads its items after each change.
 */
package app.ixravan.listeners;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Ads;
import app.ixravan.ixravan.activities.Page_Help;
import app.ixravan.ixravan.activities.Page_Info;
import app.ixravan.ixravan.activities.Page_Main;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.ixravan.activities.Page_Offline;
import app.ixravan.ixravan.activities.Service_Music;
import app.ixravan.tour.MainTour;
import app.ixravan.tour.TourStepCallback;
import app.ixravan.tour.TourToggleClickListener;
import app.ixravan.tour.TourAnimationEnd;
import app.spans.PayloadDialog;
import app.spans.ViewHelper;
import app.spans.FontSpan;
import app.game.Backgrounds;
import app.game.ThemeInfo;
import app.ixravan.game2.GameItem;
import app.ixravan.game2.GameAdapter;
import app.ixravan.game2.LanguageAdapter;
import app.ixravan.game2.GameState;
import app.ixravan.game.MainScreen;
import app.ixravan.game.SpinnerItemListener;
import app.ixravan.handlers.MultiCallback;
import app.ixravan.work.ApiCallbackHandler;
import app.ixravan.core.AppCallbacks;
import app.ixravan.core.ServiceCallbacks;
import app.ixravan.core.PurchaseCallbacks;
import app.ixravan.purchase.PurchaseDialogHelper;
import app.version.ComponentHandler;
import music.MusicListAdapter;
import music.LoopToggleListener;
import music.SoundClickListener;
import app.net.ApiClient;
import app.net.BackgroundThreads;
import analytics.Analytics;
import analytics.AnalyticsTracker;
import game.GameRound;
import consent.ConsentUpdateListener;
import events.RefreshEvent;
import messaging.DelayedAction;
import tasks.SpeechRateChangeHandler;
import ui.SeekBarListener;
import utils.PrefsWriter;
import receivers.SpeechDownloadReceiver;
import model.LanguageItem;
import stats.UserStats;
import app.ixravan.offline.FilterStore;
import settings.SettingsHelper;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Screens that extend this must call setupMenu before the header menu opens, because
 * onClickHeaderMenu uses menuLoader without a null check.
 */
public abstract class MenuBaseActivity
extends AppCompatActivity {
    /**
     * Set by showFirstRunDialog just before the dialog is shown; while it is non-null a second
     * call to showFirstRunDialog returns at once, so only one age dialog exists at a time.
     */
    public PayloadDialog firstRunDialog;
    /**
     * The open hamburger menu, or null. Menu actions that leave the screen dismiss it and set it
     * back to null, and onResume does the same, so a menu from before a pause is gone when the
     * screen comes back.
     */
    public PayloadDialog menuDialog;
    public Dialog dialog;
    /**
     * True from initActivity or resumeActivity until pauseActivity; updateLayout does nothing
     * while it is false, so a rotation while paused inflates no layout.
     */
    public boolean resumed;
    /**
     * Last display rotation as a Surface value from 0 to 3; 0 and 2 count as portrait in
     * isPortrait and updateLayout, 1 and 3 as landscape.
     */
    public int rotation;
    /**
     * Animation on the nickname dialog's button; resetRotatingButton cancels it, turns the button
     * upright and sets this back to null.
     */
    public AnimatorSet rotationAnimator;
    /**
     * Starts as true; when true, the offline and multi menu entries finish this activity after
     * starting the next page, while the help entry never finishes it.
     */
    public boolean finishOnNavigate;
    /**
     * Supplies the menu entries for a screen name; created lazily in setupMenu and asked again
     * after each setting change so the rows show the new state.
     */
    public AnalyticsTracker menuLoader;
    /**
     * Adapter of the menu list currently shown; the menu handlers call setItems on it to redraw
     * after reloading or retitling entries.
     */
    public GameListAdapter menuAdapter;
    /**
     * Set back to false each time the menu opens and set to true by the buy, info and age entries
     * before they dismiss the menu.
     */
    public boolean skipMenuRefresh;
    /**
     * Each of the four arrays holds two image resources; getThemeImageIds picks one array by the
     * age setting and night mode, and toggleMenuDetails shows a random member of it.
     */
    public final int[] dayDrawables;
    public final int[] nightDrawables;
    public final int[] dayDrawablesAlt;
    public final int[] nightDrawablesAlt;
    /**
     * Key of the current screen such as main, help or play; it decides the background group, which
     * menu items load and whether the menu shows the main-screen controls.
     */
    public String screenName;
    /**
     * Three fallback entries (buy, info, exit) built in onCreate.
     */
    public MenuItem2[] defaultMenuItems;
    /**
     * Indexed by list position in onHamburgerItemSelected; a position at or beyond its length is
     * handled as close.
     */
    public MenuItem2[] menuItems;
    /**
     * Registered for the speech download broadcast in registerSpeechReceiver.
     */
    public SpeechDownloadReceiver speechReceiver;
    /**
     * Set by startTour and dropped again at the end of every onResume.
     */
    public MainTour tourController;
    /**
     * While set, onConfigurationChanged posts a follow-up to the main thread after relayout;
     * onDialogDismissed clears it only when the dismissed dialog is this same instance.
     */
    public PayloadDialog pendingDialog;

    /**
     * Fields get their starting values here, so they hold before attachBaseContext and every
     * lifecycle call. rotation starts at 0, which isPortrait reads as portrait until initActivity
     * stores the real display rotation.
     */
    public MenuBaseActivity() {
        this.speechReceiver = new SpeechDownloadReceiver(this, 6);
        this.rotation = 0;
        this.finishOnNavigate = true;
        this.dayDrawables = new int[]{2131231248, 2131231249};
        this.nightDrawables = new int[]{2131231246, 2131231247};
        this.dayDrawablesAlt = new int[]{2131230861, 2131230862};
        this.nightDrawablesAlt = new int[]{2131230859, 2131230860};
    }

    /**
     * Checks the three birth-date fields on each edit and enables the confirm button only when the
     * date passes. Length checks run only on fields without focus, so a field being typed into is
     * not flagged mid-entry; the parse, date and range checks run once every field has text and no
     * length error was found. Each flag named IsOk turns true when an error was put on its field,
     * and at the end only fields whose flag stayed false get their error cleared.
     */
    public static void validateAgeFields(MenuBaseActivity baseActivity, View fragmentView) {
        EditText year = fragmentView.findViewById(2131362223);
        EditText month = fragmentView.findViewById(2131362217);
        EditText day = fragmentView.findViewById(2131362215);
        Button confirmAgeDisabledButton = fragmentView.findViewById(2131362218);
        String ysStr = year.getText().toString();
        String msStr = month.getText().toString();
        String dsStr = day.getText().toString();
        // All three empty means nothing entered yet: the button is enabled and the method returns
        // before any error is set or cleared, so earlier error texts stay as they were.
        if (ysStr.length() < 1 && msStr.length() < 1 && dsStr.length() < 1) {
            confirmAgeDisabledButton.setEnabled(true);
            return;
        }
        // disableConfirmAgeButton collects every failure below; the button state is only written
        // at the very end from this one flag.
        boolean disableConfirmAgeButton = false;
        boolean yIsOk = false;
        boolean mIsOk = false;
        boolean dIsOk = false;
        if (!year.isFocused()) {
            // The year must be exactly four characters: "199" or "19999" get the length error, an
            // empty year gets the missing-value error.
            if (ysStr.length() != 4 && ysStr.length() > 0) {
                year.setError(IxravanApp.getStringRes(2131886288));
                disableConfirmAgeButton = true;
                yIsOk = true;
            } else if (ysStr.length() == 0) {
                year.setError(IxravanApp.getStringRes(2131886283));
                disableConfirmAgeButton = true;
                yIsOk = true;
            }
        }
        if (!month.isFocused()) {
            // Month and day allow up to two characters; "123" is a length error here, while the
            // numeric bound for months comes later and days are bounded only by the LocalDate
            // check.
            if (msStr.length() > 2) {
                month.setError(IxravanApp.getStringRes(2131886287));
                disableConfirmAgeButton = true;
                mIsOk = true;
            } else if (msStr.length() == 0) {
                month.setError(IxravanApp.getStringRes(2131886282));
                disableConfirmAgeButton = true;
                mIsOk = true;
            }
        }
        if (!day.isFocused()) {
            if (dsStr.length() > 2) {
                day.setError(IxravanApp.getStringRes(2131886286));
                disableConfirmAgeButton = true;
                dIsOk = true;
            } else if (dsStr.length() == 0) {
                day.setError(IxravanApp.getStringRes(2131886281));
                dIsOk = true;
                disableConfirmAgeButton = true;
            }
        }
        // Labelled block used as an early exit: each break skips the remaining checks and falls
        // through to the error clearing and the button update below.
        block8 : {
            if (disableConfirmAgeButton) break block8;
            // No length error was found, but a focused field was not length-checked and may still
            // be empty, so all three lengths are tested again before parsing.
            if (ysStr.length() <= 0 || msStr.length() <= 0 || dsStr.length() <= 0) break block8;
            Log.d("*#*#*AGE", "Each field contains data");
            int ys = 0;
            int ms = 0;
            int ds = 0;
            // A parse failure, such as a letter in the field, reuses the same error text as the
            // length check and keeps the date from being built below.
            try {
                ys = Integer.parseInt(ysStr);
            }
            catch (NumberFormatException e) {
                Log.d("*#*#*AGE", "Year parse error");
                year.setError(IxravanApp.getStringRes(2131886288));
                disableConfirmAgeButton = true;
                yIsOk = true;
            }
            try {
                ms = Integer.parseInt(msStr);
                // Only the upper bound is checked here; a month of 0 parses and is caught by
                // LocalDate.of below, which puts its error on the day field.
                if (ms > 12) {
                    Log.d("*#*#*AGE", "Month > 12");
                    month.setError(IxravanApp.getStringRes(2131886287));
                    disableConfirmAgeButton = true;
                    mIsOk = true;
                }
            }
            catch (NumberFormatException e) {
                Log.d("*#*#*AGE", "Month parse error");
                month.setError(IxravanApp.getStringRes(2131886287));
                disableConfirmAgeButton = true;
                mIsOk = true;
            }
            try {
                ds = Integer.parseInt(dsStr);
            }
            catch (NumberFormatException e) {
                Log.d("*#*#*AGE", "Day parse error");
                day.setError(IxravanApp.getStringRes(2131886286));
                disableConfirmAgeButton = true;
                dIsOk = true;
            }
            // LocalDate.of checks the day against month and year, so 2023-02-29 or 2024-04-31
            // throw DateTimeException while 2024-02-29 passes; each such failure is reported on
            // the day field.
            if (!disableConfirmAgeButton) {
                try {
                    LocalDate date = LocalDate.of(ys, ms, ds);
                    Log.d("*#*#*AGE", "Date is okay: " + date.toString());
                }
                catch (DateTimeException e) {
                    Log.d("*#*#*AGE", "Date is incorrect: " + ys + "-" + ms + "-" + ds);
                    day.setError(IxravanApp.getStringRes(2131886286));
                    disableConfirmAgeButton = true;
                    dIsOk = true;
                }
            }
            // Calendar.get(1) is the YEAR field. The range test keeps years from currentYear minus
            // 120 up to currentYear, so in 2024 a year of 1904 or 2024 passes and 1903 or 2025
            // gets the year error.
            int currentYear = Calendar.getInstance().get(1);
            if (disableConfirmAgeButton) break block8;
            // Accept birth years within the last 120 years only
            if (ys <= currentYear && ys >= (currentYear -= 120)) break block8;
            Log.d("*#*#*AGE", "Year is not correct.");
            year.setError(IxravanApp.getStringRes(2131886288));
            yIsOk = true;
            disableConfirmAgeButton = true;
        }
        // Clearing happens only for fields that got no error in this call, so an error set above
        // is never wiped by the same pass.
        if (!yIsOk) {
            year.setError(null);
        }
        if (!mIsOk) {
            month.setError(null);
        }
        if (!dIsOk) {
            day.setError(null);
        }
        // The two branches exclude each other; each sets both the enabled state and a theme text
        // color so the button's look follows its state.
        if (disableConfirmAgeButton) {
            confirmAgeDisabledButton.setEnabled(false);
            confirmAgeDisabledButton.setTextColor(IxravanApp.resolveThemeAttr(2130968841));
        }
        if (!disableConfirmAgeButton) {
            confirmAgeDisabledButton.setEnabled(true);
            confirmAgeDisabledButton.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
        }
    }

    /**
     * Stores the AppCompat night mode and applies it; the menu passes 1 (MODE_NIGHT_NO) for day
     * and 2 (MODE_NIGHT_YES) for night. commit writes synchronously before setDefaultNightMode,
     * which may recreate running activities, so the stored value is already on disk when they
     * start again. IxravanApp.setUiMode receives the same value.
     */
    public static void saveDayNightMode(int mode) {
        SharedPreferences prefs = IxravanApp.getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("app.ixravan.ixravan.theme.daynightflag", mode);
        editor.commit();
        AppCompatDelegate.setDefaultNightMode(mode);
        IxravanApp.setUiMode(mode);
    }

    /**
     * Returns false only when a complete, plausible date shows the 14th birthday has passed; any
     * field that is empty or out of range becomes 0, and the method then returns true. Each
     * non-empty field must parse as an int, since Integer.parseInt is not guarded here and would
     * throw NumberFormatException out of the method.
     */
    public static boolean isUnderFourteen(String year, String month, String day) {
        int century = 0;
        int thisMonth = 0;
        int thisDay = 0;
        if (year.length() > 0) {
            century = Integer.parseInt(year);
            // Years before 1900 are handled as missing, which leads to a true result.
            if (century < 1900) {
                century = 0;
            }
        }
        if (month.length() > 0) {
            thisMonth = Integer.parseInt(month);
            if (thisMonth > 12) {
                thisMonth = 0;
            }
        }
        if (day.length() > 0) {
            thisDay = Integer.parseInt(day);
            // Day limits: 31 in general, 30 for April, June, September and November, 29 for
            // February in every year; a month of 0 (missing or above 12) only gets the 31 limit.
            if (thisDay <= 31) {
                List<Integer> monthsA30days = Arrays.asList(4, 6, 9, 11);
                if (thisMonth == 2 && thisDay > 29 || monthsA30days.contains(thisMonth) && thisDay > 30) {
                    thisDay = 0;
                }
            } else {
                thisDay = 0;
            }
        }
        if (century > 0 && thisMonth > 0 && thisDay > 0) {
            Calendar cal = Calendar.getInstance();
            int todayYear = cal.get(1);
            // Calendar field 2 is MONTH, which counts from 0, hence the +1; field 5 is
            // DAY_OF_MONTH.
            int todayMonth = cal.get(2) + 1;
            int todayDate = cal.get(5);
            int age = todayYear - century;
            // Someone born in 2010 counts as old enough in 2024 only from their birthday on, and
            // for the whole of 2025.
            if (age >= 15) {
                return false;
            }
            // Trace for a birth date of 2010-09-20: on 2024-09-19 the month difference is 0 and
            // the day difference -1, so the method returns true; on 2024-09-20 the day difference
            // is 0 and it returns false; in October 2024 the month difference is 1 and it returns
            // false. The subtractions only change the local copies.
            if (age == 14 && ((todayMonth -= thisMonth) > 0 || todayMonth == 0 && (todayDate -= thisDay) >= 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops any running rotation on the button found in the given dialog view and leaves it
     * disabled with a fixed color; showNicknameDialog calls this so that button starts disabled.
     * The rotation is set back to 0 only when an animator existed.
     */
    public final void resetRotatingButton(View dialogView) {
        Button rotatingButton = dialogView.findViewById(2131363525);
        AnimatorSet speakAnimation = this.rotationAnimator;
        if (speakAnimation != null) {
            speakAnimation.cancel();
            rotatingButton.setRotation(0.0f);
            this.rotationAnimator = null;
        }
        rotatingButton.setTextColor(IxravanApp.getColorRes(2131100217));
        rotatingButton.setEnabled(false);
        rotatingButton.setClickable(false);
    }

    /**
     * Drops the reference only; the dialog itself is not dismissed.
     */
    public void clearMenuDialog() {
        this.menuDialog = null;
    }

    /**
     * Refills the banner container on each call: nothing when ads are off or adult content is set,
     * the banner view held by the app when online and one exists, or else an inflated placeholder
     * with a scrolling text.
     */
    public final void updateAdBanner(LinearLayout containerBox) {
        // Emptying first keeps repeated calls from stacking banners or placeholders in the same
        // container.
        containerBox.removeAllViews();
        if (!IxravanApp.shouldShowAds() || IxravanApp.isAdultContent()) {
            Log.d("*#*#*BASE", "AD banner is gone");
            ViewGroup.LayoutParams linLayoutParam = containerBox.getLayoutParams();
            // Height 1 together with GONE (8) collapses the container so the views around it take
            // its space.
            linLayoutParam.height = 1;
            containerBox.setLayoutParams(linLayoutParam);
            containerBox.setVisibility(8);
            return;
        }
        View adView = null;
        if (ApiClient.isNetworkAvailable()) {
            Log.d("*#*#*APP", "AD banner is visible");
            IxravanApp theApp = IxravanApp.instance;
            if (theApp != null) {
                adView = theApp.worker;
            }
        }
        // The banner view is kept on the app object and shared by every screen, so it may still be
        // attached to another screen's container; a View that has a parent cannot be added again,
        // hence the removal first.
        if (adView != null) {
            Log.d("*#*#*APP", "Display AD BANNER");
            containerBox.setVisibility(0);
            if (adView.getParent() != null) {
                Log.d("*#*#*APP", "Remove previous parent of AD BANNER");
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
            containerBox.addView(adView);
        } else {
            Log.d("*#*#*APP", "No network for AD");
            // Placeholder path, taken when offline, when the app instance is missing or when no
            // banner has been built yet. setSelected(true) is what a marquee-ellipsized TextView
            // needs before its text scrolls.
            View advertProxy = this.getLayoutInflater().inflate(IxravanApp.getLayoutRes(2131558610), null);
            TextView scroller = advertProxy.findViewById(2131363533);
            scroller.setSelected(true);
            containerBox.addView(advertProxy);
        }
    }

    /**
     * Chooses between the own share or rate page, an interstitial and the problem page. Two
     * counters in the saved-game prefs count games; after a game each counter at or above its
     * limit opens its page and is set to -2, which stops it from counting further until it is
     * reset. Without a network the problem page is shown whenever the outer condition lets the
     * call through.
     */
    public final void showInterstitialAd(boolean afterGame) {
        Log.d("*#*#*AD", "display interstitial");
        SharedPreferences savedGamePrefs = IxravanApp.getSavedGamePrefs();
        int shareValue = savedGamePrefs.getInt("app.ixravan.ixravan.wmeplay.adSharePageShown", 0);
        int rateValue = savedGamePrefs.getInt("app.ixravan.ixravan.wmeplay.adRatePageShown", 0);
        boolean timeForAd = false;
        boolean timeToRate = false;
        boolean timeToShare = false;
        int adShareLimit = 8;
        int adRateLimit = 16;
        Log.d("*#*#*GAME", "AD limits: 8, 16");
        // Debug builds use limits 1 and 3 so the own pages come up after a few games.
        if (IxravanApp.isDebuggable) {
            adShareLimit = 1;
            adRateLimit = 3;
        }
        Log.d("*#*#*GAME", "AD limits2: " + adShareLimit + ", " + adRateLimit);
        // After a game, a reached share or rate counter shows the own page even without ads
        if (afterGame) {
            timeForAd = rateValue >= adRateLimit || shareValue >= adShareLimit;
        }
        // Unless a counter has reached its limit after a game, the method acts only when ads are
        // on and adult content is not set; otherwise it returns without any change.
        if (timeForAd || IxravanApp.shouldShowAds() && !IxravanApp.isAdultContent()) {
            if (ApiClient.isNetworkAvailable()) {
                Log.d("*#*#*AD", "connected");
                SharedPreferences.Editor savedGamePrefsEdit = savedGamePrefs.edit();
                // Example with limits 8 and 16: share 8 and rate 12 after a game give share -2 and
                // the share page; share 5 and rate 16 give rate -2 and the rate page. When both
                // reach their limit in one call, both become -2 but only the rate page opens.
                if (afterGame && shareValue >= adShareLimit) {
                    Log.d("*#*#*GAME", "Show share");
                    shareValue = -2;
                    timeToShare = true;
                    savedGamePrefsEdit.putInt("app.ixravan.ixravan.wmeplay.adSharePageShown", shareValue);
                }
                if (afterGame && rateValue >= adRateLimit) {
                    Log.d("*#*#*GAME", "Show rate");
                    rateValue = -2;
                    timeToRate = true;
                    savedGamePrefsEdit.putInt("app.ixravan.ixravan.wmeplay.adRatePageShown", rateValue);
                }
                if (timeToShare || timeToRate) {
                    Log.d("*#*#*GAME", "Show own rate or share");
                    savedGamePrefsEdit.apply();
                    if (timeToRate) {
                        Log.d("*#*#*AD", "show rate");
                        this.openAdPage("rate", true);
                    } else {
                        Log.d("*#*#*AD", "show share");
                        this.openAdPage("share", true);
                    }
                } else {
                    Log.d("*#*#*GAME", "Show AD");
                    // Counters grow only on the ad path after a game: share 7 becomes 8 here, and
                    // the next game then shows the share page. A value of -2 is left as it is, and
                    // the edits are applied only when at least one counter is positive.
                    if (afterGame) {
                        if (shareValue >= 0) {
                            ++shareValue;
                            savedGamePrefsEdit.putInt("app.ixravan.ixravan.wmeplay.adSharePageShown", shareValue);
                        }
                        if (rateValue >= 0) {
                            ++rateValue;
                            savedGamePrefsEdit.putInt("app.ixravan.ixravan.wmeplay.adRatePageShown", rateValue);
                        }
                        if (shareValue > 0 || rateValue > 0) {
                            savedGamePrefsEdit.apply();
                        }
                    }
                    IxravanApp theApp = IxravanApp.instance;
                    // No interstitial is held yet: one is requested for a later call and the
                    // problem page is shown now.
                    if (theApp == null || theApp.appStore == null) {
                        Log.d("*#*#*AD", "interstitial not yet set");
                        this.loadInterstitialAd();
                        this.openAdPage("problem", true);
                    } else {
                        Log.d("*#*#*AD", "show interstitial page");
                        // The music service gets a pause command before the interstitial is shown.
                        Intent pauseIntent = new Intent(this, Service_Music.class);
                        pauseIntent.putExtra("app.ixravan.ixravan.music.command", "pause");
                        this.startService(pauseIntent);
                        IxravanApp.instance.appStore.show(this);
                    }
                }
            } else {
                this.openAdPage("problem", true);
            }
        }
    }

    public void onGameSourceUpdated() {
        Log.d("*#*#*BASEUPDATE", "Game source updated");
    }

    /**
     * Default of null; screens may override it to pass a subtheme to Backgrounds.getPictureResIds
     * in applyBackground.
     */
    public String getBackgroundSubtheme() {
        return null;
    }

    /**
     * Picks one of the four two-image arrays: the Alt pair when IxravanApp.isAgeOverage() is true,
     * and the night pair when the configuration's night bits (uiMode & 0x30) equal
     * UI_MODE_NIGHT_YES (0x20). The field itself is returned, so callers share the array.
     */
    public final int[] getThemeImageIds() {
        int[] toDay = IxravanApp.isAgeOverage() ? this.dayDrawablesAlt : this.dayDrawables;
        int[] toNight = IxravanApp.isAgeOverage() ? this.nightDrawablesAlt : this.nightDrawables;
        Configuration config = this.getResources().getConfiguration();
        if ((config.uiMode & 48) == 32) {
            toDay = toNight;
        }
        return toDay;
    }

    /**
     * Maps screenName to the background group that applyBackground uses; help, multi and both info
     * pages share Help, and null or any other name gives Unknown. Calling equals on the literal
     * keeps a null screenName from throwing.
     */
    public String getBackgroundGroup() {
        if ("main".equals(this.screenName)) {
            return "Main";
        }
        if ("help".equals(this.screenName)) {
            return "Help";
        }
        if ("multi".equals(this.screenName)) {
            return "Help";
        }
        if ("info_eula".equals(this.screenName)) {
            return "Help";
        }
        if ("info_privacy".equals(this.screenName)) {
            return "Help";
        }
        if ("play".equals(this.screenName)) {
            return "Play";
        }
        return "Unknown";
    }

    /**
     * Root container that applyBackground paints; subclass layouts must contain a view with this
     * id.
     */
    public ViewGroup getRootView() {
        return (ViewGroup)this.findViewById(2131364387);
    }

    /**
     * Run before the menu hands over to the purchase, consent, first-run and game-launch flows.
     */
    public abstract void prepareDialogs();

    /**
     * Sets the personalized-ads analytics property from the stored age declaration, turns
     * analytics collection on and asks the consent SDK for an update, with ConsentUpdateListener
     * handling the answer. A stored value of overage gives false; notyet or anything else gives
     * true. canRequestAds is read right after the request is made, so it reflects consent already
     * stored on the device; when it is true, mobile ads are initialized with ScreenRefresher as
     * the callback.
     */
    public final void setupAdConsent(boolean useDebug) {
        boolean isPersonalizedAds = true;
        if ("overage".equals(IxravanApp.getPrefs().getString("app.ixravan.ixravan.admob.agedeclaration", "notyet"))) {
            isPersonalizedAds = false;
        }
        if (!isPersonalizedAds) {
            IxravanApp.getAnalytics().setUserProperty("allow_personalized_ads", "false");
        } else {
            IxravanApp.getAnalytics().setUserProperty("allow_personalized_ads", "true");
        }
        FirebaseAnalytics analytics = IxravanApp.getAnalytics();
        analytics.setAnalyticsCollectionEnabled(true);
        E4.g_2 params = new E4.g_2(0);
        params.c = isPersonalizedAds;
        params.b = "ca-app-pub-0000000000000000~0000000000";
        E4.h consentRequestParameters = new E4.h(params);
        zzj consentInformation = zza.zza(this).zzb();
        consentInformation.requestConsentInfoUpdate(this, consentRequestParameters, new ConsentUpdateListener(this, consentInformation, useDebug), new RefreshEvent(20));
        if (consentInformation.canRequestAds()) {
            IxravanApp.initMobileAds(new ScreenRefresher(this, 1));
        }
    }

    /**
     * Opens Page_Info with tabvalue 1 in the extras; the eula menu entry uses it.
     */
    public void openInfoPage() {
        Intent intent = new Intent(this, Page_Info.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tabvalue", 1);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * Starts the guided tour. The cast to Page_Main means it may only run on that screen, or a
     * ClassCastException follows. It saves the auto-delay values and sets the delay to 0, copies
     * the current game preferences and selection into the tour keys, keeps the screen on, locks
     * the orientation, wires the tour controls, speaks or skips the intro text and animates the
     * pointer toward the animal image.
     */
    public final void startTour() {
        // Flag 128 is FLAG_KEEP_SCREEN_ON, so the display stays on during the tour.
        this.getWindow().addFlags(128);
        RelativeLayout tourBox = this.findViewById(2131364386);
        SharedPreferences prefs = IxravanApp.getPrefs();
        long autoDelaySuccess = IxravanApp.autoDelaySuccess;
        long autoDelayFailure = IxravanApp.autoDelayFailure;
        SharedPreferences.Editor prefsEdit = prefs.edit();
        // The current delays are stored under the saved_ keys before setAutoDelay(0L, true, true)
        // overwrites them.
        prefsEdit.putBoolean("app.ixravan.ixravan.tourstatus", true);
        prefsEdit.putLong("app.ixravan.ixravan.saved_autodelay_success", autoDelaySuccess);
        prefsEdit.putLong("app.ixravan.ixravan.saved_autodelay_failure", autoDelayFailure);
        prefsEdit.apply();
        IxravanApp.setAutoDelay(0L, true, true);
        Page_Main mainPage = (Page_Main)this;
        MainTour newTour = new MainTour();
        newTour.activity = mainPage;
        this.tourController = newTour;
        // 14 is SCREEN_ORIENTATION_LOCKED, which holds the current orientation for the tour.
        this.setRequestedOrientation(14);
        MainTour tour = this.tourController;
        tour.root = tourBox;
        SharedPreferences prefs2 = IxravanApp.getPrefs();
        String mainSettings = prefs2.getString("app.ixravan.ixravan.settings.gamepreferences", "");
        // EMPTY is the default meaning no game is selected, and it is copied as it is.
        String mainParams = prefs2.getString("app.ixravan.ixravan.settings.selectedgame", "EMPTY");
        SharedPreferences.Editor prefs2Edit = prefs2.edit();
        prefs2Edit.putString("app.ixravan.ixravan.settings.tourpreferences", mainSettings);
        prefs2Edit.putString("app.ixravan.ixravan.settings.selectedtour", mainParams);
        prefs2Edit.putBoolean("app.ixravan.ixravan.tour.speak", false);
        prefs2Edit.apply();
        FrameLayout gameContent = tourBox.findViewById(2131363360);
        FrameLayout explanationContent = tourBox.findViewById(2131363373);
        // The explanation pane is hidden (GONE) and the game pane shown, so the tour starts on the
        // game view.
        explanationContent.setVisibility(8);
        gameContent.setVisibility(0);
        tour.introBox = tourBox.findViewById(2131363369);
        tour.outroBox = tourBox.findViewById(2131363371);
        tour.speechText = tourBox.findViewById(2131363372);
        tour.handPointer = tour.introBox.findViewById(2131363370);
        Button skipAutoTourButton = tourBox.findViewById(2131363383);
        skipAutoTourButton.setOnClickListener(new ads.overlay.ActionClickListener(tour, 12));
        Button playLoopButton = tourBox.findViewById(2131363387);
        Button playOnceButton = tourBox.findViewById(2131363386);
        SeekBar speechRateBar = tourBox.findViewById(2131363384);
        TextView speechRateValue = tourBox.findViewById(2131363389);
        TextView speechRateHigh = tourBox.findViewById(2131363388);
        FrameLayout speechRateBox = tourBox.findViewById(2131363385);
        IxravanApp.setupSpeechRateBar(speechRateBar, speechRateValue, speechRateHigh, new TourStepCallback(tour));
        playLoopButton.setOnClickListener(new TourToggleClickListener(tour, speechRateBox, 0));
        playOnceButton.setOnClickListener(new TourToggleClickListener(tour, speechRateBox, 1));
        tour.introBox.setVisibility(0);
        tour.outroBox.setVisibility(0);
        tour.speechText.setVisibility(0);
        // The pointer stays invisible (4) until it has been moved to its start point below the
        // intro box.
        tour.handPointer.setVisibility(4);
        tour.speech = IxravanApp.getStringRes(2131886618);
        tour.speechText.setText(tour.speech);
        // tour.speaking decides whether the intro text is spoken through the app's TTS with the
        // tour as listener, or the end-of-speech step runs at once.
        if (tour.speaking) {
            tour.onSpeechStart();
            IxravanApp.speak(tour.speech, null, tour);
        } else {
            tour.onSpeechEnd();
        }
        // Sizes and positions come from views already laid out; a view that has not been laid out
        // reports 0 for its size.
        int introHeight = tour.introBox.getHeight();
        FrameLayout.LayoutParams handParams = (FrameLayout.LayoutParams)tour.handPointer.getLayoutParams();
        handParams.leftMargin = 0;
        handParams.topMargin = introHeight;
        tour.handPointer.setLayoutParams(handParams);
        tour.handPointer.setVisibility(0);
        ImageView animal = tour.root.findViewById(2131363343);
        int animalWidth = animal.getWidth();
        int animalHeight = animal.getHeight();
        int animalLeft = (int)animal.getX();
        // The target point is the animal's center: an image at x 100, y 300 sized 200 by 80 gives
        // 200 and 340.
        int animalRight = animalWidth / 2 + animalLeft;
        int animalTop = (int)animal.getY();
        int animalBottom = animalHeight / 2 + animalTop;
        // No pointer animation starts once the tour is finished; the returned handle is kept in
        // tour.animation.
        if (!tour.finished) {
            tour.animation = ViewHelper.startColorTransition(tour.handPointer, new int[]{0, introHeight}, new int[]{animalRight, animalBottom}, new TourAnimationEnd(tour, animalRight, animalBottom, animalWidth, animalHeight));
        }
    }

    /**
     * Opens the privacy page in whatever app handles a VIEW intent for that URL.
     */
    public void openPrivacyPolicy() {
        Intent privacyIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://puzzleapp.example/privacy"));
        this.startActivity(privacyIntent);
    }

    /**
     * Builds the shared banner once and stores it on the app as worker, where updateAdBanner picks
     * it up. Nothing happens while a banner is already held; when the user is not marked overage
     * the request carries the extra npa=1. Without an app instance the banner is built but not
     * kept.
     */
    public final void loadBannerAd() {
        IxravanApp theApp = IxravanApp.instance;
        if (theApp == null || theApp.worker == null) {
            R2.i adView = new R2.i(this);
            adView.setAdSize(R2.h.h);
            adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            ApiCallbackHandler adBuilder = new ApiCallbackHandler(12);
            if (!IxravanApp.isAgeOverage()) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adBuilder.addNetworkExtras(extras);
            }
            R2.g_2 adRequest = new R2.g_2(adBuilder);
            adView.b(adRequest);
            IxravanApp currentApp = IxravanApp.instance;
            if (currentApp != null) {
                currentApp.worker = adView;
            }
        }
    }

    /**
     * Runs before onCreate: wraps the base context in one localized to the language saved under
     * Ixravan.Selected.Language in the app prefs file, or to the device language when none is
     * saved, so every resource this activity loads uses that language.
     */
    @Override
    public final void attachBaseContext(Context context) {
        String appLang = Locale.getDefault().getLanguage();
        SharedPreferences sp = context.getSharedPreferences("app.ixravan.ixravan", 0);
        appLang = sp.getString("Ixravan.Selected.Language", appLang);
        Context appContext = PrefsWriter.createLocalizedContext(context, appLang);
        super.attachBaseContext(appContext);
    }

    /**
     * Carries this class's super.onResume call, so resumeActivity must run it exactly once per
     * onResume. It then creates the app-wide TextToSpeech engine when none exists, with the app as
     * both context and init listener, and applies the stored speech rate.
     */
    public final void initTextToSpeech() {
        super.onResume();
        IxravanApp theApp = IxravanApp.instance;
        if (theApp != null && theApp.tts == null) {
            theApp.tts = new TextToSpeech(IxravanApp.instance, IxravanApp.instance);
            // Multiplying by 1.0f gives the float that setSpeechRate takes.
            float speechRate = IxravanApp.getSpeechRate() * 1.0f;
            IxravanApp.instance.tts.setSpeechRate(speechRate);
        }
    }

    /**
     * Reads the rotation cached by initActivity and updateLayout, not the live display.
     */
    public final boolean isPortrait() {
        int angle = this.rotation;
        return angle == 0 || angle == 2;
    }

    /**
     * Requests an interstitial only while the app holds none, adding npa=1 for users not marked
     * overage; InterstitialAdListener receives the outcome. showInterstitialAd calls this when it
     * finds no interstitial.
     */
    public final void loadInterstitialAd() {
        Log.d("*#*#*AD", "load interstitial");
        IxravanApp theApp = IxravanApp.instance;
        if (theApp == null || theApp.appStore == null) {
            Log.d("*#*#*AD", "interstitial not yet set");
            ApiCallbackHandler interBuilder = new ApiCallbackHandler(12);
            if (!IxravanApp.isAgeOverage()) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                interBuilder.addNetworkExtras(extras);
            }
            R2.g_2 interRequest = new R2.g_2(interBuilder);
            String intAdmubUnitId = "ca-app-pub-0000000000000000/2222222222";
            e3.a_2.load(this, intAdmubUnitId, interRequest, new InterstitialAdListener(this));
        }
    }

    /**
     * Same pattern for the rewarded ad: requested only while configHolder is empty, with npa=1 for
     * users not marked overage and RewardedAdListener receiving the outcome.
     */
    public final void loadRewardedAd() {
        IxravanApp adThere = IxravanApp.instance;
        if (adThere == null || adThere.configHolder == null) {
            ApiCallbackHandler adBuilder = new ApiCallbackHandler(12);
            if (!IxravanApp.isAgeOverage()) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adBuilder.addNetworkExtras(extras);
            }
            R2.g_2 adRequest = new R2.g_2(adBuilder);
            String rewAdUnitId = "ca-app-pub-0000000000000000/3333333333";
            m3.c_2.load(this, rewAdUnitId, adRequest, new RewardedAdListener(this));
        }
    }

    /**
     * Layout click handler: plays the click sound, then runs menuPlay with the clicked view.
     */
    public void clickMenuPlay(View view) {
        IxravanApp.getGameStateValue().playClickSound();
        this.menuPlay(view);
    }

    /**
     * Empty hook for subclasses.
     */
    public void onScoreSubmitted(Long timeTaken, Integer tries, String workerId) {
    }

    /**
     * Request code 2003 is handled here alone: RESULT_OK (-1) restarts TTS, and the super method
     * is not called for that code. Every other code goes to the framework's onActivityResult.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2003) {
            if (resultCode == -1) {
                IxravanApp.restartTts();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Called from onCreate; through registerSpeechReceiver it performs super.onCreate, so it must
     * run once and before anything that needs the created activity. It then marks the activity
     * resumed and caches the display rotation for isPortrait and updateLayout.
     */
    public final void initActivity(Bundle savedInstanceState) {
        this.registerSpeechReceiver(savedInstanceState);
        this.resumed = true;
        WindowManager wManager = (WindowManager)this.getSystemService("window");
        this.rotation = wManager.getDefaultDisplay().getRotation();
    }

    /**
     * Calls super.onCreate first, then registers speechReceiver for the speech download action.
     * From API 33 a flag is required for receivers of non-system broadcasts; 4 is
     * RECEIVER_NOT_EXPORTED, so only broadcasts from this app reach it.
     */
    public final void registerSpeechReceiver(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter("app.ixravan.ixravan.speech.download");
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(this.speechReceiver, intentFilter, 4);
        } else {
            this.registerReceiver(this.speechReceiver, intentFilter);
        }
    }

    /**
     * Handles a tap on a menu row. The position picks the MenuItem2 and its key, and a position
     * past the end of menuItems maps to close with no item. Known keys play the click sound first;
     * unknown keys reach default and do nothing beyond the analytics event. Toggles write their
     * preference and reload the items; entries that leave the screen dismiss the menu first; debug
     * entries retitle their own row afterwards.
     */
    public final void onHamburgerItemSelected(View view, int position) {
        SharedPreferences settings2;
        // The tag is only logged, but the view must carry one, since toString is called on it.
        String tag = view.getTag().toString();
        Log.d("*#*#*BASE", "hamburger menu selection " + tag);
        MenuItem2 item = position < this.menuItems.length ? this.menuItems[position] : null;
        String arg = position < this.menuItems.length ? this.menuItems[position].key : "close";
        String actionType = arg;
        Analytics.log(4, "Menu selection", actionType);
        switch (actionType) {
            case "customize": {
                IxravanApp.getGameStateValue().playClickSound();
                // Flips the row's expanded flag and reloads the items; legal below uses the same
                // pattern.
                if (item == null || !item.expanded) {
                    item.expanded = true;
                    this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                    this.menuAdapter.setItems(this.menuItems);
                    break;
                }
                item.expanded = false;
                this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "small_pics_on": {
                IxravanApp.getGameStateValue().playClickSound();
                // The small_pics_on key stores true, while pic_on, sound_on and anim_on below
                // store false.
                IxravanApp.smallPictures = true;
                if (IxravanApp.instance != null) {
                    settings2 = IxravanApp.getPrefs();
                    SharedPreferences.Editor speechRateBarEditor = settings2.edit();
                    speechRateBarEditor.putBoolean("app.ixravan.ixravan.theme.small_pictures", IxravanApp.smallPictures);
                    speechRateBarEditor.apply();
                }
                Log.d("*#*#*SMALL", "Set small pics to ON");
                this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "small_pics_off": {
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp.smallPictures = false;
                if (IxravanApp.instance != null) {
                    settings2 = IxravanApp.getPrefs();
                    SharedPreferences.Editor speechRateBarEditor = settings2.edit();
                    speechRateBarEditor.putBoolean("app.ixravan.ixravan.theme.small_pictures", IxravanApp.smallPictures);
                    speechRateBarEditor.apply();
                }
                Log.d("*#*#*SMALL", "Set small pics to OFF");
                this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "pic_on": {
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp theApp = IxravanApp.instance;
                if (theApp != null) {
                    // pic_on clears picturesEnabled on the app and stores false; commit writes
                    // synchronously, unlike apply in the small-pictures entries.
                    theApp.picturesEnabled = false;
                }
                SharedPreferences settings = IxravanApp.getPrefs();
                SharedPreferences.Editor speechRateBarEditor = settings.edit();
                speechRateBarEditor.putBoolean("app.ixravan.ixravan.theme.pictures", false);
                speechRateBarEditor.commit();
                this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "pic_off": {
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp theApp = IxravanApp.instance;
                if (theApp != null) {
                    theApp.picturesEnabled = true;
                }
                SharedPreferences settings = IxravanApp.getPrefs();
                SharedPreferences.Editor speechRateBarEditor = settings.edit();
                speechRateBarEditor.putBoolean("app.ixravan.ixravan.theme.pictures", true);
                speechRateBarEditor.commit();
                this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "nightmode": {
                IxravanApp.getGameStateValue().playClickSound();
                // The menu is dismissed before the mode change, because setDefaultNightMode may
                // recreate the activity.
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                MenuBaseActivity.saveDayNightMode(2);
                break;
            }
            case "daymode": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                MenuBaseActivity.saveDayNightMode(1);
                break;
            }
            case "offline": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                Intent offlineIntent = new Intent(this, Page_Offline.class);
                this.startActivity(offlineIntent);
                // finishOnNavigate decides whether this screen stays below the new page.
                if (!this.finishOnNavigate) break;
                this.finish();
                break;
            }
            case "multi": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                Intent multiIntent = new Intent(this, Page_Multi.class);
                this.startActivity(multiIntent);
                if (!this.finishOnNavigate) break;
                this.finish();
                break;
            }
            case "help": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                this.startActivity(new Intent(this, Page_Help.class));
                break;
            }
            case "play": {
                IxravanApp.getGameStateValue().playClickSound();
                this.menuPlay(null);
                break;
            }
            case "tour": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                this.startTour();
                break;
            }
            case "home": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                // Finishes only this activity, returning to whatever is below it.
                this.finish();
                break;
            }
            case "share": {
                IxravanApp.getGameStateValue().playClickSound();
                this.onClickHeaderShare(view);
                break;
            }
            case "buy": {
                IxravanApp.getGameStateValue().playClickSound();
                // skipMenuRefresh is set before the menu is dismissed, and prepareDialogs runs
                // before the purchase flow starts.
                this.skipMenuRefresh = true;
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                this.prepareDialogs();
                PurchaseDialogHelper.startPurchaseFlow(1, this, new ComponentHandler(this, 18));
                break;
            }
            case "info": {
                IxravanApp.getGameStateValue().playClickSound();
                this.skipMenuRefresh = true;
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                this.prepareDialogs();
                // After the menu closes, the consent SDK is given this activity and a
                // ConsentErrorListener.
                ConsentErrorListener consentInference = new ConsentErrorListener(this);
                zza.zza(this).zzc().zze(this, consentInference);
                break;
            }
            case "feedback": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                // Opens a chooser for a mail with fixed address, subject and body; the
                // message/rfc822 type offers mail-capable apps.
                Intent mailIntent = new Intent("android.intent.action.SEND");
                mailIntent.setType("message/rfc822");
                mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@puzzleapp.example"});
                mailIntent.putExtra("android.intent.extra.SUBJECT", "PuzzleApp feedback");
                mailIntent.putExtra("android.intent.extra.TEXT", "Please send an email in English, German, or Hungarian.");
                this.startActivity(Intent.createChooser(mailIntent, "Send Feedback"));
                break;
            }
            case "exit": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity.
                this.finishAffinity();
                break;
            }
            case "eula": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                this.openInfoPage();
                break;
            }
            case "legal": {
                IxravanApp.getGameStateValue().playClickSound();
                if (item == null || !item.expanded) {
                    item.expanded = true;
                    this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                    this.menuAdapter.setItems(this.menuItems);
                    break;
                }
                item.expanded = false;
                this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "privacy": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                this.openPrivacyPolicy();
                break;
            }
            case "rate": {
                IxravanApp.getGameStateValue().playClickSound();
                // Opens the rate page without the countdown.
                this.openAdPage("rate", false);
                break;
            }
            case "music": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                // Builds the music dialog. Both the track ids (owner or state of MultiCallback)
                // and the file-name array are switched together by isAgeOverage.
                MultiCallback musicIdsHolder = new MultiCallback(8);
                View musicView = this.getLayoutInflater().inflate(IxravanApp.getLayoutRes(2131558499), null);
                ListView musicListView = (ListView)musicView.findViewById(2131363697);
                int[] soundIds = (int[])(IxravanApp.isAgeOverage() ? musicIdsHolder.owner : musicIdsHolder.state);
                String[] soundFiles = IxravanApp.getAppResources().getStringArray(IxravanApp.isAgeOverage() ? 2130903040 : 2130903046);
                TextView nowPlayingText = (TextView)musicView.findViewById(2131363699);
                Button loopSongButton = (Button)musicView.findViewById(2131363696);
                Button loopListButton = (Button)musicView.findViewById(2131363702);
                Button soundOnOffButton = (Button)musicView.findViewById(2131363705);
                Button theNextButton = (Button)musicView.findViewById(2131363704);
                SeekBar timerBar = (SeekBar)musicView.findViewById(2131363701);
                TextView speechRateText = (TextView)musicView.findViewById(2131363707);
                TextView speechRateValueHigh = (TextView)musicView.findViewById(2131363706);
                FrameLayout timerBox = (FrameLayout)musicView.findViewById(2131363703);
                TextView musicEffectTimerText = (TextView)musicView.findViewById(2131363709);
                TextView effectsTitle = (TextView)musicView.findViewById(2131363708);
                effectsTitle.setText(IxravanApp.getStringRes(2131886752));
                loopSongButton.setOnClickListener(new ActionClickListener(nowPlayingText, loopSongButton, loopListButton, soundOnOffButton, theNextButton));
                loopListButton.setOnClickListener(new MusicLoopClickListener(soundOnOffButton, theNextButton, timerBox, musicEffectTimerText, loopSongButton, nowPlayingText, loopListButton));
                MusicListAdapter listAdapter = new MusicListAdapter();
                listAdapter.context = this;
                listAdapter.fileIds = soundIds;
                listAdapter.fileNames = soundFiles;
                (listAdapter.prefs = IxravanApp.getPrefs()).registerOnSharedPreferenceChangeListener(listAdapter);
                listAdapter.playMode = "renew";
                musicListView.setAdapter(listAdapter);
                theNextButton.setOnClickListener(new VisibilityClickListener2(soundOnOffButton, theNextButton, timerBox, musicEffectTimerText, 5));
                IxravanApp.setupSpeechRateBar(timerBar, speechRateText, speechRateValueHigh, new DelayedAction(musicIdsHolder, soundOnOffButton, theNextButton, 11));
                View.OnClickListener listener = new ButtonActionListener(musicIdsHolder, soundOnOffButton, theNextButton, musicEffectTimerText, timerBox, listAdapter);
                soundOnOffButton.setOnClickListener(listener);
                ViewHelper.setGradientColors(musicView);
                PayloadDialog musicDialog = new PayloadDialog(this);
                musicDialog.host = this;
                musicDialog.contentView = musicView;
                Button classicButton = (Button)musicView.findViewById(2131363698);
                Button renewButton = (Button)musicView.findViewById(2131363700);
                classicButton.setOnClickListener(new LoopToggleListener(listAdapter, renewButton, classicButton));
                renewButton.setOnClickListener(new LoopToggleListener(renewButton, classicButton, listAdapter));
                // The stored player type, renew by default, decides which of the two buttons gets
                // the highlight color.
                String playerTypeValue = IxravanApp.getPrefs().getString("app.ixravan.ixravan.music.player_type", "renew");
                if ("renew".equals(playerTypeValue)) {
                    renewButton.setTextColor(IxravanApp.resolveThemeAttr(2130968891));
                    classicButton.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                } else {
                    renewButton.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                    classicButton.setTextColor(IxravanApp.resolveThemeAttr(2130968891));
                }
                Button cancelButton = (Button)musicView.findViewById(2131363694);
                cancelButton.setOnClickListener(new DialogClickListener(listAdapter, musicDialog, 2));
                musicDialog.showAndFit(true);
                break;
            }
            case "sound_volume": {
                AudioManager sound2;
                IxravanApp.getGameStateValue().playClickSound();
                // Shows a volume dialog for the music stream (3 is STREAM_MUSIC): the bar's
                // maximum is the stream maximum and its position the current volume, and
                // SeekBarListener gets the AudioManager and the level text. The AudioManager is
                // created once and kept on the app.
                View soundView = this.getLayoutInflater().inflate(IxravanApp.getLayoutRes(2131558512), null);
                ViewHelper.setGradientColors(soundView);
                PayloadDialog soundDialog = new PayloadDialog(this);
                soundDialog.host = this;
                soundDialog.contentView = soundView;
                TextView volumeHeader = (TextView)soundView.findViewById(2131364379);
                Button closeSoundDialogButton = (Button)soundView.findViewById(2131364370);
                closeSoundDialogButton.setOnClickListener(new DismissClickListener2(soundDialog, 3));
                TextView volumeTitleHigh = (TextView)soundView.findViewById(2131364376);
                volumeTitleHigh.setOnClickListener(new SoundClickListener(0));
                TextView volumeTitleMedium = (TextView)soundView.findViewById(2131364377);
                volumeTitleMedium.setOnClickListener(new SoundClickListener(1));
                TextView volumeTitleLow = (TextView)soundView.findViewById(2131364375);
                volumeTitleLow.setOnClickListener(new SoundClickListener(2));
                TextView volumeTitleSilent = (TextView)soundView.findViewById(2131364371);
                volumeTitleSilent.setOnClickListener(new SoundClickListener(3));
                TextView volumeCurrentSelection = (TextView)soundView.findViewById(2131364373);
                TextView volumeCurrentText = (TextView)soundView.findViewById(2131364380);
                TextView volumeExplanation = (TextView)soundView.findViewById(2131364378);
                volumeHeader.setText(IxravanApp.getStringRes(2131886457));
                volumeCurrentSelection.setText(IxravanApp.getStringRes(2131887057));
                volumeExplanation.setText(IxravanApp.getStringRes(2131887061));
                volumeTitleSilent.setText(IxravanApp.getStringRes(2131887056));
                volumeTitleLow.setText(IxravanApp.getStringRes(2131887058));
                volumeTitleMedium.setText(IxravanApp.getStringRes(2131887060));
                volumeTitleHigh.setText(IxravanApp.getStringRes(2131887059));
                SeekBar volumeBar = (SeekBar)soundView.findViewById(2131364368);
                IxravanApp theApp = IxravanApp.instance;
                if (theApp != null) {
                    if (theApp.audioManager == null) {
                        theApp.audioManager = (AudioManager)this.getSystemService("audio");
                    }
                    sound2 = IxravanApp.instance.audioManager;
                } else {
                    sound2 = null;
                }
                int volume = sound2.getStreamVolume(3);
                int maxVolume = sound2.getStreamMaxVolume(3);
                volumeBar.setMax(maxVolume);
                volumeCurrentText.setText(String.format(IxravanApp.getStringRes(2131887055), volume));
                volumeBar.setProgress(volume);
                Button closeSoundButton = (Button)soundView.findViewById(2131364372);
                closeSoundButton.setOnClickListener(new DialogClickListener(volumeCurrentSelection, closeSoundButton, 3));
                volumeBar.setOnSeekBarChangeListener(new SeekBarListener(volumeCurrentText, sound2, 1));
                soundDialog.showAndFit(true);
                break;
            }
            case "sound_on": {
                IxravanApp.getGameStateValue().playClickSound();
                // sound_on turns effects off and stores false; sound_off below does the reverse.
                IxravanApp.setSoundEffectsEnabled(false);
                SharedPreferences settings = IxravanApp.getPrefs();
                SharedPreferences.Editor telEditor = settings.edit();
                telEditor.putBoolean("app.ixravan.ixravan.theme.soundeffect", false);
                telEditor.commit();
                this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "sound_off": {
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp.setSoundEffectsEnabled(true);
                SharedPreferences settings = IxravanApp.getPrefs();
                SharedPreferences.Editor stringSet = settings.edit();
                stringSet.putBoolean("app.ixravan.ixravan.theme.soundeffect", true);
                stringSet.commit();
                this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "dbg_Quick help": {
                IxravanApp.getGameStateValue().playClickSound();
                this.openAdPage("first", false);
                // Debug entries set titleRes after they run, which changes the title the list
                // shows for the entry.
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "background": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                Analytics.log(4, "Background", "Show dialog");
                // Opens the background picker. The list holds the adult or kid theme set chosen by
                // isAgeOverage, and the saved theme key, Owl when none is stored, decides which
                // row is checked.
                View dialogView = this.getLayoutInflater().inflate(IxravanApp.getLayoutRes(2131558484), null);
                TextView header = (TextView)dialogView.findViewById(2131362128);
                header.setText(IxravanApp.getStringRes(2131886433));
                Button backgroundResetButton = (Button)dialogView.findViewById(2131362127);
                Button okButton = (Button)dialogView.findViewById(2131362131);
                int[] screenIds = new int[]{2131362129};
                int[] screenLayouts = new int[]{0};
                ArrayList allThemes = Backgrounds.adultItems;
                String currentBgThemeKey = IxravanApp.getPrefs().getString("app.ixravan.ixravan.background_name", "Unknown");
                if ("Unknown".equals(currentBgThemeKey)) {
                    currentBgThemeKey = "Owl";
                }
                int currentThemeIndex = 0;
                List<ThemeInfo> themes = IxravanApp.isAgeOverage() ? Backgrounds.adultItems : Backgrounds.kidItems;
                int index = 0;
                // Linear search for the saved key; when it is not in the list the first row stays
                // selected.
                while (index < themes.size()) {
                    ThemeInfo info = themes.get(index);
                    if (currentBgThemeKey.equals(info.themeKey)) {
                        currentThemeIndex = index;
                        break;
                    }
                    ++index;
                }
                int subthemeIndex = IxravanApp.getPrefs().getInt("app.ixravan.ixravan.background_subthemeindex", 0);
                LinearLayout backgroundBox = (LinearLayout)dialogView.findViewById(2131362129);
                TextView headerText = (TextView)dialogView.findViewById(2131362126);
                ListView listViewResetBDay = (ListView)dialogView.findViewById(2131362125);
                headerText.setText(IxravanApp.getStringRes(2131886119));
                ComponentHandler task = new ComponentHandler(okButton, 17);
                GameAdapter adapter = new GameAdapter();
                adapter.activity = this;
                adapter.listView = listViewResetBDay;
                List<ThemeInfo> themeList = IxravanApp.isAgeOverage() ? Backgrounds.adultItems : Backgrounds.kidItems;
                adapter.games = new ArrayList<>();
                // Each ThemeInfo becomes a GameItem with label as subtheme and themeKey as theme;
                // the ThemeInfo itself goes into link.
                for (ThemeInfo info : themeList) {
                    String title = info.slug;
                    int image = info.cardCount;
                    String subtheme = info.label;
                    String theme = info.themeKey;
                    GameItem gameItem = new GameItem(image, title, theme, subtheme);
                    gameItem.state = 0;
                    gameItem.link = info;
                    gameItem.level = info.getLevel();
                    adapter.games.add(gameItem);
                }
                adapter.controller = task;
                listViewResetBDay.setAdapter(adapter);
                listViewResetBDay.setItemChecked(currentThemeIndex, true);
                GameItem selectedItem = (GameItem) adapter.games.get(currentThemeIndex);
                if (selectedItem != null) {
                    // The saved subtheme index goes onto the checked row's state; every other row
                    // keeps 0.
                    selectedItem.state = subthemeIndex;
                }
                ViewHelper.setGradientColors(dialogView);
                PayloadDialog colorBackgroundDialog = new PayloadDialog(this);
                colorBackgroundDialog.host = this;
                colorBackgroundDialog.contentView = dialogView;
                dialogView.setTag(0);
                backgroundResetButton.setOnClickListener(new DialogDismissListener(colorBackgroundDialog, 0));
                okButton.setOnClickListener(new MultiActionClickListener(this, listViewResetBDay, adapter, colorBackgroundDialog, 0));
                // OK starts invisible (4), keeping its space in the layout.
                okButton.setVisibility(4);
                // mode is screenLayouts[0], which is 0, so both lines below address the same box
                // and the second call leaves it visible.
                int mode = screenLayouts[0];
                ((LinearLayout)dialogView.findViewById(screenIds[0])).setVisibility(8);
                ((LinearLayout)dialogView.findViewById(screenIds[mode])).setVisibility(0);
                colorBackgroundDialog.showAndFit(true);
                break;
            }
            case "anim_on": {
                IxravanApp.getGameStateValue().playClickSound();
                // anim_on stores false and anim_off stores true; each log text names the new
                // state.
                Log.d("*#*#*BASE", "Animation off");
                SharedPreferences settings = IxravanApp.getPrefs();
                SharedPreferences.Editor stringSet = settings.edit();
                stringSet.putBoolean("app.ixravan.ixravan.theme.animation", false);
                stringSet.commit();
                this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "anim_off": {
                IxravanApp.getGameStateValue().playClickSound();
                Log.d("*#*#*BASE", "Animation on");
                SharedPreferences settings = IxravanApp.getPrefs();
                SharedPreferences.Editor stringSet = settings.edit();
                stringSet.putBoolean("app.ixravan.ixravan.theme.animation", true);
                stringSet.commit();
                this.menuItems = this.menuLoader.loadMenuItems(this.screenName);
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            // Also reached for positions past the end of menuItems, where there is no item.
            case "close": {
                IxravanApp.getGameStateValue().playClickSound();
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                break;
            }
            // clearMenuDialog drops the reference only, so the menu stays on screen.
            case "dbg_test": {
                IxravanApp.getGameStateValue().playClickSound();
                this.clearMenuDialog();
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            // Shows the age dialog in its first-run form; showFirstRunDialog returns at once if
            // one is already open.
            case "dbg_First page": {
                IxravanApp.getGameStateValue().playClickSound();
                this.showFirstRunDialog(true);
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "dbg_Own AD page": {
                IxravanApp.getGameStateValue().playClickSound();
                this.openAdPage("Nothing in particular", false);
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "dbg_Share page": {
                IxravanApp.getGameStateValue().playClickSound();
                this.openAdPage("share", false);
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "dbg_Rate us page": {
                IxravanApp.getGameStateValue().playClickSound();
                this.openAdPage("rate", false);
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            // Zeroing both counters restarts the share and rate schedule of showInterstitialAd,
            // including counters sitting at -2.
            case "dbg_Reset Ad values": {
                IxravanApp.getGameStateValue().playClickSound();
                SharedPreferences.Editor adPrefsEdit = IxravanApp.getSavedGamePrefs().edit();
                adPrefsEdit.putInt("app.ixravan.ixravan.wmeplay.adSharePageShown", 0);
                adPrefsEdit.putInt("app.ixravan.ixravan.wmeplay.adRatePageShown", 0);
                adPrefsEdit.putBoolean("app.ixravan.ixravan.wmeplay.adFirstFullPage", true);
                adPrefsEdit.commit();
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "dbg_Reset lives and hints": {
                IxravanApp.getGameStateValue().playClickSound();
                TreeMap statsCache = UserStats.scores;
                SharedPreferences.Editor hintsEdit = IxravanApp.getPrefs().edit();
                // Stored hints and lives are both set to 0, each with its own apply.
                hintsEdit.putInt("app.ixravan.ixravan.userinfo.hints", 0);
                hintsEdit.apply();
                SharedPreferences.Editor livesEdit = IxravanApp.getPrefs().edit();
                livesEdit.putInt("app.ixravan.ixravan.userinfo.lives", 0);
                livesEdit.apply();
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "dbg_Consume products": {
                IxravanApp.getGameStateValue().playClickSound();
                // Without a billing client only a log line is written; the row is retitled either
                // way.
                if (IxravanApp.billingClient == null) {
                    Log.d("*#*#*PURCHASE", "No billing client");
                } else {
                    A2.c_2 paramsBuilder = new A2.c_2();
                    paramsBuilder.a = "inapp";
                    app.ads.internal.J consumeParams = paramsBuilder.a();
                    IxravanApp.billingClient.d(consumeParams, new AppCallbacks(6));
                }
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "Board": {
                IxravanApp.getGameStateValue().playClickSound();
                // Opens the board dialog in its loading state: titles and notes set, the three
                // content boxes and the footer hidden and the progress box shown. BoardLoader gets
                // every part it fills and is posted to the network thread, and the menu closes
                // only after the board dialog is shown.
                View boardView = this.getLayoutInflater().inflate(IxravanApp.getLayoutRes(2131558506), null);
                LinearLayout topBox = (LinearLayout)boardView.findViewById(2131363892);
                LinearLayout middleBox = (LinearLayout)boardView.findViewById(2131363884);
                LinearLayout bottomBox = (LinearLayout)boardView.findViewById(2131363893);
                FrameLayout progressBox = (FrameLayout)boardView.findViewById(2131363888);
                LinearLayout footerBox = (LinearLayout)boardView.findViewById(2131363882);
                ((TextView)boardView.findViewById(2131363891)).setText(IxravanApp.getStringRes(2131886968));
                TextView boardSubtitle = (TextView)boardView.findViewById(2131363890);
                boardSubtitle.setVisibility(0);
                boardSubtitle.setText(IxravanApp.getStringRes(2131886970));
                TextView boardInfo = (TextView)boardView.findViewById(2131363898);
                boardInfo.setVisibility(0);
                boardInfo.setText(IxravanApp.getStringRes(2131886967));
                TextView boardNote = (TextView)boardView.findViewById(2131363886);
                boardNote.setVisibility(0);
                boardNote.setText(IxravanApp.getStringRes(2131886949));
                topBox.setVisibility(8);
                middleBox.setVisibility(8);
                bottomBox.setVisibility(8);
                footerBox.setVisibility(8);
                progressBox.setVisibility(0);
                Button closeBoardButton = (Button)boardView.findViewById(2131363881);
                Button rightTabButton = (Button)boardView.findViewById(2131363896);
                Button leftTabButton = (Button)boardView.findViewById(2131363894);
                ViewHelper.setGradientColors(boardView);
                PayloadDialog boardDialog = new PayloadDialog(this);
                boardDialog.host = this;
                boardDialog.contentView = boardView;
                boardDialog.setPayload(0);
                closeBoardButton.setOnClickListener(new DialogDismissListener(boardDialog, 1));
                boardDialog.showAndFit(true);
                leftTabButton.setOnClickListener(new BoardTabClickListener(boardDialog, topBox, middleBox, bottomBox, 0));
                rightTabButton.setOnClickListener(new BoardTabClickListener(boardDialog, topBox, middleBox, bottomBox, 1));
                leftTabButton.setVisibility(0);
                rightTabButton.setVisibility(0);
                BoardLoader boardLoader = new BoardLoader();
                boardLoader.activity = this;
                boardLoader.topBox = topBox;
                boardLoader.bottomBox = bottomBox;
                boardLoader.rootView = boardView;
                boardLoader.middleBox = middleBox;
                boardLoader.footerBox = footerBox;
                boardLoader.progressBox = progressBox;
                boardLoader.leftButton = leftTabButton;
                boardLoader.rightButton = rightTabButton;
                BackgroundThreads.postToNetwork(boardLoader);
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                break;
            }
            case "dbg_purge": {
                IxravanApp.getGameStateValue().playClickSound();
                // Resets the consent state, then clears and deletes the four named pref files and
                // clears the default prefs. Each file is cleared with commit before
                // deleteSharedPreferences, so the SharedPreferences objects the app still holds in
                // memory are empty as well.
                zza.zza(this).zzb().reset();
                SharedPreferences.Editor prefsEdit = IxravanApp.instance.prefs.edit();
                prefsEdit.clear();
                prefsEdit.commit();
                IxravanApp.instance.deleteSharedPreferences("app.ixravan.ixravan");
                SharedPreferences.Editor offlinePrefsEdit = IxravanApp.instance.offlinePrefs.edit();
                offlinePrefsEdit.clear();
                offlinePrefsEdit.commit();
                IxravanApp.instance.deleteSharedPreferences("app.ixravan.ixravan.offline");
                SharedPreferences.Editor savedGameEdit = IxravanApp.instance.savedGamePrefs.edit();
                savedGameEdit.clear();
                savedGameEdit.commit();
                IxravanApp.instance.deleteSharedPreferences("app.ixravan.ixravan.savedgame");
                SharedPreferences.Editor scoreEdit = IxravanApp.instance.scorePrefs.edit();
                scoreEdit.clear();
                scoreEdit.commit();
                IxravanApp.instance.deleteSharedPreferences("app.ixravan.ixravan.score");
                SharedPreferences.Editor defaultEdit = PreferenceManager.getDefaultSharedPreferences(IxravanApp.instance).edit();
                defaultEdit.clear();
                defaultEdit.commit();
                // A follow-up task then runs on the network thread.
                BackgroundThreads.postToNetwork(new AppCallbacks(12));
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "dbg_Purge Offline Games": {
                IxravanApp.getGameStateValue().playClickSound();
                SharedPreferences.Editor purgePrefsEdit = IxravanApp.getOfflinePrefs().edit();
                purgePrefsEdit.remove("app.ixravan.ixravan.red.pending");
                purgePrefsEdit.remove("app.ixravan.ixravan.red.downloaded");
                purgePrefsEdit.remove("app.ixravan.ixravan.green.pending");
                purgePrefsEdit.remove("app.ixravan.ixravan.green.downloaded");
                purgePrefsEdit.apply();
                BackgroundThreads.postToNetwork(new ServiceCallbacks(12));
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "dbg_maxlevel": {
                IxravanApp.getGameStateValue().playClickSound();
                SharedPreferences.Editor levelEdit = IxravanApp.getSavedGamePrefs().edit();
                // Most games get level 15; capitals and states get 12 and abc gets 7.
                levelEdit.putInt("game_last_level_wordmemory", 15);
                levelEdit.putInt("game_last_level_romans", 15);
                levelEdit.putInt("game_last_level_mathematics", 15);
                levelEdit.putInt("game_last_level_chemistry", 15);
                levelEdit.putInt("game_last_level_capitals", 12);
                levelEdit.putInt("game_last_level_states", 12);
                levelEdit.putInt("game_last_level_buildings", 15);
                levelEdit.putInt("game_last_level_traffic", 15);
                levelEdit.putInt("game_last_level_abc", 7);
                levelEdit.putInt("game_last_level_clock", 15);
                levelEdit.putInt("game_last_level_colors", 15);
                levelEdit.putInt("game_last_level_mandala", 15);
                levelEdit.putInt("game_last_level_fantasy", 15);
                levelEdit.putInt("game_last_level_plants", 15);
                levelEdit.putInt("game_last_level_animals", 15);
                levelEdit.putInt("game_last_level_dogs", 15);
                levelEdit.putInt("game_last_level_cats", 15);
                levelEdit.putInt("game_last_level_ropi", 15);
                levelEdit.apply();
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            case "age": {
                // Reopens the age dialog in its non-first-run form, with a cancel button and
                // without the EULA line.
                IxravanApp.getGameStateValue().playClickSound();
                this.skipMenuRefresh = true;
                if (this.menuDialog != null) {
                    this.menuDialog.dismiss();
                    this.menuDialog = null;
                }
                this.showFirstRunDialog(false);
                break;
            }
            case "dbg_owl": {
                IxravanApp.getGameStateValue().playClickSound();
                this.menuDialog.dismiss();
                this.menuDialog = null;
                this.onOwlRequested();
                break;
            }
            case "dbg_firstlevel": {
                IxravanApp.getGameStateValue().playClickSound();
                // Sets every listed game's last level back to 0.
                SharedPreferences savedGame = IxravanApp.getSavedGamePrefs();
                SharedPreferences.Editor savedGameEdit = savedGame.edit();
                savedGameEdit.putInt("game_last_level_wordmemory", 0);
                savedGameEdit.putInt("game_last_level_romans", 0);
                savedGameEdit.putInt("game_last_level_mathematics", 0);
                savedGameEdit.putInt("game_last_level_chemistry", 0);
                savedGameEdit.putInt("game_last_level_capitals", 0);
                savedGameEdit.putInt("game_last_level_states", 0);
                savedGameEdit.putInt("game_last_level_buildings", 0);
                savedGameEdit.putInt("game_last_level_traffic", 0);
                savedGameEdit.putInt("game_last_level_abc", 0);
                savedGameEdit.putInt("game_last_level_clock", 0);
                savedGameEdit.putInt("game_last_level_colors", 0);
                savedGameEdit.putInt("game_last_level_mandala", 0);
                savedGameEdit.putInt("game_last_level_fantasy", 0);
                savedGameEdit.putInt("game_last_level_plants", 0);
                savedGameEdit.putInt("game_last_level_animals", 0);
                savedGameEdit.putInt("game_last_level_dogs", 0);
                savedGameEdit.putInt("game_last_level_cats", 0);
                savedGameEdit.putInt("game_last_level_ropi", 0);
                savedGameEdit.apply();
                item.titleRes = 2131886310;
                this.menuAdapter.setItems(this.menuItems);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Performs super.onPause and stops updateLayout from acting until the next resume.
     */
    public final void pauseActivity() {
        super.onPause();
        this.resumed = false;
    }

    /**
     * super.onResume happens inside initTextToSpeech; resumed is set afterwards so the
     * updateLayout call at the end of onResume takes effect.
     */
    public final void resumeActivity() {
        this.initTextToSpeech();
        this.resumed = true;
    }

    public abstract void applyLayout();

    /**
     * Compared by identity, so dismissing an older dialog leaves a newer pendingDialog in place.
     */
    public void onDialogDismissed(PayloadDialog dialog) {
        if (this.pendingDialog == dialog) {
            this.pendingDialog = null;
        }
    }

    /**
     * Launches a game through MainScreen. Offline mode only needs a stored selection in
     * the offline prefs. Online mode also needs SettingsHelper to return the selected game.
     */
    public void menuPlay(View view) {
        Log.d("*#*#*MAINBASE", "menuPlay");
        Analytics.log(7, "menuPlay", "Launch game");
        // prepareDialogs runs and the menu closes before the launcher starts.
        this.prepareDialogs();
        if (this.menuDialog != null) {
            this.menuDialog.dismiss();
            this.menuDialog = null;
        }
        Object launchLock = MainScreen.lock;
        boolean offlineMode = SettingsHelper.isOffline();
        boolean resumable = false;
        // Offline, a stored selection in the offline prefs is enough; online, the main prefs must
        // hold the key and SettingsHelper.getCurrentGame() must return a game.
        boolean hasSelectedGame = offlineMode ? IxravanApp.getOfflinePrefs().contains("app.ixravan.ixravan.settings.selectedgame")
                : IxravanApp.getPrefs().contains("app.ixravan.ixravan.settings.selectedgame") && SettingsHelper.getCurrentGame() != null;
        ChallengeResultsPresenter playCallback = new ChallengeResultsPresenter(this);
        MainScreen launcher = new MainScreen();
        launcher.activity = this;
        launcher.hasSelectedGame = hasSelectedGame;
        // resumable becomes true only online, with a stored selection, when the current game's
        // retries equals 1.
        if (!SettingsHelper.isOffline() && IxravanApp.getPrefs().contains("app.ixravan.ixravan.settings.selectedgame")) {
            GameState selectedGame = SettingsHelper.getCurrentGame();
            if (selectedGame != null) {
                resumable = selectedGame.retries == 1;
            }
        }
        // a game in progress shows the settings row that resumes it
        launcher.hintsVisible = resumable;
        launcher.settingsHost = playCallback;
        launcher.start();
    }

    /**
     * Subclasses call this with their screen key before the menu is used; it stores the key, logs
     * a menu event when a game is selected (anything but EMPTY) and loads the items. The loader is
     * kept across calls.
     */
    public final void setupMenu(String screen) {
        this.screenName = screen;
        if (!"EMPTY".equals(IxravanApp.getSelectedGameName())) {
            Analytics.log(4, "Menu", "open");
        }
        if (this.menuLoader == null) {
            this.menuLoader = new AnalyticsTracker();
        }
        this.menuItems = this.menuLoader.loadMenuItems(screen);
    }

    /**
     * Called by updateLayout for rotations 1 and 3.
     */
    public abstract void inflateLandscapeLayout(LayoutInflater inflater);

    /**
     * handleActivityResult runs first and forwards every code except 2003 to the framework;
     * request 1324 is then logged as a share success only for RESULT_OK (-1).
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        this.handleActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1324) {
            if (resultCode == -1) {
                Log.d("*#*#*SHARE", "OKResult: " + resultCode);
                Analytics.log(4, "ShareDialog", "Success");
            } else {
                Log.d("*#*#*SHARE", "Result: " + resultCode);
                Analytics.log(4, "ShareDialog", "Failure");
            }
        }
    }

    /**
     * Empty default for the header's list button; subclasses override it.
     */
    public void onClickHeaderList(View view) {
    }

    /**
     * Builds and shows the hamburger menu. Items are reloaded for the current screen, the
     * speech-rate controls and close buttons are wired, the main screen alone gets the main
     * button, the release-notes button and the language spinner, and an open menu is dismissed
     * before the new one replaces it in menuDialog.
     */
    public void onClickHeaderMenu(View view) {
        IxravanApp.logContentSelect("HAMBURGER", "hamburger_open", "Click icon", "hamburger_open");
        this.skipMenuRefresh = false;
        if (this.menuItems == null) {
            this.menuItems = this.defaultMenuItems;
        }
        String screen = this.screenName;
        this.menuItems = this.menuLoader.loadMenuItems(screen);
        View menuView = this.getLayoutInflater().inflate(IxravanApp.getLayoutRes(2131558494), null);
        ImageView menuLogo = menuView.findViewById(2131362297);
        Button mainMenuButton = menuView.findViewById(2131362301);
        Button closeMenuButton = menuView.findViewById(2131362310);
        Button closeReleaseNotesButton = menuView.findViewById(2131362309);
        SeekBar speechRateBar = menuView.findViewById(2131362307);
        TextView speechRateValue = menuView.findViewById(2131362312);
        TextView speechRateHigh = menuView.findViewById(2131362311);
        FrameLayout speechRateBox = menuView.findViewById(2131362308);
        TextView menuTitle = menuView.findViewById(2131362313);
        // SpeechRateChangeHandler receives the close buttons, the rate box and the title along
        // with this activity.
        IxravanApp.setupSpeechRateBar(speechRateBar, speechRateValue, speechRateHigh, new SpeechRateChangeHandler(this, closeMenuButton, closeReleaseNotesButton, speechRateBox, menuTitle, 1));
        closeReleaseNotesButton.setOnClickListener(new VisibilityClickListener2(closeMenuButton, closeReleaseNotesButton, speechRateBox, menuTitle, 0));
        closeMenuButton.setOnClickListener(new ActionClickListener(this, closeMenuButton, closeReleaseNotesButton, speechRateBox, menuTitle));
        if ("main".equals(this.screenName)) {
            menuLogo.setVisibility(8);
            mainMenuButton.setVisibility(0);
            mainMenuButton.setOnClickListener(new DialogClickListener(this, mainMenuButton, 0));
            ((Button)menuView.findViewById(2131362306)).setOnClickListener(new MenuDetailsClickListener(this, closeMenuButton, closeReleaseNotesButton, mainMenuButton, 0));
        } else {
            menuLogo.setVisibility(0);
            mainMenuButton.setVisibility(8);
        }
        ListView menuList = menuView.findViewById(2131362303);
        MenuItem2[] items = this.menuItems;
        // The adapter gets this activity, the items loaded above and a font from resources for its
        // rows.
        GameListAdapter adapter = new GameListAdapter(0);
        adapter.activity = this;
        adapter.items = items;
        adapter.typeface = ResourcesCompat.getFont(IxravanApp.instance, 2131296261);
        this.menuAdapter = adapter;
        menuList.setAdapter(adapter);
        ViewHelper.setGradientColors(menuView);
        ((TextView)menuView.findViewById(2131362313)).setText(IxravanApp.getStringRes(2131886458));
        Spinner spinner = menuView.findViewById(2131362089);
        if ("main".equals(this.screenName)) {
            spinner.setVisibility(0);
            String currentLanguage = IxravanApp.getStringRes(2131886114);
            String[] languages = IxravanApp.instance.getResources().getStringArray(2130903049);
            int length = languages.length;
            ArrayList<LanguageItem> languageItems = new ArrayList<>(length);
            int selectedIndex = 0;
            int index = 0;
            // Each entry of the language array is split at colons into code and name, so an entry
            // "ab:Name" yields code ab and name Name; an entry without a colon would throw on
            // parts[1]. The row whose code equals the current-language string is selected, and
            // with no match the first row stays selected.
            for (String entry : languages) {
                String[] parts = entry.split(":");
                LanguageItem languageItem = new LanguageItem();
                languageItem.code = parts[0];
                languageItem.name = parts[1];
                languageItems.add(languageItem);
                if (currentLanguage.equals(parts[0])) {
                    selectedIndex = index;
                }
                index++;
            }
            // FilterStore holds the item list and a one-element int array with the selected index;
            // the spinner's starting selection is read back from that array.
            FilterStore holder = new FilterStore(10);
            int[] selection = new int[1];
            holder.selection = selection;
            selection[0] = selectedIndex;
            holder.items = languageItems;
            spinner.setAdapter(new LanguageAdapter(holder, this));
            spinner.setSelection(((int[])holder.selection)[0]);
            String selectedCode = ((LanguageItem)((List)holder.items).get(((int[])holder.selection)[0])).code;
            spinner.setOnItemSelectedListener(new SpinnerItemListener(2, this, menuView));
        } else {
            spinner.setVisibility(8);
        }
        // An open menu is dismissed before the new dialog takes its place, so only one menu is on
        // screen.
        if (this.menuDialog != null) {
            this.menuDialog.dismiss();
        }
        PayloadDialog newMenuDialog = new PayloadDialog(this);
        newMenuDialog.host = this;
        newMenuDialog.contentView = menuView;
        this.menuDialog = newMenuDialog;
        newMenuDialog.setOnDismissListener(new androidx.fragment.app.j_2(this, 1));
        ((Button)menuView.findViewById(2131362298)).setOnClickListener(new FirstRunClickListener(this, 0));
        this.menuDialog.showAndFit(true);
    }

    /**
     * Opens a chooser to share plain text whose body is a string resource formatted with the app's
     * store link.
     */
    public void onClickHeaderShare(View view) {
        IxravanApp.getGameStateValue().playClickSound();
        Analytics.log(4, "ShareDialog", "OpenShare");
        IxravanApp.logContentSelect("SHARE", "share_opened", "Share item", "share");
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.SUBJECT", IxravanApp.getStringRes(2131886115));
        shareIntent.putExtra("android.intent.extra.TEXT",
                String.format(IxravanApp.getStringRes(2131886116),
                "https://play.google.com/store/apps/details?id=app.ixravan.ixravan"));
        this.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Reads the new display rotation and relayouts through updateLayout, which does nothing while
     * paused. When a dialog is pending, ApiCallbackHandler is posted to the main thread, so it
     * runs after this call has finished the relayout.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.updateLayout(((WindowManager)this.getSystemService("window")).getDefaultDisplay().getRotation());
        if (this.pendingDialog != null) {
            BackgroundThreads.postToMain(new ApiCallbackHandler((Object)this, 21));
        }
    }

    /**
     * Order matters: the theme is set before initActivity performs super.onCreate, the Play
     * services check runs once per install, and the window gets no title and full screen before
     * content is added.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Log.d("*#*#*MAIN", "onCreate");
        this.setTheme(Backgrounds.getSubthemeResId());
        this.initActivity(bundle);
        SharedPreferences prefs = IxravanApp.getPrefs();
        // The flag is stored after the first check whatever the result, so a user who dismisses
        // the dialog is not asked again.
        if (!"AlreadyChecked".equals(prefs.getString("app.ixravan.ixravan.playservice.init", "notyet"))) {
            com.google.android.gms.common.GoogleApiAvailability availability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
            int status = availability.isGooglePlayServicesAvailable(this, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            // Status 0 is SUCCESS; of the other codes, 1, 2, 3 and 9 stand for SERVICE_MISSING,
            // SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED and SERVICE_INVALID.
            if (status != 0) {
                // Only resolvable Play services errors get a dialog
                if (status == 1 || status == 2 || status == 3 || status == 9) {
                    availability.getErrorDialog(this, status, 1962, null).show();
                }
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app.ixravan.ixravan.playservice.init", "AlreadyChecked");
            editor.apply();
        }
        // Feature 1 is FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; requestWindowFeature has
        // to run before any content view is set.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        // Fallback menu of three entries, used when menuItems is still null as the menu opens.
        this.defaultMenuItems = new MenuItem2[]{new MenuItem2(2131886306, IxravanApp.getStringRes(2131886432), "buy"),
                new MenuItem2(2131886348, IxravanApp.getStringRes(2131886441), "info"),
                new MenuItem2(2131886326, IxravanApp.getStringRes(2131886437), "exit")};
        // Copies only the night bits (0x30) of this activity's uiMode into the app's resources
        // configuration and keeps its other bits. Example: activity uiMode 0x21 and app uiMode
        // 0x11 give 0x20 | 0x01 = 0x21.
        int nightMode = this.getResources().getConfiguration().uiMode & 0x30;
        IxravanApp theApp = IxravanApp.instance;
        if (theApp != null) {
            Configuration configuration = theApp.resources.getConfiguration();
            configuration.uiMode = nightMode | configuration.uiMode & ~0x30;
        }
        IxravanApp audioApp = IxravanApp.instance;
        // The AudioManager is created once and kept on the app; the sound_volume entry uses the
        // same field.
        if (audioApp != null && audioApp.audioManager == null) {
            audioApp.audioManager = (AudioManager)this.getSystemService("audio");
            IxravanApp.getPrefs().getInt("app.ixravan.ixravan.saved_sound_volume", -1);
            Log.d("*#*#*VOLUME", "Init audio manager listener");
            if (IxravanApp.getPrefs().getInt("app.ixravan.ixravan.saved_sound_volume", -1) >= 0) {
                Log.d("*#*#*VOLUME", "set the listener");
                IxravanApp.instance.audioManager.getStreamVolume(3);
            }
        }
    }

    /**
     * Delegates to pauseActivity, which performs super.onPause.
     */
    @Override
    public void onPause() {
        this.pauseActivity();
    }

    /**
     * resumeActivity supplies super.onResume. Any open menu is dismissed, the billing client is
     * connected at most once across launches, the layout is rebuilt for the current rotation and
     * the tour reference is dropped.
     */
    @Override
    public void onResume() {
        this.resumeActivity();
        IxravanApp.onPageResumed();
        if (this.menuDialog != null) {
            this.menuDialog.dismiss();
            this.menuDialog = null;
        }
        Log.d("*#*#*INIT", "Initialize billing client");
        if (IxravanApp.instance != null) {
            SharedPreferences prefs = IxravanApp.getPrefs();
            // The init flag moves from notyet to ATTEMPTED with commit before connecting, so a
            // later resume or launch does not connect again, even when this attempt fails.
            if ("notyet".equals(prefs.getString("app.ixravan.ixravan.billingclient.init", "notyet"))) {
                Log.d("*#*#*INIT", "Initialize billing client is not yet done");
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("app.ixravan.ixravan.billingclient.init", "ATTEMPTED");
                editor.commit();
                IxravanApp theApp = IxravanApp.instance;
                PurchaseCallbacks purchaseCallbacks = new PurchaseCallbacks(24);
                if (theApp == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
                x1.b_2 billingConnector = new x1.b_2(purchaseCallbacks, this, theApp);
                Log.d("*#*#*INIT", "Connecting billing client");
                IxravanApp.connectBillingClient(billingConnector, 0);
            }
        }
        // resumeActivity has already set resumed, so updateLayout does not return early here.
        this.updateLayout(((WindowManager)this.getSystemService("window")).getDefaultDisplay().getRotation());
        this.tourController = null;
    }

    /**
     * Called by updateLayout for rotations 0 and 2.
     */
    public abstract void inflatePortraitLayout(LayoutInflater inflater);

    /**
     * When the group's background is visible, it uses the picture pair for group, subtheme and
     * night mode, index 0 in portrait and 1 in landscape; otherwise it paints a plain color from
     * Backgrounds. updateLayout calls it after applyLayout, and isPortrait reads the rotation
     * updateLayout just stored.
     */
    public void applyBackground() {
        Configuration config = this.getResources().getConfiguration();
        boolean isNightMode = (config.uiMode & 48) == 32;
        ViewGroup root = this.getRootView();
        String group = this.getBackgroundGroup();
        String subtheme = this.getBackgroundSubtheme();
        if (Backgrounds.isBackgroundVisible(group)) {
            int[] resId = Backgrounds.getPictureResIds(this.getBackgroundGroup(), subtheme, isNightMode);
            if (this.isPortrait()) {
                root.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, resId[0]));
            } else {
                root.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, resId[1]));
            }
        } else {
            Log.d("*#*#*BASE", "Set color drawable " + Backgrounds.currentBackgroundResId());
            root.setBackgroundColor(Backgrounds.currentBackgroundResId());
        }
    }

    /**
     * Shows the age dialog, one at a time. With isFirstRun the first-run header and the EULA line
     * are shown and cancel is hidden; otherwise cancel is shown and the EULA line hidden. The year
     * and month watchers each get the field after them, the day field gets a DateValidationWatcher
     * over all three, and AgeConfirmClickListener receives the three fields and the first-run
     * flag.
     */
    public final void showFirstRunDialog(boolean isFirstRun) {
        Log.d("*#*#*BASE", "First run dialog");
        if (this.firstRunDialog != null) {
            return;
        }
        this.prepareDialogs();
        View contentView = this.getLayoutInflater().inflate(IxravanApp.getLayoutRes(2131558488), null);
        // When online, one view of the layout is set to GONE.
        if (ApiClient.isNetworkAvailable()) {
            contentView.findViewById(2131361797).setVisibility(8);
        }
        TextView header2 = (TextView)contentView.findViewById(2131361798);
        TextView child0 = (TextView)contentView.findViewById(2131362219);
        TextView child1 = (TextView)contentView.findViewById(2131362220);
        TextView child2 = (TextView)contentView.findViewById(2131362221);
        TextView child3 = (TextView)contentView.findViewById(2131362222);
        if (isFirstRun) {
            header2.setText(IxravanApp.getStringRes(2131886292));
        } else {
            header2.setText(IxravanApp.getStringRes(2131886427));
        }
        child0.setText(IxravanApp.getStringRes(2131886291));
        SpannableString ageText = FontSpan.buildBoldSpannable(null, IxravanApp.getStringRes(2131886294), IxravanApp.getStringRes(2131886358), IxravanApp.getStringRes(2131886295));
        String s1 = IxravanApp.getStringRes(2131886296);
        SpannableString noteText = new SpannableString(s1);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the color spans the whole note text.
        noteText.setSpan(new ForegroundColorSpan(IxravanApp.getColorRes(2131100216)), 0, s1.length(), 33);
        child1.setText(IxravanApp.getStringRes(2131886293));
        child2.setText(ageText);
        child3.setText(noteText);
        TextView eula = (TextView)contentView.findViewById(2131362216);
        eula.setText(IxravanApp.getStringRes(2131886284).toString());
        if (isFirstRun) {
            child0.setVisibility(8);
            child1.setVisibility(0);
            child2.setVisibility(0);
            eula.setVisibility(0);
        } else {
            child0.setVisibility(8);
            child1.setVisibility(8);
            child2.setVisibility(0);
            eula.setVisibility(8);
        }
        ViewHelper.setGradientColors(contentView);
        PayloadDialog view = new PayloadDialog(this);
        view.host = this;
        view.contentView = contentView;
        Button b2 = (Button)contentView.findViewById(2131362218);
        IxravanApp.getPrefs().getString("app.ixravan.ixravan.admob.agedeclaration", "notyet");
        EditText editTextYear = (EditText)contentView.findViewById(2131362223);
        EditText editTextMonth = (EditText)contentView.findViewById(2131362217);
        EditText editTextDay = (EditText)contentView.findViewById(2131362215);
        DateFieldWatcher dateFieldWatcherYear = new DateFieldWatcher(this, editTextYear, editTextMonth, contentView, 0);
        editTextYear.addTextChangedListener(dateFieldWatcherYear);
        DateFieldWatcher dateFieldWatcherMonth = new DateFieldWatcher(this, editTextMonth, editTextDay, contentView, 1);
        editTextMonth.addTextChangedListener(dateFieldWatcherMonth);
        DateValidationWatcher dateValidationWatcher = new DateValidationWatcher(this, editTextDay, editTextMonth, editTextYear, contentView);
        editTextDay.addTextChangedListener(dateValidationWatcher);
        AgeConfirmClickListener ageConfirmClickListener1 = new AgeConfirmClickListener(this, view, editTextYear, editTextMonth, editTextDay, isFirstRun);
        b2.setOnClickListener(ageConfirmClickListener1);
        eula.setOnClickListener(new FirstRunClickListener(this, 1));
        Button cancelButton = (Button)contentView.findViewById(2131362214);
        if (isFirstRun) {
            // INVISIBLE (4) rather than GONE keeps the button's space, so the layout keeps the
            // same shape as the non-first-run form.
            cancelButton.setVisibility(4);
        } else {
            cancelButton.setVisibility(0);
        }
        cancelButton.setOnClickListener(new messaging.ActionClickListener(1, this, view));
        // Stored before the dialog is shown, which is what makes the early return at the top stop
        // a second dialog.
        this.firstRunDialog = view;
        view.showAndFit(true);
    }

    /**
     * Switches the open menu between its scrolling text and the details pane, so menuDialog must
     * be set. Closing stops TTS and brings the play button back; opening fills the details with
     * string resources and a random example image and stores the full text on the close button's
     * tag.
     */
    public final void toggleMenuDetails(Button actionButton) {
        View menuView = this.menuDialog.contentView;
        ScrollView detailScroller = menuView.findViewById(2131362299);
        LinearLayout scrollingText = menuView.findViewById(2131362305);
        Button menuPlayButton = menuView.findViewById(2131362298);
        Button releaseNotesButton = menuView.findViewById(2131362306);
        Button closeMenuButton = menuView.findViewById(2131362310);
        Button closeReleaseNotesButton = menuView.findViewById(2131362309);
        if (detailScroller.getVisibility() == 0) {
            IxravanApp.stopTts();
            detailScroller.setVisibility(8);
            scrollingText.setVisibility(0);
            releaseNotesButton.setVisibility(8);
            menuPlayButton.setVisibility(0);
        } else {
            releaseNotesButton.setVisibility(0);
            menuPlayButton.setVisibility(8);
            actionButton.setVisibility(8);
            closeMenuButton.setVisibility(0);
            // A ScrollView takes a single direct child, so the details layout is inflated and
            // added only the first time.
            if (detailScroller.getChildCount() < 1) {
                LayoutInflater inflater = LayoutInflater.from(this);
                LinearLayout container = (LinearLayout)inflater.inflate(2131558495, null);
                detailScroller.addView(container);
            }
            TextView todaysLabel = detailScroller.findViewById(2131362292);
            TextView todaysDate1 = detailScroller.findViewById(2131362290);
            TextView todaysDate2 = detailScroller.findViewById(2131362291);
            TextView symbolsLabel = detailScroller.findViewById(2131362287);
            TextView emblemsLabel = detailScroller.findViewById(2131362288);
            TextView goodieLabel = detailScroller.findViewById(2131362293);
            TextView goodieImage = detailScroller.findViewById(2131362294);
            TextView languageLabel = detailScroller.findViewById(2131362285);
            TextView languageText = detailScroller.findViewById(2131362286);
            TextView audioLabel = detailScroller.findViewById(2131362295);
            TextView audioText = detailScroller.findViewById(2131362296);
            ImageView examplePiece = detailScroller.findViewById(2131362289);
            int[] exampleImages = this.getThemeImageIds();
            // length times Math.random() lies in [0, length), so with two images the index is 0 or
            // 1.
            examplePiece.setImageResource(exampleImages[(int)((double)exampleImages.length * Math.random())]);
            // The full text is kept on the button as a tag for reading it aloud
            closeMenuButton.setTag(IxravanApp.getStringRes(2131886464) + "\n\n" + IxravanApp.getStringRes(2131886463) + "\n\n" + IxravanApp.getStringRes(2131886462) + "\n\n" + IxravanApp.getStringRes(2131886433) + "\n\n" + IxravanApp.getStringRes(2131886461) + "\n\n" + IxravanApp.getStringRes(2131886431) + "\n\n" + IxravanApp.getStringRes(2131886465) + "\n\n" + IxravanApp.getStringRes(2131886427) + "\n\n" + IxravanApp.getStringRes(2131886460) + "\n\n" + IxravanApp.getStringRes(2131886459) + "\n\n" + IxravanApp.getStringRes(2131886466) + "\n\n");
            todaysLabel.setText(IxravanApp.getStringRes(2131886464));
            todaysDate1.setText(IxravanApp.getStringRes(2131886463));
            symbolsLabel.setText(IxravanApp.getStringRes(2131886433));
            goodieLabel.setText(IxravanApp.getStringRes(2131886431));
            languageLabel.setText(IxravanApp.getStringRes(2131886427));
            audioLabel.setText(IxravanApp.getStringRes(2131886459));
            todaysDate2.setText(IxravanApp.getStringRes(2131886462));
            emblemsLabel.setText(IxravanApp.getStringRes(2131886461));
            goodieImage.setText(IxravanApp.getStringRes(2131886465));
            languageText.setText(IxravanApp.getStringRes(2131886460));
            audioText.setText(IxravanApp.getStringRes(2131886466));
            scrollingText.setVisibility(8);
            detailScroller.setVisibility(0);
        }
    }

    public abstract void loadContent();

    /**
     * Asks for a nickname after a challenge round. InputLengthWatcher watches the text field,
     * resetRotatingButton starts one button disabled, and GameActionClickListener2 gets the field,
     * the dialog and the round, time, tries and worker id; the other button dismisses through
     * DialogDismissListener.
     */
    public final void showNicknameDialog(GameRound round, Long timeTaken, Integer tries, String workerId) {
        Analytics.log(7, "Challenge", "Show nickname dialog");
        View contentView = this.getLayoutInflater().inflate(IxravanApp.getLayoutRes(2131558501), null);
        Button rotatingButton = contentView.findViewById(2131363521);
        Button rollbackButton = contentView.findViewById(2131363525);
        EditText registrationField = contentView.findViewById(2131363522);
        TextView subtitleText = contentView.findViewById(2131363529);
        String s3 = IxravanApp.getStringRes(2131886760);
        subtitleText.setText(s3);
        registrationField.addTextChangedListener(new InputLengthWatcher(this, registrationField, contentView));
        this.resetRotatingButton(contentView);
        ViewHelper.setGradientColors(contentView);
        PayloadDialog view = new PayloadDialog(this);
        view.host = this;
        view.contentView = contentView;
        rotatingButton.setOnClickListener(new DialogDismissListener(view, 2));
        rollbackButton.setOnClickListener(new GameActionClickListener2(this, registrationField, view, round, timeTaken, tries, workerId));
        view.showAndFit(true);
    }

    /**
     * Empty hook that the dbg_owl entry runs after closing the menu.
     */
    public void onOwlRequested() {
    }

    /**
     * Starts Page_Ads with the ad type. The countdown extra is set to off only when timeCounting
     * is false; otherwise it is left out.
     */
    public final void openAdPage(String adType, boolean timeCounting) {
        Intent adIntent = new Intent(this, Page_Ads.class);
        Bundle extras = new Bundle();
        extras.putString("app.ixravan.ixravan.ads.adtype", adType);
        if (!timeCounting) {
            extras.putString("app.ixravan.ixravan.ads.countdown", "off");
        }
        adIntent.putExtras(extras);
        this.startActivity(adIntent);
    }

    /**
     * Inflates the layout that fits the rotation, then runs applyLayout and applyBackground. It
     * returns at once while the activity is not resumed, leaving rotation unchanged. The stored
     * rotation is updated before inflating, so isPortrait in applyBackground sees the new value.
     */
    public final void updateLayout(int newRotation) {
        if (!this.resumed) {
            return;
        }
        LayoutInflater layoutInflater = this.getLayoutInflater();
        this.rotation = newRotation;
        // Rotations 0 and 2 take the portrait path and 1 and 3 the landscape path; any other value
        // would inflate nothing but still run applyLayout and applyBackground.
        if (newRotation != 0 && newRotation != 2) {
            if (newRotation == 1 || newRotation == 3) {
                this.inflateLandscapeLayout(layoutInflater);
            }
        } else {
            this.inflatePortraitLayout(layoutInflater);
        }
        this.applyLayout();
        this.applyBackground();
    }
}
