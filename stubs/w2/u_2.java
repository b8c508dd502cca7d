// Stand-in for the Facebook SDK's web-view login handler (shrunk to w2.u_2): a finished web
// dialog completes no login here.
package w2;

import android.os.Bundle;

public class u_2 {
    /** onWebDialogComplete */
    public void l(dialog.DialogArgs request, Bundle values, com.facebook.h error) {
    }
}
