// Stand-in for Google Mobile Ads' internal singletons as the overlay launcher reads them (named
// adruntime.AdServices here).
package adruntime;

import adutil.AdUtils;
import app.ixravan.core.ActionHandler;

public final class AdServices {
    public static final AdServices instance = new AdServices();

    public ActionHandler actionHandler;
    public final AdUtils adUtils = new AdUtils();
}
