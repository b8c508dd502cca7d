// Stand-in for Google sign-in's Storage (the saved default account and options, in shared
// preferences), under the name the code uses. Nothing is saved: the account and options stay unset.
package app.ixravan.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public class ItemStore {
    private static ItemStore instance;

    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    ItemStore(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static synchronized ItemStore getInstance(Context context) {
        if (instance == null) {
            instance = new ItemStore(context.getApplicationContext());
        }
        return instance;
    }

    public void loadAccount() {
    }

    public void loadOptions() {
    }
}
