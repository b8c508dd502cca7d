// Stand-in for a Google Mobile Ads signal data type (named adsignals.AdSignalData here).
package adsignals;

public final class AdSignalData {
}
