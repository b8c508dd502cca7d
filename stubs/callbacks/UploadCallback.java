// Stand-in for the Facebook SDK's file-download callback (FileDownloadTask.Callback, onComplete
// named loadRules here): told the local file of a downloaded on-device model.
package callbacks;

import java.io.File;

public interface UploadCallback {
    void loadRules(File file);
}
