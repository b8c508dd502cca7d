// Stand-in for play-services-base's telemetry logging client (named TelemetryClient here). It never
// connects.
package telemetry;

import com.google.android.gms.common.internal.f_2;

public class TelemetryClient extends f_2 {
}
