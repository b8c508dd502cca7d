// Stand-in for appcompat ViewUtils' private statics: whether View.computeFitSystemWindows was
// looked up yet, and the method found.
package widgets;

import java.lang.reflect.Method;

public final class FeatureFlags {
    public static boolean lookupDone;
    public static Method fitMethod;
}
