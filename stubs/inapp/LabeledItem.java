// Stand-in for Firebase In-App Messaging's InstallationIdResult (an installation id paired with its
// token), under the name the code uses.
package inapp;

import items.ItemData;

public class LabeledItem {
    public final String installationId;
    public final ItemData token;

    public LabeledItem(String installationId, ItemData token) {
        this.installationId = installationId;
        this.token = token;
    }
}
