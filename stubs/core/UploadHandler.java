// Stand-in for Google Analytics measurement's upload callback (internal there): told the outcome
// of an upload.
package core;

import java.util.Map;

public interface UploadHandler {
    void handleResult(String name, int status, Throwable error, byte[] body, Map headers);
}
