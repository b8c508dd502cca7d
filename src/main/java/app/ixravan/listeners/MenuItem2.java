/*
 * Holds one kind 0 GameListAdapter row. The key picks the row colour and becomes its views' tag,
 * and titleRes gives the title. When label is set, it replaces descriptionRes as the description.
 */
package app.ixravan.listeners;

public final class MenuItem2 {
    public boolean badgeVisible;
    public boolean highlighted;
    public final String key;
    public String label;
    public int titleRes;
    public int descriptionRes;
    /** For a group row ("customize", "legal"): whether its entries are shown. */
    public boolean expanded;

    public MenuItem2(int titleRes, int descriptionRes, String key) {
        this.titleRes = titleRes;
        this.key = key;
        this.descriptionRes = descriptionRes;
        this.highlighted = false;
        this.badgeVisible = false;
    }

    /**
     * Leaves descriptionRes at 0, so the row's description comes from label.
     */
    public MenuItem2(int titleRes, String label, String key) {
        this.titleRes = titleRes;
        this.label = label;
        this.key = key;
        this.highlighted = false;
        this.badgeVisible = false;
    }
}
