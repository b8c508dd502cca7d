// Stand-in for Google Mobile Ads' RequestConfigurationParcel (shrunk to Z2.c1_2).
package Z2;

public final class c1_2 {
    public c1_2(R2.s_2 requestConfiguration) {
    }
}
