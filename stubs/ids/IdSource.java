// Stand-in for Firebase Installations' API (named ids.IdSource here), as handed to Firebase Remote
// Config's realtime client; nothing is read from it.
package ids;

public interface IdSource {
}
