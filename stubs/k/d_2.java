// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (package-private): its menu (b).
package k;

public class d_2 {
    public j_2 b;
}
