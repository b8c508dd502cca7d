// Stand-in for the Facebook SDK's NativeProtocol.createProtocolResultIntent: the result intent
// carries the results and the error.
package dialogs;

import android.content.Intent;
import android.os.Bundle;

public final class ProtocolIntents {
    public static Intent createResultIntent(Intent requestIntent, Bundle results, com.facebook.h error) {
        Intent intent = new Intent();
        if (results != null) {
            intent.putExtras(results);
        }
        if (error != null) {
            intent.putExtra("error", error);
        }
        return intent;
    }
}
