// Stand-in for the Facebook SDK's token login method handler: it belongs to a LoginClient and
// completes no login here.
package dialog;

import android.os.Bundle;

public class DialogHandler {
    public DialogHost host;

    public void onResult(DialogArgs request, Bundle values) {
    }
}
