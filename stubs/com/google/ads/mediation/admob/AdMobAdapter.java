// Stand-in for Google Mobile Ads' AdMobAdapter; the code only names its class.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
