// Stand-in for the data of Google Mobile Ads' AdRequest.Builder (named ads.AdRequestData here):
// the test device ids and the network extras.
package ads;

import android.os.Bundle;

import java.util.HashSet;

public final class AdRequestData {
    public final HashSet deviceIds = new HashSet();
    public final Bundle extras = new Bundle();
}
