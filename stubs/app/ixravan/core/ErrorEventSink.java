// Stand-in for Firebase Analytics measurement's error event callback (internal), which the code
// implements under an invented name.
package app.ixravan.core;

import android.os.Bundle;

public interface ErrorEventSink {
    void logErrorEvent(String origin, String name, Bundle bundle);
}
