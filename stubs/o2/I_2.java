// Stand-in for the Facebook SDK's WebDialog.OnCompleteListener (shrunk to o2.I_2).
package o2;

import android.os.Bundle;

public interface I_2 {
    /** onComplete */
    void i(Bundle values, com.facebook.h error);
}
