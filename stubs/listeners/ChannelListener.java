// Stand-in for the frame-metrics listener of androidx core's FrameMetricsAggregator (internal
// there; the aggregator's state is kept in MessengerIpcClient's default variant: payload holds the
// nine duration histograms). Each frame's total duration, in whole milliseconds, is counted in the
// first histogram when that one is being collected.
package listeners;

import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

import app.ixravan.support.MessengerIpcClient;

public final class ChannelListener implements Window.OnFrameMetricsAvailableListener {
    public final MessengerIpcClient owner;

    public ChannelListener(MessengerIpcClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        SparseIntArray total = ((SparseIntArray[]) this.owner.payload)[0];
        if (total != null) {
            int millis = (int) ((frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION) + 500000L) / 1000000L);
            total.put(millis, total.get(millis) + 1);
        }
    }
}
