/*
 * Supplies rows for an Android list or grid from a list of card objects. Each row is built from
 * either a compact text layout or a full card layout, and it is filled according to a display mode
 * from 1 to 4. Both constructors turn a string code into that mode. The first builds the list from
 * a map's values and keeps only cards that are not completed; the second uses the caller's list as
 * given. getView casts each item to GameState and reads only the card fields that the current mode
 * needs.
 */
package app.ixravan.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;


import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class CardAdapter extends BaseAdapter {
	/**
	 * Display mode, set once from a string code: "0" gives 1 (word text), "1" gives 2 (levelData
	 * image with hint), "2" gives 3 (infoData image with details), and any other value, null
	 * included, gives 4 (two imageData images).
	 */
	public final int mode;
	/**
	 * When true, rows use the textcardview layout instead of cardview.
	 */
	public final boolean compact;
	/**
	 * Raw list of card objects. getView casts every element to GameState, so each one must be an
	 * instance of it or that cast throws ClassCastException.
	 */
	public final List cards;

	/**
	 * Reads the mode code from game2.gameImages; for example "1" sets mode 2, while "3" or null
	 * falls through to mode 4. Every value in cardMap must be a GameStateCopy, or the cast in the
	 * loop throws.
	 */
	public CardAdapter(app.ixravan.game2.GameState game2, TreeMap cardMap, boolean compact) {
		if("0".equals(game2.gameImages)){
			mode = 1;
		}
		else if("1".equals(game2.gameImages)){
			mode = 2;
		}
		else if("2".equals(game2.gameImages)){
			mode = 3;
		}
		else{
			mode = 4;
		}

		this.compact = compact;

		cards = new ArrayList<>();

        // TreeMap values come back in ascending key order, so rows follow key order. Completed
        // cards are skipped, so a map holding only completed cards gives an adapter with zero
        // rows.
        for (Object card : cardMap.values()) {
            GameStateCopy gameStateCopy = (GameStateCopy) card;
            if (!gameStateCopy.completed) {
                cards.add(card);
            }
        }
	}

	/**
	 * Uses the same mode mapping on a code passed in directly. The caller's list is kept by
	 * reference, not copied, so later changes to that list change what this adapter returns.
	 */
	public CardAdapter(String mode, ArrayList cards, boolean compact){
		if("0".equals(mode)){
			this.mode = 1;
		}
		else if("1".equals(mode)){
			this.mode = 2;
		}
		else if("2".equals(mode)){
			this.mode = 3;
		}
		else{
			this.mode = 4;
		}

		this.compact = compact;

		this.cards = cards;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int index) {
		return cards.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewGroup) {
		  // Each call inflates a new row from the layout chosen by compact, and convertView is not
		  // reused.
		  LayoutInflater inflater = IxravanApp.getLayoutInflater();

          GameState card;
          View view;

          GameState test = (GameState) getItem(index);

          card = test;

        if (compact) {
            view = inflater.inflate(R.layout.textcardview, viewGroup, false);
        }
        else {
          view = inflater.inflate(R.layout.cardview, viewGroup, false);
        }

        // Both layouts must define every one of these ids. findViewById returns null for a missing
        // id, and the first setVisibility or setText call on that view would then throw
        // NullPointerException.
        TextView question = view.findViewById(R.id.card_text);
        ImageView imageView = view.findViewById(R.id.card_image);
        TextView hint = view.findViewById(R.id.hint_text);
        ImageView imageViewTwo = view.findViewById(R.id.card_image_two);
        TextView answer = view.findViewById(R.id.card_answer_text);
        TextView details = view.findViewById(R.id.card_details);
        FrameLayout textFrame = view.findViewById(R.id.card_top);
        FrameLayout imageFrame = view.findViewById(R.id.card_middle);
        FrameLayout doubleFrame = view.findViewById(R.id.card_double);

        byte[] decodedString;
        Bitmap imageTop;
        Bitmap imageBottom;

        // Mode 1 is text only: the word pair's source and target words are parsed as HTML into the
        // question and answer views.
        if (mode == 1){
            imageView.setVisibility(View.GONE);
            details.setVisibility(View.GONE);
            imageFrame.setVisibility(View.GONE);
            doubleFrame.setVisibility(View.GONE);

            question.setVisibility(View.VISIBLE);
            textFrame.setVisibility(View.VISIBLE);

            question.setText(Html.fromHtml(card.wordPair.srcWord,Html.FROM_HTML_MODE_COMPACT));

            answer.setText(Html.fromHtml(card.wordPair.trgWord,Html.FROM_HTML_MODE_COMPACT));

        }
        else if(mode == 3){
            // Mode 3 shows the infoData image together with its HTML details text, and hides the
            // question and answer views.
            imageView.setVisibility(View.VISIBLE);
            imageFrame.setVisibility(View.VISIBLE);
            doubleFrame.setVisibility(View.GONE);
            details.setVisibility(View.VISIBLE);
            question.setVisibility(View.GONE);
            answer.setVisibility(View.GONE);
            textFrame.setVisibility(View.VISIBLE);

            // The image field holds Base64 text. Base64.decode throws IllegalArgumentException on
            // malformed input, and decodeByteArray returns null for bytes it cannot decode, which
            // leaves the ImageView empty.
            decodedString = Base64.decode(card.infoData.image, Base64.DEFAULT);

            imageTop = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imageView.setImageBitmap(imageTop);

            details.setText(Html.fromHtml(card.infoData.details,Html.FROM_HTML_MODE_COMPACT));

        }
        else if(mode == 2){
            // Mode 2 shows a single levelData image. The hint row appears only when its text is
            // non-empty, so a null or empty hint hides it.
            imageView.setVisibility(View.VISIBLE);
            imageFrame.setVisibility(View.VISIBLE);
            doubleFrame.setVisibility(View.GONE);
            details.setVisibility(View.GONE);
            question.setVisibility(View.GONE);
            answer.setVisibility(View.GONE);
            textFrame.setVisibility(View.GONE);

            decodedString = Base64.decode(card.levelData.image, Base64.DEFAULT);

            imageTop = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imageView.setImageBitmap(imageTop);

            String hintText = card.levelData.text;
            if (hintText != null && hintText.length() > 0){
                hint.setText(hintText);
                hint.setVisibility(View.VISIBLE);
            }
            else{
                hint.setVisibility(View.GONE);
            }
            details.setText("");
        }
        else if (mode == 4){
            // Mode 4, also reached by any unknown code, shows srcImage in the top view and
            // trgImage in the second view, with the same hint rule as mode 2.
            imageView.setVisibility(View.VISIBLE);
            imageViewTwo.setVisibility(View.VISIBLE);
            imageFrame.setVisibility(View.VISIBLE);
            doubleFrame.setVisibility(View.VISIBLE);
            details.setVisibility(View.GONE);
            question.setVisibility(View.GONE);
            answer.setVisibility(View.GONE);
            textFrame.setVisibility(View.GONE);

            decodedString = Base64.decode(card.imageData.srcImage, Base64.DEFAULT);
            imageTop = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            // decodedString is reused for the second image once the first bitmap has been built
            // from it.
            decodedString = Base64.decode(card.imageData.trgImage, Base64.DEFAULT);
            imageBottom = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imageView.setImageBitmap(imageTop);
            imageViewTwo.setImageBitmap(imageBottom);

            String hintText = card.imageData.text;
            if (hintText != null && hintText.length() > 0){
                hint.setText(hintText);
                hint.setVisibility(View.VISIBLE);
            }
            else{
                hint.setVisibility(View.GONE);
            }
            details.setText("");
        }

        return view;
	}
}
