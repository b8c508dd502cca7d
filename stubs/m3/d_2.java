// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (shrunk to m3.d_2).
package m3;

public abstract class d_2 {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(R2.m_2 error) {
    }
}
