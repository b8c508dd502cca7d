// Stand-in for Google Mobile Ads' AdError (shrunk to R2.a_2).
package R2;

public class a_2 {
    /** code */
    public final int a;
    /** message */
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
