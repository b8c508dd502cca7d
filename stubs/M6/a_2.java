// Stand-in for AppCompat CascadingMenuPopup's delayed submenu-hover runnable (shrunk into
// M6.a_2, kind 15): holds the menu owner, the next menu info, the item and the menu.
package M6;

public final class a_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int e;

    public a_2(Object owner, Object nextInfo, Object item, Object menu, int kind) {
        this.a = owner;
        this.b = nextInfo;
        this.c = item;
        this.d = menu;
        this.e = kind;
    }

    @Override
    public void run() {
    }
}
