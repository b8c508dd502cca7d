package app.ixravan.adapters;

/**
 * The page that shows an InviteAdapter's list (Page_Multi): told when the list is to be loaded
 * again and when a challenge's results are on screen.
 */
public interface InviteFilter {
    void refreshList();

    void onResultsShown();
}
