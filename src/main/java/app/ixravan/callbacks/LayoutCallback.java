package app.ixravan.callbacks;

import app.ixravan.listeners.LayoutReadyListener;
import app.net.MainThreadAction;

/**
 * On the main thread, tries again what the layout listener tried at the first layout pass. Kind
 * 23: the game page's board, built once the game's data is loaded, or retried a second later.
 */
public final class LayoutCallback implements MainThreadAction {
    public final Object target;
    public final int kind;

    public LayoutCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void execute() {
        ((LayoutReadyListener) target).onGlobalLayout();
    }
}
