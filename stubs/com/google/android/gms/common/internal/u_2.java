// Stand-in for play-services-base's TelemetryData (shrunk to u_2); no member is used.
package com.google.android.gms.common.internal;

public class u_2 {
}
