// Stand-in for a Google Mobile Ads internal shared object (shrunk to c3.N_2).
package c3;

public final class N_2 {
}
