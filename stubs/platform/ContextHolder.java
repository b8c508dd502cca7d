// Stand-in for FirebaseApp (named platform.ContextHolder here), as handed to Firebase Remote
// Config's realtime client; nothing is read from it.
package platform;

public class ContextHolder {
}
