// Stand-in for appcompat's androidx.appcompat.view.menu.MenuView.ItemView (restricted):
// b = initialize(item).
package k;

public interface w_2 {
    void b(l_2 item);
}
