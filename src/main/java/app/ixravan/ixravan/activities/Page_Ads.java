/*
 * A full-screen promotional page that shows one of four panels: share, rate, quick help, or a
 * rotating own ad, chosen by the adType extra. onCreate reads adType and the countdown option and
 * writes an "expired" flag to the shared preferences. applyLayout hides all eight panel groups and
 * shows only the pair that matches adType, then starts each panel's countdown. startCountdown
 * reads that flag: when it is expired, the stop button shows at once; otherwise an
 * AdCountdownTimer runs for countdownMillis. onCreate commits the flag synchronously, so
 * applyLayout always sees the value written for this launch.
 */
package app.ixravan.ixravan.activities;

import messaging.LinkClickListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import app.spans.FontSpan;

import app.ixravan.listeners.AdCountdownTimer;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;
import app.ixravan.listeners.PageAdsClickListener;

public class Page_Ads extends MenuBaseActivity {

    public String adType;
    /**
     * Length of the countdown in milliseconds; onCreate sets it to 0 when the countdown option is
     * "off".
     */
    public long countdownMillis = 5000;
    /**
     * Indexed by the same counter as the array_ads_message strings, so it needs at least as many
     * entries as that array.
     */
    public final int adImageIds[] = {
            R.drawable.ad_1,R.drawable.ad_2,R.drawable.ad_3,R.drawable.ad_4,R.drawable.ad_5,R.drawable.ad_6,
            R.drawable.ad_7,R.drawable.ad_8,R.drawable.ad_9,R.drawable.ad_10,R.drawable.ad_11,R.drawable.ad_12,
            R.drawable.ad_13,R.drawable.ad_14
    };

    public static final int DEFAULT_CODE = 0;


    @Override
    public final void prepareDialogs() {

    }

    @Override
    public final void applyLayout() {

        Log.d("*#*#*AD", "orientation change");

        LinearLayout group_first = (LinearLayout) findViewById(R.id.group_first);
        LinearLayout group_share = (LinearLayout) findViewById(R.id.group_share);
        LinearLayout group_rate = (LinearLayout) findViewById(R.id.group_own_rate);
        LinearLayout group_own = (LinearLayout) findViewById(R.id.bar_group0);

        // Every group is hidden first, so that after a rotation only the pair for the current
        // adType is visible.
        group_first.setVisibility(View.GONE);
        group_share.setVisibility(View.GONE);
        group_rate.setVisibility(View.GONE);
        group_own.setVisibility(View.GONE);


        LinearLayout group_first2 = (LinearLayout) findViewById(R.id.group_first2);
        LinearLayout group_share1= (LinearLayout) findViewById(R.id.group_share1);
        LinearLayout group_rate2 = (LinearLayout) findViewById(R.id.group_own_rate2);
        LinearLayout group_own2 = (LinearLayout) findViewById(R.id.bar_group1);


        group_first2.setVisibility(View.GONE);
        group_share1.setVisibility(View.GONE);
        group_rate2.setVisibility(View.GONE);
        group_own2.setVisibility(View.GONE);


        // Any adType that matches none of the three names, including the "problem" default from
        // onCreate, falls through to the own-ad panel in the last branch.
        if ("share".equals(adType)) {
            Log.d("*#*#*AD","Page_Ads show share");

            group_share.setVisibility(View.VISIBLE);
            group_share1.setVisibility(View.VISIBLE);

            Button view1 = findViewById(R.id.stopbtn);
            TextView view2 = findViewById(R.id.stoptxt);

            // Each panel has its own stop button and countdown text. The button stays hidden while
            // the text shows, until startCountdown decides otherwise.
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            startCountdown(view1,view2);

            Button finishBtn2 = findViewById(R.id.finishbtn2);
            // PageAdsClickListener codes tell the actions apart: this page uses 0 to 3, and each
            // of the countdown stop buttons uses 3.
            finishBtn2.setOnClickListener(new PageAdsClickListener(this, 2));

        }
        else if ("rate".equals(adType)) {

            Log.d("*#*#*AD","Page_Ads show rate");

            LinearLayout rateGroup = (LinearLayout) findViewById(R.id.group_own_rate);
            rateGroup.setVisibility(View.VISIBLE);

            TextView headerView = (TextView) findViewById(R.id.title_own_rate);
            headerView.setText(IxravanApp.getStringRes(R.string.txt_rate_use));


            LinearLayout rateGroup2 = (LinearLayout) findViewById(R.id.group_own_rate2);
            rateGroup2.setVisibility(View.VISIBLE);

            Button view1 = findViewById(R.id.stopbtn2);
            TextView view2 = findViewById(R.id.stoptxt2);

            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            startCountdown(view1,view2);

            TextView textView1 = (TextView) findViewById(R.id.txt1);
            String part1 = IxravanApp.getStringRes(R.string.txt_rate1);
            String part2 = IxravanApp.getStringRes(R.string.txt_ixravan);
            String part3 = IxravanApp.getStringRes(R.string.txt_rate2);
            // The rate text is built from three resource strings, with the app name as the middle
            // part, and R.color.blue is passed to FontSpan.
            textView1.setText(FontSpan.buildBoldSpannable(R.color.blue, part1, part2, part3));

            Button rateButton = (Button) findViewById(R.id.button_rate);
            // The link listener receives both the rate button and the text view built above.
            rateButton.setOnClickListener(new LinkClickListener(this,rateButton,textView1,1));
        }
        else if ("first".equals(adType)) {

            Log.d("*#*#*AD","Page_Ads show quick help");

            LinearLayout firstgroup = (LinearLayout) findViewById(R.id.group_first);
            firstgroup.setVisibility(View.VISIBLE);

            LinearLayout firstgroup2 = (LinearLayout) findViewById(R.id.group_first2);
            firstgroup2.setVisibility(View.VISIBLE);

            Button view1 = findViewById(R.id.stopbtn1);
            TextView view2 = findViewById(R.id.stoptxt1);

            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            startCountdown(view1,view2);


        }
        else {

            Log.d("*#*#*AD","Page_Ads show own");

            Log.d("*#*#*AD","Page_Ads show general page");


            LinearLayout bar0 = (LinearLayout) findViewById(R.id.bar_group0);
            bar0.setVisibility(View.VISIBLE);

            TextView messageView = findViewById(R.id.message);

            ImageView adImage = findViewById(R.id.image);

            String[] messages = IxravanApp.getAppResources().getStringArray(R.array.array_ads_message);

            SharedPreferences prefs = IxravanApp.getPrefs();
            // A stored counter picks which own ad to show and is wrapped to 0 once it reaches the
            // number of messages. With 14 messages, a stored 13 shows entry 13 and stores 14; the
            // next visit wraps to 0 and stores 1.
            int ad_counter = prefs.getInt("app.ixravan.ixravan.ad.own.next",0);

            if (ad_counter >= messages.length) {
                ad_counter = 0;
            }

            // The next index is stored before the ad is shown; apply writes it in the background.
            SharedPreferences.Editor editor = prefs.edit();
            int counter = ad_counter + 1;
            editor.putInt("app.ixravan.ixravan.ad.own.next",counter);
            editor.apply();

            messageView.setText(messages[ad_counter]);
            // The message and the image use the same index, so entry n of the message array goes
            // with entry n of adImageIds.
            adImage.setImageResource(adImageIds[ad_counter]);

            LinearLayout bar1 = (LinearLayout) findViewById(R.id.bar_group1);
            bar1.setVisibility(View.VISIBLE);


            Button view3 = findViewById(R.id.stopbtn0);
            TextView view4 = findViewById(R.id.stoptxt0);

            view3.setVisibility(View.GONE);
            view4.setVisibility(View.VISIBLE);
            startCountdown(view3,view4);


            Button endBtn = findViewById(R.id.finishbtn);
            // Code 0 is for the finish button and code 1 for the help button of this panel.
            endBtn.setOnClickListener(new PageAdsClickListener(this,0));

            Button helpBtn = findViewById(R.id.helpbtn);
            helpBtn.setOnClickListener(new PageAdsClickListener(this,1));
        }

    }

    @Override
    public final void inflatePortraitLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.page_ad_content);

    }

    @Override
    public final void inflateLandscapeLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.page_ad_content_horizontal);

    }


    @Override
    public final void loadContent() {

    }



    @Override
    public final void onResume() {
        super.onResume();

        // A fresh handler is registered on every resume; onClickHeaderMenu reads it back from
        // IxravanApp.
        MultiTaskHandler gs = new MultiTaskHandler(this);

        IxravanApp.setGameState(gs);

    }

    @Override
    public final void onPause() {
        pauseActivity();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Back only finishes this page, without any other handling.
     */
    @Override
    public final void onBackPressed() {

        finish();
    }

    @Override
    public final String getBackgroundGroup() {
        return "Help";
    }

    @Override
    public void onClickHeaderMenu(View v) {
        // Relies on onResume having stored a MultiTaskHandler first.
        MultiTaskHandler gs = IxravanApp.getGameStateValue();
        gs.playClickSound();

        super.onClickHeaderMenu(v);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        Log.d("*#*#*AD","Page_Ads onCreate");

        super.onCreate(savedInstanceState);


        Intent intent = this.getIntent();
        // getExtras is used without a null check, so this page must be started with extras; a
        // missing adType becomes "problem", which leads to the own-ad panel.
        Bundle bundle = intent.getExtras();
        adType = bundle.getString("app.ixravan.ixravan.ads.adtype","problem");

        String countdownOpt = bundle.getString("app.ixravan.ixravan.ads.countdown","on");
        SharedPreferences prefs = IxravanApp.getPrefs();
        SharedPreferences.Editor editor = prefs.edit();

        // With the countdown off, the flag is marked expired so startCountdown shows the stop
        // button at once; otherwise it is reset to "notyet" for this launch.
        if ("off".equals(countdownOpt))  {
            countdownMillis = 0;
            editor.putString("app.ixravan.ixravan.ad.expired","expired");
        }
        else {
            countdownMillis = 5000;
            editor.putString("app.ixravan.ixravan.ad.expired","notyet");

        }

        // commit writes synchronously, so the flag is already stored when applyLayout calls
        // startCountdown.
        editor.commit();


    }


    public final void startCountdown(Button view1, TextView view2) {

        // The starting text "5" matches the 5000 ms default; when the flag is expired, this text
        // is hidden straight away.
        view2.setText("5");
        // The listener is attached before the branch, so the button works whether it shows at once
        // or after the countdown.
        view1.setOnClickListener(new PageAdsClickListener(this, 3));

        SharedPreferences prefs = IxravanApp.getPrefs();
        String adExpired = prefs.getString("app.ixravan.ixravan.ad.expired","notyet");

        if ("expired".equals(adExpired)) {

            view2.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
        }
        else {

            SharedPreferences.Editor editor = prefs.edit();

            // The timer receives the countdown length, the text view, the prefs editor and the
            // stop button.
            new AdCountdownTimer(this,countdownMillis,view2,editor,view1).start();

        }

    }

}
