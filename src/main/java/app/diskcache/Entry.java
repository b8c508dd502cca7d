/*
 * Holds the per-key state of one cache entry: a clean file and a temporary dirty file for each
 * slot, the recorded lengths, the dirty flag and the editor currently writing it. Editor checks
 * editor and dirty before handing out files.
 */
package app.diskcache;

import A1.e;

import java.io.File;

public final class Entry {
    public final e cache;
    public final File[] cleanFiles;
    public boolean dirty;
    public final File[] dirtyFiles;
    public Editor editor;
    public final String key;
    public final long[] lengths;

    public Entry(e diskLruCache, String str) {
        this.cache = diskLruCache;
        this.key = str;
        this.lengths = new long[diskLruCache.w];
        this.cleanFiles = new File[diskLruCache.w];
        this.dirtyFiles = new File[diskLruCache.w];
        // Example: for key abc and two slots the files are abc.0, abc.0.tmp, abc.1 and abc.1.tmp;
        // setLength resets the name to abc. before each index.
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append('.');
        int length = sb2.length();
        for (int i = 0; i < diskLruCache.w; i++) {
            sb2.append(i);
            this.cleanFiles[i] = new File(diskLruCache.a, sb2.toString());
            sb2.append(".tmp");
            this.dirtyFiles[i] = new File(diskLruCache.a, sb2.toString());
            sb2.setLength(length);
        }
    }

    /**
     * Puts a space before each length, so lengths {12, 0} give " 12 0", and no slots give an empty
     * string.
     */
    public final String joinLengths() {
        StringBuilder sb2 = new StringBuilder();
        for (long append : this.lengths) {
            sb2.append(' ');
            sb2.append(append);
        }
        return sb2.toString();
    }
}
