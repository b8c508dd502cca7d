// Stand-in for Firebase Installations' InstallationTokenResult (an installation's auth token),
// under the name the code uses; nothing is read from it.
package items;

public class ItemData {
}
