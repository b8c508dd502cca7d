// Stand-in for play-services-auth's binder stub base (shrunk to zbb): incoming transactions go to zba.
package com.google.android.gms.internal.auth_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zbb extends Binder implements IInterface {
    public zbb(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every code goes to zba first and no interface token is checked, unlike the library's
        // stub base, which enforces the token and hands codes above the last call transaction to
        // Binder first.
        return zba(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
    }

    public abstract boolean zba(int code, Parcel data, Parcel reply, int flags);
}
