package anim;

import android.view.View;

/**
 * A view whose alpha follows a float animator (AlphaUpdateListener's modes other than 0).
 */
public class AlphaHolder {
    public View view;

    public AlphaHolder(View view) {
        this.view = view;
    }
}
