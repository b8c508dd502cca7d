/*
 * Styles a text view from XML attributes and setters: compound drawable tints, text appearance,
 * typeface, font settings, auto-size and line spacing. It also runs the two-card flight animation
 * for one turn of a matching game. Each constructor puts the object into one mode, and the untyped
 * fields hold different kinds of objects in each, so the text methods fit only an instance built
 * from a TextView and animateCard only one built from a container. In text mode loadAttributes
 * reads the attributes, fills the tint fields through createTintInfo and the typeface through
 * applyTextAppearance, then applies them; the tint setters swap in one shared TintInfo that
 * applyCompoundTints applies later. In card mode each animateCard call removes the overlays its
 * previous call left in the container, adds new ones over the two cards, plays a sound picked by
 * the match result and moves the overlays into two slots.
 */
package app.ixravan.game;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;

import com.google.android.gms.common.api.internal.E_2;

import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.core.view.ViewCompat;
import androidx.core.widget.AutoSizeableTextView;
import androidx.core.widget.TextViewCompat;
import input.InputConnectionHelper;
import app.ixravan.offline.OfflineGameHelper;
import res.StyleableIds;
import app.spans.SoundCompletionListener;
import state.StateUtils;
import text.AutoSizeTextHelper;
import text.FontCallback;
import text.ResourceManager;
import androidx.appcompat.widget.TintInfo;
import app.ixravan.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Serves either a text view (tints, auto-size, text appearance) or the card turn animation
 * of a game container; the fields are shared between both uses.
 */
final public class TextStyleHelper {
    /**
     * The container in card mode, the styled TextView in text mode; every instance method casts it
     * to the type its mode expects.
     */
    public View view;
    /**
     * Text mode: TintInfo for the left compound drawable, or null. Card mode: the game controller
     * passed to the constructor, which animateCard casts back to GameState2.
     */
    public Object tintLeft;
    /**
     * Text mode: TintInfo for the top drawable. describeButtons reads it as an ImageButton and
     * prints NONE while it is null.
     */
    public Object tintTop;
    /**
     * Text mode: TintInfo for the right drawable. Card mode: the button pushed in the latest
     * animateCard call, which describeButtons also names.
     */
    public Object tintRight;
    /**
     * TintInfo for the bottom drawable; used only in text mode.
     */
    public Object tintBottom;
    /**
     * Text mode: TintInfo for the start drawable. Card mode: the resource entry name of the latest
     * pushed button, stored as a String.
     */
    public Object tintStart;
    /**
     * Text mode: TintInfo for the end drawable. Card mode: the background frame behind the first
     * flying overlay, which the next animateCard call removes and replaces.
     */
    public Object tintEnd;
    /**
     * Text mode: the Typeface built by applyTextAppearance, null until one is resolved. Card mode:
     * the overlay that flies the pushed card into the second slot.
     */
    public Object typeface;
    /**
     * Text mode: the AutoSizeTextHelper made by the text constructor. Card mode: the overlay that
     * flies into the first slot; its tag is the button that animateCard reads back as the
     * previously turned one.
     */
    public Object autoSizeHelper;
    /**
     * Text mode: the TintInfo shared by setTintList and setTintMode and read by getTintList and
     * getTintMode. Card mode: the background frame behind the second overlay.
     */
    public Object compoundTint;
    /**
     * Typeface style bits in text mode, updated by applyTextAppearance; in card mode the fixed
     * value 1 that describeButtons passes to StateUtils.describe.
     */
    public int textStyle;
    /**
     * Card mode: true when cards are laid out along the vertical axis, which makes the animation
     * delay follow the top coordinate instead of the left. Text mode: set by applyTextAppearance,
     * true while a font load has produced no typeface yet.
     */
    public boolean vertical;
    /**
     * Font weight from the text appearance, -1 when none is set; applyTextAppearance only
     * overwrites it on API 28 and above. When it is not -1, the typeface already carries weight
     * and italic, so loadAttributes sets it without a style.
     */
    public int fontWeight;

    /**
     * Card-mode constructor: stores the container, the axis flag and the controller, and leaves
     * the overlay and background fields null until animateCard fills them.
     */
    public TextStyleHelper(ViewGroup container, boolean vertical, GameState2 controller) {
        this.view = container;
        this.vertical = vertical;
        this.textStyle = 1;
        this.tintLeft = controller;
        this.fontWeight = 0;
    }

    /**
     * Text-mode constructor: fontWeight -1 means no weight yet, and the AutoSizeTextHelper is
     * bound to the same TextView, which loadAttributes and the auto-size setters rely on.
     */
    public TextStyleHelper(TextView textView) {
        this.textStyle = 0;
        this.fontWeight = -1;
        this.view = textView;
        this.autoSizeHelper = new AutoSizeTextHelper(textView);
    }

    /**
     * Blinks both buttons.
     * @param btn selected button
     * @param targetBtn other button
     * @param count number of blinks
     */
    public static void blinkButtons(ImageButton btn, ImageButton targetBtn, int count) {
        // An alpha fade from fully transparent to opaque; each pass lasts 50 ms and starts after a
        // 20 ms offset.
        final Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(50);
        animation.setStartOffset(20);
        // REVERSE makes each repeat run the opposite way, so passes alternate between fade in and
        // fade out; a count of 3 gives four passes: in, out, in, out.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(count);
        btn.startAnimation(animation);
        // Both buttons get the same Animation object, so they blink in step.
        targetBtn.startAnimation(animation);
    }

    /**
     * Looks up a tint list for a drawable resource and wraps it in a TintInfo flagged as having a
     * tint list. Returns null when the lookup finds none, so loadAttributes leaves that side's
     * tint field null and applyDrawableTint skips it.
     */
    public static TintInfo createTintInfo(Context context,
                                           ResourceManager drawableManager, int drawableId) {
        final ColorStateList tintList;
        // The lookup runs while holding the ResourceManager's monitor, so it does not interleave
        // with other code that synchronizes on the same manager.
        synchronized (drawableManager) {
            tintList = drawableManager.resourceLookup.getTintList(context, drawableId);
        }
        if (tintList != null) {
            final TintInfo tintInfo = new TintInfo();
            tintInfo.mHasTintList = true;
            tintInfo.mTintList = tintList;
            return tintInfo;
        }
        return null;
    }

    /**
     * Fills in the surrounding text of the {@link EditorInfo} below API 30, cut down to
     * 2048 characters around the selection.
     *
     * @param textView  The {@link TextView} to update the {@link EditorInfo} from
     * @param connection The {@link InputConnection} associated to the {@link TextView}
     * @param outAttrs  EditorInfo to be updated
     */
    public static void updateEditorInfo(
            TextView textView,
            InputConnection connection,
            EditorInfo outAttrs) {
        // Only API levels below 30 with a non-null connection are handled; on 30 and above, or
        // with a null connection, outAttrs is left as it is.
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 30 && connection != null) {
            int selStart;
            int selEnd;
            final CharSequence textBeforeCursor = textView.getText();
            if (sdkInt >= 30) {
                outAttrs.setInitialSurroundingText(textBeforeCursor);
            } else {
                if (sdkInt >= 30) {
                    outAttrs.setInitialSurroundingText(textBeforeCursor);
                } else {
                    selStart = outAttrs.initialSelStart;
                    selEnd = outAttrs.initialSelEnd;
                    // The selection ends may come in either order; start 8 and end 3 become 3 and
                    // 8.
                    int newInitialSelStart = selStart > selEnd ? selEnd : selStart;
                    int newInitialSelEnd = selStart > selEnd ? selStart : selEnd;
                    final int length = textBeforeCursor.length();
                    // A selection that lies outside the current text gets no surrounding text,
                    // with both offsets 0.
                    if (newInitialSelStart < 0 || newInitialSelEnd > length) {
                        InputConnectionHelper.setSurroundingText(outAttrs, null, 0, 0);
                        return;
                    }
                    // Masking with 0xFFF keeps the class and variation bits of the input type and
                    // drops the flag bits, so the password check matches whatever flags are set.
                    int inputType = outAttrs.inputType & 0xFFF;
                    // Do not pass the text on for password inputs.
                    if (inputType == 129 || inputType == 225 || inputType == 18) {
                        InputConnectionHelper.setSurroundingText(outAttrs, null, 0, 0);
                        return;
                    }
                    // Text of up to 2048 characters is passed whole, with the normalised
                    // selection.
                    if (length <= 2048) {
                        InputConnectionHelper.setSurroundingText(outAttrs, textBeforeCursor, newInitialSelStart,
                                newInitialSelEnd);
                        return;
                    }
                    // Example for a 5000-character text with selection 3000 to 3010: capacity is
                    // 2038 and following is min(1990, 2038 - min(3000, 1630)) = 408. Preceding is
                    // min(3000, 1630) = 1630 and textStart is 1370, so the slice 1370 to 3418 is
                    // sent with selection 1630 to 1640, 2048 characters in all.
                    int selectionLength = newInitialSelEnd - newInitialSelStart;
                    // Selections longer than 1024 characters are left out
                    int newSelectionLength = selectionLength > 1024 ? 0 : selectionLength;
                    int possibleFollowingLength = textBeforeCursor.length() - newInitialSelEnd;
                    int capacity = 2048 - newSelectionLength;
                    int followingLength = Math.min(possibleFollowingLength,
                            capacity - Math.min(newInitialSelStart, (int) (capacity * 0.8)));
                    int precedingLength = Math.min(newInitialSelStart, capacity - followingLength);
                    int textStart = newInitialSelStart - precedingLength;
                    // If the slice would begin on the second half of a surrogate pair, it starts
                    // one character later so no half pair is sent.
                    if (Character.isLowSurrogate(textBeforeCursor.charAt(textStart))) {
                        textStart++;
                        precedingLength--;
                    }
                    // Likewise, a slice that would end on the first half of a pair is shortened by
                    // one character.
                    if (Character.isHighSurrogate(textBeforeCursor.charAt(newInitialSelEnd + followingLength - 1))) {
                        followingLength--;
                    }
                    int newSelEnd = precedingLength + newSelectionLength;
                    int textEnd = newSelEnd + followingLength;
                    // With the selection dropped, the text before and after it is joined without
                    // it; otherwise one continuous run of textEnd characters starting at textStart
                    // is taken.
                    CharSequence newText = newSelectionLength != selectionLength
                            ? TextUtils.concat(textBeforeCursor.subSequence(textStart, textStart + precedingLength),
                                    textBeforeCursor.subSequence(newInitialSelEnd, followingLength + newInitialSelEnd))
                            : textBeforeCursor.subSequence(textStart, textEnd + textStart);
                    // Offsets are relative to the slice, so the selection starts right after the
                    // preceding part.
                    InputConnectionHelper.setSurroundingText(outAttrs, newText, precedingLength, newSelEnd);
                }
            }
        }
    }

    // Moves the previously turned card and the pushed card into their slots and plays a sound
    public void animateCard(ImageButton pushedBtn, E_2 callback) {
        // Card mode only. Records the pushed button in tintRight and calls the controller's
        // saveAnimator before any view is touched.
        this.tintRight = pushedBtn;
        // The controller must be the GameState2 given to the card constructor.
        final GameState2 gc = (GameState2) tintLeft;
        gc.saveAnimator();

        // Stores the pushed button's resource entry name; getResourceEntryName throws
        // Resources.NotFoundException for an id that has no resource name.
        this.tintStart = IxravanApp.getAppResources().getResourceEntryName(((ImageButton) this.tintRight).getId());
        final int delay1 = 500, delay2 = 150;

        //Initialize needed values
        final GameStateCopy pushedBtnCard = (GameStateCopy) pushedBtn.getTag();
        // A pushed button without a card tag stops the turn here, before any view changes
        // visibility.
        if (pushedBtnCard == null) {
            throw new IllegalStateException("No card for view.");
        }

        final ViewGroup container = (ViewGroup) view;
        // Every part of the card layout is looked up inside the container by fixed id; a view of
        // another type throws ClassCastException at its cast.
        final FrameLayout frontParent = (FrameLayout) container.findViewById(2131363645);
        final View frontTextParent = (FrameLayout) container.findViewById(2131363678);
        final TextView frontText = (TextView) container.findViewById(2131363680);
        final ImageView frontImage = (ImageView) container.findViewById(2131363679);
        final FrameLayout faceFrame = (FrameLayout) container.findViewById(2131363647);
        final FrameLayout firstSlot = (FrameLayout) container.findViewById(2131363611);
        final FrameLayout secondSlot = (FrameLayout) container.findViewById(2131363603);
        final FrameLayout labelFrame = (FrameLayout) container.findViewById(2131363609);
        final TextView labelText = (TextView) container.findViewById(2131363608);
        final TextView labelSubText = (TextView) container.findViewById(2131363607);
        final TextView firstSlotText = (TextView) container.findViewById(2131363610);
        final ImageView firstSlotImage = (ImageView) container.findViewById(2131363612);
        final View firstSlotLabel = (TextView) container.findViewById(2131363613);
        final TextView secondSlotText = (TextView) container.findViewById(2131363602);
        final ImageView secondSlotImage = (ImageView) container.findViewById(2131363604);
        final View secondSlotLabel = (TextView) container.findViewById(2131363605);

        // The card face, the labels and both slots are hidden before the flight; this method does
        // not show them again.
        faceFrame.setVisibility(View.INVISIBLE);
        labelFrame.setVisibility(View.INVISIBLE);
        labelText.setVisibility(View.INVISIBLE);
        labelSubText.setVisibility(View.INVISIBLE);

        firstSlot.setVisibility(View.INVISIBLE);
        firstSlotText.setVisibility(View.INVISIBLE);
        firstSlotImage.setVisibility(View.INVISIBLE);

        secondSlot.setVisibility(View.INVISIBLE);
        secondSlotText.setVisibility(View.INVISIBLE);
        secondSlotImage.setVisibility(View.INVISIBLE);

        // The overlay of the previous turn carries the previously pushed button as tag
        final View firstBtn = (View) ((View) autoSizeHelper).getTag();
        final Rect oldRect = new Rect();
        final Rect newRect = new Rect();

        // Get old view centrum and element size
        if (pushedBtnCard.levelData != null) {
            Log.d("*#*#*ANIMATE", "getImage2");
            frontImage.getDrawingRect(oldRect);
            // The position given by getDrawingRect is relative to the view itself,
            // but the new view's position will be relative to the whole game window
            container.offsetDescendantRectToMyCoords(frontImage, oldRect);

            // Get the new view's centrum
            firstSlotImage.getDrawingRect(newRect);
            container.offsetDescendantRectToMyCoords(firstSlotImage, newRect);
        } else if (pushedBtnCard.imageData != null) {
            Log.d("*#*#*ANIMATE", "getDouble2");
            frontImage.getDrawingRect(oldRect);
            container.offsetDescendantRectToMyCoords(frontImage, oldRect);

            firstSlotImage.getDrawingRect(newRect);
            container.offsetDescendantRectToMyCoords(firstSlotImage, newRect);
        } else if (pushedBtnCard.wordPair != null) {
            frontText.getDrawingRect(oldRect);
            container.offsetDescendantRectToMyCoords(frontText, oldRect);

            firstSlotText.getDrawingRect(newRect);
            container.offsetDescendantRectToMyCoords(firstSlotText, newRect);
        } else if (pushedBtnCard.completed) {
            frontImage.getDrawingRect(oldRect);
            container.offsetDescendantRectToMyCoords(frontImage, oldRect);

            firstSlotImage.getDrawingRect(newRect);
            container.offsetDescendantRectToMyCoords(firstSlotImage, newRect);
        } else {
            frontText.getDrawingRect(oldRect);
            container.offsetDescendantRectToMyCoords(frontText, oldRect);

            firstSlotText.getDrawingRect(newRect);
            container.offsetDescendantRectToMyCoords(firstSlotText, newRect);
        }

        //Define scaling ratio
        float oldWidth = oldRect.right - oldRect.left;
        float oldHeight = oldRect.bottom - oldRect.top;
        float newWidth = newRect.right - newRect.left;
        float newHeight = newRect.bottom - newRect.top;
        float ratioX = oldWidth / newWidth;
        float ratioY = oldHeight / newHeight;
        float newTextH = (ratioX < ratioY ? ratioX : ratioY) * frontText.getTextSize();
        float scaleX = newWidth / oldWidth;
        float scaleY = newHeight / oldHeight;
        // The overlay is scaled about its centre, so its visible left edge sits at its position
        // plus half the difference in widths. Adding (new - old) / 2 to newRect.left therefore
        // puts that edge on newRect.left when the overlay is laid out at the container's origin.
        // In the example, translateX is newRect.left - 50.
        float translateX = (newWidth - oldWidth) / 2 + newRect.left;
        float translateY = (newHeight - oldHeight) / 2 + newRect.top;

        //calculate animation delay
        int maxDelay;
        // The delay grows with the card's position along the layout axis: oldRect.left 300 in a
        // container 1000 wide gives 0.3 * 500 = 150 ms.
        if (vertical) maxDelay = (int) ((oldRect.top / ((float) container.getHeight())) * (float) delay1);
        else maxDelay = (int) ((oldRect.left / ((float) container.getWidth())) * (float) delay1);

        // The second flight starts from the pushed button itself and ends at the second slot's
        // text view, whatever the card holds.
        Rect oldRect2 = new Rect();
        pushedBtn.getDrawingRect(oldRect2);
        container.offsetDescendantRectToMyCoords(pushedBtn, oldRect2);

        Rect newRect2 = new Rect();
        secondSlotText.getDrawingRect(newRect2);
        container.offsetDescendantRectToMyCoords(secondSlotText, newRect2);

        float oldWidth2 = oldRect2.right - oldRect2.left;
        float oldHeight2 = oldRect2.bottom - oldRect2.top;
        float newWidth2 = newRect2.right - newRect2.left;
        float newHeight2 = newRect2.bottom - newRect2.top;
        float ratioX2 = oldWidth2 / newWidth2;
        float ratioY2 = oldHeight2 / newHeight2;
        // Both text sizes scale the front text's size, so the two overlays share one base size.
        float newTextH2 = (ratioX2 < ratioY2 ? ratioX2 : ratioY2) * frontText.getTextSize();
        float scaleX2 = newWidth2 / oldWidth2;
        float scaleY2 = newHeight2 / oldHeight2;
        float translateX2 = (newWidth2 - oldWidth2) / 2 + newRect2.left;
        float translateY2 = (newHeight2 - oldHeight2) / 2 + newRect2.top;

        //calculate animation delay of second part
        int textDelay;
        if (vertical) textDelay = (int) ((oldRect2.top / ((float) container.getHeight())) * (float) delay1);
        else textDelay = (int) ((oldRect2.left / ((float) container.getWidth())) * (float) delay1);
        //take whichever is the latter
        if (textDelay > maxDelay) maxDelay = textDelay;
        //max animation duration: 150
        if (maxDelay > delay2) maxDelay = delay2;

        // The previous button's tag and the pushed button's tag are both read as GameState, the
        // pushed one again after its GameStateCopy cast above.
        final GameState fgc2 = (GameState) firstBtn.getTag();
        final GameState bgc2 = (GameState) pushedBtn.getTag();
        // Check if it was a successful match
        if (fgc2.levelNo == bgc2.levelNo) {
            // A match that nearly completes the board ends the game here: the timer stops and the
            // host is made non-interactive, both only when a timer exists.
            if (gc.isNearlyComplete()) {
                // Stop timer
                final GameTimer timer = gc.timer;
                if (timer != null) {
                    timer.stopTimer();
                    gc.host.setInteractive(false);
                }
                // Check if win or lose: at most one move more than the board's pairs
                if (gc.moveCount <= gc.cards.size() / 2 + 1) {
                    final MultiTaskHandler stateValue = IxravanApp.getGameStateValue();
                    if (IxravanApp.isSoundEnabled()) {
                        final MediaPlayer player = MediaPlayer.create((MenuBaseActivity) stateValue.target, 2131820548);
                        player.setOnCompletionListener(new SoundCompletionListener(1));
                        player.start();
                    }
                } else {
                    final MultiTaskHandler stateValue = IxravanApp.getGameStateValue();
                    if (IxravanApp.isSoundEnabled()) {
                        final MediaPlayer player = MediaPlayer.create((MenuBaseActivity) stateValue.target, 2131820547);
                        player.setOnCompletionListener(new SoundCompletionListener(0));
                        player.start();
                    }
                }
            } else {
                //success sounds per theme
                switch (gc.gameParams.gameLabel) {
                    case "traffic": {
                        final MultiTaskHandler stateValue = IxravanApp.getGameStateValue();
                        if (IxravanApp.isSoundEnabled()) {
                            final MediaPlayer player = MediaPlayer.create((MenuBaseActivity) stateValue.target, 2131820555);
                            player.setOnCompletionListener(new SoundCompletionListener(6));
                            player.start();
                        }
                        break;
                    }
                    case "cats": {
                        final MultiTaskHandler stateValue = IxravanApp.getGameStateValue();
                        if (IxravanApp.isSoundEnabled()) {
                            final MediaPlayer player = MediaPlayer.create((MenuBaseActivity) stateValue.target, 2131820552);
                            player.setOnCompletionListener(new SoundCompletionListener(8));
                            player.start();
                        }
                        break;
                    }
                    case "dogs": {
                        final MultiTaskHandler stateValue = IxravanApp.getGameStateValue();
                        if (IxravanApp.isSoundEnabled()) {
                            final MediaPlayer player = MediaPlayer.create((MenuBaseActivity) stateValue.target, 2131820554);
                            player.setOnCompletionListener(new SoundCompletionListener(7));
                            player.start();
                        }
                        break;
                    }
                    case "clock": {
                        final MultiTaskHandler stateValue = IxravanApp.getGameStateValue();
                        if (IxravanApp.isSoundEnabled()) {
                            final MediaPlayer player = MediaPlayer.create((MenuBaseActivity) stateValue.target, 2131820553);
                            player.setOnCompletionListener(new SoundCompletionListener(9));
                            player.start();
                        }
                        break;
                    }
                    default: {
                        final MultiTaskHandler stateValue = IxravanApp.getGameStateValue();
                        if (IxravanApp.isSoundEnabled()) {
                            final MediaPlayer player = MediaPlayer.create((MenuBaseActivity) stateValue.target, 2131820565);
                            player.setOnCompletionListener(new SoundCompletionListener(16));
                            player.start();
                        }
                        break;
                    }
                }
            }
        } else {
            // A mismatch plays one fixed sound when sound is enabled. Each sound branch creates a
            // new MediaPlayer from the activity held by the game state value and attaches a
            // SoundCompletionListener with its own number.
            final MultiTaskHandler stateValue = IxravanApp.getGameStateValue();
            if (IxravanApp.isSoundEnabled()) {
                final MediaPlayer player = MediaPlayer.create((MenuBaseActivity) stateValue.target, 2131820550);
                player.setOnCompletionListener(new SoundCompletionListener(15));
                player.start();
            }
        }

        //Check for and clear previous overlay elements
        final FrameLayout oldFirstBg = (FrameLayout) tintEnd;
        if (oldFirstBg != null) container.removeView(oldFirstBg);
        final View oldFirstOverlay = (View) autoSizeHelper;
        if (oldFirstOverlay != null) container.removeView(oldFirstOverlay);
        final FrameLayout oldSecondBg = (FrameLayout) compoundTint;
        if (oldSecondBg != null) container.removeView(oldSecondBg);
        final View oldSecondOverlay = (View) typeface;
        if (oldSecondOverlay != null) container.removeView(oldSecondOverlay);

        //create necessary elements (border) for flying elements
        final FrameLayout firstBg = new FrameLayout(container.getContext());
        this.tintEnd = firstBg;
        firstBg.setBackgroundResource(2131231375);
        firstBg.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
                oldRect.right - oldRect.left, oldRect.bottom - oldRect.top);
        firstBg.setLayoutParams(bgParams);
        firstBg.setX(oldRect.left);
        firstBg.setY(oldRect.top);
        container.addView(firstBg);

        // The pushed card's frame is built the same way and kept in compoundTint.
        final FrameLayout secondBg = new FrameLayout(container.getContext());
        this.compoundTint = secondBg;
        secondBg.setBackgroundResource(2131231375);
        secondBg.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams bgParams2 = new RelativeLayout.LayoutParams(
                oldRect2.right - oldRect2.left, oldRect2.bottom - oldRect2.top);
        secondBg.setLayoutParams(bgParams2);
        secondBg.setX(oldRect2.left);
        secondBg.setY(oldRect2.top);
        container.addView(secondBg);

        float firstScale;
        float secondScale;
        // The text path applies when the pushed card has neither level nor image data; otherwise
        // both faces become image overlays.
        if (pushedBtnCard.levelData == null && pushedBtnCard.imageData == null) {
            if (pushedBtnCard.wordPair != null) {
                // A completed card shows the source word, otherwise the target word; the text is
                // parsed as HTML in compact mode.
                final String result = fgc2.completed ? fgc2.wordPair.srcWord : fgc2.wordPair.trgWord;
                TextView newTextView = new TextView(container.getContext());
                this.autoSizeHelper = newTextView;

                newTextView.setTextColor(firstSlotText.getTextColors());
                newTextView.setTypeface(firstSlotText.getTypeface());
                newTextView.setBackgroundResource(2131231375);
                newTextView.setPadding(firstSlotText.getPaddingLeft(), firstSlotText.getPaddingTop(), firstSlotText.getPaddingRight(), firstSlotText.getPaddingBottom());
                newTextView.setGravity(Gravity.CENTER);
                newTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                newTextView.setVisibility(View.INVISIBLE);
                // The new first overlay is tagged with firstBtn, which the next call reads back as
                // its previous button.
                newTextView.setTag(firstBtn);
                // Pixel size derived from the smaller old-to-new ratio above.
                newTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextH);
                newTextView.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT));
                container.addView(newTextView);

                RelativeLayout.LayoutParams fgRelParams = new RelativeLayout.LayoutParams(
                        oldRect.right - oldRect.left, oldRect.bottom - oldRect.top);
                newTextView.setLayoutParams(fgRelParams);
                newTextView.setX(oldRect.left);
                newTextView.setY(oldRect.top);
                // The slot text is set to the same word, so the slot matches the overlay that
                // flies into it.
                firstSlotText.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT));

                final String result2 = bgc2.completed ? bgc2.wordPair.srcWord : bgc2.wordPair.trgWord;
                TextView newTextView2 = new TextView(container.getContext());
                this.typeface = newTextView2;

                newTextView2.setTextColor(secondSlotText.getTextColors());
                newTextView2.setTypeface(secondSlotText.getTypeface());
                newTextView2.setBackgroundResource(2131231375);
                newTextView2.setPadding(secondSlotText.getPaddingLeft(), secondSlotText.getPaddingTop(), secondSlotText.getPaddingRight(), secondSlotText.getPaddingBottom());
                newTextView2.setGravity(Gravity.CENTER);
                newTextView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                newTextView2.setVisibility(View.INVISIBLE);
                newTextView2.setTag(pushedBtn);
                newTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextH2);
                newTextView2.setText(Html.fromHtml(result2, Html.FROM_HTML_MODE_COMPACT));
                container.addView(newTextView2);

                RelativeLayout.LayoutParams btngcRelParams = new RelativeLayout.LayoutParams(
                        oldRect2.right - oldRect2.left, oldRect2.bottom - oldRect2.top);
                newTextView2.setLayoutParams(btngcRelParams);
                newTextView2.setX(oldRect2.left);
                newTextView2.setY(oldRect2.top);
                secondSlotText.setText(Html.fromHtml(result2, Html.FROM_HTML_MODE_COMPACT));
                // These zeros are placeholders only: text overlays take the frame's scale at the
                // end, so the zeros are never animated.
                firstScale = 0.0F;
                secondScale = 0.0F;
            } else {
                //card front view
                if (fgc2.completed) {
                    final String result = fgc2.infoData.details;
                    TextView newTextView = new TextView(container.getContext());
                    this.autoSizeHelper = newTextView;

                    newTextView.setTextColor(firstSlotText.getTextColors());
                    newTextView.setTypeface(firstSlotText.getTypeface());
                    newTextView.setBackgroundResource(2131231375);
                    newTextView.setPadding(firstSlotText.getPaddingLeft(), firstSlotText.getPaddingTop(), firstSlotText.getPaddingRight(), firstSlotText.getPaddingBottom());
                    newTextView.setGravity(Gravity.CENTER);
                    newTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    newTextView.setVisibility(View.INVISIBLE);
                    newTextView.setTag(firstBtn);
                    newTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextH);
                    newTextView.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT));
                    container.addView(newTextView);

                    RelativeLayout.LayoutParams fgRelParams = new RelativeLayout.LayoutParams(
                            oldRect.right - oldRect.left, oldRect.bottom - oldRect.top);
                    newTextView.setLayoutParams(fgRelParams);
                    newTextView.setX(oldRect.left);
                    newTextView.setY(oldRect.top);
                    firstSlotText.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT));
                    firstScale = 0.0F;
                } else {
                    //decode base64 img
                    byte[] decodedBytes = Base64.decode(fgc2.infoData.image, 0);
                    final Bitmap imgBmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                    firstSlotImage.setImageBitmap(imgBmp);
                    final int imgW = imgBmp.getWidth();
                    final int imgH = imgBmp.getHeight();
                    // Fit-centre factor of the image in the first slot: an image of 100 by 50 in a
                    // slot of 80 by 80 gives min(0.8, 1.6) = 0.8, so the image shows at 80 by 40.
                    float minRat = Math.min(newWidth / (float) imgW, newHeight / (float) imgH);
                    float scaledImgW = minRat * (float) imgW;
                    float scaledImgH = minRat * (float) imgH;

                    // Uniform scale from the overlay's size to the image's shown size, taken on
                    // the axis that limits the fit in the old rectangle. With an old box of 160 by
                    // 160, width limits (1.6 < 3.2), so firstScale = 80 / 160 = 0.5, and the
                    // fit-centred 160 by 80 image shrinks to the 80 by 40 it has in the slot.
                    if (oldWidth / (float) imgW < oldHeight / (float) imgH) firstScale = scaledImgW / oldWidth;
                    else firstScale = scaledImgH / oldHeight;

                    //create imageview
                    ImageView newImageView = new ImageView(container.getContext());
                    this.autoSizeHelper = newImageView;
                    newImageView.setVisibility(View.INVISIBLE);
                    newImageView.setTag(firstBtn);

                    newImageView.setImageBitmap(imgBmp);
                    newImageView.setPadding(0, 0, 0, 0);
                    newImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Image overlays get a colour resource as background instead of the drawable
                    // used for text overlays and frames.
                    newImageView.setBackgroundColor(container.getContext().getResources().getColor(2131101212));
                    container.addView(newImageView);

                    // Set layout
                    RelativeLayout.LayoutParams fgRelParams = new RelativeLayout.LayoutParams(
                            oldRect.right - oldRect.left, oldRect.bottom - oldRect.top);
                    newImageView.setLayoutParams(fgRelParams);
                    newImageView.setX(oldRect.left);
                    newImageView.setY(oldRect.top);
                }

                //card back view
                if (!bgc2.completed) {
                    //decode base64 img
                    byte[] decodedBytes = Base64.decode(bgc2.infoData.image, 0);
                    final Bitmap iv2 = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                    secondSlotImage.setImageBitmap(iv2);
                    final int iv2Width = iv2.getWidth();
                    final int iv2Height = iv2.getHeight();
                    final float minRat2 = Math.min(newWidth2 / (float) iv2Width, newHeight2 / (float) iv2Height);
                    // Same fit and scale rule as for the first face, measured against the second
                    // slot and the pushed button's rectangle.
                    secondScale = oldWidth2 / (float) iv2Width < oldHeight2 / (float) iv2Height
                            ? minRat2 * (float) iv2Width / oldWidth2
                            : minRat2 * (float) iv2Height / oldHeight2;

                    //create imageview
                    ImageView newImageView = new ImageView(container.getContext());
                    this.typeface = newImageView;
                    newImageView.setVisibility(View.INVISIBLE);
                    newImageView.setTag(pushedBtn);

                    newImageView.setImageBitmap(iv2);
                    newImageView.setPadding(0, 0, 0, 0);
                    newImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    newImageView.setBackgroundColor(container.getContext().getResources().getColor(2131101212));

                    // Set layout
                    RelativeLayout.LayoutParams fgRelParams2 = new RelativeLayout.LayoutParams(
                            oldRect2.right - oldRect2.left, oldRect2.bottom - oldRect2.top);
                    newImageView.setLayoutParams(fgRelParams2);
                    newImageView.setX(oldRect2.left);
                    newImageView.setY(oldRect2.top);
                    container.addView(newImageView);
                } else {
                    final String result = bgc2.infoData.details;

                    TextView newTextView = new TextView(container.getContext());
                    this.typeface = newTextView;

                    newTextView.setTextColor(secondSlotText.getTextColors());
                    newTextView.setTypeface(secondSlotText.getTypeface());
                    newTextView.setBackgroundResource(2131231375);
                    newTextView.setPadding(secondSlotText.getPaddingLeft(), secondSlotText.getPaddingTop(), secondSlotText.getPaddingRight(), secondSlotText.getPaddingBottom());
                    newTextView.setGravity(Gravity.CENTER);
                    newTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    newTextView.setVisibility(View.INVISIBLE);
                    newTextView.setTag(pushedBtn);
                    newTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextH2);
                    newTextView.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT));
                    container.addView(newTextView);

                    RelativeLayout.LayoutParams btngcRelParams = new RelativeLayout.LayoutParams(
                            oldRect2.right - oldRect2.left, oldRect2.bottom - oldRect2.top);
                    newTextView.setLayoutParams(btngcRelParams);
                    newTextView.setX(oldRect2.left);
                    newTextView.setY(oldRect2.top);
                    secondSlotText.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT));
                    secondScale = 0.0F;
                }
            }
        } else {
            Log.d("*#*#*ANIMATE", "img: " + (pushedBtnCard.levelData != null) + ", dbl: " + (pushedBtnCard.imageData != null) + ", src: " + pushedBtnCard.completed);
            //decode base64 img
            byte[] decodedBytes;
            // The pushed card's kind decides how the first card is decoded: level data means the
            // first card's level image is read, otherwise its image pair. Both cards must
            // therefore hold the same kind of data.
            if (pushedBtnCard.levelData != null) {
                decodedBytes = Base64.decode(fgc2.levelData.image, 0);
            } else {
                // Image pairs use the source image for completed cards and the target image
                // otherwise.
                decodedBytes = Base64.decode(fgc2.completed ? fgc2.imageData.srcImage : fgc2.imageData.trgImage, 0);
            }
            final Bitmap iv = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            firstSlotImage.setImageBitmap(iv);
            // In this path the slot label is removed from layout, so the slot shows only the
            // image.
            firstSlotLabel.setVisibility(View.GONE);
            final int ivWidth = iv.getWidth();
            final int ivHeight = iv.getHeight();
            final float minRat = Math.min(newWidth / (float) ivWidth, newHeight / (float) ivHeight);
            // Same uniform scale rule as for the single-image face above.
            firstScale = oldWidth / (float) ivWidth < oldHeight / (float) ivHeight
                    ? minRat * (float) ivWidth / oldWidth
                    : minRat * (float) ivHeight / oldHeight;

            //imageview #1
            ImageView newImageView = new ImageView(container.getContext());
            this.autoSizeHelper = newImageView;
            newImageView.setVisibility(View.INVISIBLE);
            newImageView.setTag(firstBtn);

            newImageView.setImageBitmap(iv);
            newImageView.setPadding(0, 0, 0, 0);
            newImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            newImageView.setBackgroundColor(container.getContext().getResources().getColor(2131101212));
            container.addView(newImageView);

            // Set layout
            RelativeLayout.LayoutParams fgRelParams = new RelativeLayout.LayoutParams(
                    oldRect.right - oldRect.left, oldRect.bottom - oldRect.top);
            newImageView.setLayoutParams(fgRelParams);
            newImageView.setX(oldRect.left);
            newImageView.setY(oldRect.top);

            //second face, bitmap depends on completion state
            final WordLevel bgcLevelData = bgc2.levelData;
            if (bgcLevelData != null) {
                decodedBytes = Base64.decode(bgcLevelData.image, 0);
            } else {
                decodedBytes = Base64.decode(bgc2.completed ? bgc2.imageData.srcImage : bgc2.imageData.trgImage, 0);
            }
            final Bitmap iv2 = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            secondSlotImage.setImageBitmap(iv2);
            secondSlotLabel.setVisibility(View.GONE);
            final int iv2Width = iv2.getWidth();
            final int iv2Height = iv2.getHeight();
            final float minRat2 = Math.min(newWidth2 / (float) iv2Width, newHeight2 / (float) iv2Height);
            secondScale = oldWidth2 / (float) iv2Width < oldHeight2 / (float) iv2Height
                    ? minRat2 * (float) iv2Width / oldWidth2
                    : minRat2 * (float) iv2Height / oldHeight2;

            //create imageview
            ImageView newImageView2 = new ImageView(container.getContext());
            this.typeface = newImageView2;
            newImageView2.setVisibility(View.INVISIBLE);
            newImageView2.setTag(pushedBtn);

            newImageView2.setImageBitmap(iv2);
            newImageView2.setPadding(0, 0, 0, 0);
            newImageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            newImageView2.setBackgroundColor(container.getContext().getResources().getColor(2131101212));

            // Set layout
            RelativeLayout.LayoutParams fgRelParams2 = new RelativeLayout.LayoutParams(
                    oldRect2.right - oldRect2.left, oldRect2.bottom - oldRect2.top);
            newImageView2.setLayoutParams(fgRelParams2);
            newImageView2.setX(oldRect2.left);
            newImageView2.setY(oldRect2.top);
            container.addView(newImageView2);
        }

        ((View) autoSizeHelper).setVisibility(View.VISIBLE);
        firstBg.setVisibility(View.VISIBLE);
        firstBtn.setVisibility(View.INVISIBLE);
        frontText.setVisibility(View.INVISIBLE);
        frontImage.setVisibility(View.INVISIBLE);
        frontTextParent.setVisibility(View.INVISIBLE);

        ((View) typeface).setVisibility(View.VISIBLE);
        secondBg.setVisibility(View.VISIBLE);
        pushedBtn.setVisibility(View.INVISIBLE);

        // The frame animation reads scaleY here, before the lines below may overwrite it with the
        // image scale.
        firstBg.animate().scaleX(scaleX).scaleY(scaleY).translationX(translateX).translationY(translateY).setDuration(maxDelay).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        final View firstOverlay = (View) autoSizeHelper;
        // Text keeps the frame's scaling, images keep their aspect ratio
        if (firstOverlay instanceof TextView) {
            // Text overlays copy the frame's possibly uneven scale; image overlays use firstScale
            // on both axes.
            firstScale = scaleX;
        } else {
            scaleY = firstScale;
        }
        // Only the overlay animations carry end actions: CardSettleRunnable for the first overlay
        // and CardFlipRunnable for the second. Each receives the callback, this helper and both
        // card states, in swapped order.
        firstOverlay.animate().scaleX(firstScale).scaleY(scaleY).translationX(translateX).translationY(translateY).setDuration(maxDelay).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new CardSettleRunnable(frontParent, faceFrame, firstSlot, labelFrame, firstSlotImage,
                firstSlotText, labelSubText, labelText, callback, this, fgc2, bgc2, pushedBtnCard)).start();

        // The second frame likewise starts with the rectangle-based scale before scaleX2 and
        // scaleY2 may be replaced below.
        secondBg.animate().scaleX(scaleX2).scaleY(scaleY2).translationX(translateX2).translationY(translateY2).setDuration(maxDelay).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        final View secondOverlay = (View) typeface;
        // Image overlays scale uniformly by secondScale; text overlays keep the frame's scale.
        if (!(secondOverlay instanceof TextView)) {
            scaleY2 = secondScale;
            scaleX2 = scaleY2;
        }
        secondOverlay.animate().scaleX(scaleX2).scaleY(scaleY2).translationX(translateX2).translationY(translateY2).setDuration(maxDelay).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new CardFlipRunnable(frontParent, faceFrame, secondSlot, labelFrame, secondSlotImage, secondSlotText, labelText,
                labelSubText, callback, this, bgc2, fgc2, pushedBtnCard)).start();
    }

    /**
     * Tints the drawable for the text view's current drawable state and skips it when either the
     * drawable or the TintInfo is null. Text mode only.
     */
    public void applyDrawableTint(Drawable drawable, TintInfo info) {
        if (drawable != null && info != null) {
            ResourceManager.tintDrawable(drawable, info,
                    ((TextView) view).getDrawableState());
        }
    }

    public void applyCompoundTints() {
        // Text mode only. Here the tint fields hold TintInfo or null, while in card mode tintLeft
        // is the controller and the casts below would fail.
        final TextView textView = (TextView) view;

        // The absolute sides are handled only when at least one of them has a tint.
        if (tintLeft != null || tintTop != null
                || tintRight != null || tintBottom != null) {
            // getCompoundDrawables returns left, top, right and bottom, in that order.
            final Drawable[] compoundDrawables = textView.getCompoundDrawables();
            applyDrawableTint(compoundDrawables[0], (TintInfo) tintLeft);
            applyDrawableTint(compoundDrawables[1], (TintInfo) tintTop);
            applyDrawableTint(compoundDrawables[2], (TintInfo) tintRight);
            applyDrawableTint(compoundDrawables[3], (TintInfo) tintBottom);
        }

        // The relative array holds start, top, end and bottom, so only indices 0 and 2 are tinted
        // here; top and bottom were handled above.
        if (tintStart != null || tintEnd != null) {
            final Drawable[] compoundDrawables = textView.getCompoundDrawablesRelative();
            applyDrawableTint(compoundDrawables[0], (TintInfo) tintStart);
            applyDrawableTint(compoundDrawables[2], (TintInfo) tintEnd);
        }
    }

    /**
     * Reads the shared TintInfo, which stays null until setTintList or setTintMode creates one. In
     * card mode compoundTint holds a frame, so this is for text mode only.
     */
    public ColorStateList getTintList() {
        final TintInfo tintInfo = (TintInfo) compoundTint;
        return (tintInfo != null) ? (ColorStateList) tintInfo.mTintList : null;
    }

    public PorterDuff.Mode getTintMode() {
        final TintInfo tintInfo = (TintInfo) compoundTint;
        return (tintInfo != null) ? (PorterDuff.Mode) tintInfo.mTintMode : null;
    }

    /**
     * @return the state code, the previously turned button and the pushed button separated by ##,
     * "NONE" for a missing button
     */
    public String describeButtons() {
        // Joins three parts with ##: StateUtils' text for textStyle, the entry name of the button
        // in tintTop and that of the button in tintRight, writing NONE for each missing button.
        // With no tintTop the result is the state text, then ##NONE##, then the pushed button's
        // name.
        final StringBuilder sb = new StringBuilder();

        sb.append("" + StateUtils.describe(this.textStyle));
        sb.append("##");

        if ((ImageButton) this.tintTop != null) {
            sb.append(
                    IxravanApp.getAppResources()
                            .getResourceEntryName(((ImageButton) this.tintTop).getId()));
        } else {
            sb.append("NONE");
        }

        sb.append("##");
        if ((ImageButton) this.tintRight != null) {
            sb.append(
                    IxravanApp.getAppResources()
                            .getResourceEntryName(((ImageButton) this.tintRight).getId()));
        } else {
            sb.append("NONE");
        }

        return sb.toString();
    }

    /**
     * Reads styled attributes in a fixed order where later sources win: first the AppCompat text
     * helper attributes for the tint fields and the appearance style id, then that TextAppearance
     * style, then the view's own attributes. It then applies typeface, font settings, auto-size,
     * compound drawables, drawable tint, baseline and line height. Text mode only, since it needs
     * the AutoSizeTextHelper from the text constructor.
     */
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        final TextView textView = (TextView) view;
        final Context context = textView.getContext();
        final ResourceManager drawableManager = ResourceManager.get();
        final int[] helperAttrs = androidx.appcompat.R.styleable.AppCompatTextHelper;
        final OfflineGameHelper taSecond = OfflineGameHelper.obtain(
                context, attrs, helperAttrs, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(textView, textView.getContext(), helperAttrs, attrs,
                (TypedArray) taSecond.secondary, defStyleAttr, 0);
        final TypedArray secondA = (TypedArray) taSecond.secondary;

        // First read the TextAppearance style id.
        final int ap = secondA.getResourceId(0, -1);
        // Each side gets a TintInfo only when its attribute is present and a tint list exists for
        // the resource; absent attributes leave earlier values in place.
        if (secondA.hasValue(3)) {
            tintLeft = createTintInfo(context, drawableManager, secondA.getResourceId(3, 0));
        }
        if (secondA.hasValue(1)) {
            tintTop = createTintInfo(context, drawableManager, secondA.getResourceId(1, 0));
        }
        if (secondA.hasValue(4)) {
            tintRight = createTintInfo(context, drawableManager, secondA.getResourceId(4, 0));
        }
        if (secondA.hasValue(2)) {
            tintBottom = createTintInfo(context, drawableManager, secondA.getResourceId(2, 0));
        }
        if (secondA.hasValue(5)) {
            tintStart = createTintInfo(context, drawableManager, secondA.getResourceId(5, 0));
        }
        if (secondA.hasValue(6)) {
            tintEnd = createTintInfo(context, drawableManager, secondA.getResourceId(6, 0));
        }
        // Released as soon as the helper attributes are read.
        taSecond.recycleAttributes();

        // With a password transformation the all-caps value is never read, so caps are not applied
        // to password text.
        final boolean hasPwTransformation = textView.getTransformationMethod() instanceof PasswordTransformationMethod;
        final int[] appearanceAttrs = StyleableIds.textAppearanceAttrs;
        boolean asAllCapSet;
        boolean asAllCaps;
        String fontVariationSettings;
        String fontFeatureSettings;
        if (ap != -1) {
            final TypedArray textVA = context.obtainStyledAttributes(ap, appearanceAttrs);
            final OfflineGameHelper appearance2 = new OfflineGameHelper(context, textVA);
            // allCaps from the appearance style is tracked with a separate flag, so an absent
            // value does not reset caps.
            if (!hasPwTransformation && textVA.hasValue(14)) {
                asAllCaps = textVA.getBoolean(14, false);
                asAllCapSet = true;
            } else {
                asAllCaps = false;
                asAllCapSet = false;
            }

            // Style, weight and typeface from the appearance style are applied first; the view
            // attributes below can then override them.
            applyTextAppearance(context, appearance2);
            fontVariationSettings = textVA.hasValue(15) ? textVA.getString(15) : null;
            fontFeatureSettings = textVA.hasValue(13) ? textVA.getString(13) : null;
            appearance2.recycleAttributes();
        } else {
            asAllCaps = false;
            asAllCapSet = false;
            fontFeatureSettings = null;
            fontVariationSettings = null;
        }

        // The view's own attributes and default style are read second, so they override the
        // appearance style's values for caps and font settings.
        final TypedArray appearance = context.obtainStyledAttributes(attrs, appearanceAttrs, defStyleAttr, 0);
        final OfflineGameHelper appearance3 = new OfflineGameHelper(context, appearance);
        if (!hasPwTransformation && appearance.hasValue(14)) {
            asAllCaps = appearance.getBoolean(14, false);
            asAllCapSet = true;
        }
        final int sdkInt = Build.VERSION.SDK_INT;
        if (appearance.hasValue(15)) {
            fontVariationSettings = appearance.getString(15);
        }
        if (appearance.hasValue(13)) {
            fontFeatureSettings = appearance.getString(13);
        }
        // On API 28 and above, a text size attribute that resolves to 0 pixels is applied
        // explicitly as 0.
        if (sdkInt >= 28
                && appearance.hasValue(0)
                && appearance.getDimensionPixelSize(0, -1) == 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.0F);
        }
        applyTextAppearance(context, appearance3);
        appearance3.recycleAttributes();
        // Caps change only when one of the two sources set them.
        if (!hasPwTransformation && asAllCapSet) {
            textView.setAllCaps(asAllCaps);
        }

        // fontWeight -1 means the typeface carries no weight, so the stored style is applied with
        // it; otherwise the typeface already holds weight and italic.
        final Typeface localTypeface = (Typeface) typeface;
        if (localTypeface != null) {
            if (this.fontWeight == -1) {
                textView.setTypeface(localTypeface, this.textStyle);
            } else {
                textView.setTypeface(localTypeface);
            }
        }
        if (fontFeatureSettings != null) {
            textView.setFontFeatureSettings(fontFeatureSettings);
        }
        if (fontVariationSettings != null) {
            textView.setFontVariationSettings(fontVariationSettings);
        }

        final int[] textViewAttrs = StyleableIds.textViewAttrs;
        // Auto-size settings come from the helper's own context and view, which the text
        // constructor bound to this same TextView.
        final AutoSizeTextHelper autoSizeTextHelper2 = (AutoSizeTextHelper) autoSizeHelper;
        final Context context2 = autoSizeTextHelper2.context;
        final TypedArray autoSizeA = context2.obtainStyledAttributes(attrs, textViewAttrs, defStyleAttr, 0);
        final View autoSizeView = autoSizeTextHelper2.textView;
        ViewCompat.saveAttributeDataForStyleable(autoSizeView, autoSizeView.getContext(),
                textViewAttrs, attrs, autoSizeA, defStyleAttr, 0);

        if (autoSizeA.hasValue(5)) {
            autoSizeTextHelper2.autoSizeTextType = autoSizeA.getInt(5, 0);
        }
        // -1 marks an unset value and selects the defaults further down.
        float autoSizeStepGranularity = autoSizeA.hasValue(4) ? autoSizeA.getDimension(4, -1F) : -1F;
        float autoSizeMinTextSize = autoSizeA.hasValue(2) ? autoSizeA.getDimension(2, -1F) : -1F;
        float autoSizeMaxTextSize = autoSizeA.hasValue(1) ? autoSizeA.getDimension(1, -1F) : -1F;
        // Preset sizes come from an array resource, each entry read in pixels with -1 for
        // unreadable ones. cleanupPresetSizes cleans them before setupPresetSizes uses them, and
        // an empty array changes nothing.
        if (autoSizeA.hasValue(3)) {
            final int presetSizesId = autoSizeA.getResourceId(3, 0);
            if (presetSizesId > 0) {
                final TypedArray autoSizePreDefTextSizes = autoSizeA.getResources().obtainTypedArray(presetSizesId);
                final int autoSizePreDefTextSizesLength = autoSizePreDefTextSizes.length();
                final int[] autoSizeTextSizesInPx = new int[autoSizePreDefTextSizesLength];
                if (autoSizePreDefTextSizesLength > 0) {
                    for (int i = 0; i < autoSizePreDefTextSizesLength; i++) {
                        autoSizeTextSizesInPx[i] = autoSizePreDefTextSizes.getDimensionPixelSize(i, -1);
                    }
                    autoSizeTextHelper2.presetSizes = AutoSizeTextHelper.cleanupPresetSizes(autoSizeTextSizesInPx);
                    autoSizeTextHelper2.setupPresetSizes();
                }
                autoSizePreDefTextSizes.recycle();
            }
        }

        autoSizeA.recycle();

        // For uniform auto-size without presets, unset values default to a 12 sp minimum, a 112 sp
        // maximum and a step of 1 pixel. Where auto-size is not supported, the type is forced to
        // 0.
        if (autoSizeTextHelper2.supportsAutoSize()) {
            if (autoSizeTextHelper2.autoSizeTextType == 1) {
                if (!autoSizeTextHelper2.hasPresetSizes) {
                    final DisplayMetrics displayMetrics = context2.getResources().getDisplayMetrics();
                    autoSizeTextHelper2.validateAndSetUniformConfiguration(
                            autoSizeMinTextSize == -1F
                                    ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, displayMetrics)
                                    : autoSizeMinTextSize,
                            autoSizeMaxTextSize == -1F
                                    ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 112.0F, displayMetrics)
                                    : autoSizeMaxTextSize,
                            autoSizeStepGranularity == -1F ? 1.0F : autoSizeStepGranularity);
                }
                autoSizeTextHelper2.setupAutoSizeText();
            }
        } else {
            autoSizeTextHelper2.autoSizeTextType = 0;
        }

        // Where the platform sizes text itself, the resolved configuration is handed to the
        // TextView, with uniform values rounded to whole pixels and unit 0 meaning pixels. Nothing
        // is passed on when the helper's preset array is empty.
        if (AutoSizeableTextView.PLATFORM_SUPPORTS_AUTOSIZE
                && autoSizeTextHelper2.autoSizeTextType != 0) {
            final int[] autoSizePresetSizes = autoSizeTextHelper2.presetSizes;
            if (autoSizePresetSizes.length > 0) {
                if (textView.getAutoSizeStepGranularity() != -1F) {
                    final int roundedAutoSizeMinTextSize = Math.round(autoSizeTextHelper2.minTextSize);
                    final int roundedAutoSizeMaxTextSize = Math.round(autoSizeTextHelper2.maxTextSize);
                    final int roundedAutoSizeStepGranularity = Math.round(autoSizeTextHelper2.stepGranularity);
                    textView.setAutoSizeTextTypeUniformWithConfiguration(roundedAutoSizeMinTextSize, roundedAutoSizeMaxTextSize, roundedAutoSizeStepGranularity, 0);
                } else
                    textView.setAutoSizeTextTypeUniformWithPresetSizes(autoSizePresetSizes, 0);
            }
        }

        // The compound drawables are read from the view attributes alone, without the default
        // style, and each one is loaded only when its id is not -1.
        final TypedArray a3 = context.obtainStyledAttributes(attrs, textViewAttrs);

        int drawableId = a3.getResourceId(8, -1);
        final Drawable drawableLeft = drawableId != -1
                ? drawableManager.getDrawable(context, drawableId)
                : null;

        drawableId = a3.getResourceId(13, -1);
        final Drawable drawableTop = drawableId != -1
                ? drawableManager.getDrawable(context, drawableId)
                : null;

        drawableId = a3.getResourceId(9, -1);
        final Drawable drawableRight = drawableId != -1
                ? drawableManager.getDrawable(context, drawableId)
                : null;

        drawableId = a3.getResourceId(6, -1);
        final Drawable drawableBottom = drawableId != -1
                ? drawableManager.getDrawable(context, drawableId)
                : null;

        drawableId = a3.getResourceId(10, -1);
        final Drawable drawableStart = drawableId != -1
                ? drawableManager.getDrawable(context, drawableId)
                : null;

        drawableId = a3.getResourceId(7, -1);
        final Drawable drawableEnd = drawableId != -1
                ? drawableManager.getDrawable(context, drawableId) : null;
        // Relative drawables win over left and right: when start or end is given, start, top, end
        // and bottom are set, and existing drawables fill any gaps. Otherwise left, top, right and
        // bottom are set, unless the view already has a start or end drawable; in that case those
        // are kept and only top and bottom change.
        if (drawableStart == null && drawableEnd == null) {
            if (drawableLeft != null || drawableTop != null
                    || drawableRight != null || drawableBottom != null) {
                final Drawable[] existingRelativeDrawables = textView.getCompoundDrawablesRelative();
                if (existingRelativeDrawables[0] == null
                        && existingRelativeDrawables[2] == null) {
                    final Drawable[] existingDrawables = textView.getCompoundDrawables();
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                            drawableLeft == null ? existingDrawables[0] : drawableLeft,
                            drawableTop == null ? existingDrawables[1] : drawableTop,
                            drawableRight == null ? existingDrawables[2] : drawableRight,
                            drawableBottom == null ? existingDrawables[3] : drawableBottom
                    );
                } else {
                    // Relative drawables are already set, keep them
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            existingRelativeDrawables[0],
                            drawableTop == null ? existingRelativeDrawables[1] : drawableTop,
                            existingRelativeDrawables[2],
                            drawableBottom == null ? existingRelativeDrawables[3] : drawableBottom);
                }
            }
        } else {
            final Drawable[] existingRelativeDrawables = textView.getCompoundDrawablesRelative();
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawableStart == null ? existingRelativeDrawables[0] : drawableStart,
                    drawableTop == null ? existingRelativeDrawables[1] : drawableTop,
                    drawableEnd == null ? existingRelativeDrawables[2] : drawableEnd,
                    drawableBottom == null ? existingRelativeDrawables[3] : drawableBottom);
        }

        // A colour resource is resolved through AppCompatResources first; a plain colour value, or
        // a failed lookup, falls back to the TypedArray's own colour state list.
        if (a3.hasValue(11)) {
            int drawableTintId;
            ColorStateList drawableTint;
            if (!a3.hasValue(11) || (drawableTintId = a3.getResourceId(11, 0)) == 0
                    || (drawableTint = AppCompatResources.getColorStateList(context, drawableTintId)) == null) {
                drawableTint = a3.getColorStateList(11);
            }
            TextViewCompat.setCompoundDrawableTintList(textView, drawableTint);
        }

        if (a3.hasValue(12)) {
            // Values that parseTintMode does not recognise give its null default.
            TextViewCompat.setCompoundDrawableTintMode(textView,
                    DrawableUtils.parseTintMode(a3.getInt(12, -1), null));
        }

        // -1 marks absent values; only present ones are applied after the array is recycled.
        final int firstBaselineToTopHeight = a3.getDimensionPixelSize(15, -1);
        final int lastBaselineToBottomHeight = a3.getDimensionPixelSize(18, -1);
        float lineHeightMayBeAdjustByDensity;
        int lineHeightUnit;
        // A line height given as a dimension keeps its value and unit so it can be resolved later;
        // other types are read as pixels with unit -1.
        if (a3.hasValue(19)) {
            final TypedValue lineHeightTv = a3.peekValue(19);
            if (lineHeightTv != null && lineHeightTv.type == TypedValue.TYPE_DIMENSION) {
                final int data = lineHeightTv.data;
                lineHeightMayBeAdjustByDensity = TypedValue.complexToFloat(data);
                lineHeightUnit = data & TypedValue.COMPLEX_UNIT_MASK;
            } else {
                lineHeightMayBeAdjustByDensity = a3.getDimensionPixelSize(19, -1);
                lineHeightUnit = -1;
            }
        } else {
            lineHeightUnit = -1;
            lineHeightMayBeAdjustByDensity = -1F;
        }

        a3.recycle();

        if (firstBaselineToTopHeight != -1) {
            TextViewCompat.setFirstBaselineToTopHeight(textView, firstBaselineToTopHeight);
        }

        if (lastBaselineToBottomHeight != -1) {
            TextViewCompat.setLastBaselineToBottomHeight(textView, lastBaselineToBottomHeight);
        }

        // Pixel values go straight to TextViewCompat. On API 34 and above the unit is passed to
        // the view; below that, the value is converted with the display metrics and rounded, so 24
        // dp at density 2 becomes 48 pixels.
        if (lineHeightMayBeAdjustByDensity != -1F) {
            if (lineHeightUnit == -1) {
                TextViewCompat.setLineHeight(textView,
                        (int) lineHeightMayBeAdjustByDensity);
            } else {
                if (Build.VERSION.SDK_INT >= 34) {
                    textView.setLineHeight(lineHeightUnit,
                            lineHeightMayBeAdjustByDensity);
                } else {
                    // Adjust by known display density
                    final DisplayMetrics displayMetrics =
                            textView.getResources().getDisplayMetrics();
                    TextViewCompat.setLineHeight(textView, Math.round(TypedValue.applyDimension(
                            lineHeightUnit, lineHeightMayBeAdjustByDensity, displayMetrics)));
                }
            }
        }
    }

    /**
     * Applies one TextAppearance style resource to the text view: caps, a zero text size, style
     * and typeface through applyTextAppearance, and font feature settings. Unlike loadAttributes,
     * it applies caps even with a password transformation, checks no API level for the zero size
     * and reads no variation settings.
     */
    public void applyStyleResource(Context context, int resId) {
        final TypedArray styleA = context.obtainStyledAttributes(resId, StyleableIds.textAppearanceAttrs);
        final OfflineGameHelper textStyleA = new OfflineGameHelper(context, styleA);

        final boolean hasAllCaps = styleA.hasValue(14);
        final TextView textView = (TextView) view;
        if (hasAllCaps) {
            textView.setAllCaps(styleA.getBoolean(14, false));
        }

        if (styleA.hasValue(0)
                && styleA.getDimensionPixelSize(0, -1) == 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.0F);
        }

        applyTextAppearance(context, textStyleA);
        if (styleA.hasValue(13)) {
            final String featureSettings = styleA.getString(13);
            if (featureSettings != null) {
                textView.setFontFeatureSettings(featureSettings);
            }
        }

        textStyleA.recycleAttributes();

        // The style is passed even when fontWeight is set, unlike in loadAttributes.
        final Typeface localTypeface = (Typeface) typeface;
        if (localTypeface != null) {
            textView.setTypeface(localTypeface, textStyle);
        }
    }

    /**
     * Each value is converted from its unit to pixels with the helper's display metrics before
     * validateAndSetUniformConfiguration, and text is re-sized only when setupAutoSizeText returns
     * true. Nothing happens where auto-size is not supported.
     */
    public void setAutoSizeTextSizes(int autoSizeMinTextSize,
                                     int autoSizeMaxTextSize,
                                     int autoSizeStepGranularity,
                                     int unit) {
        final AutoSizeTextHelper autoSizeHelper = (AutoSizeTextHelper) this.autoSizeHelper;
        if (autoSizeHelper.supportsAutoSize()) {
            final DisplayMetrics displayMetrics =
                    autoSizeHelper.context.getResources().getDisplayMetrics();
            autoSizeHelper.validateAndSetUniformConfiguration(TypedValue.applyDimension(unit, autoSizeMinTextSize, displayMetrics),
                    TypedValue.applyDimension(unit, autoSizeMaxTextSize, displayMetrics),
                    TypedValue.applyDimension(unit, autoSizeStepGranularity, displayMetrics));
            if (autoSizeHelper.setupAutoSizeText()) {
                autoSizeHelper.autoSizeText();
            }
        }
    }

    /**
     * Unit 0, the pixel unit, copies the sizes unchanged; other units are converted and rounded,
     * so 10 and 20 sp at a scale of 2 become 20 and 40 pixels. An empty array clears the preset
     * flag instead.
     */
    public void setAutoSizePresetSizes(int[] presetSizes, int unit) {
        final AutoSizeTextHelper autoSizeHelper = (AutoSizeTextHelper) this.autoSizeHelper;
        if (autoSizeHelper.supportsAutoSize()) {
            final int presetSizesLength = presetSizes.length;
            if (presetSizesLength > 0) {
                final int[] presetSizesInPx = new int[presetSizesLength];
                if (unit == 0) {
                    System.arraycopy(presetSizes, 0, presetSizesInPx, 0, presetSizes.length);
                } else {
                    final DisplayMetrics displayMetrics =
                            autoSizeHelper.context.getResources().getDisplayMetrics();
                    for (int i = 0; i < presetSizesLength; i++) {
                        presetSizesInPx[i] = Math.round(TypedValue.applyDimension(
                                unit, presetSizes[i], displayMetrics));
                    }
                }
                autoSizeHelper.presetSizes = AutoSizeTextHelper.cleanupPresetSizes(presetSizesInPx);
                // If no size survives cleanup and setup, the call throws with the sizes as given.
                if (!autoSizeHelper.setupPresetSizes()) {
                    throw new IllegalArgumentException("None of the preset sizes is valid: "
                            + Arrays.toString(presetSizes));
                }
            } else {
                autoSizeHelper.hasPresetSizes = false;
            }

            if (autoSizeHelper.setupAutoSizeText()) {
                autoSizeHelper.autoSizeText();
            }
        }
    }

    /**
     * Type 0 resets every auto-size setting to unset; type 1 applies the 12 sp to 112 sp range
     * with a 1 pixel step; any other value throws. When auto-size is not supported the call is
     * ignored, even for an unknown type.
     */
    public void setAutoSizeTextType(int autoSizeTextType) {
        final AutoSizeTextHelper autoSizeHelper = (AutoSizeTextHelper) this.autoSizeHelper;
        if (autoSizeHelper.supportsAutoSize()) {
            switch (autoSizeTextType) {
                case 0:
                    autoSizeHelper.autoSizeTextType = 0;
                    autoSizeHelper.minTextSize = -1F;
                    autoSizeHelper.maxTextSize = -1F;
                    autoSizeHelper.stepGranularity = -1F;
                    autoSizeHelper.presetSizes = new int[0];
                    autoSizeHelper.needsAutoSizeText = false;
                    break;
                case 1:
                    final DisplayMetrics displayMetrics =
                            autoSizeHelper.context.getResources().getDisplayMetrics();
                    autoSizeHelper.validateAndSetUniformConfiguration(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            12.0F, displayMetrics),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                    112.0F, displayMetrics),
                            1.0F);
                    if (autoSizeHelper.setupAutoSizeText()) {
                        autoSizeHelper.autoSizeText();
                    }
                    break;
                default:
                    throw new IllegalArgumentException(
                            StringUtils.concat(autoSizeTextType, "Unknown auto-size text type: "));
            }
        }
    }

    /**
     * Text mode: creates the shared TintInfo on first use, and a null list clears its
     * has-tint-list flag.
     */
    public void setTintList(ColorStateList tintList) {
        if ((TintInfo) this.compoundTint == null) {
            this.compoundTint = new TintInfo();
        }
        final TintInfo tintInfo = (TintInfo) this.compoundTint;
        tintInfo.mTintList = tintList;
        tintInfo.mHasTintList = tintList != null;
        // One shared TintInfo replaces all six per-side tints, including those read from XML. It
        // keeps any tint mode set earlier, and a later change to it affects every side.
        this.tintLeft = tintInfo;
        this.tintTop = tintInfo;
        this.tintRight = tintInfo;
        this.tintBottom = tintInfo;
        this.tintStart = tintInfo;
        this.tintEnd = tintInfo;
    }

    /**
     * A null mode clears the has-tint-mode flag.
     */
    public void setTintMode(PorterDuff.Mode tintMode) {
        if ((TintInfo) this.compoundTint == null) {
            this.compoundTint = new TintInfo();
        }
        final TintInfo tintInfo = (TintInfo) this.compoundTint;
        tintInfo.mTintMode = tintMode;
        tintInfo.mHasTintMode = tintMode != null;
        // The same shared TintInfo as in setTintList; the tint list already in it is kept.
        this.tintLeft = tintInfo;
        this.tintTop = tintInfo;
        this.tintRight = tintInfo;
        this.tintBottom = tintInfo;
        this.tintStart = tintInfo;
        this.tintEnd = tintInfo;
    }

    /**
     * Reads style, weight and font from one appearance TypedArray into textStyle, fontWeight,
     * typeface and vertical; callers apply the typeface to the view afterwards.
     */
    public void applyTextAppearance(Context context, OfflineGameHelper ta) {
        final TypedArray appearance = (TypedArray) ta.secondary;
        // An absent style keeps the current value.
        this.textStyle = appearance.getInt(2, this.textStyle);
        final int sdkInt = Build.VERSION.SDK_INT;
        // The weight is read only on API 28 and above. When it is set, only the italic bit of the
        // style is kept, so a style of 3 becomes 2.
        if (sdkInt >= 28 && (this.fontWeight = appearance.getInt(11, -1)) != -1) {
            this.textStyle = (this.textStyle & Typeface.ITALIC);
        }

        // Without a font family attribute, only the generic typeface index is used: 1 to 3 select
        // sans serif, serif or monospace, and other values leave typeface unchanged. vertical is
        // cleared only when that index is present.
        if (!appearance.hasValue(10) && !appearance.hasValue(12)) {
            if (appearance.hasValue(1)) {
                this.vertical = false;
                final int typefaceIndex = appearance.getInt(1, 1);
                switch (typefaceIndex) {
                    case 1:
                        this.typeface = Typeface.SANS_SERIF;
                        break;
                    case 2:
                        this.typeface = Typeface.SERIF;
                        break;
                    case 3:
                        this.typeface = Typeface.MONOSPACE;
                        break;
                    default:
                }
            }
            return;
        }

        // A family attribute resets the typeface; index 12 is preferred over 10 when both exist.
        typeface = null;
        final int fontFamilyId = appearance.hasValue(12) ? 12 : 10;
        final int fontWeight = this.fontWeight;
        final int style = this.textStyle;
        // Font loading is skipped for a restricted context, which leaves only the family-name
        // fallback.
        if (!context.isRestricted()) {
            // The callback reaches the view through a weak reference, which does not keep the view
            // from being collected while a font loads.
            final WeakReference<TextView> textViewWeak = new WeakReference<>((TextView) view);
            final FontCallback textView = new FontCallback(this, fontWeight, style, textViewWeak);

            try {
                // loadFont may return null, and the callback receives the weight and style
                // captured just above.
                final Typeface typeface = ta.loadFont(fontFamilyId, this.textStyle, textView);
                if (typeface != null) {
                    if (sdkInt >= 28 && this.fontWeight != -1) {
                        // The style is stripped first so that weight and italic (bit 2) are
                        // applied once, by Typeface.create.
                        final Typeface font = Typeface.create(typeface, 0);
                        this.typeface = Typeface.create(
                                font, this.fontWeight,
                                ((this.textStyle & 2) != 0)
                        );
                    } else {
                        this.typeface = typeface;
                    }
                }
                // Pending when the font is still being loaded
                this.vertical = this.typeface == null;
            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) { }
        }

        // Reached when loading was skipped, threw, or produced no typeface. The family attribute
        // is then read as a plain name: with a weight on API 28 and above, weight 700 and style 2
        // give an italic typeface at weight 700; otherwise the name is combined with textStyle.
        if (typeface == null) {
            // Fall back to the family name
            final String fontFamilyName = appearance.getString(fontFamilyId);
            if (fontFamilyName != null) {
                if (Build.VERSION.SDK_INT >= 28 && this.fontWeight != -1) {
                    final Typeface font = Typeface.create(fontFamilyName, 0);
                    this.typeface = Typeface.create(
                            font, this.fontWeight,
                            ((this.textStyle & 2) != 0)
                    );
                } else {
                    this.typeface = Typeface.create(fontFamilyName, this.textStyle);
                }
            }
        }
    }
}
