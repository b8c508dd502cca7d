/*
 * Keeps one LinearLayout that a subclass supplies; LinearRowBinding passes slot 0 of its view
 * array.
 */
package app.databinding;

public abstract class LinearBaseBinding extends androidx.databinding.e {

  // views
  public final android.widget.LinearLayout container;

  public LinearBaseBinding(android.view.View root, android.widget.LinearLayout container) {
    super(0, root, null);
    this.container = container;
  }

}
