/*
 * Routes one callback object to one of three unrelated jobs, chosen by the caller through the host
 * it passes in. As an in-app messaging consumer, accept hands a triggered message to the display
 * together with a freshly built controller. As a dismiss listener, onDismiss uses the stage number
 * to pick one step of a guided tour: it stops speech, hides the pointer and the tip, and then
 * either ends a scene or moves the pointer to the next button with a new callback that carries the
 * tour forward. As a factory, create passes straight through to the registrar.
 */
package app.ixravan.tour;

import callbacks.CallbacksProvider;
import messaging.DelayedAction;
import callbacks.MessageController;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.utils.IxravanSpinner;

import components.InstanceFactory;
import app.net.BackgroundThreads;
import container.FormData;
import app.ixravan.data.TaggedDispatcher;
import io.reactivex.functions.Consumer;
import app.ixravan.game.TextStyleHelper;
import app.ixravan.game.MainScreen;
import inapp.InAppMessagingHost;
import app.ixravan.game2.BaseItemAdapter;
import app.ixravan.game2.GameInfo;
import app.ixravan.game2.ThemedLevelAdapter;
import app.ixravan.listeners.MenuBaseActivity;
import messaging.ViewTourCallback;
import model.Message;
import model.TriggeredMessage;
import app.spans.FontSpan;
import app.spans.ViewHelper;
import app.ixravan.support.ByteGrid;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;

/**
 * A single class serves several callback roles. The type of host must match the entry point in
 * use: InAppMessagingHost for accept, FirebaseInAppMessagingRegistrar for create, and
 * for onDismiss the type that the stage's case casts to. Any mismatch throws ClassCastException at
 * the cast.
 */
public final class TourStep implements DismissListener, Consumer, InstanceFactory {
    /**
     * Chooses the branch that onDismiss runs; accept and create never read it, so any value works
     * for those roles.
     */
    public final int stage;
    /**
     * Shared context for every role; each method casts it to the one type it needs, so a single
     * instance serves exactly one role.
     */
    public final Object host;

    /**
     * The parameter order (host, stage) is the reverse of the field order; callers must pass the
     * host first.
     */
    public TourStep(Object host, int stage) {
        this.stage = stage;
        this.host = host;
    }

    @Override
    public void accept(Object o) {
        // The incoming object must be a TriggeredMessage; the message to show and its trigger are
        // both read from it.
        TriggeredMessage triggered = (TriggeredMessage) o;
        InAppMessagingHost messagingHost = (InAppMessagingHost) host;
        FirebaseInAppMessagingDisplay display = messagingHost.display;
        // With no display attached, the triggered message is dropped and nothing is recorded.
        if (display != null) {
            Message message = triggered.message;
            CallbacksProvider provider = messagingHost.callbacksProvider;
            // A new controller is built for every message from the provider's impression store,
            // clock, schedulers, rate limiter, metrics logger and collection settings, plus the
            // message and its trigger, so no controller state carries over between messages.
            display.displayMessage(message, new MessageController(provider.impressionStore, provider.timeSource,
                    provider.schedulers, provider.rateLimiter, provider.rateLimitSpec, provider.metricsLogger,
                    provider.collectionSettings, message, triggered.trigger));
        }
    }


    @Override
    public void onDismiss() {
        switch (stage) {
            case 0:
                GameTour gt1 = (GameTour) host;
                // A stopped tour ignores the dismiss completely, so no pointer moves and no
                // animation starts.
                if (gt1.stopped) return;
                int[] target3 = new int[2];
                FrameLayout parent3 = gt1.root.findViewById(R.id.base_page);

                gt1.hintPointer.setVisibility(View.INVISIBLE);
                // The pointer is parked at the right edge, halfway down the page; for a 1080x1920
                // page that is leftMargin 1080 and topMargin 960, and target3 repeats the same
                // point as the animation's start.
                FrameLayout.LayoutParams pars3 = (FrameLayout.LayoutParams) gt1.hintPointer.getLayoutParams();
                pars3.leftMargin = parent3.getWidth();
                pars3.topMargin = parent3.getHeight()/2;
                gt1.hintPointer.setLayoutParams(pars3);
                gt1.hintPointer.setVisibility(View.VISIBLE);
                target3[0] = parent3.getWidth();
                target3[1] = parent3.getHeight()/2;
                int[] coords = new int[4];
                Button targetButton = gt1.root.findViewById(R.id.leaderboard_button);
                LinearLayout grandParentLayout = (LinearLayout) targetButton.getParent();
                LinearLayout parentLayout = (LinearLayout) grandParentLayout.getParent();
                // getX is relative to each view's own parent, so adding the button, its parent and
                // that parent's parent gives the button's offset inside the next container up,
                // plus half the width to aim at its centre; offsets 10, 20 and 30 with width 80
                // give 10+20+30+40 = 100.
                coords[0] = (int)(grandParentLayout.getX() + parentLayout.getX() + targetButton.getX()) + targetButton.getWidth()/2;
                coords[1] = (int)(grandParentLayout.getY() + parentLayout.getY() + targetButton.getY()) + targetButton.getHeight()/2;
                coords[2] = targetButton.getWidth();
                coords[3] = targetButton.getHeight();
                // The animation is kept on the tour so it can be reached later, and the
                // RevealCallback carries the page, the bounds and the value 3 for the next step.
                gt1.animation = ViewHelper.startColorTransition(gt1.hintPointer, target3, coords, new RevealCallback(gt1, parent3, coords, 3));
                break;
            case 1:
                TourAnimationListener tsl4 = (TourAnimationListener) host;
                IxravanApp.getGameStateValue().playClickSound();
                app.ixravan.ixravan.IxravanApp.stopTts();
                // In stages 1, 2, 3 and 9 the host's target must be a RevealCallback, whose scene
                // is the running tour.
                RevealCallback gt4 = (RevealCallback) tsl4.target;
                gt4.scene.onSpeechEnd();
                gt4.scene.currentSpeech = null;
                gt4.scene.hintPointer.setVisibility(View.INVISIBLE);
                gt4.scene.tipBox.setVisibility(View.GONE);
                Page_Game pg4 = gt4.scene.game;
                String[] ids4 = gt4.scene.pairIds;
                // Without card ids there is nothing to point at, so the tour is closed, the game's
                // step counter goes back to 0 and the game screen finishes.
                if (ids4 == null) {
                    gt4.scene.closeTour();
                    pg4.gameParams.step = 0;
                    pg4.finish();
                    return;
                }
                // The two card ids are stored as resource names and turned into view ids by name
                // at runtime through the package's resources.
                int card1res = IxravanApp.getAppResources().getIdentifier(ids4[0], "id", pg4.getPackageName());
                int card2res = IxravanApp.getAppResources().getIdentifier(ids4[1], "id", pg4.getPackageName());
                ImageButton btn1 = gt4.scene.root.findViewById(card1res);
                ImageButton btn2 = gt4.scene.root.findViewById(card2res);
                // The stopped check comes after the speech and pointer were already cleared, so a
                // stopped tour still goes quiet but no buttons blink and the scene is not
                // completed.
                if (gt4.scene.stopped) return;
                TextStyleHelper.blinkButtons(btn1, btn2, 3);
                // Blinks both cards three times, then reports scene 1 as done.
                gt4.scene.onSceneCompleted(1);
                break;
            // Clicks the options button first, so the settings button that the pointer moves to
            // next is meant to be on screen.
            case 2:
                TourAnimationListener tsl5 = (TourAnimationListener) host;
                IxravanApp.getGameStateValue().playClickSound();
                app.ixravan.ixravan.IxravanApp.stopTts();
                RevealCallback gt5 = (RevealCallback) tsl5.target;
                gt5.scene.onSpeechEnd();
                gt5.scene.currentSpeech = null;
                
                ((Button) gt5.scene.root.findViewById(R.id.options)).performClick();
                
                gt5.scene.hintPointer.setVisibility(View.INVISIBLE);
                gt5.scene.tipBox.setVisibility(View.INVISIBLE);
                FrameLayout parent5 = gt5.scene.root.findViewById(R.id.base_page);
                gt5.scene.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams pars5 = (FrameLayout.LayoutParams) gt5.scene.hintPointer.getLayoutParams();
                // The start corner depends on orientation: bottom-left (0, page height) in
                // portrait, top-right (page width, 0) in landscape.
                if (gt5.scene.game.isPortrait()) {
                    Log.d("*#*#*TOUR", "Portrait score button");
                    pars5.leftMargin = 0;
                    pars5.topMargin = parent5.getHeight();
                } else {
                    Log.d("*#*#*TOUR", "Landscape score button");
                    pars5.leftMargin = parent5.getWidth();
                    pars5.topMargin = 0;
                }
                gt5.scene.hintPointer.setLayoutParams(pars5);
                gt5.scene.hintPointer.setVisibility(View.VISIBLE);
                // The start point is copied from the margins just chosen, so the pointer's start
                // matches the spot it was placed at.
                int[] target = new int[]{pars5.leftMargin, pars5.topMargin};
                int[] coords5 = new int[4];
                Button targetButton5 = gt5.scene.root.findViewById(R.id.settings_button);
                LinearLayout grandParentLayout5 = (LinearLayout) targetButton5.getParent();
                LinearLayout parentLayout5 = (LinearLayout) grandParentLayout5.getParent();
                // Same offset sum as stage 0, here for the settings button, with the value 2
                // passed on to the next RevealCallback.
                coords5[0] = (int)(grandParentLayout5.getX() + parentLayout5.getX() + targetButton5.getX()) + targetButton5.getWidth()/2;
                coords5[1] = (int)(grandParentLayout5.getY() + parentLayout5.getY() + targetButton5.getY()) + targetButton5.getHeight()/2;
                coords5[2] = targetButton5.getWidth();
                coords5[3] = targetButton5.getHeight();
                gt5.scene.animation = ViewHelper.startColorTransition(gt5.scene.hintPointer, target, coords5, new RevealCallback(gt5.scene, parent5, coords5, 2));
                break;
            // Makes the close button visible, then places the pointer at the top-left corner and
            // aims at the quit button.
            case 3:
                TourAnimationListener tsl6 = (TourAnimationListener) host;
                IxravanApp.getGameStateValue().playClickSound();
                app.ixravan.ixravan.IxravanApp.stopTts();
                RevealCallback gt6 = (RevealCallback) tsl6.target;
                gt6.scene.onSpeechEnd();
                gt6.scene.currentSpeech = null;
                gt6.scene.hintPointer.setVisibility(View.INVISIBLE);
                gt6.scene.tipBox.setVisibility(View.INVISIBLE);
                Button settingsbut6 = gt6.scene.root.findViewById(R.id.close_button);
                settingsbut6.setVisibility(View.VISIBLE);
                FrameLayout parent6 = gt6.scene.root.findViewById(R.id.base_page);
                gt6.scene.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams pars6 = (FrameLayout.LayoutParams) gt6.scene.hintPointer.getLayoutParams();
                pars6.leftMargin = 0;
                pars6.topMargin = 0;
                gt6.scene.hintPointer.setLayoutParams(pars6);
                int[] target6 = new int[]{0, 0};
                Button targetButton6 = gt6.scene.root.findViewById(R.id.quit_button);
                // Unlike stages 0, 2 and 9, the bounds come from the tour's own getButtonBounds
                // helper and not from a parent offset sum.
                int[] coords6 = gt6.scene.getButtonBounds(targetButton6);
                // The animation is not started here; the start point, the bounds and the value 15
                // go to a DelayedAction that runs after 200 ms.
                TourSpeechListener.runDelayed(200L, new DelayedAction(gt6.scene, target6, coords6, 15));
                break;
            // Stages 4 to 7 share one shape: the host's target is a TourAnimationListener2 whose
            // owner is the GameTour, and the pointer goes from the top-left corner to a different
            // button each time.
            case 4:
                TourAnimationListener tsl7 = (TourAnimationListener) host;
                IxravanApp.getGameStateValue().playClickSound();
                app.ixravan.ixravan.IxravanApp.stopTts();
                // The owner is cast to GameTour twice, once to end the speech and once to keep it
                // as owner7.
                TourAnimationListener2 pg7 = (TourAnimationListener2) tsl7.target;
                ((GameTour) pg7.owner).onSpeechEnd();
                GameTour owner7 = (GameTour) pg7.owner;
                owner7.currentSpeech = null;
                owner7.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout parent7 = owner7.root.findViewById(R.id.base_page);
                owner7.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams pars7 = (FrameLayout.LayoutParams) owner7.hintPointer.getLayoutParams();
                pars7.leftMargin = 0;
                pars7.topMargin = 0;
                owner7.hintPointer.setLayoutParams(pars7);
                int[] target7 = new int[]{0, 0};
                Button targetButton7 = owner7.root.findViewById(R.id.new_words_button);
                int[] coords7 = owner7.getButtonBounds(targetButton7);
                // The pointer is shown only after the stopped check, so a stopped tour keeps it
                // hidden and starts no animation.
                if (owner7.stopped) return;
                owner7.hintPointer.setVisibility(View.VISIBLE);
                // The value passed to the next listener goes 1, 2 and 3 over stages 4 to 6, which
                // lets that listener tell the steps apart.
                owner7.animation = ViewHelper.startColorTransition(owner7.hintPointer, target7, coords7, new TourAnimationListener2(owner7, coords7, 1));
                break;
            case 5:
                TourAnimationListener tsl8 = (TourAnimationListener) host;
                IxravanApp.getGameStateValue().playClickSound();
                app.ixravan.ixravan.IxravanApp.stopTts();
                TourAnimationListener2 pg8 = (TourAnimationListener2) tsl8.target;
                ((GameTour) pg8.owner).onSpeechEnd();
                GameTour owner8 = (GameTour) pg8.owner;
                owner8.currentSpeech = null;
                owner8.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout parent8 = owner8.root.findViewById(R.id.base_page);
                owner8.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams pars8 = (FrameLayout.LayoutParams) owner8.hintPointer.getLayoutParams();
                pars8.leftMargin = 0;
                pars8.topMargin = 0;
                owner8.hintPointer.setLayoutParams(pars8);
                int[] target8 = new int[]{0, 0};
                Button targetButton8 = owner8.root.findViewById(R.id.close_button);
                int[] coords8 = owner8.getButtonBounds(targetButton8);
                if (owner8.stopped) return;
                owner8.hintPointer.setVisibility(View.VISIBLE);
                // Points at the close button and hands the value 2 to the next listener.
                owner8.animation = ViewHelper.startColorTransition(owner8.hintPointer, target8, coords8, new TourAnimationListener2(owner8, coords8, 2));
                break;
            case 6:
                TourAnimationListener tsl9 = (TourAnimationListener) host;
                IxravanApp.getGameStateValue().playClickSound();
                app.ixravan.ixravan.IxravanApp.stopTts();
                TourAnimationListener2 pg9 = (TourAnimationListener2) tsl9.target;
                ((GameTour) pg9.owner).onSpeechEnd();
                GameTour owner9 = (GameTour) pg9.owner;
                owner9.currentSpeech = null;
                owner9.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout parent9 = owner9.root.findViewById(R.id.base_page);
                owner9.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams pars9 = (FrameLayout.LayoutParams) owner9.hintPointer.getLayoutParams();
                pars9.leftMargin = 0;
                pars9.topMargin = 0;
                owner9.hintPointer.setLayoutParams(pars9);
                int[] target9 = new int[]{0, 0};
                // The target button is looked up by a literal numeric id rather than by a named
                // resource.
                Button targetButton9 = owner9.root.findViewById(2131363667);
                int[] coords9 = owner9.getButtonBounds(targetButton9);
                if (owner9.stopped) return;
                owner9.hintPointer.setVisibility(View.VISIBLE);
                owner9.animation = ViewHelper.startColorTransition(owner9.hintPointer, target9, coords9, new TourAnimationListener2(owner9, coords9, 3));
                break;
            // Last pointer step of this run: the listener for the current-scores button is a
            // RevealCallback that also receives the button view itself.
            case 7:
                TourAnimationListener tsl10 = (TourAnimationListener) host;
                IxravanApp.getGameStateValue().playClickSound();
                app.ixravan.ixravan.IxravanApp.stopTts();
                TourAnimationListener2 pg10 = (TourAnimationListener2) tsl10.target;
                ((GameTour) pg10.owner).onSpeechEnd();
                GameTour owner10 = (GameTour) pg10.owner;
                owner10.currentSpeech = null;
                owner10.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout parent10 = owner10.root.findViewById(R.id.base_page);
                owner10.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams pars10 = (FrameLayout.LayoutParams) owner10.hintPointer.getLayoutParams();
                pars10.leftMargin = 0;
                pars10.topMargin = 0;
                owner10.hintPointer.setLayoutParams(pars10);
                int[] target10 = new int[]{0, 0};
                Button targetButton10 = owner10.root.findViewById(R.id.current_scores_button);
                int[] coords10 = owner10.getButtonBounds(targetButton10);
                if (owner10.stopped) return;
                owner10.hintPointer.setVisibility(View.VISIBLE);
                owner10.animation = ViewHelper.startColorTransition(owner10.hintPointer, target10, coords10, new RevealCallback(owner10, coords10, targetButton10));
                break;
            // Closes the run: the speech is cleared, the pointer and message box are hidden, and
            // scene 7 is reported as done.
            case 8:
                TourAnimationListener tsl11 = (TourAnimationListener) host;
                IxravanApp.getGameStateValue().playClickSound();
                TourAnimationListener2 pg11 = (TourAnimationListener2) tsl11.target;
                ((GameTour) pg11.owner).currentSpeech = null;
                IxravanApp.stopTts();
                GameTour owner11 = (GameTour) pg11.owner;
                owner11.onSpeechEnd();

                owner11.hintPointer.setVisibility(View.INVISIBLE);
                owner11.messageBox.setVisibility(View.GONE);
                owner11.onSceneCompleted(7);
                break;


            // The host's target is a TourAnimationEnd whose owner is a MainTour; when that tour
            // has finished, only the speech is ended and no pointer moves.
            case 10:
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp.stopTts();
                MainTour gt12 = (MainTour) ((TourAnimationEnd) ((TourAnimationListener) host).target).owner;
                gt12.onSpeechEnd();
                if (gt12.finished) {
                    break;
                }
                gt12.handPointer.setVisibility(View.INVISIBLE);
                // The same formatted template is built twice: once into the string handed to
                // speak, once into the styled text shown on screen.
                gt12.speech = FontSpan.fillTemplate(String.format(IxravanApp.getStringRes(R.string.quit_tour_1), IxravanApp.getStringRes(R.string.reallyquit)),
                        new ByteGrid[]{new ByteGrid(R.string.matching_word_meanings, -1, 6)});
                gt12.speechText.setText(FontSpan.buildStyledText(String.format(IxravanApp.getStringRes(R.string.quit_tour_1), IxravanApp.getStringRes(R.string.reallyquit)),
                        new ByteGrid[]{new ByteGrid(R.string.matching_word_meanings, -1, 6)}));
                // With speech turned on the new line is spoken with the tour as listener; with it
                // off, the speech-end handler runs at once so the tour does not wait on audio.
                if (gt12.speaking) {
                    gt12.onSpeechStart();
                    app.ixravan.ixravan.IxravanApp.speak(gt12.speech, null, gt12);
                } else {
                    gt12.onSpeechEnd();
                
                }
                int[] target12 = new int[2];
                target12[0] = 0;
                int height12 = gt12.introBox.getHeight();
                FrameLayout.LayoutParams pars12 = (FrameLayout.LayoutParams) gt12.handPointer.getLayoutParams();
                pars12.leftMargin = 0;
                // The pointer starts at the left edge just below the intro box, so an intro box
                // 400 px high gives start (0, 400).
                pars12.topMargin = height12;
                target12[1] = height12;
                gt12.handPointer.setLayoutParams(pars12);
                gt12.handPointer.setVisibility(View.VISIBLE);
                int[] coords12 = new int[2];
                Button targetButton12 = gt12.root.findViewById(R.id.new_player_yes_new_player);
                int w12 = targetButton12.getWidth();
                int h12 = targetButton12.getHeight();
                // both coordinates use half the button width
                coords12[0] = w12/2;
                coords12[1] = w12/2;
                // Only two coordinates are sent to the animation, so the button's width and height
                // go to TourAnimationEnd as separate arguments.
                gt12.animation = ViewHelper.startColorTransition(gt12.handPointer, target12, coords12, new TourAnimationEnd(((TourAnimationListener) host), coords12[0], coords12[1], w12, h12));
                break;

            // The owner is a TourScreenAlt reached through a TourAnimationListener3. The spinner
            // in the left column is opened and moved to its "animals" entry.
            case 11:
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp.stopTts();
                TourScreenAlt tsa0 = ((TourAnimationListener3) ((TourAnimationListener) host).target).owner;
                tsa0.onSpeechEnd();
                tsa0.handPointer.setVisibility(View.INVISIBLE);
                // The spinner is found by a literal numeric id inside the left-column frame.
                IxravanSpinner spinner = (IxravanSpinner) ((FrameLayout) tsa0.rootView.findViewById(R.id.leftColumn)).findViewById(2131362239);
                spinner.performClick();
                int selPos = 0;
                BaseItemAdapter adap = (ThemedLevelAdapter)spinner.getAdapter();
                // Picks the first item whose game label is "animals"; when none matches, or the
                // list is empty, selPos stays 0 and the first item is selected.
                for (int index = 0; index < adap.items.size(); index++) {
                    if (((GameInfo) adap.items.get(index)).gameLabel.equals("animals")) {
                        selPos = index;
                        break;
                    }
                }
                spinner.setSelection(selPos);
                
                // After one second the next step runs through a ViewTourCallback that holds the
                // host and the spinner.
                TourSpeechListener.runDelayed(1000L, new ViewTourCallback(26, ((TourAnimationListener) host), spinner));
                
                break;

            // Speaks or shows the second auto-select line, then moves the pointer from just left
            // of a screen-computed point toward the help button.
            case 12:
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp.stopTts();
                // Unlike stage 11, this owner is reached through a TourAnimationListener2 and must
                // be a TourScreenAlt.
                TourScreenAlt tsa1 = (TourScreenAlt) ((TourAnimationListener2) ((TourAnimationListener) host).target).owner;
                tsa1.onSpeechEnd();
                tsa1.speech = IxravanApp.getStringRes(R.string.autoselecttour_2);
                tsa1.tourText.setText(IxravanApp.getStringRes(R.string.autoselecttour_2));
                if (tsa1.speaking) {
                    tsa1.onSpeechStart();
                    app.ixravan.ixravan.IxravanApp.speak(tsa1.speech, null, tsa1);
                } else {
                    tsa1.onSpeechEnd();
               
                }
                FrameLayout.LayoutParams pars13 = (FrameLayout.LayoutParams) tsa1.handPointer.getLayoutParams();
                // The start point is computed by MainScreen from the root view, not taken from a
                // fixed corner.
                int[] target13 = MainScreen.getButtonBounds(tsa1.rootView);
                // The pointer's width is subtracted so its right edge sits on the point: a point
                // at x 300 with a 64 px pointer gives leftMargin 236.
                pars13.leftMargin = target13[0] - tsa1.handPointer.getWidth();
                pars13.topMargin = target13[1];
                tsa1.handPointer.setLayoutParams(pars13);
                tsa1.handPointer.setVisibility(View.VISIBLE);
                int[] coords13 = new int[2];
                Button targetButton15 = tsa1.rootView.findViewById(R.id.help_button);
                LinearLayout pp131 = (LinearLayout) targetButton15.getParent();
                LinearLayout ppp131 = (LinearLayout) pp131.getParent();

                tsa1.handPointer.setVisibility(View.VISIBLE);
                int w13 = targetButton15.getWidth();
                int h13 = targetButton15.getHeight();
                // The centre of the help button minus the pointer width, computed with the same
                // parent offset sum; the result is both stored in coords13 and kept for the
                // listener.
                int pointerX13 = coords13[0] = (int)(ppp131.getX() + pp131.getX() + targetButton15.getX()) + w13/2 - tsa1.handPointer.getWidth();
                int pointerY13 = coords13[1] = (int)(ppp131.getY() + pp131.getY() + targetButton15.getY()) + h13/2;
                // The listener gets the end point, the button size and the value 1 for the next
                // step.
                tsa1.animation = ViewHelper.startColorTransition(tsa1.handPointer, target13, coords13, new TourAnimationListener3(tsa1, pointerX13, pointerY13, w13, h13, 1));
                break;

            
            // Same path as stage 0, but reached through a RevealCallback host; it aims at the
            // settings spinner frame, whose parents are read as plain ViewGroups.
            case 9:
                TourAnimationListener tsl14 = (TourAnimationListener) host;
                IxravanApp.getGameStateValue().playClickSound();
                app.ixravan.ixravan.IxravanApp.stopTts();
                RevealCallback gt14 = (RevealCallback) tsl14.target;
                gt14.scene.onSpeechEnd();
                gt14.scene.currentSpeech = null;
                gt14.scene.hintPointer.setVisibility(View.INVISIBLE);
                gt14.scene.tipBox.setVisibility(View.INVISIBLE);
                FrameLayout parent14 = gt14.scene.root.findViewById(R.id.base_page);
                gt14.scene.hintPointer.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams pars14 = (FrameLayout.LayoutParams) gt14.scene.hintPointer.getLayoutParams();
                // The start is again the right edge at half height, and target14 repeats it.
                pars14.leftMargin = parent14.getWidth();
                pars14.topMargin = parent14.getHeight()/2;
                gt14.scene.hintPointer.setLayoutParams(pars14);
                gt14.scene.hintPointer.setVisibility(View.VISIBLE);
                int[] target14 = new int[2];
                target14[0] = parent14.getWidth();
                target14[1] = parent14.getHeight()/2;
                int[] coords14 = new int[4];
                FrameLayout targetButton14 = gt14.scene.root.findViewById(R.id.settings_spinner);
                ViewGroup grandParentLayout14 = (ViewGroup) targetButton14.getParent();
                ViewGroup parentLayout14 = (ViewGroup) grandParentLayout14.getParent();
                coords14[0] = (int)(grandParentLayout14.getX() + parentLayout14.getX() + targetButton14.getX()) + targetButton14.getWidth()/2;
                coords14[1] = (int)(grandParentLayout14.getY() + parentLayout14.getY() + targetButton14.getY()) + targetButton14.getHeight()/2;
                coords14[2] = targetButton14.getWidth();
                coords14[3] = targetButton14.getHeight();
                // A stopped tour returns here after the pointer has already been placed and shown.
                if (gt14.scene.stopped) return;
                // The value 0 goes to the next RevealCallback.
                gt14.scene.animation = ViewHelper.startColorTransition(gt14.scene.hintPointer, target14, coords14, new RevealCallback(gt14.scene, parent14, coords14, 0));
                break;

            // Any stage not listed above, such as 13 or a negative value, lands here and must have
            // a TourAnimationListener3 target owned by a TourScreenAlt.
            default:
                IxravanApp.getGameStateValue().playClickSound();
                IxravanApp.stopTts();
                TourScreenAlt buttonIdFor16 = ((TourAnimationListener3) ((TourAnimationListener) host).target).owner;
                buttonIdFor16.onSpeechEnd();
                MenuBaseActivity menuBaseActivity16 = buttonIdFor16.activity;
                Dialog dialog16 = menuBaseActivity16.dialog;
                // The activity's dialog may be absent, so it is dismissed only when present.
                if (dialog16 != null) {
                    dialog16.dismiss();
                }
                // Posts a TaggedDispatcher for the activity, tagged 21, to the network thread, and
                // returns straight away.
                BackgroundThreads.postToNetwork(new TaggedDispatcher(menuBaseActivity16, 21));
                return;
        }
    }

    @Override
    public Object create(FormData container) {
        // Requires a FirebaseInAppMessagingRegistrar host and passes it with the container to the
        // registrar's static a method, returning its result unchanged.
        return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) host, container);
    }
}
