// Stand-in for the Firebase token refresher's failure listener (internal): it holds the refresher
// whose retry it schedules.
package app.ixravan.core;

import auth.TokenRefresher;

public class RefreshHolder {
    public TokenRefresher refresher;
}
