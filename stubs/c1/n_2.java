// Stand-in for Firebase Crashlytics' SettingsProvider (shrunk to c1.n_2).
package c1;

public interface n_2 {
}
