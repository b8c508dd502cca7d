// Stand-in for emoji2's TypefaceEmojiSpan: the span set over an emoji's range.
package androidx.emoji2.text;

public class u_2 {
    public final t_2 a;

    public u_2(t_2 emojiInfo) {
        this.a = emojiInfo;
    }
}
