// Stand-in for a Firebase event handler class (shrunk to F2.r_2, built with a kind number).
package F2;

public class r_2 {
    public final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }
}
