// Stand-in for Material Components' RoundedCornerTreatment (corner family 0, the default).
package views;

import app.events.ActivityPlayerBinding;

public class DefaultStrategy extends ActivityPlayerBinding {
    public final int kind;

    public DefaultStrategy(int kind) {
        this.kind = kind;
    }
}
