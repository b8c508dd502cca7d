package spans;

/**
 * The type of ProductListAdapter.callback: the handler a bought offline pack leads on to (as
 * IxravanApp.handlePurchases opens the offline page after such a purchase).
 */
public interface GoOfflineDialogCallback {
}
