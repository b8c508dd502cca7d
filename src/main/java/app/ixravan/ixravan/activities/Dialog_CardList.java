/*
 * An activity that shows a list of cards, titles with descriptions, and can read the checked cards
 * aloud through text-to-speech. onCreate takes both lists and the speech language from the
 * launching Intent. applyLayout builds the list adapter and wires the play and stop buttons and
 * the speech-rate bar. speakCurrentItem speaks the card at currentIndex through IxravanApp.speak.
 * When that index is out of range, it either restarts from the first checked card or ends playback
 * through stopSpeech, which posts a CardListCallback to the main thread. currentIndex and speakOn
 * are saved across recreation, so the same buttons come back after a rotation.
 */
package app.ixravan.ixravan.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import ads.overlay.ActionClickListener;

import app.net.BackgroundThreads;

import app.ixravan.listeners.CardListAdapter;
import app.ixravan.listeners.CardListCallback;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.VisibilityClickListener2;

import ui.SpeechEventListener;

import java.util.ArrayList;

public class Dialog_CardList extends MenuBaseActivity {

    /**
     * Position of the card being spoken. -1 tells speakCurrentItem to start again from the first
     * checked card; any other out-of-range value stops playback.
     */
    public int currentIndex;
    /**
     * Parallel to descriptions: entry i of each list forms card i. Both are filled from
     * string-array extras in onCreate or from the saved state.
     */
    public ArrayList titles;
    public ArrayList descriptions;
    /**
     * Language passed to IxravanApp.speak; it falls back to the txt_code resource when the Intent
     * or the saved state has none.
     */
    public String language;
    /**
     * True while cards are being read. applyLayout uses it to choose between the play and the stop
     * controls.
     */
    public boolean speakOn;
    public ListView listView;
    public CardListAdapter adapter;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void prepareDialogs() {

    }

    @Override
    public final void applyLayout() {

        // Both lists must already be set here, either from onCreate or from
        // onRestoreInstanceState.
        Log.d("*#*#*CARDLIST", "!!!!!!!!!!!!!!! List size: " + titles.size() + "," + descriptions.size());


        LinearLayout adBanner = findViewById(R.id.adlayout);
        Log.d("*#*#*APP", "Update CARDLIST AD BANNER");
        updateAdBanner(adBanner);

        TextView titleView = findViewById(R.id.title);
        titleView.setText(IxravanApp.getStringRes(R.string.txt_vocabulary_book));

        CheckBox cb = findViewById(R.id.select_all_switch);
        cb.setText(IxravanApp.getStringRes(R.string.txt_select_all_cards_speaking));
        // The select-all box starts checked each time the layout is applied, and it is handed to
        // the adapter below.
        cb.setChecked(true);


        // stretch the dialog window to fill the screen
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ViewGroup dialogWrapper = findViewById(R.id.top_group);

        Drawable drawable = getDrawable(R.drawable.fadedwhitebg);

        dialogWrapper.setBackground(drawable);


        listView = (ListView) findViewById(R.id.card_list);

        // The adapter shares both lists and the checkbox; speakCurrentItem asks it for items and
        // for checked positions through findCheckedFrom.
        adapter = new CardListAdapter(this,titles,descriptions,cb);

        listView.setAdapter(adapter);


        Button closeBtn = findViewById(R.id.closebtn);
        closeBtn.setOnClickListener(new ActionClickListener(this,1));



        Button stop_btn = findViewById(R.id.closebtn2);
        Button play_btn = findViewById(R.id.startbtn2);

        final SeekBar rate_seekBar = findViewById(R.id.speakrate_seekbar);
        final TextView rate_number = findViewById(R.id.speakrate_number);
        final TextView rate_text = findViewById(R.id.speakrate_text);
        FrameLayout barlayout = findViewById(R.id.bar_layout);
        // This is the same view as titleView above, so the heading is hidden while speech runs.
        final TextView footer = findViewById(R.id.title);


        // Restores the control state after recreation: while speaking, the stop button and rate
        // bar show and the play button and heading are hidden; otherwise the reverse.
        if (speakOn == true) {
            play_btn.setVisibility(View.GONE);
            stop_btn.setVisibility(View.VISIBLE);
            footer.setVisibility(View.GONE);
            barlayout.setVisibility(View.VISIBLE);
        }
        else {
            play_btn.setVisibility(View.VISIBLE);
            stop_btn.setVisibility(View.GONE);
            footer.setVisibility(View.VISIBLE);
            barlayout.setVisibility(View.GONE);
        }

        // The rate bar reports through a CardListCallback, the same callback type that stopSpeech
        // posts.
        IxravanApp.setupSpeechRateBar(rate_seekBar,rate_number,rate_text,new CardListCallback(this));

        play_btn.setOnClickListener(new app.ixravan.listeners.ActionClickListener(this,play_btn,stop_btn,footer,barlayout));

        stop_btn.setOnClickListener(new VisibilityClickListener2(play_btn,stop_btn,barlayout,footer));

    }


    @Override
    public final void inflatePortraitLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.dialog_cardlist_content);

    }

    @Override
    public final void inflateLandscapeLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.dialog_cardlist_content_horizontal);
    }

    @Override
    public final void loadContent() {

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        titles = intent.getStringArrayListExtra("titles");
        descriptions = intent.getStringArrayListExtra("descriptions");



        language = intent.getStringExtra("language");

        if (language == null) {
            language = IxravanApp.getStringRes(R.string.txt_code);
        }

    }



    @Override
    public final String getBackgroundGroup() {
        return "Card";
    }


    // save and restore to maintain data during rotation and pause


    @Override
    public final void onPause() {

        // Speech is stopped before pausing, so reading does not go on behind another screen.
        IxravanApp.stopTts();
        pauseActivity();
    }


    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {

        // Values restored here replace those read from the Intent in onCreate; a missing language
        // falls back to the txt_code resource.
        titles = savedInstanceState.getStringArrayList("titleList");
        descriptions = savedInstanceState.getStringArrayList("contentList");
        language = savedInstanceState.getString("language",IxravanApp.getStringRes(R.string.txt_code));
        currentIndex = savedInstanceState.getInt("currentIndex");
        speakOn = savedInstanceState.getBoolean("speakOn");

        super.onRestoreInstanceState(savedInstanceState);

    }


    @Override
    public final void onSaveInstanceState(Bundle instanceState) {

        instanceState.putInt("currentIndex",currentIndex);
        instanceState.putStringArrayList("titleList",titles);
        instanceState.putStringArrayList("contentList",descriptions);
        instanceState.putString("language",language);
        instanceState.putBoolean("speakOn",speakOn);

        super.onSaveInstanceState(instanceState);

    }

    @Override
    public final void onStop() {
        IxravanApp.stopTts();
        super.onStop();

    }


    /**
     * Clears the speaking flag, then posts a CardListCallback to the main thread so the UI updates
     * there.
     */
    public final void stopSpeech() {

        speakOn = false;

        BackgroundThreads.postToMain(new CardListCallback(this));
    }



    // speaks the current card, or starts again from the first checked card when no card is current
    public final void speakCurrentItem() {

        // Both sizes are checked because the lists are read separately. With 3 titles and 2
        // descriptions, index 2 fails the test and playback stops in the last branch.
        if (currentIndex >= 0 && currentIndex < titles.size() && currentIndex < descriptions.size()) {

            listView.setSelection(currentIndex);
            listView.smoothScrollToPosition(currentIndex);

            // Each adapter item is a String array holding the title at 0 and the HTML description
            // at 1.
            String[] listcontent = (String[]) adapter.getItem(currentIndex);

            // fromHtml turns the description markup into text, and concatenation turns it into a
            // plain string. A blank line separates it from the title in the spoken message.
            String message = listcontent[0] + "\n\n" + android.text.Html.fromHtml(listcontent[1], android.text.Html.FROM_HTML_MODE_COMPACT);

            speakOn = true;

            // The flag is set before speaking starts; the SpeechEventListener built with this
            // activity and code 1 receives the speech events.
            IxravanApp.speak(message, language, new SpeechEventListener(this,1));
        }
        else if (currentIndex == -1) {

            // Searching from -1 covers the whole list; a negative result means no card is checked.
            currentIndex = adapter.findCheckedFrom(-1);

            if (currentIndex >= 0) {
                // The index is now at least 0, so this recursive call either speaks that card or
                // falls into the last branch; the recursion goes only one level deep.
                speakCurrentItem();
            }
            else {

                IxravanApp.stopTts();

                stopSpeech(); // changes buttons

            }
        }
        else {

            // Past the end of the list: speech stops and currentIndex is reset to the first
            // checked card, so the next play starts from there.
            IxravanApp.stopTts();

            currentIndex = adapter.findCheckedFrom(-1);

            stopSpeech(); // changes buttons

        }

    }


}
