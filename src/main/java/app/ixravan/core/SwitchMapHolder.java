package app.ixravan.core;

public abstract class SwitchMapHolder {

    // Maps Kind ordinals to the case labels of a switch over Kind
    public static final int[] $SwitchMap$core$Kind = new int[Kind.values().length];

    static {
        try {
            $SwitchMap$core$Kind[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$core$Kind[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$core$Kind[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$core$Kind[0] = 4;
        } catch (NoSuchFieldError e) {}
    }

}
