// Stand-in for the Facebook SDK's on-device model (ml Model): a model file yields no weights.
package rules;

import java.io.File;
import java.util.HashMap;

public final class SettingsHost {
    public final HashMap weights;

    public SettingsHost(HashMap weights) {
        this.weights = weights;
    }

    /** Reads a model file's weights: none here. */
    public static HashMap readFile(File file) {
        return new HashMap();
    }
}
