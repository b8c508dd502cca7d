package errors;

import app.net.MainThreadAction;
import callbacks.Callback2;

/**
 * Hands an error code to a settings callback on the main thread, as SettingsHelper.notifyError
 * posts it.
 */
public final class ErrorNotifier implements MainThreadAction {
    public final Callback2 callback;
    public final int errorCode;

    public ErrorNotifier(Callback2 callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public final void execute() {
        this.callback.onError(this.errorCode);
    }
}
