/*
 * Immutable pair of a tag and a value, both fixed at construction.
 */
package app.ixravan.work;

public final class TagInfo
{

    public final String tag;
    public final String value;

    public TagInfo(String tag, String value)
    {
        this.tag = tag;
        this.value = value;
    }
}
