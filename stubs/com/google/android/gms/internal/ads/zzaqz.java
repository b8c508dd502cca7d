// Stand-in for the VolleyError bundled in Google Mobile Ads (zzaqz).
package com.google.android.gms.internal.ads;

public class zzaqz extends Exception {
}
