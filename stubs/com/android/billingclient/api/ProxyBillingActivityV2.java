// Stand-in for Play Billing's ProxyBillingActivityV2 (external offer and alternative billing
// dialogs). Only its two result receivers are read by the code.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    /** the alternative-billing-only result receiver */
    public ResultReceiver K;
    /** the external-offer result receiver */
    public ResultReceiver L;
}
