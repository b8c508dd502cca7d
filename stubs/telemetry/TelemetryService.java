// Stand-in for play-services-base's telemetry logging service proxy (named TelemetryService here).
package telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public class TelemetryService extends zaa {
    public TelemetryService(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
