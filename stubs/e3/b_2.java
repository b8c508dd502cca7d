// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (shrunk to e3.b_2).
package e3;

public abstract class b_2 {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(R2.m_2 error) {
    }
}
