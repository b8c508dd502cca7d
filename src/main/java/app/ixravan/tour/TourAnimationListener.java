/*
 * Turns the end of a tour animation into the next tour step. Each instance holds a kind tag and a
 * target object, and onAnimationEnd switches on the tag to cast the target back. Each branch
 * checks that the target's tour is not stopped or finished, may set and speak the step's text, and
 * usually opens a speech bubble over a screen rectangle through TourSpeechListener.show. The
 * bubble's dismiss callback, such as TourStep, HighlightAction, HideAction or ViewTourCallback,
 * receives this listener and carries the chain forward. The kind depends only on which constructor
 * was called, so that choice must match the runtime type of the target's owner.
 */
package app.ixravan.tour;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.activities.Page_Main;
import app.ixravan.handlers.CompositeHandler;
import messaging.ViewTourCallback;

public final class TourAnimationListener extends NoOpAnimationListener {
    /**
     * Set only by the constructors, which between them use each value from 0 to 18 exactly once.
     * Only the TourAnimationListener3-with-byte constructor produces 18, the one value handled by
     * the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this back to the type its matching constructor took. Further casts of the
     * target's owner, to GameTour, MainTour or TourScreenAlt, depend on how that owner was built.
     */
    public final Object target;

    /**
     * For kind 11 the branch shows no bubble; it clicks the handler's payload and reports the
     * scene as completed.
     */
    public TourAnimationListener(CompositeHandler handler) {

        this.kind = 11;
        this.target = handler;
    }

    /**
     * The extra byte, char, int, short and boolean parameters in these constructors are never
     * read; they only make the overloads distinct. RevealCallback maps its own kinds 0, 1, 2, 3
     * and 4 onto these overloads, giving kinds 0, 3, 4, 12 and 9 here.
     */
    public TourAnimationListener(RevealCallback callback) {

        this.kind = 0;
        this.target = callback;
    }

    public TourAnimationListener(RevealCallback callback, byte num) {

        this.kind = 3;
        this.target = callback;
    }

    public TourAnimationListener(RevealCallback callback, char ch) {

        this.kind = 4;
        this.target = callback;
    }

    public TourAnimationListener(RevealCallback callback, int value) {

        this.kind = 9;
        this.target = callback;
    }

    public TourAnimationListener(RevealCallback callback, short value) {

        this.kind = 12;
        this.target = callback;
    }

    /**
     * CloseRevealListener builds this after its pointer flip. The branch hands the listener's
     * offset, image view, ids and next listener to a HighlightAction.
     */
    public TourAnimationListener(CloseRevealListener listener) {

        this.kind = 1;
        this.target = listener;
    }

    /**
     * For kind 2 the branch places the bubble relative to the game board and passes the
     * transition's fields to a HideAction.
     */
    public TourAnimationListener(ColorTransitionAnimation transition) {

        this.kind = 2;
        this.target = transition;
    }

    /**
     * TourAnimationListener2 targets give kinds 5 to 8, 10 and 17. All but 17 treat the owner as a
     * GameTour, while 17 treats it as a TourScreenAlt, so the overload chosen must match the
     * owner's type.
     */
    public TourAnimationListener(TourAnimationListener2 listener) {

        this.kind = 5;
        this.target = listener;
    }

    public TourAnimationListener(TourAnimationListener2 listener, byte value) {

        this.kind = 6;
        this.target = listener;
    }

    public TourAnimationListener(TourAnimationListener2 listener, byte num, boolean flag) {

        this.kind = 17;
        this.target = listener;
    }

    public TourAnimationListener(TourAnimationListener2 listener, char val) {

        this.kind = 7;
        this.target = listener;
    }

    public TourAnimationListener(TourAnimationListener2 listener, int num) {

        this.kind = 8;
        this.target = listener;
    }

    public TourAnimationListener(TourAnimationListener2 listener, short flag) {

        this.kind = 10;
        this.target = listener;
    }

    /**
     * Kinds 13 and 14 differ in where the MainTour is found: 13 goes through the owner's own
     * target, while 14 uses the owner directly.
     */
    public TourAnimationListener(TourAnimationEnd animationEnd) {

        this.kind = 13;
        this.target = animationEnd;
    }

    public TourAnimationListener(TourAnimationEnd animationEnd, byte flag) {

        this.kind = 14;
        this.target = animationEnd;
    }

    /**
     * For kind 15 the bubble's callback is a ViewTourCallback that carries the text animation's
     * view.
     */
    public TourAnimationListener(TourTextAnimationEnd textAnimationEnd) {

        this.kind = 15;
        this.target = textAnimationEnd;
    }

    /**
     * Kinds 16 and 18 both place a bubble in the TourScreenAlt root view from this listener's
     * target rectangle. They differ only in the x position and the step number.
     */
    public TourAnimationListener(TourAnimationListener3 listener) {

        this.kind = 16;
        this.target = listener;
    }

    public TourAnimationListener(TourAnimationListener3 listener, byte flag) {

        this.kind = 18;
        this.target = listener;
    }

    /**
     * Every branch first tests its tour's stopped or finished flag and does nothing if it is set,
     * so an animation ending after the tour closed opens no bubble and starts no speech. The
     * animation argument is used only in kinds 1 and 2, which forward it to the dismiss action
     * that later passes it to the next listener.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            // Kind 0 comes from RevealCallback kind 0, whose view came from the FrameLayout
            // constructor, so the cast further down holds.
            case 0:
                RevealCallback callback0 = (RevealCallback) this.target;
                if (!callback0.scene.stopped) {
                    callback0.scene.tipBox.setVisibility(View.VISIBLE);
                    callback0.scene.messageBox.setVisibility(View.GONE);
                    // currentSpeech is set before speak, so the same string is both spoken and
                    // shown. HideAction and HighlightAction clear it again when the bubble is
                    // dismissed.
                    callback0.scene.currentSpeech = IxravanApp.getStringRes(R.string.tour_speext4);
                    callback0.scene.tipText.setText(IxravanApp.getStringRes(R.string.tour_speext4));
                    // With speakAloud, onSpeechStart runs and the scene itself is passed as
                    // speak's third argument. Without it, onSpeechEnd runs at once, so
                    // end-of-speech handling still happens with no audio. The same pattern recurs
                    // in the other speaking branches.
                    if (callback0.scene.speakAloud) {
                        callback0.scene.onSpeechStart();
                        IxravanApp.speak(callback0.scene.currentSpeech, null, callback0.scene);
                    } else {
                        callback0.scene.onSpeechEnd();
                    }

                    Page_Game game = callback0.scene.game;
                    // bounds holds x, y, width and height in that order, matching the argument
                    // order of TourSpeechListener.show. An array shorter than four throws
                    // ArrayIndexOutOfBoundsException.
                    int offX0 = callback0.bounds[0];
                    int offY0 = callback0.bounds[1];
                    int width0 = callback0.bounds[2];
                    int height0 = callback0.bounds[3];
                    // Each TourStep made in this method gets a different number, from 1 to 13,
                    // together with this listener.
                    TourStep step0 = new TourStep(this, 1);
                    TourSpeechListener.show(game, (FrameLayout) callback0.view,
                            offX0, offY0, width0, height0, step0);
                }
                break;
            case 1:
                // Kind 1 exits through break when stopped instead of wrapping its body, which has
                // the same effect.
                CloseRevealListener closeListener0 = (CloseRevealListener) this.target;
                if (closeListener0.scene.stopped) {
                    break;
                }
                closeListener0.scene.currentSpeech = IxravanApp.getStringRes(R.string.tour_speext7);
                // fromLeft picks the container for the text. When true, the message box shows it
                // and the tip box is removed from layout. When false, the tip box shows it and the
                // message box is left as it was.
                if (closeListener0.fromLeft) {
                    closeListener0.scene.messageText.setText(IxravanApp.getStringRes(R.string.tour_speext7));
                    closeListener0.scene.messageBox.setVisibility(View.VISIBLE);
                    closeListener0.scene.tipBox.setVisibility(View.GONE);
                } else {
                    closeListener0.scene.tipText.setText(IxravanApp.getStringRes(R.string.tour_speext7));
                    closeListener0.scene.tipBox.setVisibility(View.VISIBLE);
                }

                // The bubble for this step covers the whole game screen container, not a
                // caller-supplied view.
                FrameLayout screen0 = (FrameLayout) closeListener0.scene.game.findViewById(R.id.activity_game_screen);
                if (closeListener0.scene.speakAloud) {
                    closeListener0.scene.onSpeechStart();
                    IxravanApp.speak(closeListener0.scene.currentSpeech, null, closeListener0.scene);
                } else {
                    closeListener0.scene.onSpeechEnd();
                }

                Page_Game game0 = closeListener0.scene.game;
                int offX1 = closeListener0.bounds[0];
                int offY1 = closeListener0.bounds[1];
                int width1 = closeListener0.bounds[2];
                int height1 = closeListener0.bounds[3];
                // offset travels as HighlightAction's delay, which it uses as the pointer's top
                // margin on dismiss. The current animation goes along so HighlightAction can hand
                // it to nextListener.
                HighlightAction action0 = new HighlightAction(this, closeListener0.offset,
                        closeListener0.imageView, closeListener0.ids, closeListener0.nextListener,
                        animation);
                TourSpeechListener.show(game0, screen0, offX1, offY1,
                        width1, height1, action0);
                break;
            case 2:
                // This branch sets no speech text and only makes the message box visible, so the
                // box keeps whatever messageText last held.
                ColorTransitionAnimation colorTransition0 = (ColorTransitionAnimation) this.target;
                if (!colorTransition0.tour.stopped) {
                    colorTransition0.tour.messageBox.setVisibility(View.VISIBLE);
                    FrameLayout screen1 = (FrameLayout) colorTransition0.tour.game.findViewById(R.id.activity_game_board);
                    FrameLayout screen2 = (FrameLayout) colorTransition0.tour.game.findViewById(R.id.activity_game_screen);
                    Page_Game game1 = colorTransition0.tour.game;
                    // The transition's offsets are relative to the board, so the board's position
                    // is added to them. For example, a board at x 40 with offsetX 100 gives an
                    // anchor x of 140. getX returns a float, which the cast truncates.
                    int baseX0 = (int) screen1.getX();
                    int offX2 = colorTransition0.offsetX;
                    int anchorX0 = baseX0 + offX2;
                    int baseY0 = (int) screen1.getY();
                    int offY2 = colorTransition0.offsetY;
                    int anchorY0 = baseY0 + offY2;
                    int width2 = colorTransition0.width;
                    int height2 = colorTransition0.height;
                    // HideAction reads the transition back from this listener's target on dismiss,
                    // so only a kind 2 listener may be passed here.
                    HideAction action1 = new HideAction(this, colorTransition0.topMargin, colorTransition0.textView, colorTransition0.withIds, colorTransition0.nextListener, animation);
                    TourSpeechListener.show(game1, screen2,
                            anchorX0, anchorY0, width2, height2, action1);
                }
                break;
            case 3:
                // Kind 3 comes from RevealCallback kind 1 and places the bubble in that callback's
                // FrameLayout.
                RevealCallback callback1 = (RevealCallback) this.target;
                if (!callback1.scene.stopped) {
                    // The tip text is looked up by id in root on each call rather than taken from
                    // scene.tipText. Unlike kinds 0, 5 to 9 and 10, this branch and kind 4 leave
                    // the message box untouched.
                    TextView tipText0 = (TextView) callback1.scene.root.findViewById(R.id.activity_game_tiptext);
                    callback1.scene.currentSpeech = IxravanApp.getStringRes(R.string.tour_speext0);
                    tipText0.setText(IxravanApp.getStringRes(R.string.tour_speext0));
                    callback1.scene.tipBox.setVisibility(View.VISIBLE);
                    if (callback1.scene.speakAloud) {
                        callback1.scene.onSpeechStart();
                        IxravanApp.speak(callback1.scene.currentSpeech, null, callback1.scene);
                    } else {
                        callback1.scene.onSpeechEnd();
                    }

                    Page_Game game2 = callback1.scene.game;
                    int offX3 = callback1.bounds[0];
                    int offY3 = callback1.bounds[1];
                    int width3 = callback1.bounds[2];
                    int height3 = callback1.bounds[3];
                    TourStep step1 = new TourStep(this, 2);
                    TourSpeechListener.show(game2, (FrameLayout) callback1.view,
                            offX3, offY3, width3, height3, step1);
                }
                break;
            case 4:
                // Kind 4 comes from RevealCallback kind 2 and differs from kind 3 only in its
                // string and in step number 3.
                RevealCallback callback2 = (RevealCallback) this.target;
                if (!callback2.scene.stopped) {
                    TextView tipText1 = (TextView) callback2.scene.root.findViewById(R.id.activity_game_tiptext);
                    callback2.scene.currentSpeech = IxravanApp.getStringRes(R.string.tour_speext5);
                    tipText1.setText(IxravanApp.getStringRes(R.string.tour_speext5));
                    callback2.scene.tipBox.setVisibility(View.VISIBLE);
                    if (callback2.scene.speakAloud) {
                        callback2.scene.onSpeechStart();
                        IxravanApp.speak(callback2.scene.currentSpeech, null, callback2.scene);
                    } else {
                        callback2.scene.onSpeechEnd();
                    }

                    Page_Game game3 = callback2.scene.game;
                    int offX4 = callback2.bounds[0];
                    int offY4 = callback2.bounds[1];
                    int width4 = callback2.bounds[2];
                    int height4 = callback2.bounds[3];
                    TourStep step2 = new TourStep(this, 3);
                    TourSpeechListener.show(game3, (FrameLayout) callback2.view, offX4, offY4, width4, height4, step2);
                }
                break;
            case 5:
                // Kinds 5 to 8 share one shape: the owner is cast to GameTour, the message box is
                // removed, the tip box shows the text, and the bubble is placed in root. Only the
                // string and the step number differ.
                TourAnimationListener2 listener20 = (TourAnimationListener2) this.target;
                if (!((GameTour) listener20.owner).stopped) {
                    ((GameTour) listener20.owner).messageBox.setVisibility(View.GONE);
                    ((GameTour) listener20.owner).tipBox.setVisibility(View.VISIBLE);
                    ((GameTour) listener20.owner).currentSpeech = IxravanApp.getStringRes(R.string.tour_speext2);
                    ((GameTour) listener20.owner).tipText.setText(IxravanApp.getStringRes(R.string.tour_speext2));
                    if (((GameTour) listener20.owner).speakAloud) {
                        ((GameTour) listener20.owner).onSpeechStart();
                        IxravanApp.speak(((GameTour) listener20.owner).currentSpeech, null, (GameTour) listener20.owner);
                    } else {
                        ((GameTour) listener20.owner).onSpeechEnd();
                    }

                    Page_Game game4 = ((GameTour) listener20.owner).game;
                    RelativeLayout root0 = ((GameTour) listener20.owner).root;
                    // args holds x, y, width and height in the same order as bounds above.
                    int offX5 = listener20.args[0];
                    int offY5 = listener20.args[1];
                    int width5 = listener20.args[2];
                    int height5 = listener20.args[3];
                    TourStep step3 = new TourStep(this, 4);
                    TourSpeechListener.show(game4, root0, offX5, offY5, width5, height5, step3);
                }
                break;
            case 6:
                // Kind 6 uses string tour_speext9 and step number 5.
                TourAnimationListener2 listener21 = (TourAnimationListener2) this.target;
                if (!((GameTour) listener21.owner).stopped) {
                    ((GameTour) listener21.owner).messageBox.setVisibility(View.GONE);
                    ((GameTour) listener21.owner).tipBox.setVisibility(View.VISIBLE);
                    ((GameTour) listener21.owner).currentSpeech = IxravanApp.getStringRes(R.string.tour_speext9);
                    ((GameTour) listener21.owner).tipText.setText(IxravanApp.getStringRes(R.string.tour_speext9));
                    if (((GameTour) listener21.owner).speakAloud) {
                        ((GameTour) listener21.owner).onSpeechStart();
                        IxravanApp.speak(((GameTour) listener21.owner).currentSpeech, null, (GameTour) listener21.owner);
                    } else {
                        ((GameTour) listener21.owner).onSpeechEnd();
                    }

                    Page_Game game5 = ((GameTour) listener21.owner).game;
                    RelativeLayout root1 = ((GameTour) listener21.owner).root;
                    int offX6 = listener21.args[0];
                    int offY6 = listener21.args[1];
                    int width6 = listener21.args[2];
                    int height6 = listener21.args[3];
                    TourStep step4 = new TourStep(this, 5);
                    TourSpeechListener.show(game5, root1, offX6, offY6, width6, height6, step4);
                }
                break;
            case 7:
                // Kind 7 uses string tour_speext3 and step number 6.
                TourAnimationListener2 listener22 = (TourAnimationListener2) this.target;
                if (!((GameTour) listener22.owner).stopped) {
                    ((GameTour) listener22.owner).messageBox.setVisibility(View.GONE);
                    ((GameTour) listener22.owner).tipBox.setVisibility(View.VISIBLE);
                    ((GameTour) listener22.owner).currentSpeech = IxravanApp.getStringRes(R.string.tour_speext3);
                    ((GameTour) listener22.owner).tipText.setText(IxravanApp.getStringRes(R.string.tour_speext3));
                    if (((GameTour) listener22.owner).speakAloud) {
                        ((GameTour) listener22.owner).onSpeechStart();
                        IxravanApp.speak(((GameTour) listener22.owner).currentSpeech, null, (GameTour) listener22.owner);
                    } else {
                        ((GameTour) listener22.owner).onSpeechEnd();
                    }

                    Page_Game game6 = ((GameTour) listener22.owner).game;
                    RelativeLayout root2 = ((GameTour) listener22.owner).root;
                    int offX7 = listener22.args[0];
                    int offY7 = listener22.args[1];
                    int width7 = listener22.args[2];
                    int height7 = listener22.args[3];
                    TourStep step5 = new TourStep(this, 6);
                    TourSpeechListener.show(game6, root2, offX7, offY7, width7, height7, step5);
                }
                break;
            case 8:
                // Kind 8 uses string tour_speext6 and step number 7.
                TourAnimationListener2 listener23 = (TourAnimationListener2) this.target;
                if (!((GameTour) listener23.owner).stopped) {
                    ((GameTour) listener23.owner).messageBox.setVisibility(View.GONE);
                    ((GameTour) listener23.owner).tipBox.setVisibility(View.VISIBLE);
                    ((GameTour) listener23.owner).currentSpeech = IxravanApp.getStringRes(R.string.tour_speext6);
                    ((GameTour) listener23.owner).tipText.setText(IxravanApp.getStringRes(R.string.tour_speext6));
                    if (((GameTour) listener23.owner).speakAloud) {
                        ((GameTour) listener23.owner).onSpeechStart();
                        IxravanApp.speak(((GameTour) listener23.owner).currentSpeech, null, (GameTour) listener23.owner);
                    } else {
                        ((GameTour) listener23.owner).onSpeechEnd();
                    }

                    Page_Game game7 = ((GameTour) listener23.owner).game;
                    RelativeLayout root3 = ((GameTour) listener23.owner).root;
                    int offX8 = listener23.args[0];
                    int offY8 = listener23.args[1];
                    int width8 = listener23.args[2];
                    int height8 = listener23.args[3];
                    TourStep step6 = new TourStep(this, 7);
                    TourSpeechListener.show(game7, root3, offX8, offY8, width8, height8, step6);
                }
                break;
            case 9:
                // Kind 9 comes from RevealCallback's Button constructor, whose default branch
                // passes an int, so the cast of view to Button holds.
                RevealCallback callback3 = (RevealCallback) this.target;
                if (!callback3.scene.stopped) {
                    // The game's step field is set to 13 before any speech starts or the bubble
                    // opens.
                    callback3.scene.game.gameParams.step = 13;
                    callback3.scene.messageBox.setVisibility(View.GONE);
                    callback3.scene.tipBox.setVisibility(View.VISIBLE);
                    callback3.scene.currentSpeech = IxravanApp.getStringRes(R.string.tour_speext8);
                    callback3.scene.tipText.setText(IxravanApp.getStringRes(R.string.tour_speext8));
                    if (callback3.scene.speakAloud) {
                        callback3.scene.onSpeechStart();
                        IxravanApp.speak(callback3.scene.currentSpeech, null, callback3.scene);
                    } else {
                        callback3.scene.onSpeechEnd();
                    }

                    Page_Game game8 = callback3.scene.game;
                    RelativeLayout root4 = callback3.scene.root;
                    int offX9 = callback3.bounds[0];
                    int offY9 = callback3.bounds[1];
                    int width9 = callback3.bounds[2];
                    int height9 = callback3.bounds[3];
                    // The bubble is placed in the scene root, not in the callback's view. The view
                    // goes to the ViewTourCallback instead, together with this listener.
                    ViewTourCallback cb0 = new ViewTourCallback(23, this, (Button) callback3.view);
                    TourSpeechListener.show(game8, root4, offX9, offY9, width9, height9, cb0);
                }
                break;
            case 10:
                // Kind 10 shows its text in the message box and removes the tip box, as kind 12
                // does and as kind 1 does when fromLeft is true.
                TourAnimationListener2 listener24 = (TourAnimationListener2) this.target;
                if (!((GameTour) listener24.owner).stopped) {
                    ((GameTour) listener24.owner).currentSpeech = IxravanApp.getStringRes(R.string.tour_speext1);
                    ((GameTour) listener24.owner).messageText.setText(IxravanApp.getStringRes(R.string.tour_speext1));
                    ((GameTour) listener24.owner).messageBox.setVisibility(View.VISIBLE);
                    ((GameTour) listener24.owner).tipBox.setVisibility(View.GONE);
                    if (((GameTour) listener24.owner).speakAloud) {
                        ((GameTour) listener24.owner).onSpeechStart();
                        IxravanApp.speak(((GameTour) listener24.owner).currentSpeech, null, (GameTour) listener24.owner);
                    } else {
                        ((GameTour) listener24.owner).onSpeechEnd();
                    }

                    Page_Game game9 = ((GameTour) listener24.owner).game;
                    RelativeLayout root5 = ((GameTour) listener24.owner).root;
                    int offX10 = listener24.args[0];
                    int offY10 = listener24.args[1];
                    int width10 = listener24.args[2];
                    int height10 = listener24.args[3];
                    TourStep step7 = new TourStep(this, 8);
                    TourSpeechListener.show(game9, root5, offX10, offY10, width10, height10, step7);
                }
                break;
            case 11:
                // The handler's extra must be a GameTour and its payload an ImageButton. After the
                // click, the first pointer is hidden and onSceneCompleted gets the tour's current
                // cardIndex.
                CompositeHandler handler0 = (CompositeHandler) this.target;
                if (!((GameTour) handler0.extra).stopped) {
                    Log.d("*#*#*TOUR", "notify scene listener");
                    ((ImageButton) handler0.payload).performClick();
                    ((GameTour) handler0.extra).firstPointer.setVisibility(View.INVISIBLE);
                    ((GameTour) handler0.extra).onSceneCompleted(((GameTour) handler0.extra).cardIndex);
                }
                break;
            case 12:
                // Kind 12 comes from RevealCallback kind 3 and places the bubble in that
                // callback's FrameLayout with step number 9.
                RevealCallback callback4 = (RevealCallback) this.target;
                if (!callback4.scene.stopped) {
                    callback4.scene.currentSpeech = IxravanApp.getStringRes(R.string.tour_speext11);
                    callback4.scene.messageText.setText(IxravanApp.getStringRes(R.string.tour_speext11));
                    callback4.scene.messageBox.setVisibility(View.VISIBLE);
                    callback4.scene.tipBox.setVisibility(View.GONE);
                    if (callback4.scene.speakAloud) {
                        callback4.scene.onSpeechStart();
                        IxravanApp.speak(callback4.scene.currentSpeech, null, callback4.scene);
                    } else {
                        callback4.scene.onSpeechEnd();
                    }

                    Page_Game game10 = callback4.scene.game;
                    int offX11 = callback4.bounds[0];
                    int offY11 = callback4.bounds[1];
                    int width11 = callback4.bounds[2];
                    int height11 = callback4.bounds[3];
                    TourStep step8 = new TourStep(this, 9);
                    TourSpeechListener.show(game10, (FrameLayout) callback4.view, offX11, offY11, width11, height11, step8);
                }
                break;
            case 13:
                // Kinds 13 to 15 test MainTour.finished instead of a stopped flag and use the main
                // page's intro box as the bubble's container, without speaking.
                TourAnimationEnd endAnim0 = (TourAnimationEnd) this.target;
                // The owner here is another listener whose own target leads to the main tour
                MainTour mainTour0 = (MainTour) ((TourAnimationEnd) ((TourAnimationListener) endAnim0.owner).target).owner;
                if (!mainTour0.finished) {
                    FrameLayout introBox0 = mainTour0.introBox;
                    // The callback here is a TourStepCallback bound to the MainTour rather than a
                    // TourStep tied to this listener.
                    TourStepCallback stepCallback0 = new TourStepCallback(mainTour0);
                    TourSpeechListener.show(mainTour0.activity, introBox0,
                            endAnim0.targetX, endAnim0.targetY,
                            endAnim0.width, endAnim0.height,
                            stepCallback0);
                }
                break;
            case 14:
                TourAnimationEnd anim = (TourAnimationEnd) this.target;
                // Here the owner is the MainTour itself, with no intervening listener as in kind
                // 13.
                MainTour mainTour1 = (MainTour) anim.owner;
                if (!mainTour1.finished) {
                    Page_Main activity0 = mainTour1.activity;
                    FrameLayout introBox1 = mainTour1.introBox;
                    TourStep step = new TourStep(this, 10);
                    TourSpeechListener.show(activity0, introBox1, anim.targetX, anim.targetY, anim.width, anim.height, step);
                }
                break;
            case 15:
                TourTextAnimationEnd textAnim0 = (TourTextAnimationEnd) this.target;
                // The MainTour is reached through the text animation's main field.
                if (!textAnim0.main.finished) {
                    Page_Main activity1 = textAnim0.main.activity;
                    FrameLayout introBox2 = textAnim0.main.introBox;
                    // ViewTourCallback gets 25, this listener and the animated text view, the same
                    // shape as kind 9 with 23.
                    ViewTourCallback cb1 = new ViewTourCallback(25, this, textAnim0.textView);
                    TourSpeechListener.show(activity1, introBox2, textAnim0.targetX,
                            textAnim0.targetY, textAnim0.width, textAnim0.height, cb1);
                }
                break;
            case 16:
                TourAnimationListener3 listener30 = (TourAnimationListener3) this.target;
                // Kinds 16 to 18 test TourScreenAlt.stopped, place the bubble in its rootView and
                // speak nothing.
                if (!((TourScreenAlt) listener30.owner).stopped) {
                    Page_Main activity2 = ((TourScreenAlt) listener30.owner).activity;
                    FrameLayout root6 = ((TourScreenAlt) listener30.owner).rootView;
                    int offX12 = listener30.targetX;
                    int offY12 = listener30.targetY;
                    int width12 = listener30.width;
                    int height12 = listener30.height;
                    TourStep step9 = new TourStep(this, 11);
                    TourSpeechListener.show(activity2, root6, offX12, offY12, width12, height12, step9);
                }
                break;
            case 17:
                TourAnimationListener2 listener25 = (TourAnimationListener2) this.target;
                if (!((TourScreenAlt) listener25.owner).stopped) {
                    Page_Main activity3 = ((TourScreenAlt) listener25.owner).activity;
                    FrameLayout root7 = ((TourScreenAlt) listener25.owner).rootView;
                    int offX13 = listener25.args[0];
                    int offY13 = listener25.args[1];
                    // The highlighted rectangle grows by 15 in width and 40 in height beyond the
                    // listener's args. For example, width 200 and height 60 become 215 and 100.
                    int width13 = listener25.args[2] + 15;
                    int height13 = listener25.args[3] + 40;
                    TourStep step10 = new TourStep(this, 12);
                    TourSpeechListener.show(activity3, root7, offX13, offY13, width13, height13, step10);
                }
                break;
            default:
                // Reached only with kind 18.
                TourAnimationListener3 listener31 = (TourAnimationListener3) this.target;
                if (!((TourScreenAlt) listener31.owner).stopped) {
                    Page_Main activity4 = ((TourScreenAlt) listener31.owner).activity;
                    FrameLayout root8 = ((TourScreenAlt) listener31.owner).rootView;
                    // The bubble is moved right by the hand pointer's current width, which TourStep
                    // took off targetX. For example, targetX 50 with a pointer 200 wide gives 250.
                    // getWidth is 0 before layout, which leaves targetX unchanged.
                    int offX14 = listener31.targetX + ((TourScreenAlt) listener31.owner).handPointer.getWidth();
                    int offY14 = listener31.targetY;
                    int width14 = listener31.width;
                    int height14 = listener31.height;
                    TourStep step11 = new TourStep(this, 13);
                    TourSpeechListener.show(activity4, root8, offX14, offY14, width14, height14, step11);
                }
        }
    }
}
