/*
 * Supplies the texts of a time-limit dialog. The label fills a format string resource with the
 * remaining time, split into hours, minutes and seconds, and with the repeat count; the other
 * three methods return fixed string resources.
 */
package app.ixravan.listeners;

import app.spans.ViewHelper;
import app.ixravan.ixravan.IxravanApp;

public final class TimeLimitDialogText extends app.spans.ViewHelper {
    public final Integer repeatCount;

    public final Integer remainingSeconds;

    public TimeLimitDialogText(Integer remainingSeconds, Integer repeatCount) {
        this.remainingSeconds = remainingSeconds;
        this.repeatCount = repeatCount;
    }

    @Override
    public final String getLabel() {
        String format = IxravanApp.getStringRes(2131886748);
        Object[] args = new Object[2];
        // Auto-unboxing throws NullPointerException if remainingSeconds is null. For example, 3725
        // gives 5 seconds, 62 % 60 = 2 minutes and 1 hour, so the parts are 1, 2 and 5 before
        // twoDigits.
        int totalSeconds = this.remainingSeconds;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped, so 90000 seconds gives 25 hours.
        int hours = totalSeconds / 60 / 60;
        // hh:mm:ss
        StringBuilder stringBuilder = new StringBuilder();
        String part = ViewHelper.twoDigits(hours);
        stringBuilder.append(part);
        String separator = ":";
        stringBuilder.append(separator);
        part = ViewHelper.twoDigits(minutes);
        stringBuilder.append(part);
        stringBuilder.append(separator);
        part = ViewHelper.twoDigits(seconds);
        stringBuilder.append(part);
        part = stringBuilder.toString();
        args[0] = part;
        Integer count = this.repeatCount;
        args[1] = count;
        return String.format(format, args);
    }

    @Override
    public final String refresh() {
        return IxravanApp.getStringRes(2131886381);
    }

    @Override
    public final String getSubtitle() {
        return IxravanApp.getStringRes(2131886315);
    }

    @Override
    public final String onNoNetwork() {
        return IxravanApp.getStringRes(2131886749);
    }
}
