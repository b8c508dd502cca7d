// Stand-in for the Facebook SDK's RemoteServiceWrapper.RemoteServiceConnection (named
// app.events.BillingHelper here): it keeps the bound service's binder and counts the latch down
// once it arrives.
package app.events;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

public final class BillingHelper implements ServiceConnection {
    public final CountDownLatch latch = new CountDownLatch(1);

    public IBinder service;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = binder;
        latch.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
