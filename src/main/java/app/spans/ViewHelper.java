/*
 * Abstract base whose instance methods supply optional texts and view lifecycle hooks, with a
 * default of null or nothing unless a subclass overrides them. The static half is a toolbox: theme
 * colors and backgrounds for views, endless wobble and two-part rotate animations, loading asset
 * text and an icon bitmap, and small text utilities. joinRows and joinFields build a "##"/"&&"
 * text format that splitNullable reads back field by field. localizedEquation turns an arithmetic
 * line into a phrase in one of several languages and calls addHungarianSuffix for Hungarian
 * division and multiplication.
 */
package app.spans;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.WobbleListener;
import app.game.Backgrounds;
import app.ixravan.tour.NoOpAnimationListener;
import app.ixravan.util.StringUtils;
import app.ixravan.ixravan.IxravanApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;

/** Base for content with optional texts and view hooks, plus shared static view, animation and text helpers. */
public abstract class ViewHelper {
	/**
	 * Each text getter here returns null unless a subclass overrides it; only refresh has a
	 * non-null default, taken from a string resource.
	 */
	public String getTitle() {
		return null;
	}

	public String getSubtitle() {
		return null;
	}

	public Spannable getTitleSpannable() {
		return null;
	}

	/**
	 * Empty hooks, so subclasses override only the ones they need.
	 */
	public void onCreated() {
	}

	/** The dialog title; a click-only subclass supplies none. */
	public String onNoNetwork() {
		return null;
	}

	public void onBind(View hostView) {
	}

	public void onRelease(View hostView) {
	}

	public String refresh() {
		return IxravanApp.getStringRes(2131886315);
	}

	public String getHint() {
		return null;
	}

	public Spannable getHintSpannable() {
		return null;
	}

	public String getLabel() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public static void setTextColorPrimary(TextView textView) {
		textView.setTextColor(IxravanApp.getColorRes(2131101155));
	}

	public static void setTextColorAccent(TextView textView) {
		textView.setTextColor(IxravanApp.getColorRes(2131101157));
	}

	public static void setTextColorSecondary(TextView textView) {
		textView.setTextColor(IxravanApp.getColorRes(2131101159));
	}

	/** Applies the current app background color. */
	public static void setThemeBackground(View view) {
		// The value from Backgrounds is passed straight to setBackgroundColor, so it is used as a
		// color int, not looked up as a resource.
		view.setBackgroundColor(Backgrounds.currentBackgroundResId());
	}

	/** Applies the current app background color, darkened by 21 per channel. */
	public static void setDarkerBackground(View view) {
		int color = Backgrounds.currentBackgroundResId();
		// Worked example: a channel of 128 becomes 107, and a channel of 10 is clamped to 0.
		// Color.rgb then makes the result fully opaque, so any alpha in the theme color is
		// dropped.
		int r = Math.max(0, Math.min(255, Color.red(color) - 21));
		int g = Math.max(0, Math.min(255, Color.green(color) - 21));
		int b = Math.max(0, Math.min(255, Color.blue(color) - 21));
		View v = view;
		v.setBackgroundColor(Color.rgb(r, g, b));

	}

	/** Sets the gradient layer of the view's current background to the two theme colors. */
	public static void setGradientColors(View cardView) {
		Context context = IxravanApp.getCurrentActivity();
		// Three stops, with the primary color repeated last, so the gradient runs primary, then
		// secondary, then primary again.
		int[] randomColor = new int[3];
		TypedValue primary = new TypedValue();
		TypedValue secondary = new TypedValue();
		context.getTheme().resolveAttribute(2130968836, primary, true);
		context.getTheme().resolveAttribute(2130968835, secondary, true);

		randomColor[0] = IxravanApp.getColorRes(primary.resourceId);
		randomColor[1] = IxravanApp.getColorRes(secondary.resourceId);
		randomColor[2] = randomColor[0];

		// The casts require a StateListDrawable background whose current state is a LayerDrawable
		// with a GradientDrawable at layer 1; any other background throws ClassCastException.
		StateListDrawable stateDrawable = (StateListDrawable) cardView.getBackground();
		LayerDrawable layerDrawable = (LayerDrawable) stateDrawable.getCurrent();
		GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.getDrawable(1);
		gradientDrawable.setColors(randomColor);
		// Invalidates so the recolored background is redrawn without waiting for another layout
		// change.
		cardView.invalidate();
	}

	/** Starts an endless wobble animation on the image view. */
	public static AnimatorSet startWobble(final ImageView animateImageView) {
		animateImageView.setVisibility(View.VISIBLE);

		// Swings between -5 and +5 degrees every 200 ms and reverses each repeat, so it never ends
		// on its own; the caller stops it through the returned set.
		ObjectAnimator wobbleAnimator = ObjectAnimator.ofFloat(animateImageView, "rotation", -5.f, 5f);
		wobbleAnimator.setDuration(200);
		wobbleAnimator.setRepeatCount(ValueAnimator.INFINITE);
		wobbleAnimator.setRepeatMode(ValueAnimator.REVERSE);

		// With a single value, each pivot animator moves the pivot from its current position to 50
		// px.
		ObjectAnimator pivotXAnimator = ObjectAnimator.ofFloat(animateImageView, "pivotX", 50);
		ObjectAnimator pivotYAnimator = ObjectAnimator.ofFloat(animateImageView, "pivotY", 50);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(pivotXAnimator, pivotYAnimator, wobbleAnimator);
		// The listener receives the count 5, the view and the set itself.
		animatorSet.addListener(new WobbleListener(5, animateImageView, animatorSet));
		animatorSet.start();

		return animatorSet;
	}

	/** Starts an endless wobble animation on the button after setting its text color. */
	public static AnimatorSet startButtonWobble(final Button button, int selector) {
		button.setVisibility(View.VISIBLE);
		button.setTextColor(IxravanApp.getColorStateListRes(selector));

		// Wider and faster than startWobble: ±10 degrees every 100 ms, with the count 4 passed to
		// the listener.
		ObjectAnimator wobbleAnimator = ObjectAnimator.ofFloat(button, "rotation", -10.f, 10f);
		wobbleAnimator.setDuration(100);
		wobbleAnimator.setRepeatCount(ValueAnimator.INFINITE);
		wobbleAnimator.setRepeatMode(ValueAnimator.REVERSE);

		ObjectAnimator pivotXAnimator = ObjectAnimator.ofFloat(button, "pivotX", 50);
		ObjectAnimator pivotYAnimator = ObjectAnimator.ofFloat(button, "pivotY", 50);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(pivotXAnimator, pivotYAnimator, wobbleAnimator);
		animatorSet.addListener(new WobbleListener(4, button, animatorSet));
		animatorSet.start();

		return animatorSet;
	}

	/** Rotates an image around its center and back; the listener follows the rotation back. */
	public static void startRotateFlip(ImageView imageView, int rotateDegrees, NoOpAnimationListener onMidpoint) {
		// Both halves pivot at the view's center (0.5 relative to self) and last 150 ms each.
		Animation an = new RotateAnimation(0.0f, (float) rotateDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		an.setDuration(150);

		Animation anPart2 = new RotateAnimation((float) rotateDegrees, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anPart2.setDuration(150);
		// The caller's listener is attached to the second half, so its callbacks report the return
		// rotation, not the outward one.
		anPart2.setAnimationListener(onMidpoint);

		// The first half's listener is built from the image view and the second half.
		an.setAnimationListener(new GameController(imageView, anPart2));
		imageView.startAnimation(an);
	}

	/** Applies the default flip rotation of -25 degrees. */
	public static void startDefaultFlip(ImageView imageView, NoOpAnimationListener onMidpoint) {
		startRotateFlip(imageView, -25, onMidpoint);
	}

	/** Returns the icon drawable's bitmap, or decodes the resource when it is not a bitmap drawable. */
	public static Bitmap loadIconBitmap(Resources resources) {
		// Most drawables from a bitmap resource are BitmapDrawable, and their bitmap is reused;
		// other drawable types fall back to decoding the same resource id with the given
		// Resources.
		Drawable icon = IxravanApp.getDrawableRes(2131231715);
		if (icon instanceof BitmapDrawable) {
			return ((BitmapDrawable) icon).getBitmap();
		}
		return BitmapFactory.decodeResource(resources, 2131231715);
	}

	/** Moves the image view from the start point to the end point in 800 ms. */
	public static ColorTransitionAnimation startColorTransition(ImageView imageView, int[] crop, int[] icon, NoOpAnimationListener listener) {
		ColorTransitionAnimation an = new ColorTransitionAnimation(imageView, crop, icon);
		an.setDuration(800);
		// The listener is set before startAnimation so that it also receives the start callback.
		an.setAnimationListener(listener);
		imageView.startAnimation(an);
		return an;
	}

	public static boolean isMeaningful(String value) {
		// Example: null, "" and the literal text "null" all give false; " " gives true because
		// nothing is trimmed.
		return value != null && value.length() >= 1 && !"null".equals(value);
	}

	/** Reads two asset files into strings; an entry stays null when its file could not be read. */
	public static String[] readAssetPair(String first, String second) {
		String[] contents = new String[2];
		BufferedReader input = null;
		try {
			input = new BufferedReader(new InputStreamReader(
					IxravanApp.instance.getAssets().open(first)));
			StringBuilder string1 = new StringBuilder();
			String line;
			// readLine strips line terminators, so the lines of the file are concatenated with no
			// separators.
			while ((line = input.readLine()) != null) {
				string1.append(line);
			}
			input.close();
			contents[0] = string1.toString();
		} catch (IOException e) {
			Log.e("*#*#*CONTENT", "Reading error.", e);
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				// Ignore close failures.
			}
		}
		// The second file is read even when the first failed, so each array slot is filled or left
		// null on its own.
		try {
			input = new BufferedReader(new InputStreamReader(
					IxravanApp.instance.getAssets().open(second)));
			StringBuilder string2 = new StringBuilder();
			String line;
			while ((line = input.readLine()) != null) {
				string2.append(line);
			}
			input.close();
			contents[1] = string2.toString();
		} catch (IOException e) {
			Log.e("*#*#*CONTENT", "Reading error.", e);
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				// Ignore close failures.
			}
		}
		return contents;
	}

	public static String twoDigits(int value) {
		// Only the last two characters of the concatenated string are kept.
		String string = StringUtils.concat(value, "00");
		return string.substring(string.length() - 2);
	}

	/** Splits text on double ampersand, turning "@null@" fields into null. */
	public static String[] splitNullable(String rows) {
		// String.split drops trailing empty strings, so "a&&b&&" gives two fields, not three. A
		// field whose text is exactly "@null@" cannot be told apart from a null written by
		// joinFields.
		String[] split = rows.split("&&");
		for (int i = 0; i < split.length; i++) {
			if ("@null@".equals(split[i])) {
				split[i] = null;
			}
		}
		return split;
	}

	public static String nullIfNullLiteral(String value) {
		return "null".equals(value) ? null : value;
	}

	/**
	 * Basic operation: represent the number equation as a native language phrase.
	 */
	public static String localizedEquation(String language, String a, String b, String op, String result) {
		// Switching on a null op or language throws NullPointerException. An op outside the four
		// cases falls through to the generic form at the end.
		switch (op) {
			case "+":
				a = a.trim();
				b = b.trim();
				switch (language) {
					// "us", "uk" and "en" share one English phrasing; "pt" and "br" likewise share
					// the Portuguese one.
					case "us":
					case "uk":
					case "en":
						return a + " plus " + b + " equals " + result;
					case "es":
						return a + " más " + b + " es igual a " + result;
					case "fr":
						return a + " plus " + b + " égale " + result;
					case "hu":
						return a + " plusz " + b + " egyenlő " + result;
					case "it":
						return a + " più " + b + " è uguale a " + result;
					case "de":
						return a + " plus " + b + " ist gleich " + result;
					case "pt":
					case "br":
						return a + " mais " + b + " é igual a " + result;
					case "ru":
						return a + " плюс " + b + " равно " + result;
					default:
						return a + " + " + b + " = " + result;
				}
			case "-":
				a = a.trim();
				b = b.trim();
				switch (language) {
					case "us":
					case "uk":
					case "en":
						return a + " minus " + b + " equals " + result;
					case "es":
						return a + " menos " + b + " es igual a " + result;
					case "fr":
						return a + " moins " + b + " égale " + result;
					case "hu":
						return a + " mínusz " + b + " egyenlő " + result;
					case "it":
						return a + " meno " + b + " è uguale a " + result;
					case "de":
						return a + " minus " + b + " ist gleich " + result;
					case "pt":
					case "br":
						return a + " menos " + b + " é igual a " + result;
					case "ru":
						return a + " минус " + b + " равно " + result;
					default:
						return a + " - " + b + " = " + result;
				}
			case "/":
				switch (language) {
					case "us":
					case "uk":
					case "en":
						return a + " divided by " + b + " equals " + result;
					case "es":
						return a + " dividido por " + b + " es igual a " + result;
					case "fr":
						return a + " divisé par " + b + " égale " + result;
					case "hu":
						// Hungarian marks the divisor with an instrumental suffix. Example: ("hu",
						// "6", "3", "/", "2") gives "6 osztva 3-mal egyenlő 2", since 3 % 10 is 3.
						b = addHungarianSuffix(b);
						return a + " osztva " + b + " egyenlő " + result;
					case "it":
						return a + " diviso per " + b + " è uguale a " + result;
					case "de":
						return a + " geteilt durch " + b + " ist gleich " + result;
					case "pt":
					case "br":
						return a + " dividido por " + b + " é igual a " + result;
					case "ru":
						return a + " разделить на " + b + " равно " + result;
					default:
						return a + " / " + b + " = " + result;
				}
			case "*":
				a = a.trim();
				b = b.trim();
				switch (language) {
					case "us":
					case "uk":
					case "en":
						return a + " times " + b + " equals " + result;
					case "es":
						return a + " por " + b + " es igual a " + result;
					case "fr":
						return a + " fois " + b + " égale " + result;
					case "hu":
						b = addHungarianSuffix(b);
						return a + " szorozva " + b + " egyenlő " + result;
					case "it":
						return a + " per " + b + " è uguale a " + result;
					case "de":
						return a + " mal " + b + " ist gleich " + result;
					case "pt":
					case "br":
						return a + " vezes " + b + " é igual a " + result;
					case "ru":
						return a + " умножить на " + b + " равно " + result;
					default:
						return a + " * " + b + " = " + result;
				}
		}
		return a + " " + op + " " + b + " = " + result;
	}

	/** Returns today's date as yyyyMMdd. */
	public static String currentDateKey() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added; January gives "01".
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		return year + twoDigits(month) + twoDigits(day);
	}

	/**
	 * Index 0 is January, matching Calendar.MONTH values directly without the +1 used in
	 * currentDateKey.
	 */
	public static final String[] monthNames = new String[]{
			"January", "February", "March", "April",
			"May", "June", "July", "August",
			"September", "October", "November", "December"
	};

	/** Appends the Hungarian instrumental suffix matching the number's last digits. */
	public static String addHungarianSuffix(final String number) {
		try {
			// The number is parsed after trimming, but the suffix is appended to the untrimmed
			// string. Text such as "3.5" throws NumberFormatException and is returned unchanged.
			int n = Integer.parseInt(number.trim());
			// Java's remainder keeps the sign, so "-3" gives -3, matches no case and reaches the
			// default branch, which logs and returns the input unchanged.
			switch (n % 10) {
				case 0:
					// For round numbers the tens digit picks the suffix. Example: 20 gives
					// "20-szal" and 250 gives "250-nel".
					switch (n % 100) {
						case 10:
							return number + "-zel";
						case 30:
							return number + "-cal";
						case 40:
							return number + "-nel";
						case 50:
							return number + "-nel";
						case 60:
							return number + "-nal";
						case 70:
							return number + "-nel";
						case 80:
							return number + "-nal";
						case 90:
							return number + "-nel";
						case 20:
							return number + "-szal";
						default:
							// Multiples of 100 land here: 1000 and 0 give "-rel", while 200 gives
							// "200-zal".
							if (n % 1000 == 0) {
								return number + "-rel";
							}
							return number + "-zal";
					}
				case 1:
					return number + "-gyel";
				case 2:
					return number + "-vel";
				case 3:
					return number + "-mal";
				case 4:
					return number + "-gyel";
				case 5:
					return number + "-tel";
				case 6:
					return number + "-tal";
				case 7:
					return number + "-tel";
				case 8:
					return number + "-cal";
				case 9:
					return number + "-cel";
				default:
					Log.d("*#*#*NUMBER", "default number |" + number + "|");
					return number;
			}
		} catch (NumberFormatException e) {
			Log.d("*#*#*NUMBER", "number format exception", e);
		}
		return number;
	}

	/** Joins rows with "##", each row's fields joined by {@link #joinFields(String[])}. */
	public static String joinRows(String[][] catalog) {
		StringBuilder builder = new StringBuilder();
		for (String[] item : catalog) {
			builder.append("##");
			builder.append(joinFields(item));
		}
		// Each row is prefixed with "##" and the first prefix is cut off. Example: {{"a", null},
		// {"b"}} gives "a&&@null@##b". An empty catalog leaves an empty builder, and substring(2)
		// then throws StringIndexOutOfBoundsException.
		return builder.toString().substring(2);
	}

	/** Joins fields with "&&", writing null fields as "@null@". */
	public static String joinFields(String[] item) {
		StringBuilder builder = new StringBuilder();
		for (String s : item) {
			builder.append("&&");
			if (s == null) {
				builder.append("@null@");
			} else {
				builder.append(s);
			}
		}
		// The same prefix-and-cut scheme as joinRows, so an empty field array also throws here.
		// Example: {"x", null} gives "x&&@null@", which splitNullable turns back into {"x", null}.
		return builder.toString().substring(2);
	}
}
