// Stand-in for a library callback interface that the merged AppCallbacks and SignInPrefsManager
// implement (named ItemCallback here); no caller calls a member of it.
package items;

public interface ItemCallback {
}
