/*
 * Runnable that puts a card's layers back into view. It hides hiddenLayer, shows the back and
 * front layers, picks the image or text face for card, and hides the two temporary overlays that
 * CardClickListener stores in flipState (autoSizeHelper and tintEnd). It then shows one of two
 * texts by comparing levelNo, shows overlayLayer and reopens the shared click lock. Unlike
 * CardFlipRunnable, it takes no turn number and schedules nothing.
 */
package app.ixravan.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.internal.E_2;

public final class CardSettleRunnable implements Runnable{
    public final E_2 clickHolder;
    public final TextStyleHelper flipState;
    public final FrameLayout backLayer;
    public final FrameLayout frontLayer;
    public final FrameLayout hiddenLayer;
    public final ImageView cardImage;
    public final TextView cardText;
    public final FrameLayout overlayLayer;
    public final TextView textOne;
    public final TextView textTwo;
    public final GameStateCopy card;
    public final GameState currentCard;
    public final GameState otherCard;

    public CardSettleRunnable(FrameLayout hiddenLayer, FrameLayout backLayer, FrameLayout frontLayer,
                       FrameLayout overlayLayer, ImageView cardImage, TextView cardText, TextView textOne,
                       TextView textTwo, E_2 clickHolder, TextStyleHelper flipState,
                       GameState currentCard, GameState otherCard, GameStateCopy card){
        this.flipState = flipState;
        this.hiddenLayer = hiddenLayer;
        this.backLayer = backLayer;
        this.frontLayer = frontLayer;
        this.card = card;
        this.cardImage = cardImage;
        this.cardText = cardText;
        this.currentCard = currentCard;
        this.otherCard = otherCard;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.overlayLayer = overlayLayer;
        this.clickHolder = clickHolder;
    }

    @Override
    public void run() {
        hiddenLayer.setVisibility(View.INVISIBLE);

        backLayer.setVisibility(View.VISIBLE);
        frontLayer.setVisibility(View.VISIBLE);

        // Same face rule as CardFlipRunnable: image data shows the image, a word pair shows the
        // text, and other cards depend on currentCard.completed.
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
        ((View) flipState.autoSizeHelper).setVisibility(View.INVISIBLE);
        ((View) flipState.tintEnd).setVisibility(View.INVISIBLE);

        // The text mapping is the reverse of CardFlipRunnable's: equal levelNo shows textTwo here,
        // and a mismatch shows textOne.
        if (currentCard.levelNo == otherCard.levelNo){
            textOne.setVisibility(View.INVISIBLE);
            textTwo.setVisibility(View.VISIBLE);
        }
        else {
            textOne.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.INVISIBLE);
        }

        // Taps are accepted again once the layers are back; nothing runs afterwards.
        overlayLayer.setVisibility(View.VISIBLE);

        ((CardClickListener) clickHolder.b).clickLock.accepting = true;
    }
}
