// Stand-in for Glide's DiskLruCache (shrunk to A1.e), for the tree's copies of its Editor and
// Entry: a=the cache directory, w=the number of files per entry, a(cache, editor, success)=end an
// edit.
package A1;

import app.diskcache.Editor;
import app.diskcache.Entry;

import java.io.File;

public final class e {
    public final File a;
    public final int w;

    public e(File directory, int valueCount) {
        this.a = directory;
        this.w = valueCount;
    }

    /**
     * Ends the editor's edit: a failed edit deletes the entry's dirty files, and the entry is
     * free for a new editor.
     */
    public static void a(e cache, Editor editor, boolean success) {
        synchronized (cache) {
            Entry entry = (Entry) editor.first;
            if (!success) {
                for (File file : entry.dirtyFiles) {
                    file.delete();
                }
            }
            entry.editor = null;
        }
    }
}
