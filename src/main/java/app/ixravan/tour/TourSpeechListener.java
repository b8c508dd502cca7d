package app.ixravan.tour;

import ads.overlay.ActionClickListener;

import app.net.BackgroundThreads;

import app.ixravan.listeners.MenuBaseActivity;

import tasks.DelayedDismiss;

import android.speech.tts.UtteranceProgressListener;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Utterance listener that forwards speech callbacks to the main thread; also holds a static
 * transparent, clickable overlay view.
 */
public abstract class TourSpeechListener extends UtteranceProgressListener {

  /**
   * Static, so only one overlay is tracked; show replaces both references without removing an
   * earlier view.
   */
  public static FrameLayout overlay;
  public static ViewGroup overlayParent;

  /**
   * Attaches a transparent clickable overlay of size (w, h), centred at (x, y), to {@code rootView}
   * and wires {@code onDismiss} to its click listener.
   */
  public static void show(
      final MenuBaseActivity activity,
      final ViewGroup rootView,
      final int x, final int y, final int w, final int h,
      final DismissListener onDismiss) {
    overlayParent = rootView;
    overlay = new FrameLayout(activity);
    overlay.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
    // Centres the box on (x, y): x=200 and w=100 give leftMargin 150. Odd sizes round down, so
    // w=101 also gives 150.
    params.leftMargin = x - w / 2;
    params.topMargin = y - h / 2;
    // The margins are offsets from the top-left corner, so gravity has to anchor there.
    params.gravity = Gravity.START | Gravity.TOP;
    overlay.setLayoutParams(params);
    overlay.setClickable(true);
    overlay.setFocusable(true);
    overlay.setOnClickListener(new ActionClickListener(onDismiss, 13));
    rootView.addView(overlay);
  }

  /** Hands {@code dismiss} and the delay to a background task. */
  public static void runDelayed(final long delayMs, final DismissListener dismiss) {
    BackgroundThreads.postToNetwork(new DelayedDismiss(dismiss, 3, delayMs));
  }

  public static void dismiss() {
    // Can be called when nothing is shown, and both fields are cleared either way.
    if (overlay != null && overlayParent != null) {
      overlayParent.removeView(overlay);
    }
    overlay = null;
    overlayParent = null;
  }

  @Override
  public final void onStart(final String string) {
    // Posting moves the subclass hooks onto the main thread, where the tour's views are touched.
    BackgroundThreads.postToMain(new TourAction(this, 0));
  }

  public abstract void onSpeechStart();

  @Override
  public final void onError(final String string) {
    // An error ends speech the same way that onDone does.
    BackgroundThreads.postToMain(new TourAction(this, 1));
  }

  public abstract void onSpeechEnd();

  @Override
  public final void onDone(final String string) {
    BackgroundThreads.postToMain(new TourAction(this, 2));
  }
}
