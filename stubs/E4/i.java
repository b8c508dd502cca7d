// Stand-in for UMP's FormError (shrunk to E4.i).
package E4;

public final class i {
    /** error code */
    public final int a;
    /** message */
    public final String b;

    public i(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
