// Stand-in for a Facebook SDK listener interface that the merged AppCallbacks implements (named
// UploadListener here); no caller calls a member of it.
package web;

public interface UploadListener {
}
