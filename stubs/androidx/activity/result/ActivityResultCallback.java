// Stand-in for androidx.activity.result.ActivityResultCallback (activity 1.2+; the build keeps
// activity 1.0.0, whose newer releases bring resources aapt cannot link).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
