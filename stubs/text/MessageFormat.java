// Stand-in for a shrinker-merged static string helper. format is Play Core's joining of a review
// error's text with its reference link; concat is an outlined string-and-number concatenation.
package text;

public final class MessageFormat {
    /** joins the parts in order */
    public static String format(String text, String linkStart, String anchor, String linkEnd) {
        return text + linkStart + anchor + linkEnd;
    }

    /** text followed by the number */
    public static String concat(String text, long value) {
        return text + value;
    }
}
