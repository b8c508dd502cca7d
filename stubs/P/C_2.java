// Stand-in for an unidentified shrunk base class (P.C_2) that the fixed buffers extend; it takes
// an int and nothing of it is used.
package P;

public class C_2 {
    public C_2(int i) {
    }
}
