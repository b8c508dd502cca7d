/*
 * Ordered stages a game download can be in; GameListAdapter.getView switches on each ordinal, so
 * reordering the constants changes what rows show.
 */
package app.ixravan.offline;

public enum DownloadState {
   PENDING,
   DELETING,
   DOWNLOADING,
   STORING,
   DONE,
   REMOVED,
   FAILED,
   AVAILABLE,
   UNAVAILABLE;
}
