// Stand-in for emoji2's TypefaceEmojiRasterizer: its cache flags (c) as the span code reads them.
package androidx.emoji2.text;

public class t_2 {
    public int c;
}
