/*
 * Builds the lists of game cards for a level and manages a few card views. generateCards chooses a
 * source from the game state's gameImages, gameLabel and language count: generated Roman numerals,
 * generated arithmetic, or rows from the offline Room database. The fetch methods build the same
 * kinds of lists from server JSON. Apart from the test-mode branches of fetchLevelDoubles and
 * fetchLevelImages, every list passes through one of four shuffle methods. These put each item
 * into two app.ixravan.game.GameState card objects at random positions, one marked completed and
 * one open; these card objects are a different type from the imported game2 GameState used as
 * input. The view helpers share the static currentPage: showMessage resets it, showPage steps it
 * with wraparound, and showCardLayout hides all fifteen card frames before getCardLayout finds or
 * inflates the requested one.
 */
package app.ixravan.game;

import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.offline.OfflineDatabase;

import androidx.room.util.CursorUtil;
import app.game.GameData;
import json.JsonListParser;
import app.ixravan.listeners.LayoutReadyListener;
import app.net.ApiClient;
import app.ixravan.offline.DownloadRow;
import app.ixravan.offline.OfflineGameHelper;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.ixravan.game2.GameState;
import app.ixravan.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factory for generation of game cards from different data sources
 */
public abstract class CardFactory {

	/**
	 * Index 0 to 3 of the visible info page, held statically so it is shared by every view passed
	 * in; showMessage resets it to 0 and showPage moves it.
	 */
	public static int currentPage = 0;

	/**
	 * Each row pairs a title TextView id with its page LinearLayout id, and the row index is the
	 * page number kept in currentPage; showPage walks exactly four rows.
	 */
	public static final int[][] pageViewIds = {
			{R.id.infotvtitle1, R.id.layoutinfocardpage1},
			{R.id.infotvtitle2, R.id.layoutinfocardpage2},
			{R.id.infotvtitle3, R.id.layoutinfocardpage3},
			{R.id.infotvtitle4, R.id.layoutinfocardpage4}
	};

	// Digit counts of the left and right operand per level for +, -, * and :
	public static final int[][][] operatorTable = {
			{{1, 1, 1, 2, 2, 2, 3, 3, 3, -2, -2, -2, 3, 3},
					{1, 1, -1, 1, 1, -1, 1, 1, -1, 2, 2, 2, 2, 2}},
			{{1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2},
					{1, 1, -1, -1, -1, 1, 1, 1, -1, -1, 2, 2, -2, -2}},
			{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2},
					{1, 1, 1, 1, 1, -1, -1, -1, -1, -1, 1, 1, 1, -1}},
			{{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, -3, -3},
					{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}}
	};

	/**
	 * Fifteen frame ids indexed by cardId; index i here matches index i in bigCardLayoutIds and
	 * smallCardLayoutIds.
	 */
	public static final int[] cardLayoutIds = {
			R.id.frame_card_image_1, R.id.frame_card_image_2, R.id.frame_card_image_3, R.id.frame_card_image_4,
			R.id.frame_card_image_5, R.id.frame_card_image_6, R.id.frame_card_image_7, R.id.frame_card_image_8,
			R.id.frame_card_image_9, R.id.frame_card_image_10, R.id.frame_card_image_11, R.id.frame_card_image_12,
			R.id.frame_card_image_13, R.id.frame_card_image_14, R.id.frame_card_image_15
	};

	/**
	 * Layout resources inflated when shortCard is true, one per cardId 0 to 14.
	 */
	public static final int[] bigCardLayoutIds = {
			R.layout.card_black_short_bottom, R.layout.card_dark_short_top,
			R.layout.card_light_short_bottom, R.layout.card_light_short_top,
			R.layout.card_pink_short_bottom, R.layout.card_pink_short_top,
			R.layout.card_red_short_bottom, R.layout.card_red_short_top,
			R.layout.card_orange_long_bottom, R.layout.card_orange_long_top,
			R.layout.card_green_short_bottom, R.layout.card_green_short_top,
			R.layout.card_blue_short_bottom, R.layout.card_blue_short_top,
			R.layout.card_dark_blue_short_bottom
	};

	/**
	 * Layout resources inflated when shortCard is false, also one per cardId 0 to 14.
	 */
	public static final int[] smallCardLayoutIds = {
			R.layout.card_black_long_bottom, R.layout.card_black_long_top,
			R.layout.card_dark_long_bottom, R.layout.card_dark_long_top,
			R.layout.card_light_long_bottom, R.layout.card_light_long_top,
			R.layout.card_pink_long_bottom, R.layout.card_pink_long_top,
			R.layout.card_red_long_bottom, R.layout.card_red_long_top,
			R.layout.card_orange_short_bottom, R.layout.card_orange_short_top,
			R.layout.card_blue_long_bottom, R.layout.card_blue_long_top,
			R.layout.card_dark_blue_long_bottom
	};



	/**
	 * Представление карт для операций
	 */
	public static ArrayList buildOperationCards(TreeMap opTable, String separator) {
		// Each value of opTable is an int triple {left, right, result}; TreeMap values come out in
		// ascending key order, so a plus table keyed 5 and 9 numbers the sum-5 card 1 and the
		// sum-9 card 2.
		ArrayList outCards = new ArrayList();
		// Running number from 1, used as id, score and attempts; it is incremented only on the
		// attempts assignment, so all three fields get the same value.
		int openCards = 1;
		for (Object item : opTable.values()) {
			int[] line = (int[])item;
			// For {7, 3, 10} with separator "+", the left text is "7 + 3" and the right text is
			// "10".
			String valueLeft = line[0] + " " + separator + " " + line[1];
			String valueRight = "" + line[2];
			WordPair card = new WordPair();
			card.srcId = openCards;
			card.score = openCards;
			card.attempts = openCards++;
			// Operation cards carry fixed filter and difficulty strings of "0".
			card.filterValue = "0";
			card.difficulty = "0";
			card.srcWord = valueLeft;
			card.trgWord = valueRight;
			outCards.add(card);
		}
		// randomizeWordCards doubles and shuffles the pairs and empties outCards while doing so.
		return randomizeWordCards(outCards);
	}


	public static void showMessage(View wordCardsView, String text) {
		// The word frame is hidden so that only the info card with the message shows.
		FrameLayout frmWord = (FrameLayout) wordCardsView.findViewById(R.id.frame_word);
		frmWord.setVisibility(View.GONE);

		// With the shared index reset, later paging after the message counts from page 0.
		currentPage = 0;
		// findViewById results are used without null checks, so wordCardsView must contain every
		// id in pageViewIds.
		for (int[] idList : pageViewIds) {
			TextView infoTitle = (TextView) wordCardsView.findViewById(idList[0]);
			LinearLayout infoPage = (LinearLayout) wordCardsView.findViewById(idList[1]);
			infoTitle.setVisibility(View.GONE);
			infoPage.setVisibility(View.GONE);
		}

		// A single info card replaces the paged view, and its title comes from the info_title
		// string resource.
		TextView cardTitle = (TextView)wordCardsView.findViewById(R.id.infotvtitle);
		LinearLayout cardLayout = (LinearLayout)wordCardsView.findViewById(R.id.layoutinfocard);
		cardTitle.setText(IxravanApp.getStringRes(R.string.info_title));
		cardTitle.setVisibility(View.VISIBLE);

		TextView cardText = (TextView) wordCardsView.findViewById(R.id.cardmessage);
		cardText.setText(text);
		cardLayout.setVisibility(View.VISIBLE);

		// The navigation buttons are hidden because a message has no pages to step through.
		Button previousButton = (Button) wordCardsView.findViewById(R.id.btn_previous);
		Button nextButton = (Button) wordCardsView.findViewById(R.id.btn_next);
		previousButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
	}

	public static void showPage(View wordCardsView, int increment) {
		// Wraps by one step: from page 3 with increment 1 the index becomes 4 and is reset to 0;
		// from page 0 with increment -1 it becomes -1 and is set to 3.
		currentPage += increment;
		if (currentPage < 0) currentPage = 3;
		if (currentPage >= 4) currentPage = 0;
		Log.d("*#*#*RESULT", "New page: " + currentPage);

		// Only the title and page pair matching currentPage is made visible; the others are set to
		// GONE so they take no space.
		for (int loop = 0; loop < 4; loop++) {
			int[] idList = pageViewIds[loop];

			TextView infoTitle = (TextView) wordCardsView.findViewById(idList[0]);
			LinearLayout infoPage = (LinearLayout) wordCardsView.findViewById(idList[1]);

			if (currentPage == loop) {
				Log.d("*#*#*RESULT", "show: " + loop);
				infoTitle.setVisibility(View.VISIBLE);
				infoPage.setVisibility(View.VISIBLE);
			} else {
				Log.d("*#*#*RESULT", "hide: " + loop);
				infoTitle.setVisibility(View.GONE);
				infoPage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Random operands for an operation type and level.
	 * A negative left digit count forbids operands with fewer digits,
	 * a negative right digit count keeps the generated order, otherwise the bigger operand comes first.
	 */
	public static int[] randomOperands(int opType, int levelIndex) {
		// operatorTable[opType][0] holds the left digit counts and [1] the right digit counts,
		// both indexed by levelIndex. levelIndex must be 0 to 13, and opType must be 0 to 3.
		int[][] opTable = operatorTable[opType];
		int[] outTable = opTable[0];
		int[] orderTable = opTable[1];

		int leftDigits = outTable[levelIndex];       // left operand
		int rightDigits = orderTable[levelIndex];    // right operand
		boolean ordered = true;
		// The negative sign only carries the unordered flag; the absolute value is the digit
		// count.
		if (rightDigits < 0) {
			rightDigits = -rightDigits;
			ordered = false;
		}
		boolean fullDigits = false;
		// A negative left count turns on the full-digit check, which covers both operands.
		if (leftDigits < 0) {
			leftDigits = -leftDigits;
			fullDigits = true;
		}

		// Each operand is uniform in 0 to 10^digits - 1, so two digits gives 0 to 99.
		int n1 = (int) (Math.pow(10, leftDigits)*Math.random());
		int n0 = (int) (Math.pow(10, rightDigits)*Math.random());
		// A zero operand is rejected by drawing again through recursion, so a returned operand is
		// never 0.
		if (n1 == 0 || n0 == 0) {
			return randomOperands(opType, levelIndex);
		}
		if (fullDigits) {  // forbid numbers less than 10^(x-1)
			// ok is false when a multi-digit left operand has too few digits. The right-operand
			// check only matters above one digit, because with one digit it would reject only 0,
			// which is already excluded. For example, opType 0 at level 9 has left -2 and right 2,
			// so both operands must be 10 to 99.
			boolean ok = !(leftDigits > 1 && n1 < Math.pow(10, leftDigits - 1));
			if (rightDigits > 0 && n0 < Math.pow(10, rightDigits - 1) || !ok) {
				return randomOperands(opType, levelIndex);
			}
		}

		int[] operands;
		// In ordered mode the larger value goes first, so n1 = 3 and n0 = 7 give {7, 3}; in
		// unordered mode the same draw gives {3, 7}.
		if (ordered) {
			operands = new int[2];
			if (n1 < n0) {
				operands[0] = n0;
				operands[1] = n1;
			} else {
				operands[0] = n1;
				operands[1] = n0;
			}
		} else {
			operands = new int[]{n1, n0};
		}
		return operands;
	}

	public static LinearLayout getCardLayout(View wordCardsView, boolean shortCard, int cardId) {
		// A layout already present under cardLayoutIds[cardId] is returned as is; only a null
		// lookup leads to inflation.
		LinearLayout cardLayout = (LinearLayout) wordCardsView.findViewById(cardLayoutIds[cardId]);

		if (cardLayout == null) {
			// The new card is fitted to this container's size.
			final LinearLayout frameGameLayout = (LinearLayout) wordCardsView.findViewById(R.id.linearLayout_card_distil);    // размеры большой карты

			// Create new card layout element
			LayoutInflater cardInflator = LayoutInflater.from(IxravanApp.getCurrentActivity());
			// shortCard selects from bigCardLayoutIds, otherwise from smallCardLayoutIds, both
			// indexed by the same cardId.
			if (shortCard) {
				cardLayout = (LinearLayout) cardInflator.inflate(bigCardLayoutIds[cardId], null);
			} else {
				cardLayout = (LinearLayout) cardInflator.inflate(smallCardLayoutIds[cardId], null);
			}
			// Inflating with a null parent leaves the view detached, so it is attached here before
			// any size listener is registered on it.
			frameGameLayout.addView(cardLayout);

			// Wait until the system gives the place for the new element
			if (frameGameLayout.getHeight() < 1 || frameGameLayout.getWidth() < 1) {
				// A container with zero width or height has not been laid out yet, so sizing is
				// deferred to a LayoutReadyListener that receives both the container and the new
				// card.
				Log.d("*#*#*SCREEN", "small cards height is 0");
				frameGameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(frameGameLayout, cardLayout));
			} else {
				Log.d("*#*#*SCREEN", "small cards height is " + frameGameLayout.getHeight());
				// With a measured container, its current width and height are captured and handed
				// to a LayoutSizeListener on the card's view tree observer.
				final int cardWidth = frameGameLayout.getWidth();
				final int cardHeight =  frameGameLayout.getHeight();
				final LinearLayout finalCardLayout = cardLayout;
				if (finalCardLayout != null) {
					finalCardLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(finalCardLayout, cardWidth, cardHeight));
				}
			}
		}

		// Global layout listeners fire on a later layout pass, so sizing done through them happens
		// after this method returns.
		return cardLayout;
	}

	/**
	 * Create game cards depending on game type ID
	 */
	public static ArrayList generateCards(GameState gameState) {
		// gameImages selects the source. "0" gives text cards (Roman numerals, arithmetic,
		// two-language or one-language words), "1" gives WordLevel image cards, "2" gives
		// LevelInfo cards with image and text, and "3" gives ImageLevel cards. Any other value,
		// including null, falls through to return null.
		if ("0".equals(gameState.gameImages)) {
			if ("romans".equals(gameState.gameLabel)) {
				Log.d("*#*#*GCO", "============== game images is 0, game is romans");

				int level = gameState.level;
				int startLevel = gameState.getStartLevel();

				// The card count is read at startLevel + level - 1, so startLevel 1 and level 3
				// read cardCounts[3].
				int levelCardCount = GameData.cardCounts[startLevel+level-1];
				// levelArray records the numbers already used. It starts as zeros, which never
				// collide with a draw because 0 is skipped.
				int levelArray[] = new int [levelCardCount];
				// Placeholder pairs are created first and then filled in order as unique numbers
				// are found.
				ArrayList outCards = new ArrayList(levelCardCount);

				for (int iter = 0; iter < levelCardCount; iter++) {
					levelArray[iter] = 0;
					outCards.add(new WordPair());
				}

				double max;
				// filter1 sets the exclusive upper bound of the numbers: 2 gives 1 to 99, 3 gives
				// 1 to 399, and 4 gives 1 to 3999. Any other value uses the level's reward value
				// as the bound.
				switch (gameState.filter1) {
					case 2: max = 100; break;
					case 3: max = 400; break;
					case 4: max = 4000; break;
					default: max = GameData.rewards[startLevel+level-1];
				}

				int openCards = 1;
				int found = 0;
				// Draws repeat until levelCardCount distinct numbers are found, which requires max
				// - 1 to be at least levelCardCount.
				while (found < levelCardCount) {
					int next = (int)(Math.random() * max);
					// Zero has no Roman form, and it would match the unused zero slots of
					// levelArray.
					if (next == 0) continue;
					boolean newOne = true;
					for (int inPoll : levelArray) {
						if (next == inPoll) {
							newOne = false;
							break;
						}
					}
					if (newOne) {
						// found is incremented before the lookup, so found - 1 is the slot for
						// this number.
						levelArray[found++] = next;
						WordPair pierwszaParaTalii = (WordPair) outCards.get(found-1);
						// Cards are numbered from 1 in the order their numbers are found.
						pierwszaParaTalii.srcId = openCards;
						pierwszaParaTalii.score = openCards;
						pierwszaParaTalii.attempts = openCards++;
						// The Arabic number becomes the source word; next is then used up by the
						// conversion below.
						pierwszaParaTalii.srcWord = StringUtils.concat(next,"");

						StringBuilder romanNumeral = new StringBuilder();
						while(next >= 1000) {
							romanNumeral.append("M");
							next-=1000;
						}
						if(next >= 900) {
							romanNumeral.append("CM");
							next-=900;
						}
						if(next >= 500) {
							romanNumeral.append("D");
							next-=500;
						}
						if(next >= 400) {
							romanNumeral.append("CD");
							next-=400;
						}
						while(next >= 100) {
							romanNumeral.append("C");
							next-=100;
						}
						if(next >= 90) {
							romanNumeral.append("XC");
							next-=90;
						}
						if(next >= 50) {
							romanNumeral.append("L");
							next-=50;
						}
						if(next >= 40) {
							romanNumeral.append("XL");
							next-=40;
						}
						while(next >= 10) {
							romanNumeral.append("X");
							next-=10;
						}
						if(next >= 9) {
							romanNumeral.append("IX");
							next-=9;
						}
						if(next >= 5) {
							romanNumeral.append("V");
							next-=5;
						}
						if(next >= 4) {
							romanNumeral.append("IV");
							next-=4;
						}
						while(next >= 1) {
							romanNumeral.append("I");
							next -= 1;
						}

						pierwszaParaTalii.trgWord = romanNumeral.toString();
						// filter1 is stored on each card as text.
						pierwszaParaTalii.filterValue = gameState.filter1 + "";
						pierwszaParaTalii.difficulty = "0";
					}
				}

				return randomizeWordCards(outCards);
			} else if ("mathematics".equals(gameState.gameLabel)) {
				Log.d("*#*#*GCO", "============== game images is 0, game is math");
				int level = gameState.level;
				int pref = gameState.filter1;
				int pref2 = gameState.filter2;
				// Unlike the other branches, this one indexes the card count by level directly,
				// and level is also the levelIndex passed to randomOperands, so it must be 0 to 13
				// in the digit-table mode.
				int levelCardCount = GameData.cardCounts[level];
				// filter2 chooses the mode: 0 uses the per-level digit table, and other values
				// draw from a fixed range. filter1 chooses the operator, where 0 or any unknown
				// value means addition.
				int opDifficulty = pref2;

				ArrayList outCards;

				if (opDifficulty == 0) {
					switch (pref) {
						case 0: default:
							// Keys are the sums, so every card has a different result and a draw
							// with a sum already present is dropped. The level's digit range must
							// allow levelCardCount distinct sums for the loop to finish.
							TreeMap opPlusTable = new TreeMap();
							do {
								int[] outArray = randomOperands(0, level);

								int left = outArray[0];
								int right = outArray[1];
								int result = left + right;

								int[] newLine = (int[]) opPlusTable.get(right + left);
								if (newLine == null) {
									newLine = new int[]{left, right, result};
									opPlusTable.put(right + left, newLine);
								}
							} while (opPlusTable.size() < levelCardCount);
							outCards = buildOperationCards(opPlusTable, "+");
							break;
						case 1:
							// Keyed by difference, so {7, 3} is stored under 4 as "7 - 3" = 4 and
							// any later pair with difference 4 is dropped.
							TreeMap opMinusTable = new TreeMap();
							do {
								int[] outArray = randomOperands(1, level);

								int left = outArray[0];
								int right = outArray[1];
								int result = left - right;

								int[] newLine = (int[]) opMinusTable.get(left - right);
								if (newLine == null) {
									newLine = new int[]{left, right, result};
									opMinusTable.put(left - right, newLine);
								}
							} while (opMinusTable.size() < levelCardCount);
							outCards = buildOperationCards(opMinusTable, "-");
							break;
						case 2:
							// Keyed by product, so {6, 4} and {8, 3} both map to 24 and only the
							// first one drawn is kept.
							TreeMap opMultiplyTable = new TreeMap();
							do {
								int[] outArray = randomOperands(2, level);

								int left = outArray[0];
								int right = outArray[1];
								int result = left * right;

								int[] newLine = (int[]) opMultiplyTable.get(left * right);
								if (newLine == null) {
									newLine = new int[]{left, right, result};
									opMultiplyTable.put(left * right, newLine);
								}
							} while (opMultiplyTable.size() < levelCardCount);
							outCards = buildOperationCards(opMultiplyTable, "*");
							break;
						case 3:
							TreeMap opDivideTable = new TreeMap();
							do {
								int[] outArray = randomOperands(3, level);

								int left = outArray[0];
								int right = outArray[1];

								// Inside a do-while, continue jumps to the size check, so a
								// divisor below 2 just discards this draw.
								if (right < 2) continue;  // divide by 1 is not allowed

								// Integer quotient: {47, 5} from randomOperands(3, 0) gives 9.
								int mainNumber = left / right;

								// On levels 0 and 1, quotients above 10 are discarded; 97 and 3
								// give 32 and are skipped.
								if (level < 2 && mainNumber > 10) continue;

								// Rebuilding the dividend from the quotient turns 47 and 5 into
								// "45 : 5" = 9.
								left = mainNumber * right;  // make the division exact

								// Keyed by quotient, so every card has a different answer.
								int[] newLine = (int[]) opDivideTable.get(mainNumber);
								if (newLine == null) {
									newLine = new int[]{left, right, mainNumber};
									opDivideTable.put(mainNumber, newLine);
								}
							} while (opDivideTable.size() < levelCardCount);
							outCards = buildOperationCards(opDivideTable, ":");
					}
				}
				else {    // opDifficulty is not 0!
					int maxDigits;
					switch (pref2) {
						// filter2 values 1, 2 and any other give exclusive ranges of 100, 1000 and
						// 10000 for the raw draws.
						case 1: maxDigits = 100; break;
						case 2: maxDigits = 1000; break;
						default: maxDigits = 10000;
					}
					switch (pref) {
						case 0: default:
							TreeMap opPlusTable = new TreeMap();
							Math.random();
							while (opPlusTable.size() < levelCardCount) {
								// The larger draw becomes the sum, and the difference and the
								// smaller draw become the addends, keyed by the sum. For example,
								// 30 and 72 give "42 + 30" = 72, and equal draws give an addend of
								// 0.
								int n0 = (int)(Math.random()*maxDigits);
								int n1 = (int)(Math.random()*maxDigits);
								int n3 = Math.max(n0, n1);
								int n2 = n3 - Math.min(n0, n1);
								int n4 = n3 - n2;

								if (opPlusTable.get(n3) == null) {
									int[] operands = new int[]{n2, n4, n3};
									opPlusTable.put(n3, operands);
								}
							}
							outCards = buildOperationCards(opPlusTable, "+");
							break;
						case 1:
							opPlusTable = new TreeMap();
							Math.random();
							while (opPlusTable.size() < levelCardCount) {
								// These are the addition draws read backwards and keyed by the
								// result, which is the smaller draw: 30 and 72 give "72 - 42" =
								// 30.
								int n0 = (int)(Math.random()*maxDigits);
								int n1 = (int)(Math.random()*maxDigits);
								int n3 = Math.max(n0, n1);
								int n2 = n3 - Math.min(n0, n1);
								int n4 = n3 - n2;

								if (opPlusTable.get(n4) == null) {
									int[] operands = new int[]{n3, n2, n4};
									opPlusTable.put(n4, operands);
								}
							}
							outCards = buildOperationCards(opPlusTable, "-");
							break;
						case 2:
							opPlusTable = new TreeMap();
							while (opPlusTable.size() < levelCardCount) {
								// The first factor is drawn below half of the larger draw, and the
								// second is the integer quotient, so the product never exceeds
								// that draw; 90 with a first factor of 7 gives "7 * 12" = 84,
								// keyed by the product.
								int n0 = (int)(Math.random()*maxDigits);
								int n1 = (int)(Math.random()*maxDigits);
								int n3 = Math.max(n0, n1);
								int n2 = (int)(Math.random() * (n3/2));
								// n2 is 0 when n3 is below 2 or the draw rounds down, and without
								// this skip n3 / n2 would throw.
								if (n2 <= 0) continue;
								int n4 = (int)(n3/n2);
								// Lists of at most 36 cards drop draws with a factor of 1.
								if (levelCardCount <= 36 && (n2 == 1 || n4 == 1)) continue;
								if (opPlusTable.get(n2*n4) == null) {
									int[] operands = new int[]{n2, n4, n2*n4};  // two multipliers and product
									opPlusTable.put(n2*n4, operands);
								}
							}
							outCards = buildOperationCards(opPlusTable, "*");
							break;
						case 3:
							opPlusTable = new TreeMap();
							while (opPlusTable.size() < levelCardCount) {
								// Built like multiplication and shown as division: 90 with a
								// divisor of 7 gives "84 / 7" = 12, keyed by the quotient so
								// answers stay distinct. This mode uses "/" as the separator,
								// while the digit-table mode uses ":".
								int n0 = (int)(Math.random()*maxDigits);
								int n1 = (int)(Math.random()*maxDigits);
								int n3 = Math.max(n0, n1);
								int n2 = (int)(Math.random() * (n3/2));
								if (n2 <= 0) continue;
								int n4 = (int)(n3/n2);
								if (levelCardCount <= 36 && (n2 == 1 || n4 == 1)) continue;

								if (opPlusTable.get(n4) == null) {
									int[] operands = new int[]{n2*n4, n2, n4};   // dividend divider quotient
									opPlusTable.put(n4, operands);
								}
							}
							outCards = buildOperationCards(opPlusTable, "/");
							break;
					}
				}
				// buildOperationCards has already doubled and shuffled these cards.
				return outCards;
			} else if ((gameState.languageCount == 2)) {              // ONE -> TWO, TWO -> ONE cards
				Log.d("*#*#*GCO", "============== game images is 0, double language");

				int level = gameState.level;
				// The card count uses startLevel + level - 1, as in the Roman branch.
				int levelCardCount = GameData.cardCounts[gameState.getStartLevel() + level - 1];
				String appLanguage = gameState.srcLangCode;

				OfflineGameHelper contentDao = OfflineDatabase.getInstance().contentDao();
				// difficulity holds filter2 as text, "0" when it is null, and is copied to every
				// card.
				String difficulity = "0";
				if (gameState.filter2 != null) {
					difficulity = gameState.filter2.toString();
				}

				// doubleCardList maps itemId to card and is the list being built. wordMap indexes
				// cards by source text and doubledCardMap by target text, so neither side of a
				// pair repeats.
				TreeMap doubleCardList = new TreeMap();
				TreeMap wordMap = new TreeMap();
				TreeMap doubledCardMap = new TreeMap();

				// iterate searching for doubles
				while (doubleCardList.size() < levelCardCount) {
					// Each round fetches a random batch of source rows, keeps the new ones, and
					// then loads their translations. Rounds repeat until the list holds
					// levelCardCount cards, which needs enough rows with distinct texts in the
					// database.
					Log.d("*#*#*GCH", "Next iteration " + doubleCardList.size());
					// newMap holds only this round's new cards, so the translation query asks only
					// for their ids.
					TreeMap newMap = new TreeMap();

					List<DownloadRow> levelRows;
					// A nonzero filter2 restricts rows to that filter2Value through a hand-built
					// query. RANDOM() ordering with a limit of levelCardCount gives a different
					// batch each round.
					if (gameState.filter2 != null && gameState.filter2 != 0) {
						String gameLabel = gameState.gameLabel;
						Integer filter2 = gameState.filter2;
						RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
								"select * from offlinecontent where gameLabel = ? AND language = ? AND filter2Value = ? order by RANDOM() LIMIT ?", 4);
						// Room statement arguments are 1-based: 1 is the label, 2 the language, 3
						// the filter2Value and 4 the row limit.
						if (gameLabel == null) {
							statement.bindNull(1);
						} else {
							statement.bindString(1, gameLabel);
						}
						if (appLanguage == null) {
							statement.bindNull(2);
						} else {
							statement.bindString(2, appLanguage);
						}
						if (filter2 == null) {
							statement.bindNull(3);
						} else {
							statement.bindLong(3, filter2.intValue());
						}
						statement.bindLong(4, levelCardCount);
						// queryRows closes the cursor and releases the statement, so this
						// statement object is not touched again.
						levelRows = queryRows(contentDao, statement);
					} else {
						levelRows = contentDao.queryItemsByLabelAndLanguage(levelCardCount, gameState.gameLabel, appLanguage);
					}
					for (DownloadRow row : levelRows) {
						// Rows whose itemId or source text already has a card are skipped, so each
						// entry has a unique id and a unique source word.
						if ((WordPair)doubleCardList.get(row.itemId) != null) {
							continue;
						}
						if ((WordPair)wordMap.get(row.sourceContent) != null) {
							continue;
						}

						WordPair card = new WordPair();
						card.srcId = row.itemId;
						card.score = row.itemId;
						card.attempts = row.itemId;
						card.difficulty = difficulity;
						card.filterValue = "";
						card.srcWord = row.sourceContent;

						doubleCardList.put(card.srcId, card);
						wordMap.put(card.srcWord, card);
						newMap.put(card.srcId, card);
						// Once the list is full, the rest of the batch is ignored.
						if (doubleCardList.size() >= levelCardCount) break;
					}

					String gameLabel = gameState.gameLabel;
					String presentLanguage = gameState.trgLangCode;

					// The IN list gets one placeholder per new id. Three ids give "itemId in
					// (?,?,?)" with five arguments: 1 is the label, 2 to 4 are the ids, and 5 is
					// the language.
					ArrayList ids = new ArrayList(newMap.keySet());
					StringBuilder query = new StringBuilder("select * from offlinecontent where gameLabel = ? AND itemId in (");
					int size = ids.size();
					for (int index = 0; index < size; index++) {
						query.append("?");
						if (index < size - 1) {
							query.append(",");
						}
					}
					String sql = query.append(") AND language = ?").toString();
					// Two extra arguments cover the label and the language, and the language is
					// bound at the last index, size.
					size += 2;
					RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, size);
					if (gameLabel == null) {
						statement.bindNull(1);
					} else {
						statement.bindString(1, gameLabel);
					}
					int argIndex = 2;
					// Ids are bound from position 2 onward in ascending order, as the TreeMap keys
					// come out.
					for (Integer id : (ArrayList<Integer>) ids) {
						if (id == null) {
							statement.bindNull(argIndex);
						} else {
							statement.bindLong(argIndex, id.intValue());
						}
						argIndex++;
					}
					if (presentLanguage == null) {
						statement.bindNull(size);
					} else {
						statement.bindString(size, presentLanguage);
					}
					List<DownloadRow> translations = queryRows(contentDao, statement);
					// When a translation's text is already used by another card, the card for this
					// row's itemId is removed from the list and the source index, so a later round
					// can fetch a replacement.
					for (DownloadRow row : translations) {
						if ((WordPair)doubledCardMap.get(row.sourceContent) != null) {
							// Need to find the map here and remove it
							WordPair prevCard = (WordPair)doubleCardList.get(row.itemId);
							wordMap.remove(prevCard.srcWord);
							doubleCardList.remove(prevCard.srcId);
							continue;
						}

						// Otherwise the translation becomes the card's target word and is recorded
						// so that it cannot repeat.
						WordPair card = (WordPair)doubleCardList.get(row.itemId);
						card.trgWord = row.sourceContent;
						doubledCardMap.put(card.trgWord, card);
					}
				}


				// TreeMap values give the cards in itemId order; randomizeWordCards then shuffles
				// them.
				ArrayList outCards = new ArrayList(doubleCardList.values());
				// DEBUG
				for (WordPair pair : (ArrayList<WordPair>) outCards) {
					Log.d("*#*#*GCH", "Word: " + pair.srcId +":"+pair.srcWord+" - "+pair.trgWord);
				}

				return randomizeWordCards(outCards);
			} else {                       // ONE language cards
				Log.d("*#*#*GCO", "============== game images is 0");
				int level = gameState.level;
				int levelCardCount = GameData.cardCounts[gameState.getStartLevel()+level-1];
				ArrayList outCards = new ArrayList(levelCardCount);

				List<DownloadRow> cardTable;
				OfflineGameHelper wordsDao = OfflineDatabase.getInstance().contentDao();
				String gameLabel = gameState.gameLabel;
				// The language defaults to the app's db_language string and switches to
				// srcLangCode when languageCount is above 0.
				String checkLanguage = IxravanApp.getStringRes(R.string.db_language);
				if (gameState.languageCount > 0) {
					checkLanguage = gameState.srcLangCode;
				}
				Integer filterCode = gameState.filter1;

				// Use all entries for capitals when filter is 0
				if ("capitals".equals(gameLabel) && filterCode != null && filterCode == 0) {
					// Setting the filter to null sends capitals with filter 0 down the unfiltered
					// branch, which has the en and us fallbacks.
					filterCode = null;
				}

				Log.d("*#*#*GCO", "Filter is: " + gameState.filter1);

				if (filterCode == null) {
					// Unfiltered reads fall back to "en" and then to "us" when the chosen language
					// returns no rows.
					cardTable = wordsDao.queryItemsByLabelAndLanguage(levelCardCount, gameLabel, checkLanguage);
					if (cardTable.size() < 1) {
						cardTable = wordsDao.queryItemsByLabelAndLanguage(levelCardCount, gameLabel, "en");
					}
					if (cardTable.size() < 1) {
						cardTable = wordsDao.queryItemsByLabelAndLanguage(levelCardCount, gameLabel, "us");
					}
				} else {
					Log.d("*#*#*GCO", "Filter code is: " + filterCode);
					// abc with filter 0 uses the fallback-language query; other filtered games
					// query by label, language and filter with no fallback.
					if ("abc".equals(gameLabel) && filterCode == 0) {  // "Alphabet" is exception
						Log.d("*#*#*GCO", "Two language version");
						cardTable = wordsDao.queryItemsWithFallbackLanguage(gameLabel, checkLanguage, filterCode, levelCardCount);
					} else {
						Log.d("*#*#*GCO", "One language version");
						cardTable = wordsDao.queryItemsByLabelLanguageFilter(gameLabel, checkLanguage, filterCode, levelCardCount);
					}
				}

				// Each row gives a source and target text pair, and itemId becomes attempts and
				// score; srcId is not assigned in this branch.
				for (DownloadRow row : cardTable) {
					WordPair card = new WordPair();
					card.attempts = row.itemId;
					card.score = card.attempts;
					card.srcWord = row.sourceContent;
					card.trgWord = row.targetContent;
					// Concatenation turns a null filter1 into the text "null".
					card.filterValue = "" + gameState.filter1;
					card.difficulty = "0";
					outCards.add(card);
				}

				return randomizeWordCards(outCards);
			}
		} else if ("1".equals(gameState.gameImages)) {
			Log.d("*#*#*GCO", "============== game images is 1");
			int level = gameState.level;
			int levelCardCount = GameData.cardCounts[gameState.getStartLevel()+level-1];
			ArrayList outCards = new ArrayList(levelCardCount);

			List<DownloadRow> cardTable;
			OfflineGameHelper imagesDao = OfflineDatabase.getInstance().contentDao();
			String gameLabel = gameState.gameLabel;
			// A non-null filter1 restricts rows to that filter; null reads by label only.
			Integer filterCode = gameState.filter1;

			if (filterCode != null) {
				Log.d("*#*#*GCO", "Filter code is: " + filterCode);
				cardTable = imagesDao.queryItemsByLabelAndFilter(gameLabel, filterCode, levelCardCount);
			} else {
				cardTable = imagesDao.queryItemsByLabel(levelCardCount, gameLabel);
			}
			Log.d("*#*#*GCO", "cardtable with language null: "+cardTable.size());
			// An empty result retries with language en and the same filter, and then by label
			// alone.
			if (cardTable.size() < 1) {
				cardTable = imagesDao.queryItemsByLabelLanguageFilter(gameLabel, "en", filterCode, levelCardCount);
				Log.d("*#*#*GCO", "cardtable with language EN: "+cardTable.size());
			}
			if (cardTable.size() < 1) {
				cardTable = imagesDao.queryItemsByLabel(levelCardCount, gameLabel);
				Log.d("*#*#*GCO", "unfiltered cardtable with language EN: "+cardTable.size());
			}

			for (DownloadRow row : cardTable) {
				// Each row becomes a WordLevel whose id is the itemId and whose image is the
				// source content. difficulty holds filter1 as text, and name is fixed at "0".
				WordLevel levelInfo = new WordLevel();

				levelInfo.id = row.itemId.longValue();
				levelInfo.image = row.sourceContent;
				levelInfo.difficulty = "" + gameState.filter1;
				levelInfo.name = "0";

				outCards.add(levelInfo);
			}

			Log.d("*#*#*GCO", "ImageCard length: "+outCards.size());
			// shuffleLevelCards places each WordLevel twice at random positions.
			return shuffleLevelCards(outCards);

		} else if ("2".equals(gameState.gameImages)) {               // cards with images and text
			Log.d("*#*#*GCO", "============== game images is 2");
			int level = gameState.level;
			int levelCardCount = GameData.cardCounts[gameState.getStartLevel()+level-1];
			ArrayList outCards = new ArrayList(levelCardCount);

			List<DownloadRow> cardTable;
			OfflineGameHelper imagesDao = OfflineDatabase.getInstance().contentDao();
			String gameLabel = gameState.gameLabel;
			// srcLangCode picks which translation setCardText takes for each card's title and
			// description.
			String gameLanguage = gameState.srcLangCode;
			Integer filterCode = gameState.filter1;

			if (filterCode != null) {
				Log.d("*#*#*GCO", "Filter code is: " + filterCode);
				cardTable = imagesDao.queryItemsByLabelAndFilter(gameLabel, filterCode, levelCardCount);
			} else {
				cardTable = imagesDao.queryItemsByLabel(levelCardCount, gameLabel);
			}
			Log.d("*#*#*GCO", "cardtable with language "+gameLanguage+": "+cardTable.size());

			for (DownloadRow row : cardTable) {
				LevelInfo levelInfo = new LevelInfo();

				levelInfo.id = row.itemId;
				levelInfo.image = row.sourceContent;
				levelInfo.name = row.name;
				// targetContent holds the joined translations in the format that setCardText
				// splits.
				setCardText(row.targetContent, gameLanguage, levelInfo);

				outCards.add(levelInfo);
			}

			Log.d("*#*#*GCO", "ImageCard length: "+outCards.size());
			// shuffleMixedCards places each LevelInfo twice, with running levelNo values.
			return shuffleMixedCards(outCards);
		} else if ("3".equals(gameState.gameImages)) {               // cards with images only
			Log.d("*#*#*GCO", "============== game images is 2");
			int level = gameState.level;
			int levelCardCount = GameData.cardCounts[gameState.getStartLevel()+level-1];
			ArrayList outCards = new ArrayList(levelCardCount);

			List<DownloadRow> cardTable;
			OfflineGameHelper imagesDao = OfflineDatabase.getInstance().contentDao();
			String gameLabel = gameState.gameLabel;
			// No filter or language fallback applies here, since rows are read by label only.
			cardTable = imagesDao.queryItemsByLabel(levelCardCount, gameLabel);

			for (DownloadRow row : cardTable) {
				// Each row supplies two images, source and target, held in one ImageLevel.
				ImageLevel levelInfo = new ImageLevel();
				levelInfo.levelId = row.itemId.longValue();
				levelInfo.name = row.name;
				levelInfo.srcImage = row.sourceContent;
				levelInfo.trgImage = row.targetContent;
				outCards.add(levelInfo);
			}

			return shuffleImageCards(outCards);
		}
		// Reached only when gameImages is none of "0", "1", "2" or "3".
		return null;
	}

	/**
	 * Runs a content query and reads all rows of the result
	 */
	private static List<DownloadRow> queryRows(OfflineGameHelper contentDao, RoomSQLiteQuery statement) {
		// The DAO's primary field is cast to RoomDatabase so that the raw statement can be run on
		// it.
		RoomDatabase database = (RoomDatabase) contentDao.primary;
		// Room throws here when called on the main thread unless main-thread queries are allowed,
		// so the generateCards paths that reach this method must run in the background.
		database.assertNotMainThread();
		Cursor cursor = database.query(statement, null);
		try {
			// Column indexes are looked up once by name, and a missing column throws before any
			// row is read.
			int gameLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameLabel");
			int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
			int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
			int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
			int filter1Index = CursorUtil.getColumnIndexOrThrow(cursor, "filter1Value");
			int filter2Index = CursorUtil.getColumnIndexOrThrow(cursor, "filter2Value");
			int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceContent");
			int targetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetContent");
			int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
			// Each column is read with a null check into a DownloadRow, and integer columns become
			// boxed values that are null for SQL NULL.
			ArrayList<DownloadRow> rows = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				DownloadRow row = new DownloadRow();
				row.gameLabel = cursor.isNull(gameLabelIndex) ? null : cursor.getString(gameLabelIndex);
				row.itemId = cursor.isNull(itemIdIndex) ? null : cursor.getInt(itemIdIndex);
				row.language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
				row.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
				row.filter1Value = cursor.isNull(filter1Index) ? null : cursor.getInt(filter1Index);
				row.filter2Value = cursor.isNull(filter2Index) ? null : cursor.getInt(filter2Index);
				row.sourceContent = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
				row.targetContent = cursor.isNull(targetIndex) ? null : cursor.getString(targetIndex);
				row.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
				rows.add(row);
			}
			return rows;
		} finally {
			// The cursor is closed and the statement released back to Room's pool even when
			// reading throws.
			cursor.close();
			statement.release();
		}
	}

	/**
	 * Places every image level twice at random positions
	 */
	public static ArrayList shuffleImageCards(ArrayList outCards) {
		// The result is pre-filled with one blank card object per output position, 2n in all, and
		// grid lists the slot indexes still free.
		ArrayList randomCards = new ArrayList(2*outCards.size());

		ArrayList grid = new ArrayList(2*outCards.size());
		for (int i=0; i < 2*outCards.size(); i++) {
			grid.add(Integer.valueOf(i));
			randomCards.add(new app.ixravan.game.GameState());
		}

		// Each round removes a random item from outCards, which empties the caller's list, and
		// claims two random free slots for its copies, so after n rounds all 2n slots are used.
		// With n = 2, grid [0, 1, 2, 3] might give slots 2 and 0 to the first item and 3 and 1 to
		// the second.
		while (outCards.size() > 0) {
			int index = (int)(Math.random() * outCards.size());
			ImageLevel firstTwin = (ImageLevel) outCards.get(index);

			outCards.remove(index);


			index = (int)(Math.random() * grid.size());
			int first = (int)grid.get(index);
			grid.remove(index);
			index = (int)(Math.random() * grid.size());
			int second = (int)grid.get(index);
			grid.remove(index);

			app.ixravan.game.GameState firstTime = (app.ixravan.game.GameState) randomCards.get(first);
			app.ixravan.game.GameState secondTime = (app.ixravan.game.GameState) randomCards.get(second);
			// Both copies take the item's level id as levelNo, score and attempts.
			firstTime.levelNo = firstTwin.getLevelId();
			firstTime.score = firstTwin.getLevelId();
			firstTime.attempts = firstTwin.getLevelId();
			secondTime.levelNo = firstTwin.getLevelId();
			secondTime.score = firstTwin.getLevelId();
			secondTime.attempts = firstTwin.getLevelId();

			// The copy in the first drawn slot is completed and the other is open; because slots
			// are random, either copy may come first in the list.
			firstTime.completed = true;
			secondTime.completed = false;
			// Both copies reference one and the same ImageLevel object.
			firstTime.imageData = firstTwin;
			secondTime.imageData = firstTwin;     // same image for cards with different ID
			Log.d("*#*#*GETTER", "Add " + firstTwin.name);
		}

		return randomCards;
	}

	public static ArrayList shuffleLevelCards(ArrayList outCards) {
		// Uses the same slot scheme as shuffleImageCards, for WordLevel items: every item appears
		// twice, both copies use getId() as levelNo, score and attempts, and both share one
		// levelData reference.
		ArrayList randomCards = new ArrayList(2*outCards.size());

		ArrayList grid = new ArrayList(2*outCards.size());
		for (int i=0; i < 2*outCards.size(); i++) {
			grid.add(Integer.valueOf(i));
			randomCards.add(new app.ixravan.game.GameState());
		}

		while (outCards.size() > 0) {
			int index = (int)(Math.random() * outCards.size());
			WordLevel firstTwin = (WordLevel) outCards.get(index);

			outCards.remove(index);


			index = (int)(Math.random() * grid.size());
			int first = (int)grid.get(index);
			grid.remove(index);
			index = (int)(Math.random() * grid.size());
			int second = (int)grid.get(index);
			grid.remove(index);

			app.ixravan.game.GameState firstTime = (app.ixravan.game.GameState) randomCards.get(first);
			app.ixravan.game.GameState secondTime = (app.ixravan.game.GameState) randomCards.get(second);
			firstTime.levelNo = firstTwin.getId();
			firstTime.score = firstTwin.getId();
			firstTime.attempts = firstTwin.getId();
			secondTime.levelNo = firstTwin.getId();
			secondTime.score = firstTwin.getId();
			secondTime.attempts = firstTwin.getId();

			// The first drawn slot gets the completed copy and the second gets the open one.
			firstTime.completed = true;
			secondTime.completed = false;
			firstTime.levelData = firstTwin;
			secondTime.levelData = firstTwin;     // same image for cards with different ID
		}

		return randomCards;
	}


	/**
	 * Mixes card text and images
	 */
	public static ArrayList shuffleMixedCards(ArrayList outCards) {
		// Uses the same slot scheme for LevelInfo items, and outCards is emptied by the removals.
		ArrayList randomCards = new ArrayList(2*outCards.size());

		ArrayList grid = new ArrayList(2*outCards.size());
		for (int i=0; i < 2*outCards.size(); i++) {
			grid.add(Integer.valueOf(i));
			randomCards.add(new app.ixravan.game.GameState());
		}

		// levelNo is a running index from 0 in draw order, not the item id, while score and
		// attempts keep the item id; the third item drawn gets levelNo 2 on both copies.
		int id = 0;
		while (outCards.size() > 0) {
			int index = (int)(Math.random() * outCards.size());
			LevelInfo firstTwin = (LevelInfo) outCards.get(index);

			outCards.remove(index);

			int first = 0, second = 0;
			index = (int)(Math.random() * grid.size());
			first = (int)grid.get(index);
			grid.remove(index);
			index = (int)(Math.random() * grid.size());
			second = (int)grid.get(index);
			grid.remove(index);

			app.ixravan.game.GameState firstTime = (app.ixravan.game.GameState) randomCards.get(first);
			app.ixravan.game.GameState secondTime = (app.ixravan.game.GameState) randomCards.get(second);
			firstTime.levelNo = id;
			firstTime.score = firstTwin.id;
			firstTime.attempts = firstTwin.id;
			secondTime.levelNo = id;
			secondTime.score = firstTwin.id;
			secondTime.attempts = firstTwin.id;
			id ++;

			firstTime.completed = true;
			secondTime.completed = false;
			firstTime.infoData = firstTwin;
			secondTime.infoData = firstTwin;
		}

		return randomCards;
	}
	

	/**
	 * Places every word pair twice at random positions of the result list.
	 * The first copy is marked completed, the second one is open.
	 *
	 * @param outCards input list of word pairs
	 * @return ArrayList of mixed cards
	 */
	public static ArrayList randomizeWordCards(ArrayList outCards) {
		Log.d("*#*#*LOADCARD", "Randomize words start");
		ArrayList randomCards = new ArrayList(2*outCards.size());
		// Init the list for randomizing
		ArrayList grid = new ArrayList(2*outCards.size());
		for (int i=0; i < 2*outCards.size(); i++) {
			grid.add(Integer.valueOf(i));
			randomCards.add(new app.ixravan.game.GameState());
		}

		// levelNo numbers the pairs from 0 in random draw order, so the same input gets different
		// numbers on each call; score and attempts come from the word pair.
		int id = 0;
		while (outCards.size() > 0) {
			// Take a random pair out of the input list
			int index = (int)(Math.random() * outCards.size());

			WordPair firstTwin = (WordPair) outCards.get(index);
			outCards.remove(index);

			int first = 0, second = 0;
			// Two free slots are claimed per pair, so with n pairs grid starts with 2n indexes and
			// ends empty.
			index = (int)(Math.random() * grid.size());
			first = (int)grid.get(index);
			grid.remove(index);
			index = (int)(Math.random() * grid.size());
			second = (int)grid.get(index);
			grid.remove(index);

			app.ixravan.game.GameState firstTime = (app.ixravan.game.GameState) randomCards.get(first);
			app.ixravan.game.GameState secondTime = (app.ixravan.game.GameState) randomCards.get(second);
			firstTime.levelNo = id;
			firstTime.score = firstTwin.score;
			firstTime.attempts = firstTwin.attempts;
			secondTime.levelNo = id;
			secondTime.score = firstTwin.score;
			secondTime.attempts = firstTwin.attempts;
			id ++;

			firstTime.completed = true;
			secondTime.completed = false;
			firstTime.wordPair = firstTwin;
			secondTime.wordPair = firstTwin;
		}

		Log.d("*#*#*LOADCARD", "Randomize words end");
		return randomCards;
	}

	/**
	 * Load new background images from the server
	 * @return array of two: 0 source image, 1 target image
	 */
	public static String[] fetchBackground(Integer filter1, String gameName, String currentSrcBackground, String currentTrgBackground) throws IOException, JSONException {
		JSONObject params = new JSONObject();
		// A null filter1 is sent as the text "null" rather than being left out.
		String wordFilter1 = "null";

		if (filter1 != null) {
			wordFilter1 = filter1.toString();
		}

		params.put("gameName", gameName);
		params.put("gameFilter1", wordFilter1);
		params.put("srcBackground", currentSrcBackground);
		params.put("trgBackground", currentTrgBackground);

		JSONObject object = ApiClient.getJson("/free/words/background", params);

		// JSONObject.get throws JSONException when success is absent, and the cast throws
		// ClassCastException when the value is not a Boolean.
		boolean success = (boolean)object.get("success");

		if (success) {
			// bgs[0] is the source background and bgs[1] the target, and getString throws if
			// either key is missing from result.
			String[] bgs = new String[2];
			JSONObject loaded = object.getJSONObject("result");
			bgs[0] = loaded.getString("srcBackground");
			bgs[1] = loaded.getString("trgBackground");
			return bgs;
		} else {
			// A false success returns null, so callers check the result before indexing it.
			return null;
		}
	}

	public static ArrayList fetchLevelWords(GameState gameState) throws IOException, JSONException {
		// Missing filters are sent as the text "null".
		String wordFilter1 = "null", wordFilter2 = "null";

		Integer filter1 = gameState.filter1;
		Integer filter2 = gameState.filter2;
		if (filter1 != null) {
			wordFilter1 = filter1.toString();
		}
		if (filter2 != null) {
			wordFilter2 = filter2.toString();
		}

        JSONObject params = new JSONObject();
        int level = gameState.level;
        int startLevel = gameState.getStartLevel();
        // The level sent is absolute: startLevel 3 and level 2 send "4".
        level = startLevel+level-1;
        params.put("gameName", gameState.gameLabel);
        // appLanguage comes from the db_language resource and is separate from the source and
        // target language codes.
        params.put("appLanguage", IxravanApp.getStringRes(R.string.db_language));
        params.put("srcLanguage", gameState.srcLangCode);
        params.put("trgLanguage", gameState.trgLangCode);
        params.put("filter1", wordFilter1);
        params.put("filter2", wordFilter2);
		params.put("withNotes", "yes");
        params.put("level", ""+level);

		JSONObject object = ApiClient.getJson("/free/words/levelwords", params);

		boolean success = (boolean)object.get("success");

		if (success) {
			JSONArray wordArray = object.getJSONArray("result");
			// The parsed WordPair list is doubled and shuffled, with levelNo numbered in draw
			// order.
			ArrayList wordPairList = JsonListParser.parseList(wordArray, new WordPair());
			return randomizeWordCards(wordPairList);
		} else {
			return null;
		}
    }

    public static ArrayList fetchLevelDoubles(GameState gameState) throws IOException, JSONException {
        JSONObject params = new JSONObject();  // parameters for the server call

        params.put("gameName", gameState.gameLabel);
        // Filters are sent only when present and not negative; a negative value leaves the key
        // out.
        if (gameState.filter1 != null && gameState.filter1 >= 0) {
            params.put("filter1", gameState.filter1);
        }
        if (gameState.filter2 != null && gameState.filter2 >= 0) {
            params.put("filter2", gameState.filter2);
        }

        // level is sent as given, without the start-level offset used by fetchLevelWords.
        params.put("level", gameState.level.toString());
        // A positive lives value is sent as test and also switches the result below to server
        // order.
        if (gameState.lives > 0) params.put("test", gameState.lives);
        params.put("appLanguage", IxravanApp.getStringRes(R.string.db_language));

        JSONObject object = ApiClient.getJson("/free/images/leveldoubles", params);

        boolean success = (boolean)object.get("success");

        if (success) {
            JSONArray levelImagesArray = object.getJSONArray("result");
            ArrayList imageLevelList = JsonListParser.parseList(levelImagesArray, new ImageLevel());

            if (gameState.lives > 0) {    // test mode: pairs in server order
                ArrayList twins = new ArrayList(2*imageLevelList.size());

                // Test mode numbers pairs from 1 in server order and puts the completed copy
                // directly before its open twin, giving A, A, B, B; score and attempts are not
                // set.
                int ind = 1;
                Iterator iter = imageLevelList.iterator();
                while (iter.hasNext()) {
                    ImageLevel li = (ImageLevel) iter.next();

                    app.ixravan.game.GameState firstCard = new app.ixravan.game.GameState();
                    firstCard.levelNo = ind;
                    firstCard.completed = true;
                    firstCard.imageData = (ImageLevel) li;
                    String imgAdd = (((ImageLevel)li).name);
                    app.ixravan.game.GameState secondCard = new app.ixravan.game.GameState();
                    secondCard.levelNo = ind;
                    secondCard.completed = false;
                    secondCard.imageData = (ImageLevel) li;

                    twins.add(firstCard);
                    twins.add(secondCard);
                    ind ++;
                }
                return twins;
            } else {
                // Outside test mode, the copies go to random slots.
                return shuffleImageCards(imageLevelList);
            }
        } else {
            return null;
        }
    }

    public static ArrayList fetchLevelImages(GameState gameState) throws IOException, JSONException {
        JSONObject params = new JSONObject();

        params.put("gameName", gameState.gameLabel);
        if (gameState.filter1 != null && gameState.filter1 >= 0) {
            params.put("filter1", gameState.filter1);
        }
        if (gameState.filter2 != null && gameState.filter2 >= 0) {
            params.put("filter2", gameState.filter2);
        }
        params.put("level", gameState.level.toString());
        params.put("appLanguage", IxravanApp.getStringRes(R.string.db_language));

        if (gameState.lives > 0) params.put("test", gameState.lives);

        JSONObject object = ApiClient.getJson("/free/images/levelimages", params);

        boolean success = (boolean)object.get("success");

        if (success) {
            JSONArray levelImagesArray = object.getJSONArray("result");
            // The result is parsed into WordLevel items, the type that shuffleLevelCards casts to.
            ArrayList imageLevelList = JsonListParser.parseList(levelImagesArray, new WordLevel());
            if (gameState.lives > 0) {    // test mode: pairs in server order
                ArrayList twins = new ArrayList(2*imageLevelList.size());

                // Test mode works like fetchLevelDoubles: pairs are numbered from 1, the completed
                // copy comes first, and the item is stored as levelData.
                int ind = 1;
                Iterator iter = imageLevelList.iterator();
                while (iter.hasNext()) {
                    WordLevel li = (WordLevel) iter.next();

                    app.ixravan.game.GameState firstCard = new app.ixravan.game.GameState();
                    firstCard.levelNo = ind;
                    firstCard.completed = true;
                    firstCard.levelData = (WordLevel) li;
                    String imgAdd = (((WordLevel)li).name);
                    app.ixravan.game.GameState secondCard = new app.ixravan.game.GameState();
                    secondCard.levelNo = ind;
                    secondCard.completed = false;
                    secondCard.levelData = (WordLevel) li;

                    twins.add(firstCard);
                    twins.add(secondCard);
                    ind ++;
                }
                return twins;
            } else {
                return shuffleLevelCards(imageLevelList);
            }
        } else {
            return null;
        }

    }

    public static ArrayList fetchMixedLevel(GameState gameState) throws IOException, JSONException {
        JSONObject params = new JSONObject();

        params.put("gameName", gameState.gameLabel);
        params.put("srcLanguage", gameState.srcLangCode);
        params.put("level", gameState.level.toString());
        // JSONObject.put with a null value removes the key, so a null filter1 is simply not sent;
        // level is also sent without the start-level offset.
        params.put("gameFilter", gameState.filter1);

        JSONObject object = ApiClient.getJson("/free/mixed/levelmixed", params);

        boolean success = (boolean)object.get("success");

        if (success) {
            JSONArray levelImagesArray = object.getJSONArray("result");
            ArrayList infoCardList = JsonListParser.parseList(levelImagesArray, new LevelInfo());
            // The parsed LevelInfo items are doubled and shuffled, with running levelNo values.
            return shuffleMixedCards(infoCardList);
        } else {
            return null;
        }

    }


    /**
	 * Select text from the mixed level depending on the language
	 * @param gameTranslations translations
	 * @param appLanguage language to select for info text
	 * @param levelInfo card that receives title and description
	 */
	public static void setCardText(String gameTranslations, String appLanguage, LevelInfo levelInfo) {
		// Entries are joined by "@@,@@". Each entry starts with a two-letter language code, then
		// one character at index 2 that is skipped, then the text from index 3 on.
		String[] initialTranslations = gameTranslations.split("@@,@@");

		// English and American entries are kept as fallbacks while the scan looks for the
		// requested language.
		String backupEnglish = null, backupAmerican = null;
		for (String translation : initialTranslations) {
			String symbol = translation.substring(0, 2);
			// The first entry matching appLanguage fills the card and ends the method, and
			// appLanguage must be non-null because equals is called on it.
			if (appLanguage.equals(symbol)) {
				// substring throws on entries shorter than two characters, and a matching entry
				// needs at least three characters.
				String allText = translation.substring(3);
				// Exactly one "&&" splits the title from the description. With no separator or
				// with more than one, the whole text goes into both fields, so "A&&B&&C" sets both
				// to "A&&B&&C".
				String[] split = allText.split("&&");

				if (split.length == 2) {
					levelInfo.title = split[0];
					levelInfo.description = split[1];
					return;
				}
				levelInfo.title = allText;
				levelInfo.description = allText;
				return;
			}
			// A later en or us entry overwrites an earlier one, so the last entry of each code is
			// the fallback.
			if ("en".equals(symbol)) {
				backupEnglish = translation;
			} else if ("us".equals(symbol)) {
				backupAmerican = translation;
			}
		}

		// en is preferred over us, and with neither present both fields become "Unknown".
		if (backupEnglish != null) {
			String allText = backupEnglish.substring(3);
			String[] split = allText.split("&&");

			if (split.length == 2) {
				levelInfo.title = split[0];
				levelInfo.description = split[1];
				return;
			}
			levelInfo.title = allText;
			levelInfo.description = allText;
			return;
		} else if (backupAmerican != null) {
			String allText = backupAmerican.substring(3);
			String[] split = allText.split("&&");

			if (split.length == 2) {
				levelInfo.title = split[0];
				levelInfo.description = split[1];
				return;
			}
			levelInfo.title = allText;
			levelInfo.description = allText;
			return;
		} else {
			levelInfo.title = "Unknown";
			levelInfo.description = "Unknown";
		}
	}


	/**
	 * Hides all card layouts and shows the one for the given card
	 * @param wordCardsView view with the card layouts
	 * @param shortCard use the short card layout
	 * @param cardId index of the card layout
	 */
	public static void showCardLayout(View wordCardsView, boolean shortCard, int cardId) {
		// All fifteen frames are hidden first, and ids not present in wordCardsView are skipped.
		for (int loop = 0; loop < 15; loop++) {
			View cardLayout = wordCardsView.findViewById(cardLayoutIds[loop]);
			if (cardLayout != null) {
				cardLayout.setVisibility(View.GONE);
			}
		}

		// getCardLayout reuses or inflates the requested layout, so cardId must be 0 to 14 to
		// index all three arrays.
		LinearLayout delayedLayout = getCardLayout(wordCardsView, shortCard, cardId);
		delayedLayout.setVisibility(View.VISIBLE);
	}


}
