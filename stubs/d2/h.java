// Stand-in for Firebase Auth's reCAPTCHA handler state (shrunk to d2.h): config, app and clients by tenant.
package d2;

import java.util.HashMap;

public class h {
    /** The reCAPTCHA config. */
    public Object a;
    /** The Firebase app. */
    public N4.h b;
    /** The tasks clients by tenant. */
    public final HashMap e = new HashMap();
}
