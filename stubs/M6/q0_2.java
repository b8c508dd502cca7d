// Stand-in for gRPC's internal InsightBuilder (shrunk to M6.q0_2): collects timeout details for a
// status message.
package M6;

import java.util.ArrayList;

public final class q0_2 {
    public final ArrayList a = new ArrayList();

    @Override
    public String toString() {
        return a.toString();
    }
}
