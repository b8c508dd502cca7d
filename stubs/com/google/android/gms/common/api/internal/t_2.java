// Stand-in for play-services-base's RemoteCall (shrunk to t_2): (client, task completion source).
package com.google.android.gms.common.api.internal;

public interface t_2 {
    void accept(Object client, Object completionSource);
}
