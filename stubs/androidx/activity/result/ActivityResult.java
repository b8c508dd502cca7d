// Stand-in for androidx.activity.result.ActivityResult (activity 1.2+; the build keeps
// activity 1.0.0, whose newer releases bring resources aapt cannot link).
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
