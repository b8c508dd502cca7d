// Stand-in for UMP's OnConsentFormDismissedListener (shrunk to E4.b_2).
package E4;

public interface b_2 {
    void a(i formError);
}
