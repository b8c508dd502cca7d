// Stand-in for a Google Mobile Ads ad response (named ads.AdResponse here).
package ads;

public final class AdResponse {
}
