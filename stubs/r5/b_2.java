// Stand-in for Firebase encoders' EncodingException (shrunk to r5.b_2).
package r5;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
