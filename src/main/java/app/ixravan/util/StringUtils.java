package app.ixravan.util;

/**
 * String building helpers shared by the whole app. Where a number comes first in the arguments,
 * the text argument is its prefix: concat(5, "at index ") gives "at index 5".
 */
public final class StringUtils
{
    private StringUtils()
    {
    }

    /** Returns first followed by second. */
    public static String concat(String first, String second)
    {
        return first + second;
    }

    /** Returns prefix followed by value. */
    public static String concat(int value, String prefix)
    {
        return prefix + value;
    }

    /** Returns the three texts one after the other. */
    public static String join(String first, String separator, String third)
    {
        return first + separator + third;
    }

    /** Starts a builder holding first, a, second, b and third, in that order. */
    public static StringBuilder builder(String first, int a, String second, int b, String third)
    {
        StringBuilder sb = new StringBuilder(first);
        sb.append(a);
        sb.append(second);
        sb.append(b);
        sb.append(third);
        return sb;
    }

    /** Appends value and suffix to sb and returns the whole text. */
    public static String buildMessage(StringBuilder sb, int value, String suffix)
    {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** Starts a builder holding prefix, value and separator, ready for the next value. */
    public static StringBuilder startBuilder(String prefix, String separator, long value)
    {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(separator);
        return sb;
    }

    /** Appends name and suffix to sb and returns the whole text. */
    public static String buildKey(StringBuilder sb, String name, String suffix)
    {
        sb.append(name);
        sb.append(suffix);
        return sb.toString();
    }

    /** The name of a game mode (GameState.mode()): 1 online, 2 challenge, 3 offline. */
    public static String describeMode(int mode)
    {
        switch (mode)
        {
            case 1:
                return "ONLINE";
            case 2:
                return "CHALLENGE";
            case 3:
                return "OFFLINE";
            default:
                return "null";
        }
    }

    /** The mode's name as used in event labels: "online", "challenge" or "offline". */
    public static String normalize(int mode)
    {
        return describeMode(mode).toLowerCase(java.util.Locale.ROOT);
    }

    /** A load failure's reason code as text. */
    public static String reasonName(int reason)
    {
        return "code " + reason;
    }

    /** A load failure's reason code as text. */
    public static String reasonDescription(int reason)
    {
        return "reason code " + reason;
    }

    /** The name of a barcode format number (1 AZTEC ... 15 UPC_A ... 17 UPC_EAN_EXTENSION). */
    public static String formatName(int format)
    {
        String[] names = { "AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128", "DATA_MATRIX", "EAN_8",
                "EAN_13", "ITF", "MAXICODE", "PDF_417", "QR_CODE", "RSS_14", "RSS_EXPANDED", "UPC_A", "UPC_E",
                "UPC_EAN_EXTENSION" };
        return format >= 1 && format <= names.length ? names[format - 1] : "null";
    }
}
