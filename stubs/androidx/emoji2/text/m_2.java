// Stand-in for emoji2's EmojiCompat.EmojiProcessCallback (package-private): c() = getResult,
// d(...) = handleEmoji.
package androidx.emoji2.text;

public interface m_2 {
    Object c();

    boolean d(CharSequence charSequence, int start, int end, t_2 emojiInfo);
}
