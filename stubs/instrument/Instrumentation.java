// Stand-in for the Facebook SDK's InstrumentManager: starting it installs nothing.
package instrument;

public final class Instrumentation {
    public static boolean enabled;

    /** start */
    public static void start() {
    }
}
