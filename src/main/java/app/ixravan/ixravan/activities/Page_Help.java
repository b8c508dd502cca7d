/*
 * Shows a help screen made of collapsible sections, with text-to-speech playback of help text and
 * a rate bar. onCreate marks help as seen in shared preferences and starts tracking, and
 * applyLayout then fills every text view from string resources, builds a list of rows from string
 * arrays, fills a five-column table from GameData.levelTable, and wires each section through
 * setupToggleSection. Each section's open or closed look is taken from a StateHolder built with
 * this activity and an index of 0 or 1, and the public flags those holders can reach are carried
 * across recreation by onSaveInstanceState and onRestoreInstanceState. loadContent and
 * prepareDialogs swap a progress frame and the content, so content appears only once applyLayout
 * has finished.
 */
package app.ixravan.ixravan.activities;

import app.ixravan.support.ByteGrid;

import messaging.DelayedAction;

import logging.DebugLog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;

import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;
import app.ixravan.listeners.HelpToggleListener;
import app.ixravan.listeners.HelpBackgroundIconSpeech;
import app.ixravan.listeners.HelpLevelAgeSpeech;
import app.ixravan.listeners.HelpPlayMusicToggle;
import app.ixravan.listeners.HelpGeneralOfflineToggle;
import app.ixravan.listeners.ToggleButtonClickListener;
import app.ixravan.listeners.SpeechProgressListener2;
import app.ixravan.listeners.HelpLanguageChallengeToggle;
import app.ixravan.listeners.HelpScoreTrickToggle;
import app.ixravan.listeners.StateHolder;

import app.databinding.BaseBinding;
import app.databinding.BaseLayoutBinding;

import app.game.GameData;

import app.spans.FontSpan;

/**
 * Activity for the help page. All per-screen state is held in the public fields below, so helper
 * objects given this activity can read and change it directly.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class Page_Help extends MenuBaseActivity {

    public static final int defaultState = 0;

    /**
     * Both speech buttons are null until applyLayout looks them up, so nothing may use them before
     * that runs.
     */
    public Button buttonSpeechPlay;
    public Button buttonSpeechStop;
    /**
     * Each flag written in onSaveInstanceState is read back under the same key in
     * onRestoreInstanceState. A key renamed in only one of the two places restores false.
     */
    public boolean generalExpanded = false;
    public boolean languageExpanded = false;
    public boolean playExpanded = false;
    public boolean levelExpanded = false;
    public boolean backgroundExpanded = false;
    public boolean trickExpanded = false;
    public boolean challengeExpanded = false;
    public boolean helpExpanded = false;
    public boolean musicExpanded = false;
    public boolean ageExpanded = false;
    public boolean iconExpanded = false;
    public boolean scoreExpanded = false;
    /**
     * True while speech is running. applyLayout reads it to choose between the play button and the
     * stop button with its frame.
     */
    public boolean speakOn = false;
    /**
     * Saved and restored with the rest. getBoolean returns false for a missing key, so this starts
     * true on a fresh instance but becomes false if a restored bundle lacks the key.
     */
    public boolean showSpeak = true;
    /**
     * The text that speakLastText reads aloud. Restore defaults it to "", which speakLastText
     * skips.
     */
    public String lastText = "";
    public String lastChapter = "";

    @Override
    public final void inflatePortraitLayout(LayoutInflater inflater) {
        BaseLayoutBinding bindingBaseLayout = BaseLayoutBinding.inflate(inflater);
        setContentView(bindingBaseLayout.getRoot());
    }

    @Override
    public final void inflateLandscapeLayout(LayoutInflater inflater) {
        BaseBinding bindingBase = BaseBinding.inflate(inflater);
        setContentView(bindingBase.getRoot());
    }


    /**
     * Writes every flag and string under short keys before super saves the view hierarchy into the
     * same bundle. Each key here must match the one onRestoreInstanceState reads.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("general", generalExpanded);
        outState.putBoolean("language", languageExpanded);
        outState.putBoolean("play", playExpanded);
        outState.putBoolean("level", levelExpanded);
        outState.putBoolean("background", backgroundExpanded);
        outState.putBoolean("trick", trickExpanded);
        outState.putBoolean("challenge", challengeExpanded);
        outState.putBoolean("music", musicExpanded);
        outState.putBoolean("age", ageExpanded);
        outState.putBoolean("icon", iconExpanded);
        outState.putBoolean("score", scoreExpanded);
        outState.putBoolean("speakOn",speakOn);
        outState.putBoolean("showSpeak",showSpeak);
        outState.putString("lastText",lastText);
        outState.putString("lastChapter",lastChapter);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // super runs first, then the fields are overwritten from the bundle. With a missing key,
        // every boolean becomes false.
        super.onRestoreInstanceState(savedInstanceState);
        generalExpanded = savedInstanceState.getBoolean("general");
        languageExpanded = savedInstanceState.getBoolean("language");
        playExpanded = savedInstanceState.getBoolean("play");
        levelExpanded = savedInstanceState.getBoolean("level");
        backgroundExpanded = savedInstanceState.getBoolean("background");
        trickExpanded = savedInstanceState.getBoolean("trick");
        challengeExpanded = savedInstanceState.getBoolean("challenge");
        musicExpanded = savedInstanceState.getBoolean("music");
        ageExpanded = savedInstanceState.getBoolean("age");
        iconExpanded = savedInstanceState.getBoolean("icon");
        scoreExpanded = savedInstanceState.getBoolean("score");
        speakOn= savedInstanceState.getBoolean("speakOn");
        showSpeak= savedInstanceState.getBoolean("showSpeak");
        // getString with a default returns "" both for a missing key and for a stored null, so
        // lastText and lastChapter are never null after restore.
        lastText= savedInstanceState.getString("lastText", "");
        lastChapter= savedInstanceState.getString("lastChapter", "");
    }

    /**
     * Speaks lastText only when it has at least two characters, so null, "" and a single character
     * do nothing. The replacements write back into lastText, so the changed text also stays for
     * later calls.
     */
    public final void speakLastText(FrameLayout frameSpeechStop, ViewGroup linePlay) {
        if(lastText != null && lastText.length() > 1) {
            // When the string resource read here equals "hu", "online" or "Online" becomes "
            // onlájn", and "offline" likewise becomes " offlájn". For example, "Go online" becomes
            // "Go  onlájn", with two spaces. A second call leaves it unchanged because the result
            // no longer matches the pattern.
            if("hu".equals(IxravanApp.getStringRes(2131886114))) {
                lastText = lastText.replaceAll("[oO]nline", " onlájn");
                lastText = lastText.replaceAll("[oO]ffline", " offlájn");
            }
            // The progress listener gets the same stop frame and play line that applyLayout
            // switches, so it can work on the views the user sees.
            IxravanApp.speak(lastText, null, new SpeechProgressListener2(this, frameSpeechStop, linePlay));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new MultiTaskHandler holding this activity is installed on every resume, replacing
        // whatever game state was set before.
        IxravanApp.setGameState(new MultiTaskHandler(this));
    }

    @Override
    public final void onPause() {
        // Speech is stopped before the base pause logic runs, so audio does not continue after the
        // screen leaves the foreground.
        IxravanApp.stopTts();
        pauseActivity();
    }

    @Override
    public final void onStop() {
        // onPause, onStop and onDestroy each stop speech, so it ends whichever of these callbacks
        // runs.
        IxravanApp.stopTts();
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        IxravanApp.stopTts();
        super.onDestroy();
    }

    /**
     * Takes a View so it fits a click-handler signature. Finishing the activity leads through
     * onPause, onStop and onDestroy, each of which stops speech.
     */
    public void onExit(View view) {
        Log.d("*#*#*HELP", "on exit");
        this.finish();
    }

    @Override
    public void onClickHeaderMenu(View view) {
        // The click sound plays before the base class handles the header menu.
        IxravanApp.getGameStateValue().playClickSound();
        super.onClickHeaderMenu(view);
    }

    @Override
    public final void loadContent() {
        // Hides the progress frame and shows the help content, the reverse of prepareDialogs.
        // applyLayout calls this as its last step, so the content shows only after all its text
        // has been set.
        View contentHelp = findViewById(2131362390);
        FrameLayout progress = findViewById(2131362418);
        progress.setVisibility(View.GONE);
        contentHelp.setVisibility(View.VISIBLE);
    }

    @Override
    public final void prepareDialogs() {
        // Shows the progress frame and hides the content. Both views must be in whichever layout
        // was inflated, or setVisibility throws on null.
        View contentHelp = findViewById(2131362390);
        FrameLayout progress = findViewById(2131362418);
        contentHelp.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The menu name "help" is set before super.onCreate, so it is already in place when the
        // base class runs its creation steps.
        setupMenu("help");
        super.onCreate(savedInstanceState);
        IxravanApp.logContentSelect("HELP", "help_starts", "help_starts", "help_starts");

        // mark help as seen
        SharedPreferences prefs = IxravanApp.getPrefs();
        // Reads the stored help flag, falling back to "Never" when the key is absent.
        String firstHelp = prefs.getString("app.ixravan.ixravan.showhelp", "Never");
        "Never".equals(firstHelp);
        // The flag is overwritten with "Seen" whatever was read, so every later read of this key
        // gets "Seen". apply() updates the in-memory preferences at once and writes to disk in the
        // background.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("app.ixravan.ixravan.showhelp", "Seen");
        editor.apply();

        // A new tracker is assigned on every creation, including a recreation after rotation, and
        // it is told this page is "help".
        menuLoader = new analytics.AnalyticsTracker();
        menuLoader.track("help");
    }

    @Override
    public final void applyLayout() {
        // Most views are looked up under menuView, so each id used with menuView.findViewById must
        // be inside that view, or the later calls throw on null.
        View menuView = findViewById(2131364387);

        ((TextView) menuView.findViewById(2131363677)).setVisibility(View.GONE);
        TextView textMenu = menuView.findViewById(2131362326);
        textMenu.setText(IxravanApp.getStringRes(2131886563));
        textMenu.setVisibility(View.VISIBLE);
        Button buttonPlayMenu = menuView.findViewById(2131362328);
        Button buttonRetryMenu = menuView.findViewById(2131362324);
        Button buttonPlayNextMenu = menuView.findViewById(2131362327);
        LinearLayout menuScore = menuView.findViewById(2131362274);
        // INVISIBLE keeps the play button's space in the header, while GONE removes the other
        // three controls from the layout entirely.
        buttonPlayMenu.setVisibility(View.INVISIBLE);
        buttonRetryMenu.setVisibility(View.GONE);
        buttonPlayNextMenu.setVisibility(View.GONE);
        menuScore.setVisibility(View.GONE);

        // These speech controls are looked up on the whole activity rather than under menuView,
        // and the two buttons are kept in fields.
        buttonSpeechPlay = findViewById(2131362409);
        buttonSpeechStop = findViewById(2131362408);
        SeekBar seekHelpSpeech = findViewById(2131362406);
        TextView text1Speech = findViewById(2131362411);
        TextView text2Speech = findViewById(2131362410);
        FrameLayout frameSpeechStop = findViewById(2131362407);
        ViewGroup linePlay = findViewById(2131362273);

        ((TextView) menuView.findViewById(2131362358)).setText(IxravanApp.getStringRes(2131886482));
        ((TextView) menuView.findViewById(2131362353)).setText(IxravanApp.getStringRes(2131886478));

        TextView offlineAgeLine1 = menuView.findViewById(2131362354);
        TextView offlineAgeLine2 = menuView.findViewById(2131362355);
        TextView offlineAgeLine3 = menuView.findViewById(2131362356);

        // With isAgeOverage true, the three lines get their text. Otherwise all three are hidden,
        // and their layout text is never replaced.
        if( IxravanApp.isAgeOverage()) {
            offlineAgeLine1.setText(IxravanApp.getStringRes(2131886479));
            offlineAgeLine2.setText(IxravanApp.getStringRes(2131886480));
            offlineAgeLine3.setText(IxravanApp.getStringRes(2131886481));
        } else {
            offlineAgeLine1.setVisibility(View.GONE);
            offlineAgeLine2.setVisibility(View.GONE);
            offlineAgeLine3.setVisibility(View.GONE);
        }

        // The ids are passed in the order title, detail, hide button, show button. Each of the six
        // holder classes used in this file is built twice, once with 0 and once with 1, giving
        // twelve sections in all.
        setupToggleSection(menuView, 2131362358, 2131362352,
                2131362351, 2131362357,
                new HelpGeneralOfflineToggle(this, 0));

        String titleLanguage = IxravanApp.getStringRes(2131886490);
        ((TextView) menuView.findViewById(2131362369)).setText(titleLanguage);

        TextView hintWritingText = menuView.findViewById(2131362367);
        String languageSubtitle = IxravanApp.getStringRes(2131886489);
        // String.format fills the resource's format specifiers with the extra strings. It ignores
        // surplus arguments and throws MissingFormatArgumentException when a specifier has none.
        // The formatted text and the ByteGrid array are then passed together to
        // FontSpan.buildStyledText.
        hintWritingText.setText(FontSpan.buildStyledText(String.format(languageSubtitle,
                IxravanApp.getStringRes(2131886240)),
                new ByteGrid[]{new ByteGrid(2131886362, -1, 6)}
        ));

        setupToggleSection(menuView, 2131362369, 2131362366,
                2131362365, 2131362368,
                new HelpLanguageChallengeToggle(this, 0));

        ((TextView) menuView.findViewById(2131362398)).setText(IxravanApp.getStringRes(2131886486));

        TextView hintSpeechText = menuView.findViewById(2131362393);
        String speechMenu = IxravanApp.getStringRes(2131886483);
        // This resource takes two arguments, so it needs two specifiers, or the second string is
        // dropped.
        hintSpeechText.setText(FontSpan.buildStyledText(String.format(speechMenu,
                IxravanApp.getStringRes(2131886240), IxravanApp.getStringRes(2131886239)),
                new ByteGrid[]{new ByteGrid(2131886381, 2130968854, 6)}
        ));

        // Styled with the same ByteGrid values as the speech hint above.
        TextView promptPlay = menuView.findViewById(2131362394);
        promptPlay.setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886484), IxravanApp.getStringRes(2131886995)),
                new ByteGrid[]{new ByteGrid(2131886381, 2130968854, 6)}
        ));

        ((TextView) menuView.findViewById(2131362395)).setText(IxravanApp.getStringRes(2131886485));

        // The play section's detail contains the hint and prompt views filled just above.
        setupToggleSection(menuView, 2131362398, 2131362392,
                2131362391, 2131362397,
                new HelpPlayMusicToggle(this, 0));

        ((TextView) menuView.findViewById(2131362376)).setText(IxravanApp.getStringRes(2131886494));
        ((TextView) menuView.findViewById(2131362372)).setText(IxravanApp.getStringRes(2131886491));

        // Two ByteGrid entries are passed here, so buildStyledText receives both for the same
        // text.
        TextView letterProperties = menuView.findViewById(2131362373);
        letterProperties.setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886492),
                IxravanApp.getStringRes(2131886431)),
                new ByteGrid[]{new ByteGrid(2131886362, -1, 6),
                new ByteGrid(2131886412, -1, 6)}
        ));

        TextView textAge = menuView.findViewById(2131362374);
        textAge.setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886493),
                IxravanApp.getStringRes(2131886432)),
                new ByteGrid[]{new ByteGrid(2131886306, -1, 6)}
        ));

        // The level section uses index 0 of HelpLevelAgeSpeech, and the section further down uses
        // index 1.
        setupToggleSection(menuView, 2131362376, 2131362371,
                2131362370, 2131362375,
                new HelpLevelAgeSpeech(this, 0));

        ((TextView) menuView.findViewById(2131362342)).setText(IxravanApp.getStringRes(2131886473));
        ((TextView) menuView.findViewById(2131362339)).setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886471),
                IxravanApp.getStringRes(2131886433)),
                new ByteGrid[]{new ByteGrid(2131886362, -1, 6),
                new ByteGrid(2131886330, -1, 6)}
        ));

        ((TextView) menuView.findViewById(2131362340)).setText(IxravanApp.getStringRes(2131886472));
        setupToggleSection(menuView, 2131362342, 2131362338,
                2131362337, 2131362341,
                new HelpBackgroundIconSpeech(this, 0));

        ((TextView) menuView.findViewById(2131362417)).setText(IxravanApp.getStringRes(2131886566));

        // String.format is called with no arguments, so it still parses the text. A lone % in the
        // resource would throw, while %% produces one %.
        String scoreMenu = IxravanApp.getStringRes(2131886564);
        ((TextView) menuView.findViewById(2131362414)).setText(FontSpan.buildStyledText(String.format(scoreMenu),
                new ByteGrid[]{new ByteGrid(2131886353, -1, 6),
                new ByteGrid(2131886331, 2130968891, 6)}
        ));
        ((TextView) menuView.findViewById(2131362415)).setText(String.format(IxravanApp.getStringRes(2131886565),
                IxravanApp.getStringRes(2131886470)));

        // This section uses HelpScoreTrickToggle with index 1, and setupKeyLabels later uses index
        // 0 for the key table's section.
        setupToggleSection(menuView, 2131362417, 2131362413,
                2131362412, 2131362416,
                new HelpScoreTrickToggle(this, 1));

        ((TextView) menuView.findViewById(2131362350)).setText(IxravanApp.getStringRes(2131886476) );

        // Filled after its section has been wired, which does not matter because
        // setupToggleSection changes only visibility and colours.
        TextView textScoreTrick1 = menuView.findViewById(2131362348);
        textScoreTrick1.setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886475),
                IxravanApp.getStringRes(2131886487)),
                new ByteGrid[]{new ByteGrid(2131886328, -1, 6)}
        ));

        setupToggleSection(menuView, 2131362350, 2131362347,
                2131362346, 2131362349,
                new HelpLanguageChallengeToggle(this, 1));

        ((TextView) menuView.findViewById(2131362389)).setText(IxravanApp.getStringRes(2131886503));

        // The two ByteGrid entries both apply to the one formatted text.
        TextView imagePrompt = menuView.findViewById(2131362385);
        imagePrompt.setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886500),
                IxravanApp.getStringRes(2131886435)),
                new ByteGrid[]{new ByteGrid(2131886362, -1, 6),
                new ByteGrid(2131886321, -1, 6)}
        ));

        // Two arguments fill the resource, and the two ByteGrid entries carry different second
        // values.
        TextView textAlgorithmPrompt = menuView.findViewById(2131362386);
        textAlgorithmPrompt.setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886501),
                IxravanApp.getStringRes(2131886240), IxravanApp.getStringRes(2131887002)),
                new ByteGrid[]{new ByteGrid(2131886341, 2130968891, 6),
                new ByteGrid(2131886328, 2130968829, 6)}
        ));

        ((TextView) menuView.findViewById(2131362387)).setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886502),
                IxravanApp.getStringRes(2131886438)),
                new ByteGrid[]{new ByteGrid(2131886324, -1, 6)}
        ));

        setupToggleSection(menuView, 2131362389, 2131362384,
                2131362383, 2131362388,
                new HelpGeneralOfflineToggle(this, 1));

        // All three views are looked up before the age check, because both branches set the first
        // two.
        TextView underText = menuView.findViewById(2131362382);
        TextView underDetail = menuView.findViewById(2131362379);
        TextView underSubtitle = menuView.findViewById(2131362380);
        // Both branches give underDetail the same ByteGrid pair, while the under-age branch uses
        // other resources and hides the subtitle.
        if( IxravanApp.isAgeOverage()) {
            underText.setText(IxravanApp.getStringRes(2131886498));
            underDetail.setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886495)),
                    new ByteGrid[]{new ByteGrid(2131886366, -1, 6),
                    new ByteGrid(2131886362, -1, 6)}
            ));
            underSubtitle.setText(IxravanApp.getStringRes(2131886497));
        } else {
            underText.setText(IxravanApp.getStringRes(2131886499));
            underDetail.setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886496)),
                    new ByteGrid[]{new ByteGrid(2131886366, -1, 6),
                    new ByteGrid(2131886362, -1, 6)}
            ));
            underSubtitle.setVisibility(View.GONE);
        }

        // Index 1 of HelpPlayMusicToggle, after index 0 was used for the play section above.
        setupToggleSection(menuView, 2131362382, 2131362378,
                2131362377, 2131362381,
                new HelpPlayMusicToggle(this, 1));

        ((TextView) menuView.findViewById(2131362336)).setText(IxravanApp.getStringRes(2131886470));
        ((TextView) menuView.findViewById(2131362333)).setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886468)),
                new ByteGrid[]{new ByteGrid(2131886358, -1, 6)}
        ));

        ((TextView) menuView.findViewById(2131362334)).setText(IxravanApp.getStringRes(2131886469));
        // Second use of HelpLevelAgeSpeech, here with index 1.
        setupToggleSection(menuView, 2131362336, 2131362332,
                2131362331, 2131362335,
                new HelpLevelAgeSpeech(this, 1));

        ((TextView) menuView.findViewById(2131362362)).setText(IxravanApp.getStringRes(2131886487));

        // The list rows are built from three parallel string arrays read by position: subtitles,
        // descriptions and formats.
        LayoutInflater inflater = getLayoutInflater();
        String[] subtitles = IxravanApp.getAppResources().getStringArray(2130903041);
        String[] descriptions;
        // The description array is chosen by age, so the subtitles and formats arrays must line up
        // with both description arrays.
        if( IxravanApp.isAgeOverage()) {
            descriptions = IxravanApp.getAppResources().getStringArray(2130903043);
        } else {
            descriptions = IxravanApp.getAppResources().getStringArray(2130903044);
        }
        // formats may be shorter than the other two arrays, and rows past its end keep the
        // layout's default look.
        String[] formats = IxravanApp.getAppResources().getStringArray(2130903045);

        LinearLayout layoutList = findViewById(2131362363);
        // The same layout is inflated before the first row and after each row, so each row is
        // bracketed above and below. Inflating with a null parent drops the root's layout_
        // attributes, and addView then uses the container's defaults.
        layoutList.addView(inflater.inflate(2131558650, null));
        // The loop runs to the longer of subtitles and descriptions, but descriptions[i] is read
        // with no bounds check. descriptions therefore has to be at least as long as subtitles, or
        // the read throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < subtitles.length || i < descriptions.length; i++) {
            String htmlDetail = descriptions[i];
            // Entries shorter than three characters produce no row and no divider, yet i still
            // advances. For example, if descriptions[2] is "", then subtitles[2] and formats[2]
            // are never shown.
            if (htmlDetail.length() >= 3) {
                // Html parsing is the default, and the two prefixed forms below replace it with
                // buildStyledText and skip HTML parsing.
                Spanned styledDetail = Html.fromHtml(htmlDetail, Html.FROM_HTML_MODE_LEGACY);
                if (htmlDetail.startsWith("[hand]")) {
                    // "[hand]" is six characters, so substring(6) removes exactly the tag.
                    // "[hand]Tap here" becomes "Tap here" before styling.
                    styledDetail = FontSpan.buildStyledText(htmlDetail.substring(6),
                            new ByteGrid[]{new ByteGrid(2131886403, -1, 6),
                            new ByteGrid(2131886310, 2130968854, 6),
                            new ByteGrid(2131886313, 2130968891, 6)}
                    );
                } else if (htmlDetail.startsWith("[repeat]")) {
                    // "[repeat]" is eight characters, so substring(8) leaves only the text after
                    // the tag.
                    styledDetail = FontSpan.buildStyledText(htmlDetail.substring(8),
                            new ByteGrid[]{new ByteGrid(2131886366, -1, 6)}
                    );
                }
                // A fresh row view is inflated for each kept entry, so the subtitle and detail
                // views found inside it belong to that row only.
                View layoutLine = inflater.inflate(2131558648, null);
                TextView subtitleText = layoutLine.findViewById(2131362399);
                TextView detailText = layoutLine.findViewById(2131362400);
                // The subtitle is guarded because descriptions may be longer than subtitles. In
                // that case the row shows only its detail text, with the layout's own subtitle
                // text.
                if (i < subtitles.length) {
                    subtitleText.setText(subtitles[i]);
                }
                if (i < descriptions.length) {
                    detailText.setText(styledDetail);
                }
                if (i < formats.length) {
                    String difference = formats[i];
                    // The start of a format entry picks the background and its ending picks the
                    // text colour; the two are tested separately. For example, "button_play" gets
                    // the button background and the play colour. An "icon" entry ending in neither
                    // "ixravan" nor "clover" gets no background. Rows past the end of formats keep
                    // the layout's default look.
                    if (difference.startsWith("button")) {
                        subtitleText.setBackground(getDrawable(2131230892));
                    } else if (difference.startsWith("round")) {
                        subtitleText.setBackground(getDrawable(2131231376));
                    } else if (difference.startsWith("icon")) {
                        if (difference.endsWith("ixravan")) {
                            subtitleText.setBackground(getDrawable(2131231715));
                        } else if (difference.endsWith("clover")) {
                            subtitleText.setBackground(getDrawable(2131231403));
                        }
                    }
                    // At most one colour applies, chosen by the first matching ending. An entry
                    // ending in "ixravan" or "clover" gets no colour of its own.
                    if (difference.endsWith("play")) {
                        subtitleText.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                    } else if (difference.endsWith("help")) {
                        subtitleText.setTextColor(IxravanApp.resolveThemeAttr(2130968891));
                    } else if (difference.endsWith("extra")) {
                        subtitleText.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
                    } else if (difference.endsWith("settings")) {
                        subtitleText.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
                    } else if (difference.endsWith("differ")) {
                        // The last two colours come from fixed colour resources, while the other
                        // four come from theme attributes and so follow the current theme.
                        subtitleText.setTextColor(getColor(2131099692));
                    } else if (difference.endsWith("same")) {
                        subtitleText.setTextColor(getColor(2131099693));
                    }
                }
                // The row and then its trailing divider are added, keeping rows and dividers in
                // alternation.
                layoutList.addView(layoutLine);
                layoutList.addView(inflater.inflate(2131558650, null));
            }
        }

        // The list section is wired only after the loop, so its detail view already holds every
        // row before its visibility is set.
        setupToggleSection(menuView, 2131362362, 2131362360,
                2131362359, 2131362361,
                new HelpBackgroundIconSpeech(this, 1));

        // Fills the key legend and the level table, then wires their section.
        setupKeyLabels(menuView);

        // The exit label is read from the same header view as the section titles.
        TextView helpExit = menuView.findViewById(2131362364);
        helpExit.setText(IxravanApp.getStringRes(2131886488));

        TextView textIxravan = menuView.findViewById(2131362345);
        textIxravan.setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(2131886474),
                IxravanApp.getStringRes(2131886438)),
                new ByteGrid[]{new ByteGrid(2131886324, -1, 6)}
        ));

        // show random ixravan image
        ImageView headerIxravan = findViewById(2131362344);
        // The image is picked anew each time applyLayout runs.
        int[] allIcons = getThemeImageIds();
        // Math.random() is in [0, 1), and the cast truncates, so the index runs from 0 to length -
        // 1. With 5 images, 0.99 gives 4.95, which becomes index 4. getIxravanImages must return at
        // least one image.
        headerIxravan.setImageResource(allIcons[(int) (Math.random() * allIcons.length)]);

        TextView appFooter = menuView.findViewById(2131362343);

        // The footer text is parsed as HTML, and its resource is chosen by the same age check as
        // the other age-dependent text.
        if( IxravanApp.isAgeOverage()) {
            appFooter.setText(Html.fromHtml(IxravanApp.getStringRes(2131886110), Html.FROM_HTML_MODE_LEGACY));
        } else {
            appFooter.setText(Html.fromHtml(IxravanApp.getStringRes(2131886579), Html.FROM_HTML_MODE_LEGACY));
        }

        // The rate bar's delayed action holds the same stop frame and play line as the speech
        // buttons, along with the value 9.
        IxravanApp.setupSpeechRateBar(seekHelpSpeech, text1Speech, text2Speech,
                new DelayedAction(this, frameSpeechStop, linePlay, 9));

        // Restores the speech controls from speakOn. While speaking, the play line is INVISIBLE
        // rather than GONE, so the layout does not shift when it returns.
        if(speakOn) {
            buttonSpeechPlay.setVisibility(View.GONE);
            buttonSpeechStop.setVisibility(View.VISIBLE);
            frameSpeechStop.setVisibility(View.VISIBLE);
            linePlay.setVisibility(View.INVISIBLE);
        } else {
            buttonSpeechPlay.setVisibility(View.VISIBLE);
            buttonSpeechStop.setVisibility(View.GONE);
            frameSpeechStop.setVisibility(View.GONE);
            linePlay.setVisibility(View.VISIBLE);
        }

        // One listener class serves both buttons: 0 for the play button and 1 for the stop button,
        // each given the same two views.
        buttonSpeechPlay.setOnClickListener(new HelpToggleListener(this, frameSpeechStop, linePlay, 0));
        buttonSpeechStop.setOnClickListener(new HelpToggleListener(this, frameSpeechStop, linePlay, 1));

        LinearLayout buttonHelpExit = menuView.findViewById(2131362330);
        // The ad banner is placed in the exit container found under menuView.
        updateAdBanner(buttonHelpExit);
        // Runs last, so the progress frame is hidden only after every view above has been filled
        // and wired.
        loadContent();
    }

    /**
     * Fills the key legend's two sets of labels and the five-column level table, then wires the
     * table's section using index 0 of HelpScoreTrickToggle.
     */
    public final void setupKeyLabels(View menuView) {
        TextView commandKeyLabel = menuView.findViewById(2131362404);
        commandKeyLabel.setText(IxravanApp.getStringRes(2131886560));
        // Looked up on the whole activity rather than under menuView, unlike the labels around it.
        TextView detailKeyLabel = findViewById(2131362405);
        detailKeyLabel.setText(Html.fromHtml(IxravanApp.getStringRes(2131886561), Html.FROM_HTML_MODE_LEGACY));
        TextView oldChar = menuView.findViewById(2131363906);
        oldChar.setText(IxravanApp.getStringRes(2131886555));
        TextView newChar = menuView.findViewById(2131363909);
        newChar.setText(IxravanApp.getStringRes(2131886558));
        // The first set and the second set use the same four label strings with the same four
        // theme colours in the same order. Only their headers differ.
        TextView oldLetter1 = menuView.findViewById(2131363908);
        oldLetter1.setText(IxravanApp.getStringRes(2131886554));
        oldLetter1.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
        TextView oldLetter2 = menuView.findViewById(2131363907);
        oldLetter2.setText(IxravanApp.getStringRes(2131886553));
        oldLetter2.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
        TextView oldOption1 = menuView.findViewById(2131363910);
        oldOption1.setText(IxravanApp.getStringRes(2131886556));
        oldOption1.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
        TextView oldOption2 = menuView.findViewById(2131363911);
        oldOption2.setText(IxravanApp.getStringRes(2131886557));
        oldOption2.setTextColor(IxravanApp.resolveThemeAttr(2130968891));
        ((TextView) menuView.findViewById(2131363914)).setText(IxravanApp.getStringRes(2131886559));
        TextView newLetter1 = menuView.findViewById(2131363913);
        newLetter1.setText(IxravanApp.getStringRes(2131886554));
        newLetter1.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
        TextView newLetter2 = menuView.findViewById(2131363912);
        newLetter2.setText(IxravanApp.getStringRes(2131886553));
        newLetter2.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
        TextView newOption1 = menuView.findViewById(2131363915);
        newOption1.setText(IxravanApp.getStringRes(2131886556));
        newOption1.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
        TextView newOption2 = menuView.findViewById(2131363916);
        newOption2.setText(IxravanApp.getStringRes(2131886557));
        newOption2.setTextColor(IxravanApp.resolveThemeAttr(2130968891));

        // For column 0, rows 0 to 14 of levelTable each go to one cell, row 14 to level 15's.
        // The five columns filled here need levelTable to have at least 15
        // rows and 5 columns. The builder is reassigned from each call's return value.
        TextView age4_0 = menuView.findViewById(2131363947); // fill each cell of table
        // In every column, the ids of rows 0 to 8 rise by 5 per row, and rows 9 to 13 restart
        // lower with the same step. Moving one column to the right adds 1 to each id.
        TextView age4_1 = menuView.findViewById(2131363952);
        TextView age4_2 = menuView.findViewById(2131363957);
        TextView age4_3 = menuView.findViewById(2131363962);
        TextView age4_4 = menuView.findViewById(2131363967);
        TextView age4_5 = menuView.findViewById(2131363972);
        TextView age4_6 = menuView.findViewById(2131363977);
        TextView age4_7 = menuView.findViewById(2131363982);
        TextView age4_8 = menuView.findViewById(2131363987);
        TextView age4_9 = menuView.findViewById(2131363917);
        TextView age4_10 = menuView.findViewById(2131363922);
        TextView age4_11 = menuView.findViewById(2131363927);
        TextView age4_12 = menuView.findViewById(2131363932);
        TextView age4_13 = menuView.findViewById(2131363937);
        TextView age4_total_zero = menuView.findViewById(2131363942);

        StringBuilder levels4LetterZero = new StringBuilder("");
        // Each call passes the current builder, a value from column 0 and the cell to fill, and
        // the returned builder is used for the next call.
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[0][0], age4_0, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[1][0], age4_1, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[2][0], age4_2, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[3][0], age4_3, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[4][0], age4_4, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[5][0], age4_5, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[6][0], age4_6, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[7][0], age4_7, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[8][0], age4_8, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[9][0], age4_9, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[10][0], age4_10, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[11][0], age4_11, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[12][0], age4_12, "");
        levels4LetterZero = DebugLog.appendAndShow(levels4LetterZero, GameData.levelTable[13][0], age4_13, "");
        // Level 15's cell shows row 14 after the empty builder the last call returned.
        age4_total_zero.setText(levels4LetterZero.append(GameData.levelTable[14][0]).toString());

        // Column 1 follows the same pattern as column 0, with its total cell looked up after the
        // row cells.
        TextView age4_0_1 = menuView.findViewById(2131363948); // fill each cell of table
        TextView age4_1_1 = menuView.findViewById(2131363953);
        TextView age4_1_2 = menuView.findViewById(2131363958);
        TextView age4_1_3 = menuView.findViewById(2131363963);
        TextView age4_1_4 = menuView.findViewById(2131363968);
        TextView age4_1_5 = menuView.findViewById(2131363973);
        TextView age4_1_6 = menuView.findViewById(2131363978);
        TextView age4_1_7 = menuView.findViewById(2131363983);
        TextView age4_1_8 = menuView.findViewById(2131363988);
        TextView age4_1_9 = menuView.findViewById(2131363918);
        TextView age4_1_10 = menuView.findViewById(2131363923);
        TextView age4_1_11 = menuView.findViewById(2131363928);
        TextView age4_1_12 = menuView.findViewById(2131363933);
        TextView age4_1_13 = menuView.findViewById(2131363938);

        // Each column starts a new builder, so text gathered for one column never reaches another
        // column's total cell.
        StringBuilder levels4LetterOne = new StringBuilder("");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[0][1], age4_0_1, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[1][1], age4_1_1, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[2][1], age4_1_2, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[3][1], age4_1_3, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[4][1], age4_1_4, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[5][1], age4_1_5, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[6][1], age4_1_6, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[7][1], age4_1_7, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[8][1], age4_1_8, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[9][1], age4_1_9, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[10][1], age4_1_10, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[11][1], age4_1_11, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[12][1], age4_1_12, "");
        levels4LetterOne = DebugLog.appendAndShow(levels4LetterOne, GameData.levelTable[13][1], age4_1_13, "");
        // The column's total cell is filled from the builder with row 14 appended.
        TextView age4_total_one = menuView.findViewById(2131363943);
        age4_total_one.setText(levels4LetterOne.append(GameData.levelTable[14][1]).toString());

        TextView age4_0_2 = menuView.findViewById(2131363949); // fill each cell of table
        TextView age4_2_1 = menuView.findViewById(2131363954);
        TextView age4_2_2 = menuView.findViewById(2131363959);
        TextView age4_2_3 = menuView.findViewById(2131363964);
        TextView age4_2_4 = menuView.findViewById(2131363969);
        TextView age4_2_5 = menuView.findViewById(2131363974);
        TextView age4_2_6 = menuView.findViewById(2131363979);
        TextView age4_2_7 = menuView.findViewById(2131363984);
        TextView age4_2_8 = menuView.findViewById(2131363989);
        TextView age4_2_9 = menuView.findViewById(2131363919);
        TextView age4_2_10 = menuView.findViewById(2131363924);
        TextView age4_2_11 = menuView.findViewById(2131363929);
        TextView age4_2_12 = menuView.findViewById(2131363934);
        TextView age4_2_13 = menuView.findViewById(2131363939);

        // Column 2, built the same way with its own new builder.
        StringBuilder levels4LetterTwo = new StringBuilder("");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[0][2], age4_0_2, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[1][2], age4_2_1, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[2][2], age4_2_2, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[3][2], age4_2_3, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[4][2], age4_2_4, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[5][2], age4_2_5, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[6][2], age4_2_6, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[7][2], age4_2_7, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[8][2], age4_2_8, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[9][2], age4_2_9, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[10][2], age4_2_10, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[11][2], age4_2_11, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[12][2], age4_2_12, "");
        levels4LetterTwo = DebugLog.appendAndShow(levels4LetterTwo, GameData.levelTable[13][2], age4_2_13, "");
        TextView age4_total_two = menuView.findViewById(2131363944);
        age4_total_two.setText(levels4LetterTwo.append(GameData.levelTable[14][2]).toString());

        TextView age4_0_3 = menuView.findViewById(2131363950); // fill each cell of table
        TextView age4_3_1 = menuView.findViewById(2131363955);
        TextView age4_3_2 = menuView.findViewById(2131363960);
        TextView age4_3_3 = menuView.findViewById(2131363965);
        TextView age4_3_4 = menuView.findViewById(2131363970);
        TextView age4_3_5 = menuView.findViewById(2131363975);
        TextView age4_3_6 = menuView.findViewById(2131363980);
        TextView age4_3_7 = menuView.findViewById(2131363985);
        TextView age4_3_8 = menuView.findViewById(2131363990);
        TextView age4_3_9 = menuView.findViewById(2131363920);
        TextView age4_3_10 = menuView.findViewById(2131363925);
        TextView age4_3_11 = menuView.findViewById(2131363930);
        TextView age4_3_12 = menuView.findViewById(2131363935);
        TextView age4_3_13 = menuView.findViewById(2131363940);

        // Column 3, built the same way.
        StringBuilder levels4LetterThree = new StringBuilder("");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[0][3], age4_0_3, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[1][3], age4_3_1, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[2][3], age4_3_2, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[3][3], age4_3_3, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[4][3], age4_3_4, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[5][3], age4_3_5, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[6][3], age4_3_6, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[7][3], age4_3_7, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[8][3], age4_3_8, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[9][3], age4_3_9, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[10][3], age4_3_10, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[11][3], age4_3_11, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[12][3], age4_3_12, "");
        levels4LetterThree = DebugLog.appendAndShow(levels4LetterThree, GameData.levelTable[13][3], age4_3_13, "");
        TextView age4_total_three = menuView.findViewById(2131363945);
        age4_total_three.setText(levels4LetterThree.append(GameData.levelTable[14][3]).toString());

        TextView age4_0_4 = menuView.findViewById(2131363951); // fill each cell of table
        TextView age4_4_1 = menuView.findViewById(2131363956);
        TextView age4_4_2 = menuView.findViewById(2131363961);
        TextView age4_4_3 = menuView.findViewById(2131363966);
        TextView age4_4_4 = menuView.findViewById(2131363971);
        TextView age4_4_5 = menuView.findViewById(2131363976);
        TextView age4_4_6 = menuView.findViewById(2131363981);
        TextView age4_4_7 = menuView.findViewById(2131363986);
        TextView age4_4_8 = menuView.findViewById(2131363991);
        TextView age4_4_9 = menuView.findViewById(2131363921);
        TextView age4_4_10 = menuView.findViewById(2131363926);
        TextView age4_4_11 = menuView.findViewById(2131363931);
        TextView age4_4_12 = menuView.findViewById(2131363936);
        TextView age4_4_13 = menuView.findViewById(2131363941);

        // Column 4, the last column filled, which is why levelTable needs at least five columns.
        StringBuilder levels4LetterFour = new StringBuilder("");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[0][4], age4_0_4, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[1][4], age4_4_1, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[2][4], age4_4_2, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[3][4], age4_4_3, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[4][4], age4_4_4, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[5][4], age4_4_5, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[6][4], age4_4_6, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[7][4], age4_4_7, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[8][4], age4_4_8, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[9][4], age4_4_9, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[10][4], age4_4_10, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[11][4], age4_4_11, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[12][4], age4_4_12, "");
        levels4LetterFour = DebugLog.appendAndShow(levels4LetterFour, GameData.levelTable[13][4], age4_4_13, "");
        TextView age4_total_four = menuView.findViewById(2131363946);
        age4_total_four.setText(levels4LetterFour.append(GameData.levelTable[14][4]).toString());

        // Wired after every table cell is filled, so the section's detail is complete before its
        // visibility is set.
        setupToggleSection(menuView, 2131362404, 2131362402,
                2131362401, 2131362403,
                new HelpScoreTrickToggle(this, 0));
    }

    /**
     * Sets one section's starting look from toggleState and hands later changes to the listeners.
     * The four ids must name a TextView, a ViewGroup and two Buttons under parentView, or the
     * assignments fail with a ClassCastException or a later null dereference.
     */
    public final void setupToggleSection(View parentView, int titleViewId, int detailViewId, int hideViewId, int showViewId,
                                           final StateHolder toggleState) {
        final TextView titleView = parentView.findViewById(titleViewId);
        final ViewGroup detailView = parentView.findViewById(detailViewId);
        final Button hideButton = parentView.findViewById(hideViewId);
        final Button showButton = parentView.findViewById(showViewId);

        // The state is read only once, here. From then on, the listeners set up below change
        // visibility and colours.
        if (toggleState.getState()) {
            // When open, the detail and the show button are visible, the hide button is gone, and
            // the title takes the same colour attribute as the show button.
            hideButton.setVisibility(View.GONE);
            showButton.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.VISIBLE);
            titleView.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
        } else {
            // When closed, the detail and the show button are gone, the hide button is visible,
            // and the title takes another theme colour.
            hideButton.setVisibility(View.VISIBLE);
            showButton.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            titleView.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
        }

        titleView.setClickable(true);

        // A title click uses the constructor that takes the state first. The two buttons use the
        // other constructor and differ only in their last value, 1 for the hide button and 2 for
        // the show button.
        titleView.setOnClickListener(new ToggleButtonClickListener(toggleState, hideButton, showButton, detailView, titleView));
        hideButton.setOnClickListener(new ToggleButtonClickListener(hideButton, showButton, detailView, titleView, toggleState, 1));
        showButton.setOnClickListener(new ToggleButtonClickListener(hideButton, showButton, detailView, titleView, toggleState, 2));

        // The show button's colour is set in both states, matching the colour given to an open
        // section's title.
        showButton.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
    }
}
