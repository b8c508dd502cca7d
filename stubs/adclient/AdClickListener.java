// Stand-in for Google Mobile Ads' AdClickListener (named adclient.AdClickListener here).
package adclient;

public interface AdClickListener {
    void onAdClicked();
}
