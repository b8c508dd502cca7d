// Stand-in for play-services-base's GmsClient (shrunk to f_2). It never connects, so there is no
// service.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public abstract class f_2 {
    public IInterface getService() {
        return null;
    }
}
