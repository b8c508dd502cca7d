// Stand-in for Material Components' R.styleable.MaterialCalendarItem (read by
// AppCallbacks.fromStyleRes): the attribute ids in the library's order. The four insets are the
// framework's; the item colours, shapes and stroke width belong to the Material library, which is
// not in the build, so they are left as 0 and read as absent.
package styles;

public final class StyleAttrs {
    public static final int[] calendarItem = {
        android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom,
        0, 0, 0, 0, 0, 0
    };

    private StyleAttrs() {
    }
}
