package callbacks;

import app.ixravan.offline.FilterStore;

/**
 * Receives the options of one settings row once they are loaded, or the reason they could not
 * be (1 no network, 2 server or parse failure, 4 no filters, 5 filter without content, 6 another
 * game selected).
 */
public interface Callback2 {

	void onError(int reason);

	void handle(FilterStore options);
}
