// Stand-in for Firebase Crashlytics' Settings (shrunk to k5.a_2).
package k5;

public class a_2 {
}
