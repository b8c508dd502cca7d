// Stand-in for Google Mobile Ads' client singletons (named app.ads.client.ClientSingletons here).
package app.ads.client;

import app.ads.util.DisplayUtils;

public final class ClientSingletons {
    public static final ClientSingletons INSTANCE = new ClientSingletons();

    public final DisplayUtils displayUtils = new DisplayUtils();
}
