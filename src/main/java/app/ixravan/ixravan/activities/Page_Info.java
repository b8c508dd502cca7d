/*
 * Shows either the end-user licence or the privacy policy, read as HTML from the app's assets in
 * the device language, with English as a fallback. onCreate picks the document from the "tabvalue"
 * extra, reads the language code from resources, records the screen with AnalyticsTracker and sets
 * up the menu. loadContent shows the loading frame. applyLayout reads the asset, calls
 * prepareDialogs to swap to the content frame, then renders the text with clickable links.
 * onResume registers a fresh MultiTaskHandler, which the click handlers use for sounds, and
 * refreshes the layout for the current display rotation.
 */
package app.ixravan.ixravan.activities;

import analytics.AnalyticsTracker;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import ads.overlay.ActionClickListener;

import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Page_Info extends MenuBaseActivity {

    /**
     * 1 selects the licence and 2 the privacy policy; onCreate maps any other value to 1.
     */
    public int tabIndex;
    /**
     * applyLayout may overwrite this with "en" when the asset for the device language is missing.
     */
    public String languageCode;

    @Override
    public final void prepareDialogs() {

        FrameLayout load_frame = (FrameLayout) findViewById(R.id.loading_frame);
        FrameLayout content_frame = (FrameLayout) findViewById(R.id.content_frame);

        load_frame.setVisibility(View.GONE);
        content_frame.setVisibility(View.VISIBLE);
    }

    /**
     * Closes this page after opening another info page, so the two do not stack.
     */
    @Override
    public final void openInfoPage() {
        super.openInfoPage();
        this.finish();
    }

    @Override
    public final void openPrivacyPolicy() {
        super.openPrivacyPolicy();
        this.finish();
    }

    @Override
    public final void applyLayout() {


        LinearLayout infoBanner = (LinearLayout) findViewById(R.id.infoadlayout);
        updateAdBanner(infoBanner);

        LinearLayout group = findViewById(R.id.simple_message_area);
        group.setVisibility(View.GONE);

        Button exitBtn = findViewById(R.id.button_exit_info);
        exitBtn.setVisibility(View.GONE);



        String datafile = null;

        // Only tab 1 reads the licence; every other value reads the privacy file.
        if (tabIndex == 1) {
            datafile = "eula_";
        } else {
            datafile = "privacy_";
        }


        int i=0;

        StringBuilder text = null;

        // At most two attempts: first the language file, then the English one after a failure. For
        // "de", a missing eula_de.html leads to eula_en.html. If "en" itself is missing, both
        // attempts fail and text stays null.
        while (i<2) {


            InputStream is = null;

            String filename = datafile + languageCode + ".html";

            try {

                is = IxravanApp.instance.getAssets().open(filename);

                BufferedReader r = new BufferedReader(new InputStreamReader(is));

                text = new StringBuilder();

                String line;
                while ((line = r.readLine()) != null) {
                    // Lines are joined with spaces, since HTML rendering ignores line breaks
                    // anyway.
                    text.append(line).append(" ");
                }

                r.close();

                // A successful read leaves the loop at once, so no fallback attempt is made.
                break;

            } catch (IOException e1) {
                // the file for this language is missing from the assets, so the next pass falls back to English
                Log.d("*#*#*INFO","IO Exception ",e1);
                // The change to languageCode persists, which also hides the exit link below.
                languageCode = "en";
                text = null;
            }

            finally {

                if (is != null) {

                    try {
                        is.close();
                    } catch (Exception e) {

                    }
                }
            }

            i++;
        }


        String content = null;

        if (text != null) {
            content = text.toString();
        }

        // The text is read: prepareDialogs switches from the loading frame to the content frame.
        prepareDialogs();

        // Used when neither file could be read.
        if (content == null) {
            content = "<html><head></head><body><h1>The file is not found.</h1></body></html>";
        }


        TextView infotext = findViewById(R.id.html_text);
        infotext.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY));
        infotext.setClickable(true);
        infotext.setMovementMethod(LinkMovementMethod.getInstance());

        TextView exitText = findViewById(R.id.txt_exit_info);

        // The exit link is hidden for English, including after a fallback to English, and for
        // "uk"; for every other language it shows underlined.
        if (("en".equals(languageCode)) || ("uk".equals(languageCode))) {
            exitText.setVisibility(View.GONE);
        }
        else {
            exitText.setOnClickListener(new ActionClickListener(this,5));
            exitText.setVisibility(View.VISIBLE);
            exitText.setPaintFlags(exitText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

    }

    @Override
    public final void inflatePortraitLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.page_infotabs_content);
    }



    @Override
    public final void inflateLandscapeLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.page_infotabs_content);
    }


    @Override
    public final void loadContent() {

        FrameLayout load_frame = (FrameLayout) findViewById(R.id.loading_frame);
        FrameLayout content_frame = (FrameLayout) findViewById(R.id.content_frame);

        load_frame.setVisibility(View.VISIBLE);
        content_frame.setVisibility(View.GONE);



    }



    @Override
    public final void onResume() {
        super.onResume();
        MultiTaskHandler gs = new MultiTaskHandler(this);
        IxravanApp.setGameState(gs);
        // The current display rotation is passed to updateLayout on every resume.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();

        updateLayout(rotation);
    }

    /**
     * Plays the click sound through the handler stored in onResume, then closes the page.
     */
    public void onExitInfo(View v) {
        MultiTaskHandler gs = IxravanApp.getGameStateValue();
        gs.playClickSound();
        finish();
    }

    @Override
    public void onClickHeaderMenu(View v) {
        MultiTaskHandler gs = IxravanApp.getGameStateValue();
        gs.playClickSound();

        // The menu is set up again for the current document before the base class handles the
        // click.
        if (tabIndex == 1) {
            setupMenu("info_eula");
        }
        else {
            setupMenu("info_privacy");
        }

        super.onClickHeaderMenu(v);
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent callerIntent = getIntent();
        Bundle myBundle = callerIntent.getExtras();

        // With no extras the licence opens; getInt returns 0 for a missing key, which the default
        // case also maps to 1.
        int value = 1; // default will be END USER TABINDEX

        if (myBundle != null) {
            value = myBundle.getInt("tabvalue");
        }

        switch(value) {
            case 1: tabIndex = 1; break;
            case 2: tabIndex = 2; break;
            default: tabIndex = 1; break;
        }


        languageCode = IxravanApp.getStringRes(R.string.txt_code);

        // The base-class tracker is created here, before the screen is recorded and the menu set
        // up for the chosen document.
        this.menuLoader = new AnalyticsTracker();

        if (tabIndex == 1) {
            menuLoader.track("info_eula");
            setupMenu("info_eula");
        }
        else {
            menuLoader.track("info_privacy");
            setupMenu("info_privacy");
        }

    }




}
