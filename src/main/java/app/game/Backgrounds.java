/*
 * Selects, tints and caches the app's theme backgrounds, and picks the picture pairs shown on the
 * Main and Play screens, all through static members of one holder class. The chosen theme lives in
 * shared preferences as a name plus a subtheme index. findBackground maps that name to a ThemeInfo
 * from the adult or kid list, and the color and resource getters branch on the name and index.
 * tintBitmap paints every pixel with nonzero alpha in the current subtheme color, the two drawable
 * getters keep the results in static caches, and setBackground recycles and clears those caches
 * before storing a new theme. Play pictures rotate per category through counters that
 * incrementPictureCounters raises and clampPictureIndex wraps back to 1.
 */
package app.game;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.ixravan.util.StringUtils;
import app.ixravan.ixravan.IxravanApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds only static state and static methods, so it is never instantiated. Every caller shares the
 * same lists, caches and picture tables.
 */
public abstract class Backgrounds {
	/**
	 * Adult theme entries, chosen when IxravanApp.isAgeOverage() is true. findBackground,
	 * getPictureResIds and setBackground write the level of these entries in place, so every
	 * caller sees the same level.
	 */
	public static final ArrayList<ThemeInfo> adultItems;
	/**
	 * Kid counterpart of adultItems. It has the same eight theme keys in the same order, but its
	 * objects are separate, so a level set on an adult entry does not show on the kid entry with
	 * the same key.
	 */
	public static final ArrayList<ThemeInfo> kidItems;

	static {
		// Owl comes first in both lists, so the fallback to index 0 in findBackground yields Owl.
		// The fourth constructor argument marks four themes Light and four Dark.
		adultItems = new ArrayList<ThemeInfo>();
		adultItems.add(new ThemeInfo(2131230869, "Adt", "Owl", "Light"));
		adultItems.add(new ThemeInfo(2131230868, "Adt", "Garden", "Light"));
		adultItems.add(new ThemeInfo(2131230866, "Adt", "Dune", "Light"));
		adultItems.add(new ThemeInfo(2131230871, "Adt", "Water", "Light"));
		adultItems.add(new ThemeInfo(2131230867, "Adt", "Forest", "Dark"));
		adultItems.add(new ThemeInfo(2131230864, "Adt", "Car", "Dark"));
		adultItems.add(new ThemeInfo(2131230865, "Adt", "Cat", "Dark"));
		adultItems.add(new ThemeInfo(2131230870, "Adt", "Sky", "Dark"));

		// The kid list mirrors the adult one entry for entry. Only the first id and the "Kid" slug
		// differ, and getPictureResIds reads that slug to pick its Kid tables.
		kidItems = new ArrayList<ThemeInfo>();
		kidItems.add(new ThemeInfo(2131230877, "Kid", "Owl", "Light"));
		kidItems.add(new ThemeInfo(2131230876, "Kid", "Garden", "Light"));
		kidItems.add(new ThemeInfo(2131230874, "Kid", "Dune", "Light"));
		kidItems.add(new ThemeInfo(2131230879, "Kid", "Water", "Light"));
		kidItems.add(new ThemeInfo(2131230875, "Kid", "Forest", "Dark"));
		kidItems.add(new ThemeInfo(2131230872, "Kid", "Car", "Dark"));
		kidItems.add(new ThemeInfo(2131230873, "Kid", "Cat", "Dark"));
		kidItems.add(new ThemeInfo(2131230878, "Kid", "Sky", "Dark"));
	}

	/**
	 * Looks in the list for the current age setting and returns the entry whose themeKey equals
	 * the argument. An unknown name returns the first entry (Owl) instead of null. A null themeKey
	 * throws, because equals is called on it.
	 */
	public static ThemeInfo findBackground(String themeKey) {

		// The age check runs once here and again in the fallback. If the setting changes between
		// the two checks, the fallback comes from the other list.
		List<ThemeInfo> backgrounds = (IxravanApp.isAgeOverage()) ? adultItems : kidItems;
		for (ThemeInfo item : backgrounds) {
			if (themeKey.equals(item.themeKey)) {
				return item;
			}
		}
		// Not finding a match is not an error. For example, findBackground("Moon") returns the Owl
		// entry of the current age list.
		return IxravanApp.isAgeOverage() ?
			adultItems.get(0) : kidItems.get(0);
	}

	/**
	 * Resolves the stored theme and subtheme index to one of three resource fields of the matched
	 * entry. It also copies the index into that shared entry's level as a side effect.
	 */
	public static int getSubthemeResId() {

		// The default "Owl" keeps a fresh install on the first theme. Any unknown stored name also
		// ends up on Owl through findBackground.
		final String themeKey = IxravanApp.getPrefs().getString("app.ixravan.ixravan.background_name",
				                                               "Owl");
		ThemeInfo background = Backgrounds.findBackground(themeKey);

		// The index is not range-checked. Anything other than 0 or 1, including negatives, falls
		// through to hintRes. For example, 2 and -1 both return hintRes.
		final int subthemeIdx =  IxravanApp.getPrefs().getInt("app.ixravan.ixravan.background_subthemeindex",
                0);
	    // This writes to the shared list entry, so a later setBackground(background) stores this
	    // index back to preferences.
	    background.level = subthemeIdx;
		if (subthemeIdx == 0) {
			return background.titleRes;
		} else if (subthemeIdx == 1) {
			return background.subtitleRes;
		} else {
			return background.hintRes;
		}
	}

	/**
	 * Maps a theme name and subtheme index to a value from IxravanApp.getColorRes. Each known
	 * theme has three values, and subIndex 0 and 1 are matched exactly while every other index
	 * takes the third. Names outside the eight themes get one common default. A null themeName
	 * throws, because switch on a String calls hashCode.
	 */
	public static int getSubthemeNameResId(final int subIndex, final String themeName) {

		switch (themeName) {
		case "Owl":
			if (subIndex == 0) {
				return IxravanApp.getColorRes(2131100103);
			} else if (subIndex == 1) {
				return IxravanApp.getColorRes(2131100101);
			} else  {
				return IxravanApp.getColorRes(2131100102);
			}
		case "Garden":
			if (subIndex == 0) {
				return IxravanApp.getColorRes(2131100100);
			} else if (subIndex == 1) {
				return IxravanApp.getColorRes(2131100098);
			} else  {
				return IxravanApp.getColorRes(2131100099);
			}
		case "Dune":
			if (subIndex == 0) {
				return IxravanApp.getColorRes(2131100094);
			} else if (subIndex == 1) {
				return IxravanApp.getColorRes(2131100092);
			} else  {
				return IxravanApp.getColorRes(2131100093);
			}
		case "Water":
			if (subIndex == 0) {
				return IxravanApp.getColorRes(2131100109);
			} else if (subIndex == 1) {
				return IxravanApp.getColorRes(2131100107);
			} else  {
				return IxravanApp.getColorRes(2131100108);
			}
		case "Car":
			if (subIndex == 0) {
				return IxravanApp.getColorRes(2131100088);
			} else if (subIndex == 1) {
				return IxravanApp.getColorRes(2131100086);
			} else  {
				return IxravanApp.getColorRes(2131100087);
			}
		case "Forest":
			if (subIndex == 0) {
				return IxravanApp.getColorRes(2131100097);
			} else if (subIndex == 1) {
				return IxravanApp.getColorRes(2131100095);
			} else  {
				return IxravanApp.getColorRes(2131100096);
			}
		case "Cat":
			if (subIndex == 0) {
				return IxravanApp.getColorRes(2131100091);
			} else if (subIndex == 1) {
				return IxravanApp.getColorRes(2131100089);
			} else  {
				return IxravanApp.getColorRes(2131100090);
			}
		case "Sky":
			if (subIndex == 0) {
				return IxravanApp.getColorRes(2131100106);
			} else if (subIndex == 1) {
				return IxravanApp.getColorRes(2131100104);
			} else  {
				return IxravanApp.getColorRes(2131100105);
			}
		// Reached for any name not among the eight theme keys, including the "Unknown" and
		// "Notyet" sentinels used elsewhere in this class.
		default: return IxravanApp.getColorRes(2131100220); 
		}
	}

	/**
	 * Returns one of two values depending only on the stored theme name. Owl, Garden, Water and
	 * Dune, the themes tagged Light in the lists, get the first value. Forest, Car, Cat, Sky and
	 * any unknown name get the second. The Light/Dark tag on ThemeInfo is not read here.
	 */
	public static int getTextColorResId() {

		final String themeKey = IxravanApp.getPrefs().getString("app.ixravan.ixravan.background_name",
				                                               "Owl");
		return
			(themeKey.equals("Owl"))
		||
			(themeKey.equals("Garden"))
		||
			(themeKey.equals("Water"))
		||
			(themeKey.equals("Dune"))
		?
			2131820648
		: 		
			2131820647;
	}

	/**
	 * Builds a one-color silhouette of the given drawable in the current subtheme color. It copies
	 * the bitmap to a mutable ARGB_8888 bitmap and replaces each pixel whose alpha is not zero
	 * with the value from currentBackgroundResId. Fully transparent pixels stay transparent.
	 * Partly transparent pixels become fully the new value, so soft edges take that value's own
	 * alpha.
	 */
	public static BitmapDrawable tintBitmap(BitmapDrawable bitmap,
                                            final int defaultResource) {

		Bitmap src = bitmap.getBitmap();
		// A recycled bitmap can no longer be read or copied. In that case the image is decoded
		// again from defaultResource, which callers pass as the same resource id they loaded.
		if (src.isRecycled()) {
			src = BitmapFactory.decodeResource(IxravanApp.getAppResources(), defaultResource);
		}
		// The copy is needed because setPixels only works on a mutable bitmap. The ARGB_8888
		// config gives each pixel one int, matching the array below.
		Bitmap bmp = src.copy(Bitmap.Config.ARGB_8888, true);
		final int w = bmp.getWidth();
		final int h = bmp.getHeight();
		// The buffer holds the whole image. For example, 1080 by 1920 pixels is 2,073,600 ints,
		// about 8.3 MB. w * h overflows int only for images larger than any decodable bitmap.
		final int[] pixels = new int[w * h];
		bmp.getPixels(pixels, 0, w, 0, 0, w, h);
		// Read once outside the loop, because it does two preference reads and a list search per
		// call.
		final int colorResId = Backgrounds.currentBackgroundResId();
		for (int i = 0; i < pixels.length; i++) {
			if (Color.alpha(pixels[i]) != 0) {
				pixels[i] = colorResId;
			}			
		}
		bmp.setPixels(pixels, 0, w, 0, 0, w, h);
        // The source is recycled only after the copy has been taken and written back, so the
        // returned drawable does not depend on it. The drawable passed in can no longer be drawn
        // after this.
        src.recycle();
		return new BitmapDrawable(IxravanApp.getAppResources(), bmp);
	}

	/**
	 * Returns the cached tinted main-screen background, building it on first use. setBackground
	 * clears the cache, which forces a rebuild in the new theme color. If the resource is not a
	 * BitmapDrawable, it is returned untinted and not cached, so each call loads it again.
	 */
	public static Drawable getMainBackground() {

		if (mainBackgroundCache != null) {
			return mainBackgroundCache;
		}
		int resId;
		// IxravanApp.smallPictures picks between two image resources. The chosen id is also passed
		// to tintBitmap as the id to decode again if the bitmap was recycled.
		if (IxravanApp.smallPictures) {
			resId = 2131231693;
		} else {
			resId = 2131231702;
		}
		Drawable background = IxravanApp.getDrawableRes(resId);
		if (background instanceof BitmapDrawable) {
			mainBackgroundCache = Backgrounds.tintBitmap((BitmapDrawable)background,
                    resId);
			return mainBackgroundCache;
		}
		return background;
	}

	/**
	 * Same build-once pattern as getMainBackground, but with its own resources and cache field.
	 * The two caches are filled independently, and setBackground clears both.
	 */
	public static Drawable getPlayBackground() {

		if (Backgrounds.playBackgroundCache != null) {
			return Backgrounds.playBackgroundCache;
		}
		int resId;
		if (IxravanApp.smallPictures) {
			resId = 2131231692;
		} else {
			resId = 2131231701;
		}
		Drawable background = IxravanApp.getDrawableRes(resId);
		if (background instanceof BitmapDrawable) {
			playBackgroundCache = Backgrounds.tintBitmap((BitmapDrawable)background,
                    resId);
			return Backgrounds.playBackgroundCache;
		}
		return background;
	}

	/**
	 * Returns the color for the stored theme and subtheme index: level 0 takes the first-subtheme
	 * color, 1 the second, and every other value the third. Like getSubthemeResId, it writes the
	 * index into the shared ThemeInfo level.
	 */
	public static int currentBackgroundResId() {

		final String themesBackgroundName = IxravanApp.getPrefs().getString("app.ixravan.ixravan.background_name",
                "Owl");
		ThemeInfo themesBackground = Backgrounds.findBackground(themesBackgroundName);

		themesBackground.level = IxravanApp.getPrefs().getInt("app.ixravan.ixravan.background_subthemeindex",
                0);
		// The stored name, not the matched entry's key, is passed to the color switches. An
		// unknown stored name therefore gets the shared default color, even though findBackground
		// fell back to the Owl entry.
		if (themesBackground.getLevel() == 0) {
			return Backgrounds.getFirstSubthemeColor(themesBackgroundName);
		} else if (themesBackground.getLevel() == 1) {
			return Backgrounds.getSecondSubthemeColor(themesBackgroundName); 
		} else {
			return Backgrounds.getThirdSubthemeColor(themesBackgroundName); 
		}
	}

	/**
	 * Level-0 color per theme. Each of the three subtheme methods covers the same eight names and
	 * falls back to the same default value.
	 */
	public static int getFirstSubthemeColor(final String themeName) {

		switch (themeName) {
		case "Owl": return IxravanApp.getColorRes(2131099751);
		case "Garden": return IxravanApp.getColorRes(2131099747);
		case "Dune": return IxravanApp.getColorRes(2131099741);
		case "Water": return IxravanApp.getColorRes(2131099758);
		case "Car": return IxravanApp.getColorRes(2131099735);
		case "Forest": return IxravanApp.getColorRes(2131099744);
		case "Cat": return IxravanApp.getColorRes(2131099738);
		case "Sky": return IxravanApp.getColorRes(2131099754);
		default: return IxravanApp.getColorRes(2131100220); 
		}
	}

	/**
	 * Used for any level other than 0 or 1, including negative levels.
	 */
	public static int getThirdSubthemeColor(final String themeName) {

		switch (themeName) {
		case "Owl": return IxravanApp.getColorRes(2131099750);
		case "Garden": return IxravanApp.getColorRes(2131099746);
		case "Dune": return IxravanApp.getColorRes(2131099740);
		case "Water": return IxravanApp.getColorRes(2131099757);
		case "Car": return IxravanApp.getColorRes(2131099734);
		case "Forest": return IxravanApp.getColorRes(2131099743);
		case "Cat": return IxravanApp.getColorRes(2131099737);
		case "Sky": return IxravanApp.getColorRes(2131099753);
		default: return IxravanApp.getColorRes(2131100220); 
		}
	}

	/**
	 * Level-1 color per theme. It is declared after getThirdSubthemeColor, but only the switch on
	 * the level decides which one runs.
	 */
	public static int getSecondSubthemeColor(final String themeName) {

		switch (themeName) {
		case "Owl": return IxravanApp.getColorRes(2131099749);
		case "Garden": return IxravanApp.getColorRes(2131099745);
		case "Dune": return IxravanApp.getColorRes(2131099739);
		case "Water": return IxravanApp.getColorRes(2131099756);
		case "Car": return IxravanApp.getColorRes(2131099733);
		case "Forest": return IxravanApp.getColorRes(2131099742);
		case "Cat": return IxravanApp.getColorRes(2131099736);
		case "Sky": return IxravanApp.getColorRes(2131099752);
		default: return IxravanApp.getColorRes(2131100220); 
		}
	}

	/**
	 * The Main screen always shows its background, and Play shows it unless pictures are turned
	 * off. Any other screen name, including null, returns false, because equals is called on the
	 * constant.
	 */
	public static boolean isBackgroundVisible(final String screen) {

		if ("Main".equals(screen)) {
			return true;
		}
		if ("Play".equals(screen)) {
			return !IxravanApp.isPicturesOff();
		}
		return false;
	}

	/**
	 * Advances two picture counters by one: one per current theme and one per game category. A
	 * counter never stored before counts as 1 and becomes 2. These counters are never wrapped
	 * here; clampPictureIndex resets the category counter once it passes the array length.
	 */
	public static void incrementPictureCounters(final String category) {

		final SharedPreferences prefs = IxravanApp.getPrefs();
		final String theme =
                prefs.getString("app.ixravan.ixravan.background_name", "Owl");
		// The key starts with a space. The category key below must stay exactly equal to
		// gamePictureKey in getPictureResIds, or the counter written here would not be the one
		// read there.
		final String evalPic = StringUtils.concat(" app.ixravan.ixravan.nextevalpic_", theme);
		final String bgPicturePref =
			StringUtils.concat(" app.ixravan.ixravan.nextgamebg_", category);
		final int evalPicValue = prefs.getInt(evalPic, 1);
	    final int picValue = prefs.getInt(bgPicturePref, 1);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(evalPic, evalPicValue + 1);
		editor.putInt(bgPicturePref, picValue + 1);
		// apply() updates the in-memory preferences at once and writes to disk later. A
		// getPictureResIds call right after this already sees the new values.
		editor.apply();
	}

	/**
	 * Returns the picture ids for a screen. On Main the stored theme decides, and category and
	 * nightMode are not used. On Play the category and nightMode select the tables.
	 */
	public static int[] getPictureResIds(final String screen,
                                         String category,
                                         final boolean nightMode) {


		// Stays null for any screen other than "Main" or "Play", so callers get null in that case.
		int[]picResIds = null;
		ThemeInfo background = null;

		if (IxravanApp.smallPictures) {
			Log.d("*#*#*SMALL", "The small pics is now ON");
		} else {
			Log.d("*#*#*SMALL", "The small pics is now OFF");
	    }
		// Same prefix, including the leading space, as in incrementPictureCounters, so both
		// methods use one counter per category.
		final String gamePictureKey = " app.ixravan.ixravan.nextgamebg_";

		if ("Main".equals(screen)) {

			// The "Unknown" default only marks a missing preference. It is turned into Owl right
			// below, so an unset theme gives the Owl pair.
			String backgroundName =
				IxravanApp.getPrefs().getString("app.ixravan.ixravan.background_name",
                        "Unknown");
		    if ("Unknown".equals(backgroundName)) {
				backgroundName = "Owl";
			}
		    final ArrayList<ThemeInfo> backgrounds =
                IxravanApp.isAgeOverage() ? adultItems : kidItems;
		    // A linear scan over the eight entries of the current age list. On a match, the stored
		    // subtheme index is written into the entry's level before it is kept.
		    loop:
		    for (int k = 0; k < backgrounds.size(); k++) {
				final ThemeInfo item = backgrounds.get(k);
				if (backgroundName.equals(item.themeKey)) {
					item.level = IxravanApp.getPrefs().getInt("app.ixravan.ixravan.background_subthemeindex",
                            0);
					background = item;
					break loop;
				}
		    }
		    // The prefix follows the slug of the matched entry, which comes from the list for the
		    // current age setting, not from the nightMode argument.
		    final String prefix = "Adt".equals(background.slug) ? "Adt" : "Kid";
		    final String theme = background.themeKey;

			// Each branch returns a two-element array for the matched theme. The second switch
			// level picks small or regular pictures. The default cases repeat the Owl pair, so a
			// key that reached this point without a case still gets a result.
			if ("Adt".equals(prefix)) {
				if (IxravanApp.smallPictures) {
					switch (theme) {
					case "Car": picResIds = new int[] {2131231434, 2131231433}; break;
					case "Forest": picResIds = new int[] {2131231436, 2131231435}; break;
					case "Cat": picResIds = new int[] {2131231438, 2131231437}; break;
					case "Sky": picResIds = new int[] {2131231440, 2131231439}; break;
					case "Garden": picResIds = new int[] {2131231430, 2131231429}; break;
					case "Dune": picResIds = new int[] {2131231442, 2131231441}; break;
					case "Water": picResIds = new int[] {2131231432, 2131231431}; break;								
					case "Owl": picResIds = new int[] {2131231428, 2131231427}; break;
					default: picResIds = new int[] {2131231428, 2131231427}; break;
					}
				} else {
					switch (theme) {
					case "Car": picResIds = new int[] {2131230850, 2131230849}; break;
					case "Forest": picResIds = new int[] {2131230852, 2131230851}; break;
					case "Cat": picResIds = new int[] {2131230854, 2131230853}; break;
					case "Sky": picResIds = new int[] {2131230856, 2131230855}; break;
					case "Garden": picResIds = new int[] {2131230846, 2131230845}; break;
					case "Dune": picResIds = new int[] {2131230858, 2131230857}; break;
					case "Water": picResIds = new int[] {2131230848, 2131230847}; break;								
					case "Owl": picResIds = new int[] {2131230844, 2131230843}; break;
					default: picResIds = new int[] {2131230844, 2131230843}; break;
					}
				}
			} else {
				if (IxravanApp.smallPictures) {
					switch (theme) {
					case "Car": picResIds = new int[] {2131231683, 2131231682}; break;
					case "Forest": picResIds = new int[] {2131231685, 2131231684}; break;
					case "Cat": picResIds = new int[] {2131231687, 2131231686}; break;
					case "Sky": picResIds = new int[] {2131231689, 2131231688}; break;
					case "Garden": picResIds = new int[] {2131231679, 2131231678}; break;
					case "Dune": picResIds = new int[] {2131231691, 2131231690}; break;
					case "Water": picResIds = new int[] {2131231681, 2131231680}; break;								
					case "Owl": picResIds = new int[] {2131231677, 2131231676}; break;
					default: picResIds = new int[] {2131231677, 2131231676}; break;
					}
				} else {
					switch (theme) {
					case "Car": picResIds = new int[] {2131231237, 2131231236}; break;
					case "Forest": picResIds = new int[] {2131231239, 2131231238}; break;
					case "Cat": picResIds = new int[] {2131231241, 2131231240}; break;
					case "Sky": picResIds = new int[] {2131231243, 2131231242}; break;
					case "Garden": picResIds = new int[] {2131231233, 2131231232}; break;
					case "Dune": picResIds = new int[] {2131231245, 2131231244}; break;
					case "Water": picResIds = new int[] {2131231235, 2131231234}; break;								
					case "Owl": picResIds = new int[] {2131231231, 2131231230}; break;
					default: picResIds = new int[] {2131231231, 2131231230}; break;
					}
				}
			}
		} else if ("Play".equals(screen)) {
			// Play screen: two parallel tables are chosen from IxravanApp.smallPictures and
			// nightMode exactly as the nested conditions read. The second table always follows the
			// same branches as the first, so the pair is taken from matching Pic and PicAlt maps.
			Map<String, int[]> pictures = null;
		    Map<String, int[]> alternatePictures = null;
			pictures = ((IxravanApp.smallPictures) ?
                    ((nightMode) ? kidPicIds : kidSmallPicIds) :
                    ((nightMode) ? adultPicIds : adultSmallPicIds));
			alternatePictures = ((IxravanApp.smallPictures) ?
                    ((nightMode) ? kidPicAltIds : kidSmallPicAltIds) :
                    ((nightMode) ? adultPicAltIds : adultSmallPicAltIds));
			int[] intArray1 = pictures.get(category);
			int[] intArray2 = alternatePictures.get(category);
			// If either table has no entry for the category, including a null category, the bonus
			// entry is used. The counter key is then built from "bonus" too, so bonus pictures
			// share one counter.
			if ((intArray1 == null) || (intArray2 == null)) {
				category = "bonus";
				intArray1 = pictures.get(category);
				intArray2 = alternatePictures.get(category);
			}
			picResIds = new int[2];
			final String gamePreferenceKey = StringUtils.concat(gamePictureKey, category);
			// Both calls use the same key. If the first call resets an overflowing counter to 1,
			// the second call already reads 1, because apply updates memory at once. For example,
			// stored 4 with three pictures gives 1 for both indices.
			final int dotPictureIndex = clampPictureIndex(intArray1, gamePreferenceKey);
			final int matchingDotPictureIndex = clampPictureIndex(intArray2, gamePreferenceKey);
			// Element 0 comes from the alternate table and element 1 from the primary one. Indices
			// are 1-based, hence the minus one. All categories listed have equal-length primary
			// and alternate arrays, so both indices agree.
			picResIds[0] = intArray2[matchingDotPictureIndex - 1];
			picResIds[1] = intArray1[dotPictureIndex - 1];
		}
		return picResIds;
	}

	// Picture indices are 1-based; an index past the end of the array starts over at 1.
	public static int clampPictureIndex(final int[] intArray,
                                         final String gameBgPictureKey) {

		// A stored value of 0 or below is not corrected, so it would index before the array. The
		// counters here start at 1 and only go up.
		final SharedPreferences prefs = IxravanApp.getPrefs();
		int pictureIndex = prefs.getInt(gameBgPictureKey, 1);
		// Example: a category with three pictures whose counter was raised to 4 is reset to 1 and
		// stored. A one-element bonus array is reset on every call after its first increment.
		if (pictureIndex > intArray.length) {
			final SharedPreferences.Editor prefsEditor = prefs.edit();
			pictureIndex = 1;
			prefsEditor.putInt(gameBgPictureKey, pictureIndex);
			prefsEditor.apply();
		}
	    return pictureIndex;
	}

	/**
	 * Sets a starting theme only when no theme name has ever been stored, using the "Notyet"
	 * sentinel as the missing value. Once any name is stored, later calls do nothing.
	 */
	public static void setDefaultBackground(final boolean glassAppeared) {

		final String theme =
                IxravanApp.getPrefs().getString("app.ixravan.ixravan.background_name",
                        "Notyet");
		if ("Notyet".equals(theme)) {
			// Forest when glassAppeared is true, otherwise Owl. Each is looked up in the list for
			// the current age, and the entry's current level is stored with it.
			if (glassAppeared) {
				Backgrounds.setBackground(Backgrounds.findBackground("Forest"));
			} else {
				Backgrounds.setBackground(Backgrounds.findBackground("Owl"));
			}
		}
	}

	/**
	 * Stores a new theme. The tinted caches are recycled and nulled first, so the next
	 * getMainBackground or getPlayBackground call tints again with the new color. A drawable
	 * already handed out from a cache cannot be drawn after its bitmap is recycled.
	 */
	public static void setBackground(ThemeInfo bg) {


		if (Backgrounds.mainBackgroundCache != null) {
			Backgrounds.mainBackgroundCache.getBitmap().recycle();
			Backgrounds.mainBackgroundCache = null;
		}
		if (Backgrounds.playBackgroundCache != null) {
			Backgrounds.playBackgroundCache.getBitmap().recycle();
			Backgrounds.playBackgroundCache = null;
		}
		// commit() writes synchronously, so the new name and index are in place when this method
		// returns. The index stored is the entry's current level, whatever was last written to it.
		SharedPreferences.Editor editor = IxravanApp.getPrefs().edit();
		editor.putString("app.ixravan.ixravan.background_name", bg.themeKey);
		editor.putInt("app.ixravan.ixravan.background_subthemeindex", bg.getLevel());
		editor.commit();
	}

	/**
	 * Lazily filled by getMainBackground and emptied by setBackground. It is null both before
	 * first use and after a theme change.
	 */
	public static BitmapDrawable mainBackgroundCache;
	/**
	 * Play-screen counterpart of mainBackgroundCache, with the same fill and clear rules.
	 */
	public static BitmapDrawable playBackgroundCache;

	/**
	 * Per-theme arrays of four ids, keyed by the same eight theme names as the item lists. Each
	 * key in themeIconIds has a matching key in themeIconAltIds.
	 */
	public static final TreeMap<String, int[]> themeIconIds;
	public static final TreeMap<String, int[]> themeIconAltIds;

	static {
		// A TreeMap keeps its keys in sorted order, so iterating yields the themes alphabetically
		// rather than in insertion order.
		themeIconIds = new TreeMap<String, int[]>();
		themeIconAltIds = new TreeMap<String, int[]>();

		int[] owlIds = {2131820588, 2131820596, 2131820604, 2131820612};
		int[] owlAltIds = {2131820620, 2131820628, 2131820636, 2131820644};
		themeIconIds.put("Owl", owlIds);
		themeIconAltIds.put("Owl", owlAltIds);

		int[] gardenIds = {2131820587, 2131820595, 2131820603, 2131820611};
		int[] gardenAltIds = {2131820619, 2131820627, 2131820635, 2131820643};
		themeIconIds.put("Garden", gardenIds);
		themeIconAltIds.put("Garden", gardenAltIds);

		int[] waterIds = {2131820590, 2131820598, 2131820606, 2131820614};
		int[] waterAltIds = {2131820622, 2131820630, 2131820638, 2131820646};
		themeIconIds.put("Water", waterIds);
		themeIconAltIds.put("Water", waterAltIds);

		int[] duneIds = {2131820585, 2131820593, 2131820601, 2131820609};
		int[] duneAltIds = {2131820617, 2131820625, 2131820633, 2131820641};
		themeIconIds.put("Dune", duneIds);
		themeIconAltIds.put("Dune", duneAltIds);

		int[] carIds = {2131820583, 2131820591, 2131820599, 2131820607};
		int[] carAltIds = {2131820615, 2131820623, 2131820631, 2131820639};
		themeIconIds.put("Car", carIds);
		themeIconAltIds.put("Car", carAltIds);

		int[] forestIds = {2131820586, 2131820594, 2131820602, 2131820610};
		int[] forestAltIds = {2131820618, 2131820626, 2131820634, 2131820642};
		themeIconIds.put("Forest", forestIds);
		themeIconAltIds.put("Forest", forestAltIds);

		int[] catIds = {2131820584, 2131820592, 2131820600, 2131820608};
		int[] catAltIds = {2131820616, 2131820624, 2131820632, 2131820640};
		themeIconIds.put("Cat", catIds);
		themeIconAltIds.put("Cat", catAltIds);

		int[] skyIds = {2131820589, 2131820597, 2131820605, 2131820613};
		int[] skyAltIds = {2131820621, 2131820629, 2131820637, 2131820645};
		themeIconIds.put("Sky", skyIds);
		themeIconAltIds.put("Sky", skyAltIds);
	}

	/**
	 * Picture tables keyed by category for adult regular and small sizes. Each Pic map has an Alt
	 * map with the same keys and the same array length per key. getPictureResIds needs this,
	 * because one counter indexes both arrays.
	 */
	public static final TreeMap<String, int[]> adultPicIds;
	public static final TreeMap<String, int[]> adultPicAltIds;
	
	public static final TreeMap<String, int[]> adultSmallPicIds;
	public static final TreeMap<String, int[]> adultSmallPicAltIds;

	static {
		adultPicIds = new TreeMap<String, int[]>();
		adultPicAltIds = new TreeMap<String, int[]>();
		adultSmallPicIds = new TreeMap<String, int[]>();
		adultSmallPicAltIds = new TreeMap<String, int[]>();

		// Bonus has a single picture. It is also the fallback for unknown categories in
		// getPictureResIds, so every table must keep a bonus entry.
		adultPicIds.put("bonus", new int[] {2131230968});
		adultPicAltIds.put("bonus", new int[] {2131231027});
		adultSmallPicIds.put("bonus", new int[] {2131231085});
		adultSmallPicAltIds.put("bonus", new int[] {2131231143});

		// Regular categories have three pictures, so their counters wrap 1, 2, 3, then back to 1.
		adultPicIds.put("history", new int[] {2131231021, 2131231022, 2131231023});
		adultPicAltIds.put("history", new int[] {2131231079, 2131231080, 2131231081});
		adultSmallPicIds.put("history", new int[] {2131231137, 2131231138, 2131231139});
		adultSmallPicAltIds.put("history", new int[] {2131231195, 2131231196, 2131231197});

		adultPicIds.put("flags", new int[] {2131231024, 2131231025, 2131231026});
		adultPicAltIds.put("flags", new int[] {2131231082, 2131231083, 2131231084});
		adultSmallPicIds.put("flags", new int[] {2131231140, 2131231141, 2131231142});
		adultSmallPicAltIds.put("flags", new int[] {2131231198, 2131231199, 2131231200});

		adultPicIds.put("wordmemory", new int[] {2131230972, 2131230973, 2131230974});
		adultPicAltIds.put("wordmemory", new int[] {2131231031, 2131231032, 2131231033});
		adultSmallPicIds.put("wordmemory", new int[] {2131231089, 2131231090, 2131231091});
		adultSmallPicAltIds.put("wordmemory", new int[] {2131231147, 2131231148, 2131231149});

		adultPicIds.put("tales", new int[] {2131230969, 2131230970, 2131230971});
		adultPicAltIds.put("tales", new int[] {2131231028, 2131231029, 2131231030});
		adultSmallPicIds.put("tales", new int[] {2131231086, 2131231087, 2131231088});
		adultSmallPicAltIds.put("tales", new int[] {2131231144, 2131231145, 2131231146});

		adultPicIds.put("romans", new int[] {2131230975, 2131230976, 2131230977});
		adultPicAltIds.put("romans", new int[] {2131231034, 2131231035, 2131231036});
		adultSmallPicIds.put("romans", new int[] {2131231092, 2131231093, 2131231094});
		adultSmallPicAltIds.put("romans", new int[] {2131231150, 2131231151, 2131231152});

		adultPicIds.put("mathematics", new int[] {2131230978, 2131230979, 2131230980});
		adultPicAltIds.put("mathematics", new int[] {2131231037, 2131231038, 2131231039});
		adultSmallPicIds.put("mathematics", new int[] {2131231095, 2131231096, 2131231097});
		adultSmallPicAltIds.put("mathematics", new int[] {2131231153, 2131231154, 2131231155});

		adultPicIds.put("chemistry", new int[] {2131230981, 2131230982, 2131230983});
		adultPicAltIds.put("chemistry", new int[] {2131231040, 2131231041, 2131231042});
		adultSmallPicIds.put("chemistry", new int[] {2131231098, 2131231099, 2131231100});
		adultSmallPicAltIds.put("chemistry", new int[] {2131231156, 2131231157, 2131231158});

		adultPicIds.put("capitals", new int[] {2131230984, 2131230985, 2131230986});
		adultPicAltIds.put("capitals", new int[] {2131231043, 2131231044, 2131231045});
		adultSmallPicIds.put("capitals", new int[] {2131231101, 2131231102, 2131231103});
		adultSmallPicAltIds.put("capitals", new int[] {2131231159, 2131231160, 2131231161});

		adultPicIds.put("states", new int[] {2131230987, 2131230988, 2131230989});
		adultPicAltIds.put("states", new int[] {2131231046, 2131231047, 2131231048});
		adultSmallPicIds.put("states", new int[] {2131231104, 2131231105, 2131231106});
		adultSmallPicAltIds.put("states", new int[] {2131231162, 2131231163, 2131231164});

		adultPicIds.put("buildings", new int[] {2131230990, 2131230991, 2131230992});
		adultPicAltIds.put("buildings", new int[] {2131231049, 2131231050, 2131231051});
		adultSmallPicIds.put("buildings", new int[] {2131231107, 2131231108, 2131231109});
		adultSmallPicAltIds.put("buildings", new int[] {2131231165, 2131231166, 2131231167});

		adultPicIds.put("traffic", new int[] {2131230993, 2131230994, 2131230995});
		adultPicAltIds.put("traffic", new int[] {2131231052, 2131231053, 2131231054});
		adultSmallPicIds.put("traffic", new int[] {2131231110, 2131231111, 2131231112});
		adultSmallPicAltIds.put("traffic", new int[] {2131231168, 2131231169, 2131231170});

		adultPicIds.put("abc", new int[] {2131230996, 2131230997, 2131230998});
		adultPicAltIds.put("abc", new int[] {2131231055, 2131231056, 2131231057});
		adultSmallPicIds.put("abc", new int[] {2131231113, 2131231114, 2131231115});
		adultSmallPicAltIds.put("abc", new int[] {2131231171, 2131231172, 2131231173});

		adultPicIds.put("clock", new int[] {2131230999, 2131231000, 2131231001});
		adultPicAltIds.put("clock", new int[] {2131231058, 2131231059, 2131231060});
		adultSmallPicIds.put("clock", new int[] {2131231116, 2131231117, 2131231118});
		adultSmallPicAltIds.put("clock", new int[] {2131231174, 2131231175, 2131231176});

		adultPicIds.put("colors", new int[] {2131231002, 2131231003, 2131231004});
		adultPicAltIds.put("colors", new int[] {2131231061, 2131231062, 2131231063});
		adultSmallPicIds.put("colors", new int[] {2131231119, 2131231120, 2131231121});
		adultSmallPicAltIds.put("colors", new int[] {2131231177, 2131231178, 2131231179});

		adultPicIds.put("mandala", new int[] {2131231006, 2131231007, 2131231008});
		adultPicAltIds.put("mandala", new int[] {2131231064, 2131231065, 2131231066});
		adultSmallPicIds.put("mandala", new int[] {2131231122, 2131231123, 2131231124});
		adultSmallPicAltIds.put("mandala", new int[] {2131231180, 2131231181, 2131231182});

		adultPicIds.put("plants", new int[] {2131231009, 2131231010, 2131231011});
		adultPicAltIds.put("plants", new int[] {2131231067, 2131231068, 2131231069});
		adultSmallPicIds.put("plants", new int[] {2131231125, 2131231126, 2131231127});
		adultSmallPicAltIds.put("plants", new int[] {2131231183, 2131231184, 2131231185});

		adultPicIds.put("animals", new int[] {2131231012, 2131231013, 2131231014});
		adultPicAltIds.put("animals", new int[] {2131231070, 2131231071, 2131231072});
		adultSmallPicIds.put("animals", new int[] {2131231128, 2131231129, 2131231130});
		adultSmallPicAltIds.put("animals", new int[] {2131231186, 2131231187, 2131231188});

		adultPicIds.put("cats", new int[] {2131231015, 2131231016, 2131231017});
		adultPicAltIds.put("cats", new int[] {2131231073, 2131231074, 2131231075});
		adultSmallPicIds.put("cats", new int[] {2131231131, 2131231132, 2131231133});
		adultSmallPicAltIds.put("cats", new int[] {2131231189, 2131231190, 2131231191});

		adultPicIds.put("dogs", new int[] {2131231018, 2131231019, 2131231020});
		adultPicAltIds.put("dogs", new int[] {2131231076, 2131231077, 2131231078});
		adultSmallPicIds.put("dogs", new int[] {2131231134, 2131231135, 2131231136});
		adultSmallPicAltIds.put("dogs", new int[] {2131231192, 2131231193, 2131231194});

	}

	/**
	 * Kid picture tables with the same category keys and array lengths as the adult ones. Any
	 * category added to one group must be added to all four maps of that group, or its lookup
	 * falls back to bonus.
	 */
	public static final TreeMap<String, int[]> kidPicIds;
	public static final TreeMap<String, int[]> kidPicAltIds;

	public static final TreeMap<String, int[]> kidSmallPicIds;
	public static final TreeMap<String, int[]> kidSmallPicAltIds;

	static {
		kidPicIds = new TreeMap<String, int[]>();
		kidPicAltIds = new TreeMap<String, int[]>();
		kidSmallPicIds = new TreeMap<String, int[]>();
		kidSmallPicAltIds = new TreeMap<String, int[]>();

		// The kid bonus entries mirror the adult bonus entries: one picture each, used as the
		// fallback in getPictureResIds.
		kidPicIds.put("bonus", new int[] {2131231443});
		kidPicAltIds.put("bonus", new int[] {2131231502});
		kidSmallPicIds.put("bonus", new int[] {2131231560});
		kidSmallPicAltIds.put("bonus", new int[] {2131231618});

		kidPicIds.put("history", new int[] {2131231496, 2131231497, 2131231498});
		kidPicAltIds.put("history", new int[] {2131231554, 2131231555, 2131231556});
		kidSmallPicIds.put("history", new int[] {2131231612, 2131231613, 2131231614});
		kidSmallPicAltIds.put("history", new int[] {2131231670, 2131231671, 2131231672});

		kidPicIds.put("flags", new int[] {2131231499, 2131231500, 2131231501});
		kidPicAltIds.put("flags", new int[] {2131231557, 2131231558, 2131231559});
		kidSmallPicIds.put("flags", new int[] {2131231615, 2131231616, 2131231617});
		kidSmallPicAltIds.put("flags", new int[] {2131231673, 2131231674, 2131231675});

		kidPicIds.put("wordmemory", new int[] {2131231447, 2131231448, 2131231449});
		kidPicAltIds.put("wordmemory", new int[] {2131231506, 2131231507, 2131231508});
		kidSmallPicIds.put("wordmemory", new int[] {2131231564, 2131231565, 2131231566});
		kidSmallPicAltIds.put("wordmemory", new int[] {2131231622, 2131231623, 2131231624});

		kidPicIds.put("tales", new int[] {2131231444, 2131231445, 2131231446});
		kidPicAltIds.put("tales", new int[] {2131231503, 2131231504, 2131231505});
		kidSmallPicIds.put("tales", new int[] {2131231561, 2131231562, 2131231563});
		kidSmallPicAltIds.put("tales", new int[] {2131231619, 2131231620, 2131231621});

		kidPicIds.put("romans", new int[] {2131231450, 2131231451, 2131231452});
		kidPicAltIds.put("romans", new int[] {2131231509, 2131231510, 2131231511});
		kidSmallPicIds.put("romans", new int[] {2131231567, 2131231568, 2131231569});
		kidSmallPicAltIds.put("romans", new int[] {2131231625, 2131231626, 2131231627});

		kidPicIds.put("mathematics", new int[] {2131231453, 2131231454, 2131231455});
		kidPicAltIds.put("mathematics", new int[] {2131231512, 2131231513, 2131231514});
		kidSmallPicIds.put("mathematics", new int[] {2131231570, 2131231571, 2131231572});
		kidSmallPicAltIds.put("mathematics", new int[] {2131231628, 2131231629, 2131231630});

		kidPicIds.put("chemistry", new int[] {2131231456, 2131231457, 2131231458});
		kidPicAltIds.put("chemistry", new int[] {2131231515, 2131231516, 2131231517});
		kidSmallPicIds.put("chemistry", new int[] {2131231573, 2131231574, 2131231575});
		kidSmallPicAltIds.put("chemistry", new int[] {2131231631, 2131231632, 2131231633});

		kidPicIds.put("capitals", new int[] {2131231459, 2131231460, 2131231461});
		kidPicAltIds.put("capitals", new int[] {2131231518, 2131231519, 2131231520});
		kidSmallPicIds.put("capitals", new int[] {2131231576, 2131231577, 2131231578});
		kidSmallPicAltIds.put("capitals", new int[] {2131231634, 2131231635, 2131231636});

		kidPicIds.put("states", new int[] {2131231462, 2131231463, 2131231464});
		kidPicAltIds.put("states", new int[] {2131231521, 2131231522, 2131231523});
		kidSmallPicIds.put("states", new int[] {2131231579, 2131231580, 2131231581});
		kidSmallPicAltIds.put("states", new int[] {2131231637, 2131231638, 2131231639});

		kidPicIds.put("buildings", new int[] {2131231465, 2131231466, 2131231467});
		kidPicAltIds.put("buildings", new int[] {2131231524, 2131231525, 2131231526});
		kidSmallPicIds.put("buildings", new int[] {2131231582, 2131231583, 2131231584});
		kidSmallPicAltIds.put("buildings", new int[] {2131231640, 2131231641, 2131231642});

		kidPicIds.put("traffic", new int[] {2131231468, 2131231469, 2131231470});
		kidPicAltIds.put("traffic", new int[] {2131231527, 2131231528, 2131231529});
		kidSmallPicIds.put("traffic", new int[] {2131231585, 2131231586, 2131231587});
		kidSmallPicAltIds.put("traffic", new int[] {2131231643, 2131231644, 2131231645});

		kidPicIds.put("abc", new int[] {2131231471, 2131231472, 2131231473});
		kidPicAltIds.put("abc", new int[] {2131231530, 2131231531, 2131231532});
		kidSmallPicIds.put("abc", new int[] {2131231588, 2131231589, 2131231590});
		kidSmallPicAltIds.put("abc", new int[] {2131231646, 2131231647, 2131231648});

		kidPicIds.put("clock", new int[] {2131231474, 2131231475, 2131231476});
		kidPicAltIds.put("clock", new int[] {2131231533, 2131231534, 2131231535});
		kidSmallPicIds.put("clock", new int[] {2131231591, 2131231592, 2131231593});
		kidSmallPicAltIds.put("clock", new int[] {2131231649, 2131231650, 2131231651});

		kidPicIds.put("colors", new int[] {2131231477, 2131231478, 2131231479});
		kidPicAltIds.put("colors", new int[] {2131231536, 2131231537, 2131231538});
		kidSmallPicIds.put("colors", new int[] {2131231594, 2131231595, 2131231596});
		kidSmallPicAltIds.put("colors", new int[] {2131231652, 2131231653, 2131231654});

		kidPicIds.put("mandala", new int[] {2131231481, 2131231482, 2131231483});
		kidPicAltIds.put("mandala", new int[] {2131231539, 2131231540, 2131231541});
		kidSmallPicIds.put("mandala", new int[] {2131231597, 2131231598, 2131231599});
		kidSmallPicAltIds.put("mandala", new int[] {2131231655, 2131231656, 2131231657});

		kidPicIds.put("plants", new int[] {2131231484, 2131231485, 2131231486});
		kidPicAltIds.put("plants", new int[] {2131231542, 2131231543, 2131231544});
		kidSmallPicIds.put("plants", new int[] {2131231600, 2131231601, 2131231602});
		kidSmallPicAltIds.put("plants", new int[] {2131231658, 2131231659, 2131231660});

		kidPicIds.put("animals", new int[] {2131231487, 2131231488, 2131231489});
		kidPicAltIds.put("animals", new int[] {2131231545, 2131231546, 2131231547});
		kidSmallPicIds.put("animals", new int[] {2131231603, 2131231604, 2131231605});
		kidSmallPicAltIds.put("animals", new int[] {2131231661, 2131231662, 2131231663});

		kidPicIds.put("cats", new int[] {2131231490, 2131231491, 2131231492});
		kidPicAltIds.put("cats", new int[] {2131231548, 2131231549, 2131231550});
		kidSmallPicIds.put("cats", new int[] {2131231606, 2131231607, 2131231608});
		kidSmallPicAltIds.put("cats", new int[] {2131231664, 2131231665, 2131231666});

		kidPicIds.put("dogs", new int[] {2131231493, 2131231494, 2131231495});
		kidPicAltIds.put("dogs", new int[] {2131231551, 2131231552, 2131231553});
		kidSmallPicIds.put("dogs", new int[] {2131231609, 2131231610, 2131231611});
		kidSmallPicAltIds.put("dogs", new int[] {2131231667, 2131231668, 2131231669});
	}
}
