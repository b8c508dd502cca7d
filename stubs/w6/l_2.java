// Stand-in for an unidentified shrunk static (w6.l_2.F) called with the adult-content setting
// right after IxravanApp.setAdultContent; it does nothing here.
package w6;

public final class l_2 {
    public static void F(boolean adultContent) {
    }
}
