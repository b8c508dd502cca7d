// Stand-in for the full-screen content callback wrapper (shrunk to com.google.ads.mediation.d_2).
// No ad ever shows, so none of its callbacks run.
package com.google.ads.mediation;

import R2.l_2;

public final class d_2 extends l_2 {
    public d_2(Object owner, l_2 wrapped) {
    }
}
