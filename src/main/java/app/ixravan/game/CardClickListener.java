/*
 * Handles taps on card buttons as a two-step pick. The first accepted tap copies the tapped card's
 * face into a temporary view laid over the button, hides the button, and animates the copy onto
 * the bounds of a preview view inside flipState.view. The second tap marks phase 3 and hands the
 * button to flipState.animateCard. The phase is kept in flipState.textStyle, and the chosen
 * button, its resource name and the temporary views are stored in flipState as well.
 * clickLock.accepting closes at the start of each handled tap. Here it reopens only on paths that
 * start no animation, and both runnables in this package also reopen it.
 */
package app.ixravan.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.internal.E_2;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;
import app.spans.SoundCompletionListener;

public final class CardClickListener implements View.OnClickListener{
    /**
     * Shared with the flip runnables. It holds the phase, the first chosen button, the temporary
     * overlay views, and the root view (flipState.view) in whose coordinates all rectangles here
     * are measured.
     */
    public TextStyleHelper flipState;
    /**
     * Shared with the flip runnables; while accepting is false, taps are dropped after the
     * debounce check.
     */
    public ClickLock clickLock;
    /**
     * SystemClock.elapsedRealtime() of the most recent tap, ignored taps included; it starts at 0,
     * so the first tap always passes the debounce.
     */
    public long lastClickTime;

    @Override
    public void onClick(View clicked) {
            // Sound plays only in phase 1 and only when sound is enabled. It starts before the
            // debounce and lock checks, so a tap that is dropped afterwards still plays it. The
            // MediaPlayer is created with handler.target cast to MenuBaseActivity.
            if(flipState.textStyle == 1) {
                MultiTaskHandler handler = IxravanApp.getGameStateValue();
                if (IxravanApp.isSoundEnabled()) {
                    MediaPlayer player = MediaPlayer.create((MenuBaseActivity) handler.target, 2131820546);
                    player.setOnCompletionListener(new SoundCompletionListener(10));
                    player.start();
                }
            }

            long now = SystemClock.elapsedRealtime();

            // Clicks that follow the previous one within 150 ms are ignored.
            if ((now - lastClickTime) < 150 ) {
                // The time is refreshed even for an ignored tap, so a steady run of taps under 150
                // ms apart keeps being ignored. For example, taps at 1000, 1100 and 1200 ms: only
                // the first is handled.
                lastClickTime = SystemClock.elapsedRealtime();

                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if(!clickLock.accepting) {
                return;
            }

            // The lock is closed before any work. The non-button path and the unknown-phase path
            // reopen it at once, while the animated paths leave it closed.
            clickLock.accepting = false;

            if (!(clicked instanceof ImageButton)) {
                clickLock.accepting = true;
                return;
            }
            ImageButton cardButton = (ImageButton) clicked;

            // One end-action object is made per handled tap and passed to whichever animation runs
            // below.
            final E_2 runAtEnd = new E_2(this, 4);

            if (flipState.textStyle == 1) {
                ((GameState2) flipState.tintLeft).host.setMode(4);

                // Move to phase 2 and remember the first button. getResourceEntryName throws
                // Resources.NotFoundException if the button's id has no resource entry.
                flipState.textStyle = 2;
                flipState.tintTop = cardButton;

                ((GameState2) flipState.tintLeft).saveAnimator();

                flipState.tintBottom = IxravanApp.getAppResources().getResourceEntryName(((ImageButton) flipState.tintTop).getId());
                // Every card button must carry its card as its tag. An untagged button throws
                // here, after the phase and the selected-button fields above have already been
                // set.
                GameStateCopy card = (GameStateCopy) cardButton.getTag();

                if (card == null) {
                    throw new IllegalStateException("No card for view.");
                }

                Rect midPoint;

                // The three preview views are found by raw resource ids inside flipState.view and
                // hidden here. Only their bounds aim the animation, and the end action below
                // receives all three.
                FrameLayout middleLayer = ((ViewGroup) flipState.view).findViewById(2131363678);
                TextView textOne = ((ViewGroup) flipState.view).findViewById(2131363680);
                ImageView imageOne = ((ViewGroup) flipState.view).findViewById(2131363679);
                middleLayer.setVisibility(View.INVISIBLE);
                imageOne.setVisibility(View.INVISIBLE);
                textOne.setVisibility(View.INVISIBLE);

                // usedImage stays true unless the card has no levelData and no imageData and is
                // either completed or lacks infoData; only then is a text overlay animated.
                boolean usedImage = true;

                // midPoint becomes the target rectangle: the bounds of imageOne or textOne,
                // converted into flipState.view coordinates.
                midPoint = new Rect();
                // Image choice: the levelData image first; then imageData, using srcImage when
                // completed and trgImage otherwise; then the infoData image unless the card is
                // completed. The second decode below repeats this rule.
                if (card.levelData != null) {
                    Log.d("*#*#*ANIMATE", "getImage");

                    byte[] decodedString;

                    decodedString = Base64.decode(card.levelData.image, Base64.DEFAULT);

                    Bitmap bitmapImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imageOne.setImageBitmap(bitmapImage);
                    imageOne.getDrawingRect(midPoint);
                    ((ViewGroup) flipState.view).offsetDescendantRectToMyCoords(imageOne, midPoint);
                } else if (card.imageData != null) {
                    Log.d("*#*#*ANIMATE", "getDouble, source: " + card.completed);
                    byte[] decodedString;

                    if (card.completed) {
                        decodedString = Base64.decode(card.imageData.srcImage, Base64.DEFAULT);
                    } else {
                        decodedString = Base64.decode(card.imageData.trgImage, Base64.DEFAULT);
                    }

                    Bitmap bitmapImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imageOne.setImageBitmap(bitmapImage);
                    imageOne.getDrawingRect(midPoint);
                    ((ViewGroup) flipState.view).offsetDescendantRectToMyCoords(imageOne, midPoint);
                } else {
                    if (card.completed || card.infoData == null) {
                        usedImage = false;
                        textOne.getDrawingRect(midPoint);
                        ((ViewGroup) flipState.view).offsetDescendantRectToMyCoords(textOne, midPoint);
                    } else {
                        byte[] decodedString;

                        decodedString = Base64.decode(card.infoData.image, Base64.DEFAULT);
                        Bitmap bitmapImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imageOne.setImageBitmap(bitmapImage);
                        imageOne.getDrawingRect(midPoint);
                        ((ViewGroup) flipState.view).offsetDescendantRectToMyCoords(imageOne, midPoint);
                    }
                }

                // The same conversion applied to the tapped button gives the start rectangle.
                Rect buttonPoint = new Rect();
                cardButton.getDrawingRect(buttonPoint);
                ((ViewGroup) flipState.view).offsetDescendantRectToMyCoords(cardButton, buttonPoint);

                float origWidth = buttonPoint.right - buttonPoint.left;
                float origHeight = buttonPoint.bottom - buttonPoint.top;

                float imgWidth = midPoint.right - midPoint.left;
                float imgHeight = midPoint.bottom - midPoint.top;

                // Worked example: a 100x150 button and a 300x300 target give scalewidth 1/3 and
                // scaleheight 1/2. buttonScale is therefore 1/3, and a 48 px textOne size starts
                // the text overlay at 16 px. A target with zero width or height makes these float
                // ratios infinite or NaN rather than throwing.
                float scalewidth = origWidth / imgWidth;
                float scaleheight = origHeight / imgHeight;
                float buttonScale;

                if (scalewidth < scaleheight) {
                    buttonScale = scalewidth;
                } else {
                    buttonScale = scaleheight;
                }

                float origTextSize = textOne.getTextSize();
                float textScaled = origTextSize * buttonScale;

                // The same ratios are then reused the other way round as the overlay's end scale;
                // in the example that gives 3 horizontally and 2 vertically.
                scalewidth = imgWidth / origWidth;
                scaleheight = imgHeight / origHeight;

                // Views scale about their centre, so the end translation adds half the size
                // difference to the target's corner. In the example, topDiff is 100 (horizontal)
                // and rightDiff is 75 (vertical).
                float diffWidth = imgWidth - origWidth;
                float topDiff = diffWidth / 2f;
                float diffHeight = imgHeight - origHeight;
                float rightDiff = diffHeight / 2f;

                int duration;

                // The animation takes longer the farther the card lies from the start edge, at most 150 ms.
                if(flipState.vertical) {
                    // For example, a button whose top is 200 px down a 1000 px root gets 100 ms.
                    // One at 600 px computes 300 ms and is capped.
                    duration = (int) (buttonPoint.top / (float) ((ViewGroup) flipState.view).getHeight() * 500f);
                }
                else{
                    duration = (int) (buttonPoint.left / (float) ((ViewGroup) flipState.view).getWidth() * 500f);
                }
                if (duration > 150) duration = 150;

                if (!usedImage) {

                    String value;

                    // The text is the word pair's source word when completed and its target word
                    // otherwise. With no word pair, the infoData title is used.
                    if (card.wordPair != null) {
                        if (card.completed) {
                            value = card.wordPair.srcWord;
                        }
                        else{
                            value = card.wordPair.trgWord;
                        }
                    } else {
                        value = card.infoData.title;
                    }

                    textOne.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));

                    // At most one overlay per field lives in the root: any previous one is removed
                    // before a new one is made.
                    if (flipState.autoSizeHelper != null) {
                        ((ViewGroup) flipState.view).removeView((View) flipState.autoSizeHelper);
                    }

                    flipState.autoSizeHelper = new TextView(((ViewGroup) flipState.view).getContext());
                    ((TextView) flipState.autoSizeHelper).setTextColor(textOne.getTextColors());
                    ((TextView) flipState.autoSizeHelper).setTypeface(textOne.getTypeface());

                    ((View) flipState.autoSizeHelper).setBackgroundResource(R.drawable.midbox);
                    ((View) flipState.autoSizeHelper).setPadding(textOne.getPaddingLeft(), textOne.getPaddingTop(), textOne.getPaddingRight(), textOne.getPaddingBottom());
                    ((TextView) flipState.autoSizeHelper).setGravity(Gravity.CENTER);
                    ((View) flipState.autoSizeHelper).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    ((View) flipState.autoSizeHelper).setVisibility(View.INVISIBLE);
                    ((View) flipState.autoSizeHelper).setTag(cardButton);
                    ((TextView) flipState.autoSizeHelper).setTextSize(TypedValue.COMPLEX_UNIT_PX, textScaled);
                    ((TextView) flipState.autoSizeHelper).setText(value);
                    ((ViewGroup) flipState.view).addView((View) flipState.autoSizeHelper);
                    // The overlay takes the button's exact size and position, and the button is
                    // then hidden so that only the overlay is seen moving.
                    ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams((buttonPoint.right - buttonPoint.left), (buttonPoint.bottom - buttonPoint.top));
                    ((View) flipState.autoSizeHelper).setLayoutParams(params);
                    ((View) flipState.autoSizeHelper).setX(buttonPoint.left);
                    ((View) flipState.autoSizeHelper).setY(buttonPoint.top);
                    ((View) flipState.autoSizeHelper).setVisibility(View.VISIBLE);

                    cardButton.setVisibility(View.INVISIBLE);

                    ((View) flipState.autoSizeHelper)
                            .animate()
                            .translationX(topDiff + midPoint.left)
                            .translationY(rightDiff + midPoint.top)
                            .scaleX(scalewidth)
                            .scaleY(scaleheight)
                            .setDuration(duration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .withEndAction(new DelayedVisibilityTask(flipState, middleLayer, imageOne, textOne, runAtEnd))
                            .start();
                } else {
                    Log.d("*#*#*ANIMATE",
                            "img: " + (card.levelData != null)
                                    + " dbl: " + (card.imageData != null)
                                    + ", src: " + card.completed);
                    // The bitmap is decoded again with the same choice rule as above, this time to
                    // read its pixel size.
                    byte[] decodedString;

                    if (card.levelData != null) {

                        decodedString = Base64.decode(card.levelData.image, Base64.DEFAULT);
                    } else if (card.imageData != null) {
                        if (card.completed) {
                            decodedString = Base64.decode(card.imageData.srcImage, Base64.DEFAULT);
                        } else {
                            decodedString = Base64.decode(card.imageData.trgImage, Base64.DEFAULT);
                        }
                    } else {
                        decodedString = Base64.decode(card.infoData.image, Base64.DEFAULT);

                    }

                    Bitmap bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    float imw = bmp.getWidth();
                    float imh = bmp.getHeight();
                    float newWidth;
                    float newHeight;

                    // tintEnd is a framed box that stretches to fill the whole target rectangle,
                    // while the image overlay on top of it scales uniformly to the bitmap's fitted
                    // size.
                    if (flipState.tintEnd != null) {
                        ((ViewGroup) flipState.view).removeView((View) flipState.tintEnd);
                    }

                    flipState.tintEnd = new FrameLayout(((ViewGroup) flipState.view).getContext());
                    ((View) flipState.tintEnd).setBackgroundResource(R.drawable.midbox);
                    ((View) flipState.tintEnd).setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams outParams = new RelativeLayout.LayoutParams((buttonPoint.right - buttonPoint.left), (buttonPoint.bottom - buttonPoint.top));
                    ((View) flipState.tintEnd).setLayoutParams(outParams);
                    ((View) flipState.tintEnd).setX(buttonPoint.left);
                    ((View) flipState.tintEnd).setY(buttonPoint.top);
                    ((ViewGroup) flipState.view).addView((View) flipState.tintEnd);

                    if (flipState.autoSizeHelper != null) {
                        ((ViewGroup) flipState.view).removeView((View) flipState.autoSizeHelper);
                    }

                    // With FIT_CENTER on a white background, the bitmap first appears letterboxed
                    // inside the button-sized view.
                    flipState.autoSizeHelper = new ImageView(((ViewGroup) flipState.view).getContext());
                    ((View) flipState.autoSizeHelper).setVisibility(View.INVISIBLE);
                    ((View) flipState.autoSizeHelper).setTag(cardButton);
                    ((ImageView) flipState.autoSizeHelper).setImageBitmap(bmp);

                    ((View) flipState.autoSizeHelper).setPadding(0, 0, 0, 0);
                    ((ViewGroup) flipState.view).addView((View) flipState.autoSizeHelper);
                    ((ImageView) flipState.autoSizeHelper).setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ((View) flipState.autoSizeHelper).setBackgroundColor(((ViewGroup) flipState.view).getContext().getResources().getColor(R.color.white));
                    ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams((buttonPoint.right - buttonPoint.left), (buttonPoint.bottom - buttonPoint.top));
                    ((View) flipState.autoSizeHelper).setLayoutParams(params);
                    ((View) flipState.autoSizeHelper).setX(buttonPoint.left);
                    ((View) flipState.autoSizeHelper).setY(buttonPoint.top);
                    ((View) flipState.autoSizeHelper).setVisibility(View.VISIBLE);
                    ((View) flipState.tintEnd).setVisibility(View.VISIBLE);

                    cardButton.setVisibility(View.INVISIBLE);

                    // This is the size the bitmap takes when fitted into the target. For example,
                    // a 200x100 bitmap in a 300x300 target gets scale 1.5 and becomes 300x150.
                    float widthScale = imgWidth / imw;
                    float heightScale = imgHeight / imh;

                    float scale = Math.min(widthScale, heightScale);

                    newWidth = scale * imw;
                    newHeight = scale * imh;

                    float newScaleWidth = newWidth / origWidth;
                    float newScaleHeight = newHeight / origHeight;

                    float newScale = Math.min(scalewidth, scaleheight);

                    // Whichever side limits the bitmap inside the button decides the uniform end
                    // scale. With a 100x150 button, 100/200 is below 150/100, so width decides and
                    // finalScale is 300/100 = 3, which turns the 100x50 fitted image into 300x150.
                    if (origWidth / imw < origHeight / imh) {
                        newScale = newScaleWidth;
                    } else {
                        newScale = newScaleHeight;
                    }
                    // Both animations share translation, duration and interpolator, so the box and
                    // the image move together. Only the image animation carries the end action.
                    float finalScale = newScale;

                    ((View) flipState.tintEnd)
                            .animate()
                            .translationX(topDiff + midPoint.left)
                            .translationY(rightDiff + midPoint.top)
                            .scaleX(scalewidth)
                            .scaleY(scaleheight)
                            .setDuration(duration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .start();

                    ((View) flipState.autoSizeHelper)
                            .animate()
                            .translationX(topDiff + midPoint.left)
                            .translationY(rightDiff + midPoint.top)
                            .scaleX(finalScale)
                            .scaleY(finalScale)
                            .setDuration(duration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .withEndAction(new DelayedVisibilityTask(flipState, imageOne, textOne, middleLayer, runAtEnd))
                            .start();
                }

            } else if (flipState.textStyle == 2) {
                ((GameState2) flipState.tintLeft).host.setMode(4);
                // Second pick: the phase becomes 3, and the rest of the movement is left to
                // flipState.animateCard with the same end action.
                flipState.textStyle = 3;
                flipState.animateCard(cardButton, runAtEnd);
            } else {
                // Any other phase value, 3 included, does nothing except reopen the lock.
                clickLock.accepting = true;
            }
    }
}
