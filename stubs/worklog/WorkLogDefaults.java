// Stand-in for a WorkManager 2.9 static log-tag string that Data's builder reads and discards
// (left by R8 as a class-initialisation marker).
package worklog;

public final class WorkLogDefaults {
    public static final String prefix = "WM-";
}
