// Stand-in for an R8-merged class (shrunk to V3.A_2) built with a kind number. Kind 21 is Firebase
// Crashlytics' settings transform for settings version 3; it is also passed as the clock. The
// stand-in parses nothing and answers empty settings.
package V3;

import org.json.JSONObject;

public class A_2 implements k5.b_2 {
    public final int kind;

    public A_2(int kind) {
        this.kind = kind;
    }

    @Override
    public app.json.AppSettings d(A_2 clock, JSONObject json) {
        return new app.json.AppSettings();
    }
}
