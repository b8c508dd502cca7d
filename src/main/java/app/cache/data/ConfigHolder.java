/*
 * Pairs an int field with an Object field whose meaning depends on the constructor used. Over that
 * pair it implements several unrelated callbacks: billing connection retry and setup, a bitmask
 * over an int array, an AlertDialog builder, Glide bitmap-to-bytes transcoding, a bottom sheet
 * accessibility command and JSON output. Each method casts data to the one type it needs, so a
 * method that does not match how the holder was built throws ClassCastException.
 */
package app.cache.data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.JsonWriter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import app.ixravan.ixravan.IxravanApp;

import app.ads.internal.J;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class ConfigHolder implements com.bumptech.glide.load.resource.transcode.ResourceTranscoder, d3.e, Q.v_2, AccessibilityViewCommand {
    /**
     * Depending on the caller, holds a retry count, a bitmask of filled slots, a compression
     * quality or a code.
     */
    public int flags;
    public Object data;

    public ConfigHolder(Context context) {
        this.data = new AlertDialog.Builder(context);
    }

    public ConfigHolder(int flags, Object data) {
        this.flags = flags;
        this.data = data;
    }

    /**
     * Argument 4 selects JPEG at quality 100 for transcode. Any other value gives a ten-slot array
     * for setItem and hasFlag, with flags starting at 0.
     */
    public ConfigHolder(int i) {
        switch (i) {
            case 4:
                this.data = Bitmap.CompressFormat.JPEG;
                this.flags = 100;
                break;
            default:
                this.data = new int[10];
                break;
        }
    }

    public ConfigHolder() {
    }

    public ConfigHolder(Object data, int flags) {
        this.data = data;
        this.flags = flags;
    }

    public void onDisconnected() {
        Log.d("*#*#*INIT", "Billing service is disconnected " + this.flags);
        // flags is the number of attempts made so far. With flags 9 the same client goes back to
        // IxravanApp.connectBillingClient with 10; with flags 10 only the failure is logged.
        int i = this.flags;
        x1.b_2 billingClient = (x1.b_2) this.data;
        // Retry the connection while fewer than 10 attempts were made.
        if (i < 10) {
            IxravanApp.connectBillingClient(billingClient, i + 1);
            return;
        }
        Log.d("*#*#*INIT", "Cannot connect to billing client " + billingClient.a);
    }

    public void g(billingcore.PurchaseResult billingResult) {
        Log.d("*#*#*INIT", "Billing setup is finished");
        int i = billingResult.responseCode;
        // Response code 0 counts as success. The state is written with a blocking commit before
        // the client is published in IxravanApp.billingClient, then two queries typed "subs" and
        // "inapp" go through d, each with its own handler; any other code is only logged.
        if (i == 0) {
            SharedPreferences wMPreferences = IxravanApp.getPrefs();
            SharedPreferences.Editor edit = wMPreferences.edit();
            edit.putString("app.ixravan.ixravan.billingclient.init", "CONNECTED");
            edit.commit();
            IxravanApp.billingClient = (x1.b_2) this.data;
            Log.d("*#*#*INIT", "BillingClient is connected");
            if (IxravanApp.billingClient == null) {
                Log.d("*#*#*PURCHASE", "No billing client");
            } else {
                A2.c_2 params = new A2.c_2();
                params.a = "subs";
                J build = params.a();
                IxravanApp.billingClient.d(build, new app.ixravan.core.AppEventHandler(6));
            }
            if (IxravanApp.billingClient == null) {
                Log.d("*#*#*PURCHASE", "No billing client");
            } else {
                A2.c_2 params1 = new A2.c_2();
                params1.a = "inapp";
                J build1 = params1.a();
                IxravanApp.billingClient.d(build1, new app.ixravan.core.ServiceCallbacks(6));
            }
        } else {
            Log.d("*#*#*INIT", "Cannot connect BillingClient");
        }
    }

    /**
     * Slots at or past the array length are ignored; otherwise bit i marks the slot as filled, so
     * setItem(3, 7) ORs 8 into flags and stores 7 at index 3.
     */
    public void setItem(int i, int i2) {
        int[] values = (int[]) this.data;
        if (i < values.length) {
            this.flags = (1 << i) | this.flags;
            values[i] = i2;
        }
    }

    /**
     * True only after setItem stored index i; with flags 8, hasFlag(3) is true and hasFlag(2)
     * false.
     */
    public boolean hasFlag(int i) {
        return (this.flags & (1 << i)) != 0;
    }

    @Override
    public void s() {
        ((q1.b_2) this.data).b(this.flags);
    }

    /**
     * Forwards flags to B on the held BottomSheetBehavior and reports the command handled
     * unconditionally.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((BottomSheetBehavior) this.data).B(this.flags);
        return true;
    }

    public AlertDialog create() {
        return ((AlertDialog.Builder) this.data).create();
    }

    /**
     * Compresses with the held format and flags as quality, for example JPEG at 100 from the int
     * constructor with 4. It then recycles the input resource, since only the bytes are returned.
     */
    @Override
    public com.bumptech.glide.load.engine.Resource transcode(com.bumptech.glide.load.engine.Resource resource, com.bumptech.glide.load.Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.data, this.flags, os);
        resource.recycle();
        return new com.bumptech.glide.load.resource.bytes.BytesResource(os.toByteArray());
    }

    /**
     * Writes params, whose first member is firstline holding code = flags, followed inside params
     * by what d3.f_2.e writes for the held map; flags 5 gives
     * "params":{"firstline":{"code":5},...}.
     */
    @Override
    public void e(JsonWriter jsonWriter) throws IOException {
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("code").value(this.flags);
        jsonWriter.endObject();
        d3.f_2.e(jsonWriter, (Map) this.data);
        jsonWriter.endObject();
    }
}
