// Stand-in for Firebase Analytics measurement's logger interface (shrunk to zzv).
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzv {
    void zza(zzs level, String format, List args, boolean isFirstPartyUser, boolean isSecondPartyUser);
}
