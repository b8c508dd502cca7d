/*
 * When the dialog is shown, builds a TourScreenAlt over the dialog's root view and starts the
 * first tour step. It wires the start-over buttons, four option buttons and two speech-rate bars
 * to tour listeners that share the same screen and preferences. It then places the hand pointer at
 * the bottom-left corner and shows the first tour text. That text is spoken, or speech is marked
 * finished, depending on a saved preference. Finally it animates the pointer toward the card
 * unless the screen has been stopped.
 */
package app.ixravan.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.spans.ViewHelper;
import app.ixravan.game.MainScreen;
import app.ixravan.tour.TourAnimationListener3;
import app.ixravan.tour.TourOptionClickListener;
import app.ixravan.tour.TourScreenAlt;
import app.ixravan.tour.TourSpeakCallback;
import app.ixravan.tour.TourStartClickListener;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Main;

public final class TourShowListener implements DialogInterface.OnShowListener {

    public final ChallengeResultsPresenter presenter;
    public final View view;
    public final MainScreen helper;

    public TourShowListener(ChallengeResultsPresenter a, View view, MainScreen helper) {
        this.presenter = a;
        this.view = view;
        this.helper = helper;
    }

    @Override
    public void onShow(DialogInterface dialog) {

        MenuBaseActivity persisted = this.presenter.activity;
        // The cast requires the presenter's activity to be a Page_Main; any other activity type
        // throws ClassCastException here.
        Page_Main main = (Page_Main) persisted;
        TourScreenAlt screen = new TourScreenAlt();
        screen.activity = main;
        screen.settings = this.helper;
        screen.rootView = (FrameLayout) view;

        final SharedPreferences pref = IxravanApp.getPrefs();
        // Speech stays off until the tour-speak preference has been saved as true.
        screen.speaking = pref.getBoolean("app.ixravan.ixravan.tour.speak", false);
        screen.mainPanel = (FrameLayout) screen.rootView.findViewById(R.id.main_panel);
        // Orientation picks which of the two button panels and text views the tour drives.
        if (main.isPortrait()) {
            screen.buttonPanel = (FrameLayout) screen.rootView.findViewById(R.id.tour_panel_buttons_portrait);
            screen.tourText = (TextView) screen.rootView.findViewById(R.id.tour_panel_text_portrait);
        } else {
            screen.buttonPanel = (FrameLayout) screen.rootView.findViewById(R.id.tour_panel_buttons_landscape);
            screen.tourText = (TextView) screen.rootView.findViewById(R.id.tour_panel_text_landscape);
        }
        screen.handPointer = (ImageView) screen.rootView.findViewById(R.id.tour_tooltip_image);
        // 0 is View.VISIBLE; the same value shows the pointer and panels below.
        screen.mainPanel.setVisibility(0);

        final Button startOverRight = (Button) screen.rootView.findViewById(R.id.startOverRight);
        final Button startOverLeft = (Button) screen.rootView.findViewById(R.id.startOverLeft);
        // Index 0 marks the right start-over button and 1 the left one; both share the same
        // screen.
        startOverRight.setOnClickListener(new TourStartClickListener(screen, 0));
        startOverLeft.setOnClickListener(new TourStartClickListener(screen, 1));
        final Button optionLeftTop = (Button) screen.rootView.findViewById(R.id.option_left_top);
        final Button optionLeftBot = (Button) screen.rootView.findViewById(R.id.option_left_bot);
        final Button optionRightTop = (Button) screen.rootView.findViewById(R.id.option_right_top);
        final Button optionRightBot = (Button) screen.rootView.findViewById(R.id.option_right_bot);
        SeekBar speedBarRight = (SeekBar) screen.rootView.findViewById(R.id.tour_speak_speed_right);
        TextView speedUnitsRight = (TextView) screen.rootView.findViewById(R.id.tour_speak_speed_units_right);
        TextView speedValueRight = (TextView) screen.rootView.findViewById(R.id.tour_speak_speed_value_right);
        FrameLayout speedPaneRight = (FrameLayout) screen.rootView.findViewById(R.id.tour_speak_speed_pane_right);
        SeekBar speedBarLeft = (SeekBar) screen.rootView.findViewById(R.id.tour_speak_speed_left);
        TextView speedUnitsLeft = (TextView) screen.rootView.findViewById(R.id.tour_speak_speed_units_left);
        TextView speedValueLeft = (TextView) screen.rootView.findViewById(R.id.tour_speak_speed_value_left);
        FrameLayout speedPaneLeft = (FrameLayout) screen.rootView.findViewById(R.id.tour_speak_speed_pane_left);
        // Both bars write through the same preferences; the index tells the callback which side
        // changed.
        IxravanApp.setupSpeechRateBar(speedBarRight, speedUnitsRight, speedValueRight, new TourSpeakCallback(screen, pref, 0));
        IxravanApp.setupSpeechRateBar(speedBarLeft, speedUnitsLeft, speedValueLeft, new TourSpeakCallback(screen, pref, 1));
        // The two top options share the left speed pane and the two bottom ones share the right
        // pane; indices 0 to 3 tell the four apart.
        optionLeftTop.setOnClickListener(new TourOptionClickListener(screen, speedPaneLeft, pref, 0));
        optionRightTop.setOnClickListener(new TourOptionClickListener(screen, speedPaneLeft, pref, 1));
        optionLeftBot.setOnClickListener(new TourOptionClickListener(screen, speedPaneRight, pref, 2));
        optionRightBot.setOnClickListener(new TourOptionClickListener(screen, speedPaneRight, pref, 3));
        // Top margin equals root height minus pointer height, so the pointer sits flush at the
        // bottom: a 1000 px root and 120 px pointer give a top margin of 880.
        final int tourTopY = screen.rootView.getHeight() - screen.handPointer.getHeight();
        final FrameLayout.LayoutParams tourLayoutParams = (FrameLayout.LayoutParams) screen.handPointer.getLayoutParams();
        tourLayoutParams.leftMargin = 0;
        tourLayoutParams.topMargin = tourTopY;
        screen.handPointer.setLayoutParams(tourLayoutParams);
        screen.handPointer.setVisibility(0);
        // A tenth of the root width, for example 108 for a 1080 px root.
        final int tourLeftX = screen.rootView.getWidth() / 10;
        int cardCenterY = screen.settings.getCenterY(screen.rootView);
        int cardHeight = ((FrameLayout) screen.rootView.findViewById(R.id.top_frame)).getWidth();
        int cardWidth = ((FrameLayout) screen.rootView.findViewById(R.id.top_frame)).getHeight();
        // Half of the top frame's width, for example 300 for a 600 px frame, passed on to the
        // animation listener with the other card values.
        int halfCardWidth = cardHeight / 2;

        screen.buttonPanel.setVisibility(0);
        screen.tourText.setVisibility(0);

        // speech holds the same string that is shown, so the spoken and displayed text match.
        screen.speech = IxravanApp.getStringRes(R.string.tour_1_area);
        screen.tourText.setText(IxravanApp.getStringRes(R.string.tour_1_area));
        // With speech on, onSpeechStart runs before speaking and the screen is the speech
        // callback; otherwise onSpeechEnd is called at once instead of waiting on TTS.
        if (screen.speaking) {
            screen.onSpeechStart();
            IxravanApp.speak(screen.speech, null, screen);
        } else {
            screen.onSpeechEnd();
        }

        // The animation starts only if the screen is not stopped by this point; its start values
        // match the pointer's placed top margin, and the returned animation is kept on the screen.
        if (!screen.stopped) {
            screen.animation = ViewHelper.startColorTransition(screen.handPointer, new int[]{0, tourTopY}, new int[]{tourLeftX, cardCenterY}, new TourAnimationListener3(screen, halfCardWidth, cardCenterY, cardHeight, cardWidth, 0));
        }
    }
}
