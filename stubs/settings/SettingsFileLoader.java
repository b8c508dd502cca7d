// Stand-in for the Facebook SDK's model-file holder (ModelManager's task handler state): the
// settings host and the file of a downloaded model, and what runs once both are set.
package settings;

import java.io.File;

public final class SettingsFileLoader {
    public Object host;
    public File file;
    public Runnable onLoaded;
}
