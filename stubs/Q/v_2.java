// Stand-in for an unidentified shrunk interface (Q.v_2) whose s() ConfigHolder implements.
package Q;

public interface v_2 {
    void s();
}
