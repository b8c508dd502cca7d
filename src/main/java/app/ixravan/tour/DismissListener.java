package app.ixravan.tour;

/** Callback used for overlay taps and delayed runs. */
public interface DismissListener {
  /**
   * Takes no arguments, so callers must capture any state they need.
   */
  void onDismiss();
}
