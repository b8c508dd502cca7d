/*
 * Defines a settings row: nine views supplied by a subclass, plus three nullable Integer
 * visibility values. Spinner and row visibility have abstract setters, while the edit text has
 * only an abstract hide call. SpinnerRowBinding implements these by storing the value, raising a
 * dirty bit and applying it in its n pass, where null counts as 0.
 */
package app.databinding;

public abstract class SettingsItemBinding extends androidx.databinding.e {

    /**
     * Null until a setter runs; SpinnerRowBinding applies null as 0.
     */
    public Integer spinnerVisibility;

    public abstract void setSpinnerVisibility(Integer spinnerVisibility);

    public Integer rowVisibility;

    public Integer editTextVisibility;

    public abstract void setRowVisibility(Integer rowVisibility);

    public abstract void hideEditText();

  // views
    public final android.widget.Button button;
    public final android.widget.FrameLayout frame;
    public final android.widget.TextView label;
    public final android.widget.LinearLayout container;
    public final android.widget.EditText editText;
    public final android.widget.TextView hint;
    public final app.ixravan.ixravan.utils.IxravanSpinner spinner;
    public final android.widget.LinearLayout row;
    public final android.widget.TextView caption;

  /**
   * Stores each view as given. SpinnerRowBinding supplies them from slots 8, 7, 9, 5, 2, 6, 1, 3
   * and 4 of its array.
   */
  public SettingsItemBinding(android.view.View root, android.widget.Button button, android.widget.FrameLayout frame, android.widget.TextView label, android.widget.LinearLayout container, android.widget.EditText editText, android.widget.TextView hint, app.ixravan.ixravan.utils.IxravanSpinner spinner, android.widget.LinearLayout row, android.widget.TextView caption) {
    super(0, root, null);
    this.button = button;
    this.frame = frame;
    this.label = label;
    this.container = container;
    this.editText = editText;
    this.hint = hint;
    this.spinner = spinner;
    this.row = row;
    this.caption = caption;
  }

}
