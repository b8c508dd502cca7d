// Stand-in for the Facebook SDK's file-download callback (FileDownloadTask.Callback): told the
// downloaded file. The SDK stand-in never downloads one (rules.RuleEntry.scheduleLoad).
package files;

import java.io.File;

public interface FileReadyListener {
    void onFileReady(File file);
}
