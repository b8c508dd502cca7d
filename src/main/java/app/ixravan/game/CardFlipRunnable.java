/*
 * Runnable that sets which card layers and views are visible for a pair of cards, then closes the
 * turn. It takes the next turn number from flipState, shows the middle and front layers, picks the
 * image or text face for card, and shows one of two result texts by comparing the two cards'
 * levelNo. It then reopens the shared click lock. When the delay configured for that outcome is
 * positive, it queues a delayed action on BackgroundThreads that receives this runnable, the
 * overlay and the text that was shown.
 */
package app.ixravan.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.internal.E_2;

import app.ixravan.ixravan.IxravanApp;

import messaging.DelayedAction;
import tasks.DelayedDismiss;
import app.net.BackgroundThreads;

public final class CardFlipRunnable implements Runnable{
    public final E_2 clickHolder;
    public final TextStyleHelper flipState;
    public final FrameLayout backLayer;
    public final FrameLayout frontLayer;
    public final FrameLayout middleLayer;
    public final GameStateCopy card;
    public final ImageView cardImage;
    public final TextView cardText;
    public final GameState currentCard;
    public final GameState otherCard;
    public final FrameLayout overlayLayer;
    public final TextView textOne;
    public final TextView textTwo;
    /**
     * Turn number taken in run; it stays 0 until run has executed.
     */
    public long flipTime;

    public CardFlipRunnable(FrameLayout backLayer, FrameLayout middleLayer, FrameLayout frontLayer,
                     FrameLayout overlayLayer, ImageView cardImage, TextView cardText, TextView textOne,
                     TextView textTwo, E_2 clickHolder, TextStyleHelper flipState,
                     GameState currentCard, GameState otherCard, GameStateCopy card){
        this.flipState = flipState;
        this.backLayer = backLayer;
        this.middleLayer = middleLayer;
        this.frontLayer = frontLayer;
        this.card = card;
        this.cardText = cardText;
        this.cardImage = cardImage;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.overlayLayer = overlayLayer;
        this.clickHolder = clickHolder;

        this.currentCard = currentCard;
        this.otherCard = otherCard;
    }

    @Override
    public void run() {
        // Each run takes the next value of the turn counter (fontWeight in card mode) and keeps it
        // in flipTime; this
        // runnable is then handed to the delayed action below. For example, cardNo 6 becomes 7 and
        // flipTime is 7.
        this.flipTime = ++flipState.fontWeight;

        backLayer.setVisibility(View.INVISIBLE);
        middleLayer.setVisibility(View.VISIBLE);
        frontLayer.setVisibility(View.VISIBLE);

        // Face choice: any image data shows the image view and a word pair shows the text view.
        // Other cards show text when currentCard is completed and the image otherwise.
        if(card.imageData != null || card.levelData != null){
            cardImage.setVisibility(View.VISIBLE);
            cardText.setVisibility(View.INVISIBLE);
        }
        else if (card.wordPair != null) {
            cardImage.setVisibility(View.INVISIBLE);
            cardText.setVisibility(View.VISIBLE);
        }
        else{
            if(currentCard.completed){
                cardImage.setVisibility(View.INVISIBLE);
                cardText.setVisibility(View.VISIBLE);
            }
            else{
                cardImage.setVisibility(View.VISIBLE);
                cardText.setVisibility(View.INVISIBLE);
            }
        }

        ((View) flipState.typeface).setVisibility(View.INVISIBLE);
        ((View) flipState.compoundTint).setVisibility(View.INVISIBLE);

        View answerText;

        boolean matched = false;

        // Equal levelNo counts as a match and selects textOne and the success delay; any other
        // pair selects textTwo and the failure delay.
        if (otherCard.levelNo == currentCard.levelNo){
            answerText = textOne;
            textTwo.setVisibility(View.INVISIBLE);
            textOne.setVisibility(View.VISIBLE);
            matched = true;
        }
        else {
            textTwo.setVisibility(View.VISIBLE);
            textOne.setVisibility(View.INVISIBLE);
            answerText = textTwo;
        }

        overlayLayer.setVisibility(View.VISIBLE);

        ((CardClickListener) clickHolder.b).clickLock.accepting = true;

        // The lock was reopened just above, so taps are accepted while the result is still on
        // screen.
        long delayTime;

        if(matched){
            delayTime = IxravanApp.autoDelaySuccess;
        }
        else {
            delayTime = IxravanApp.autoDelayFailure;
        }

        // A delay of zero or less schedules nothing, so the overlay and the text stay as set here.
        if (delayTime > 0){
            BackgroundThreads.postToNetwork(
                    new DelayedDismiss(
                            new DelayedAction(this,
                                    overlayLayer,
                                    answerText, 10),
                            4, delayTime
                    )
            );
        }
    }
}
