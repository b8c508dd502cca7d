package tasks;

import app.ixravan.support.MessengerIpcClient;
import app.ixravan.work.ActionWrapper;
import app.net.MainThreadAction;
import callbacks.Callback2;
import settings.SettingsHelper;

/**
 * Work posted to the main thread; kind selects the job and target holds what it works on.
 */
public final class DeferredAction implements MainThreadAction {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 10:
            default:
                // The filter names could not be asked for: the filter loader's channel hears
                // code 1, a missing network, as GameListCallback's kind 6 reports code 2.
                ActionWrapper wrapper = (ActionWrapper) target;
                SettingsHelper.notifyError((Callback2) ((MessengerIpcClient) wrapper.ipcClient).channel, 1);
                break;
        }
    }
}
