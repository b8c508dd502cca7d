// Stand-in for Firebase encoders' ObjectEncoder (shrunk to r5.d_2).
package r5;

public interface d_2 extends a_2 {
}
