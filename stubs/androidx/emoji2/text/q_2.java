// Stand-in for emoji2's MetadataRepo.Node (package-private): the code-point trie's root, built with
// its child capacity; a(emoji, start, end) puts an emoji's code points into it (here it keeps
// nothing: the stand-in metadata list has no emoji).
package androidx.emoji2.text;

public class q_2 {
    public q_2(int capacity) {
    }

    public void a(t_2 emoji, int start, int end) {
    }
}
