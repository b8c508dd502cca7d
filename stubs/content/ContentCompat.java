// Stand-in for core's ContentInfoCompat.Compat (core 1.5+, absent from core 1.3.2): the wrapped
// platform ContentInfo and its clip, flags and source.
package content;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentCompat {
    ContentInfo getWrapped();

    ClipData getClip2();

    int getFlags2();

    int getSource2();
}
