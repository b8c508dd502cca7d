/*
 * Describes one theme by slug, key, card count and label, and in its constructor picks three
 * string resource ids by matching themeKey against eight fixed names.
 */
package app.game;

public class ThemeInfo {

    public final String slug;

    public final String themeKey;

    public final int cardCount;

    public final String label;

    /**
     * Starts at 0 and, unlike the other fields, can be changed after construction; getLevel
     * returns it unchanged.
     */
    public int level = 0;

    // Resource ids of the theme's texts; the first value is the default for unknown themes
    public int titleRes = 2131952171;
    public int subtitleRes = 2131952171;
    public int hintRes = 2131952171;

    /**
     * Parameter order differs from field order: the card count comes first.
     */
    public ThemeInfo(final int cardCountParam, final String slugParam, final String themeKeyParam, final String labelParam) {
        this.slug = slugParam;
        this.themeKey = themeKeyParam;
        this.cardCount = cardCountParam;
        this.label = labelParam;

        // Matching is exact and case-sensitive; a key outside these cases keeps the shared default
        // for all three ids, and a null themeKey throws NullPointerException here.
        switch (themeKey) {
            case "Water":
                titleRes = 2131952195;
                subtitleRes = 2131952193;
                hintRes = 2131952194;
                break;

            case "Dune":
                titleRes = 2131952180;
                subtitleRes = 2131952178;
                hintRes = 2131952179;
                break;


            case "Owl":
                titleRes = 2131952189;
                subtitleRes = 2131952187;
                hintRes = 2131952188;
                break;

            case "Sky":
                titleRes = 2131952192;
                subtitleRes = 2131952190;
                hintRes = 2131952191;
                break;

            case "Forest":
                titleRes = 2131952183;
                subtitleRes = 2131952181;
                hintRes = 2131952182;
                break;

            case "Cat":
                titleRes = 2131952177;
                subtitleRes = 2131952175;
                hintRes = 2131952176;
                break;

            case "Garden":
                titleRes = 2131952186;
                subtitleRes = 2131952184;
                hintRes = 2131952185;
                break;

            case "Car":
                titleRes = 2131952174;
                subtitleRes = 2131952172;
                hintRes = 2131952173;
                break;
        }
    }

    public int getLevel() {
        return level;
    }

}
