// Stands in for a merged class: Material Components' BottomSheetBehavior window-insets listener
// (c = the behavior, b = whether gesture insets are read) and a task executor (c(task) runs it).
package F1;

public class H_2 {
    public Object c;
    public boolean b;

    public void c(Runnable task) {
        task.run();
    }
}
