/*
 * Holds left, center and right FrameLayout references for a subclass to fill. HeaderBinding passes
 * slots 0, 3 and 8 of its view array.
 */
package app.databinding;

public abstract class TripleFrameBinding extends androidx.databinding.e {

  // views
  public final android.widget.FrameLayout leftFrame;
  public final android.widget.FrameLayout centerFrame;
  public final android.widget.FrameLayout rightFrame;

  /**
   * Stores the three frames as given, after passing root up with 0 and null.
   */
  public TripleFrameBinding(android.view.View root, android.widget.FrameLayout leftFrame, android.widget.FrameLayout centerFrame, android.widget.FrameLayout rightFrame) {
    super(0, root, null);
    this.leftFrame = leftFrame;
    this.centerFrame = centerFrame;
    this.rightFrame = rightFrame;
  }

}
