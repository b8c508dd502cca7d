// Stand-in for an unidentified shrunk class (q1.b_2) whose b(int) ConfigHolder calls with its
// flags; it does nothing here.
package q1;

public class b_2 {
    public void b(int flags) {
    }
}
