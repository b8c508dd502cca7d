// Stand-in for a Firebase holder of a deferred provider (shrunk to I5.N_2).
package I5;

public class N_2 {
    /** The deferred provider. */
    public X4.o_2 a;
}
