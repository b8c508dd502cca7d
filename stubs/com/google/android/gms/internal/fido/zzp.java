// Stand-in for the FIDO API's client (shrunk to zzp). It never connects.
package com.google.android.gms.internal.fido;

import com.google.android.gms.common.internal.f_2;

public class zzp extends f_2 {
}
