// Stand-in for the Facebook SDK's AccessTokenAppIdPair (an app events key).
package appevents;

public final class AppTokenKey {
}
