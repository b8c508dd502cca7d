// Stand-in for emoji2's TypefaceEmojiRasterizer: its cache flags (c) as the span code reads them;
// built from the metadata repo and the emoji's index, b() = getCodepointsLength and c() = its
// flatbuffer metadata item (compat.ItemTable, whose fields all read as absent).
package androidx.emoji2.text;

import compat.ItemTable;

public class t_2 {
    public int c;
    public final Object repo;
    public final int index;

    public t_2(Object repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public int b() {
        return 0;
    }

    public ItemTable c() {
        return new ItemTable();
    }
}
