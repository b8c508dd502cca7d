// Stand-in for Firebase Analytics measurement's log level (shrunk to zzs); callers use the ordinal.
package com.google.android.gms.internal.measurement;

public enum zzs {
    DEBUG, ERROR, INFO, VERBOSE, WARN
}
