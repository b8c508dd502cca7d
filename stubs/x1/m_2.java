// Stand-in for Play Billing's billing service connection (shrunk to x1.m_2). It is only bound
// when the store's billing service resolves on the device; then the client counts as connected,
// with no purchases (see b_2).
package x1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.cache.data.ConfigHolder;

import billing.BillingService;
import billing.ErrorMessages;

public final class m_2 implements ServiceConnection {
    public final b_2 client;
    public final ConfigHolder listener;
    public BillingService service;

    public m_2(b_2 client, ConfigHolder listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.service = new BillingService(binder);
        this.client.a = 2;
        new Handler(Looper.getMainLooper()).post(() -> this.listener.g(ErrorMessages.OK));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.service = null;
        this.client.a = 0;
        new Handler(Looper.getMainLooper()).post(this.listener::onDisconnected);
    }
}
