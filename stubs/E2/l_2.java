// Stand-in for Firebase Crashlytics' UserMetadata (shrunk to E2.l_2); no member is used.
package E2;

public class l_2 {
}
