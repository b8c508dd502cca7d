// Stand-in for Google Mobile Ads' internal singletons (shrunk to Y2.l_2): B is the instance and c
// its utility.
package Y2;

import app.ads.internal.T_2;

public final class l_2 {
    public static final l_2 B = new l_2();

    public final T_2 c = new T_2();
}
