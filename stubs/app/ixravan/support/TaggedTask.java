// Stand-in for Google Mobile Ads' posted listener call (kind 23): hands an overlay event with its
// parameters to the ad's JavaScript listener. The ads stand-in shows no ad, so there is no
// listener to call.
package app.ixravan.support;

import java.util.Map;

public final class TaggedTask implements Runnable {
    public final Object target;
    public final String event;
    public final Map params;
    public final int kind;

    public TaggedTask(Object target, String event, Map params, int kind) {
        this.target = target;
        this.event = event;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
