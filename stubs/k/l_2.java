// Stand-in for appcompat's androidx.appcompat.view.menu.MenuItemImpl (restricted).
package k;

public class l_2 {
}
