// Stand-in for gRPC OkHttpFrameLogger's SettingParams (shrunk to N6.o_2): a=the setting's id in
// the settings frame. No setting is listed here, so a logged settings frame shows none.
package N6;

public enum o_2 {
    ;

    public final int a;

    o_2(int id) {
        this.a = id;
    }
}
