// Stand-in for a Facebook SDK object closed from a crash-shielded runnable; closing does nothing
// here.
package app.dialog;

public class DialogHost {
    public void close() {
    }
}
