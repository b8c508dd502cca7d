/*
 * Keeps five FrameLayout references that a subclass supplies once, at construction. PanelBinding2
 * passes slots 0, 3, 7, 14 and 18 of its view array, in that order.
 */
package app.databinding;

public abstract class FiveFrameBinding extends androidx.databinding.e {

  // views
  public final android.widget.FrameLayout firstFrame;
  public final android.widget.FrameLayout secondFrame;
  public final android.widget.FrameLayout thirdFrame;
  public final android.widget.FrameLayout fourthFrame;
  public final android.widget.FrameLayout fifthFrame;

  /**
   * The fields are final and set only here, after the root view goes to the superclass with the
   * fixed arguments 0 and null.
   */
  public FiveFrameBinding(android.view.View root, android.widget.FrameLayout firstFrame, android.widget.FrameLayout secondFrame, android.widget.FrameLayout thirdFrame, android.widget.FrameLayout fourthFrame, android.widget.FrameLayout fifthFrame) {
    super(0, root, null);
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.fourthFrame = fourthFrame;
    this.fifthFrame = fifthFrame;
  }

}
