// Stand-in for the FIDO API's service interface (shrunk to zzs).
package com.google.android.gms.internal.fido;

import android.os.IInterface;

import fido.FidoRequest;
import fidoclient.TaskResultCallback;

public interface zzs extends IInterface {
    void zzc(TaskResultCallback callback, FidoRequest request);
}
