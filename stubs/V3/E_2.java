// Stand-in for an R8-merged class (shrunk to V3.E_2) built with a kind number. Kind 20 is Firebase
// Crashlytics' default settings transform; it also serves as an emoji span factory. The stand-in
// parses nothing and answers empty settings.
package V3;

import org.json.JSONObject;

public class E_2 implements k5.b_2 {
    public final int kind;

    public E_2(int kind) {
        this.kind = kind;
    }

    @Override
    public app.json.AppSettings d(A_2 clock, JSONObject json) {
        return new app.json.AppSettings();
    }
}
