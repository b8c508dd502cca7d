/*
 * A Runnable whose behaviour depends on kind, which the chosen constructor sets. With kind 0 it
 * pings once per id, checking a timestamp in a fixed SharedPreferences file. If none is stored, it
 * calls AndroidHelpers.sendToReceiverService and records the current time, so later runs skip the
 * ping. Any other kind reports an ErrorFactory error to the queue, then notifies the listener; the
 * Object fields hold different types per kind and run casts them back.
 */
package app.events;

import D0.a_2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedList;

import safety.SafeGuard;

import billing.ErrorFactory;
import tasks.ErrorListener;
import billing.ErrorMessages;
import x1.b_2;

public final class OnDevicePingTask implements Runnable {
    /**
     * 0 selects the ping; any other value takes the error branch in run.
     */
    public final int kind;
    public final Object data;
    public final Object source;
    public final Object key;

    public OnDevicePingTask(b_2 queue, ErrorListener listener, a_2 payload) {
        this.kind = 1;
        this.source = queue;
        this.key = listener;
        this.data = payload;
    }

    public OnDevicePingTask(Context context, String id) {
        this.kind = 0;
        this.source = context;
        // key holds the preferences file name here but the listener in the other constructor.
        this.key = "com.facebook.sdk.attributionTracking";
        this.data = id;
    }

    @Override
    public final void run() {
        Object key = this.key;
        Object data = this.data;
        Object source = this.source;
        switch (this.kind) {
            case 0:
                data = (String) data;
                if (SafeGuard.isDisabled(this)) {
                    return;
                } else {
                    try {
                        Context context = (Context) source;
                        String prefsName = (String) key;
                        SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
                        StringBuilder builder = new StringBuilder();
                        builder.append(data);
                        builder.append("pingForOnDevice");
                        String pingKey = builder.toString();
                        // The key is the id plus a fixed suffix, e.g. "abc" gives
                        // "abcpingForOnDevice"; 0 means never pinged.
                        long lastPing = preferences.getLong(pingKey, 0L);
                        if (lastPing == 0L) {
                            if (!SafeGuard.isDisabled(AndroidHelpers.class)) {
                                try {
                                    // The return code is not checked, so the timestamp below is
                                    // written even when the send failed, and that id is not pinged
                                    // again.
                                    AndroidHelpers.sendToReceiverService((String) data, 1, new LinkedList());
                                } catch (Throwable e) {
                                    SafeGuard.handleThrowable(AndroidHelpers.class, e);
                                }
                            }

                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            // apply persists asynchronously.
                            editor.apply();
                            return;
                        }

                        return;
                    } catch (Throwable e) {
                        SafeGuard.handleThrowable(this, e);
                        return;
                    }
                }
            default:
                b_2 queue = (b_2) source;
                queue.getClass();
                // The error goes to the queue before the listener is notified.
                queue.report(ErrorFactory.create(24, 4, ErrorMessages.TIMEOUT));
                a_2 payload = (a_2) data;
                String value = payload.a;
                ((ErrorListener) key).notifyError();
        }
    }
}
