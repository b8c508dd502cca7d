// Stand-in for Firebase Crashlytics' SettingsRequest (shrunk to k5.c_2).
package k5;

public class c_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    /** The installation id provider. */
    public Object e;
    public String f;
    public String g;
    public String h;
    public int i;
}
