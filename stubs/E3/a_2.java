// Stand-in for Play services' common.logging.Logger (shrunk to E3.a_2): a=the log tag.
package E3;

public final class a_2 {
    public final String a;

    public a_2(String tag) {
        this.a = tag;
    }
}
