// Stand-in for a Google Mobile Ads internal settable future (shrunk to app.ads.internal.v_2).
package app.ads.internal;

public class v_2 {
    /** sets the result */
    public void zzc(Object value) {
    }
}
